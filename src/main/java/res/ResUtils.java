/*
 * Static helpers read the application's strings, colours, drawables, asset text and manifest
 * meta-data through the single context in AppContext.context, which must be set before any call.
 * Lookups by name go through Resources.getIdentifier, which answers 0 for an unknown name. The
 * helpers turn that, and read failures, into "", null or 0 instead of throwing. Several methods
 * are plain aliases of others.
 */
package res;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.StreamUtils;

import java.nio.charset.StandardCharsets;

import app.AppContext;

/**
 * Resources, assets and manifest settings of the application.
 */
public class ResUtils {

    public static String getString(int resId) {
        return AppContext.context.getString(resId);
    }

    public static String getString(int resId, Object... args) {
        // args fill the resource's format specifiers as String.format does, so a resource "%1$d
        // coins" with 5 gives "5 coins".
        return AppContext.context.getString(resId, args);
    }

    /**
     * A string resource by its name; "" when there is none.
     */
    public static String getString(String name) {
        // The name is looked up only among this package's string resources. The 0 check matters
        // because getString(0) would throw Resources.NotFoundException.
        int id = AppContext.context.getResources().getIdentifier(name, "string", AppContext.context.getPackageName());
        return id == 0 ? "" : AppContext.context.getString(id);
    }

    public static int getColor(int resId) {
        // ContextCompat takes the theme-aware lookup where the platform has one and returns the
        // colour as a packed ARGB int.
        return ContextCompat.getColor(AppContext.context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContext.context, resId);
    }

    public static Drawable loadDrawable(int resId) {
        return getDrawable(resId);
    }

    /**
     * A drawable resource by its name; null when there is none.
     */
    public static Drawable getDrawableByName(String name) {
        // Same lookup as getString(String) but in the drawable type, so the name is given without
        // its file extension, such as "ic_back" for ic_back.png.
        int id = AppContext.context.getResources().getIdentifier(name, "drawable", AppContext.context.getPackageName());
        return id == 0 ? null : getDrawable(id);
    }

    /**
     * The text of an asset file; "" when it cannot be read.
     */
    public static String readAsset(String fileName) {
        try {
            // The whole stream is read and decoded as UTF-8. Any failure, whether a missing file
            // or a read error, is logged and becomes "", so an empty asset and a missing one look
            // alike to callers.
            return new String(StreamUtils.readBytes(AppContext.context.getAssets().open(fileName)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    public static String getAssetText(String fileName) {
        return readAsset(fileName);
    }

    /**
     * A meta-data value of the application's manifest entry; "" when it is missing.
     */
    public static String getValue(String key) {
        try {
            ApplicationInfo info = AppContext.context.getPackageManager()
                    .getApplicationInfo(AppContext.context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, so that case and a
            // missing key both end as "". A numeric value such as 5 comes back as "5".
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception must be handled even though the lookup uses the app's own
            // package name.
            return "";
        }
    }

    public static String getConfigValue(String key) {
        return getValue(key);
    }

    public static int getConfigInt(String key) {
        try {
            // A missing key gives "", which parseInt rejects, so it reads as 0, as does a
            // non-integer such as "1.5". A stored "0" cannot be told apart from a missing key.
            return Integer.parseInt(getValue(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
