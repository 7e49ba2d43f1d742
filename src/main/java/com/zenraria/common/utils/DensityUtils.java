/*
 * Static helpers over the system display metrics and blankj utilcode. dpToPx and dp forward to
 * dp2px, setStatusBarPadding to adaptToolbar, and setBackgroundAlpha to setWindowAlpha, so a
 * change in behaviour belongs in the target method.
 */
package com.zenraria.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ImageUtils;

/**
 * Screen sizes and dp conversion.
 */
public class DensityUtils {
    /**
     * Read once at class load, so these values do not follow a later rotation or resize.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    /**
     * Starts equal to screenHeight; it is public and not final, so other code can reassign it.
     */
    public static int topThreshold = screenHeight;

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int dp(int dp) {
        return dp2px(dp);
    }

    /**
     * Pads the toolbar by the status bar's height, for screens that draw behind the status bar.
     */
    public static void adaptToolbar(Toolbar toolbar) {
        // Adds to the existing top padding, so calling this twice on one toolbar pads it by the
        // status bar height twice.
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + BarUtils.getStatusBarHeight(),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    public static void setStatusBarPadding(Toolbar toolbar) {
        adaptToolbar(toolbar);
    }

    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Window alpha runs from 0 to 1 and fades the whole window; pass 1 to restore it.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        setWindowAlpha(activity, alpha);
    }

    public static Bitmap viewToBitmap(View view) {
        return ImageUtils.view2Bitmap(view);
    }
}
