/*
 * Static pass-throughs to SPStaticUtils. The typed getters and putters map one to one, while
 * put(Object) always stores text.
 */
package prefs;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * The app's one preferences file.
 */
public class SpHelper {

    public static String getString(String key, String defaultValue) {
        return SPStaticUtils.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SPStaticUtils.put(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return SPStaticUtils.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SPStaticUtils.put(key, value);
    }

    /**
     * put("n", 5) stores the string "5", so read it back with getString and not getLong. A null
     * value is stored as the text "null" by String.valueOf.
     */
    public static void put(String key, Object value) {
        putString(key, String.valueOf(value));
    }
}
