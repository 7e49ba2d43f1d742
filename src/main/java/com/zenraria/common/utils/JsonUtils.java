/*
 * Wraps org.json and Gson so that common JSON failures don't throw. Text that won't parse becomes
 * a null object. Lookups on a null object, or on a missing or JSON-null key, return the caller's
 * default. Gson conversion treats empty input as an empty object or list. The String overloads
 * parse with parseJsonObject and delegate to the JSONObject overloads, so every call reparses the
 * text. formatJson is a separate pretty-printer that works on characters, not on parsed JSON.
 */
package com.zenraria.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * handle json
 */
public class JsonUtils {

    /**
     * Adds a newline after each '{', '[' and ',' and before each '}' and ']', indenting one tab
     * per open level. Quoted strings are not tracked, so these characters inside values are split
     * as well. For example, {"a":1,"b":[2]} becomes {, tab "a":1, then tab "b":[, two tabs 2, tab
     * ], }, each on its own line.
     */
    public static String formatJson(String jsonStr) {
        if (null == jsonStr || "".equals(jsonStr))
            return "";
        StringBuilder sb = new StringBuilder();
        char last = '\0';
        char current = '\0';
        int indent = 0;
        for (int i = 0; i < jsonStr.length(); i++) {
            last = current;
            current = jsonStr.charAt(i);
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    appendIndent(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // An extra closing bracket drives indent below zero, where appendIndent adds
                    // nothing.
                    indent--;
                    appendIndent(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // A comma right after a backslash stays on the same line.
                    if (last != '\\') {
                        sb.append('\n');
                        appendIndent(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }

        return sb.toString();
    }

    private static void appendIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    public static JSONArray getJsonArray(String rawJson, String strName) {
        JSONObject json = parseJsonObject(rawJson);
        return getJsonArray(json, strName);
    }

    public static JSONArray getJsonArray(JSONObject json, String strName) {

        if (json == null || strName == null) {
            return null;
        }

        return json.optJSONArray(strName);
    }

    public static JSONObject getJsonObjectAt(JSONArray array, int nIndex) {
        // array must not be null. optJSONObject gives null for an index out of range or a value
        // that is not an object.
        return array.optJSONObject(nIndex);
    }

    public static boolean getBoolean(String rawJson, String strName, boolean defaultValue) {
        JSONObject json = parseJsonObject(rawJson);
        return getBoolean(json, strName, defaultValue);
    }

    public static boolean getBoolean(JSONObject json, String strName,
                                     boolean defaultValue) {

        if (json == null) {
            return defaultValue;
        }

        // isNull is true both for a missing key and for a JSON null, so only those two cases get
        // defaultValue. A present value of the wrong type goes to optBoolean, which yields false:
        // "x":"yes" gives false even when the default is true.
        if (json.isNull(strName)) {
            return defaultValue;
        }

        return json.optBoolean(strName);
    }

    public static double getDouble(String rawJson, String strName, double defaultValue) {
        JSONObject json = parseJsonObject(rawJson);
        return getDouble(json, strName, defaultValue);
    }

    public static double getDouble(JSONObject json, String strName, double defaultValue) {
        if (json == null) {
            return defaultValue;
        }
        if (json.isNull(strName)) {
            return defaultValue;
        }
        // optDouble gives NaN, not defaultValue, for a value it cannot convert.
        return json.optDouble(strName);
    }

    public static int getInt(String rawJson, String strName, int defaultValue) {
        JSONObject json = parseJsonObject(rawJson);
        return getInt(json, strName, defaultValue);
    }

    public static int getInt(JSONObject json, String strName, int defaultValue) {

        if (json == null) {
            return defaultValue;
        }

        if (json.isNull(strName)) {
            return defaultValue;
        }

        // optInt converts numbers and numeric strings, truncating 2.9 to 2, and gives 0 for
        // anything else. optLong below behaves the same way.
        return json.optInt(strName);
    }

    public static JSONObject getJsonObject(String rawJson, String strName) {
        JSONObject json = parseJsonObject(rawJson);
        return getJsonObject(json, strName);
    }

    public static JSONObject getJsonObject(JSONObject json, String strName) {

        if (json == null) {
            return null;
        }

        if (json.isNull(strName)) {
            return null;
        }

        // A present value that is not an object gives null rather than an exception.
        return json.optJSONObject(strName);
    }

    public static long getLong(String rawJson, String strName, long defaultValue) {
        JSONObject json = parseJsonObject(rawJson);
        return getLong(json, strName, defaultValue);
    }

    public static long getLong(JSONObject json, String strName, long defaultValue) {
        if (json == null) {
            return defaultValue;
        }

        if (json.isNull(strName)) {
            return defaultValue;
        }

        return json.optLong(strName);
    }

    public static String getString(String rawJson, String strName, String defaultValue) {
        JSONObject json = parseJsonObject(rawJson);

        return getString(json, strName, defaultValue);
    }

    public static <T> T fromJson(String json, Class<T> obj) {
        if (TextUtils.isEmpty(json)) {
            // Gson returns null for empty text, so "{}" is used instead to get an instance with
            // default field values.
            json = "{}";
        }
        return new Gson().fromJson(json, obj);
    }

    public static <T> List<T> fromJsonList(String json, Class<T[]> obj) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // Arrays.asList is fixed-size, so copying into an ArrayList lets callers add and remove
        // elements.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, obj)));
    }

    public static <T> T fromJsonObject(JSONObject json, Class<T> obj) {
        // Concatenation turns a null json into the text "null". That text is not empty, so Gson
        // reads the JSON null literal and returns null.
        return fromJson("" + json, obj);
    }

    public static <T> List<T> fromJsonArray(JSONArray json, Class<T[]> obj) {
        if (null == json || json.length() == 0) {
            return new ArrayList<>();
        }
        return fromJsonList(json.toString(), obj);
    }

    public static String toJson(Object obj) {
        String result;
        try {
            result = new Gson().toJson(obj);
        } catch (Exception e) {
            LogUtils.logException(e);
            // Any serialization failure yields "{}" instead of throwing.
            result = "{}";
        }
        return result;
    }

    public static JSONArray parseJsonArray(String strJson) {

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(strJson);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        return jsonArray;
    }

    public static JSONObject parseJsonObject(String strJson) {

        JSONObject obj = null;
        try {
            // Every exception is caught, so any failure to parse returns null and the getters fall
            // back to their defaults.
            obj = new JSONObject(strJson);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return obj;
    }

    public static String getString(JSONObject json, String strName, String defaultValue) {

        if (json == null) {
            return defaultValue;
        }

        if (json.isNull(strName)) {
            return defaultValue;
        }
        // optString renders non-string values as text, turning 5 into "5". The literal string
        // "null" is also mapped to defaultValue.
        if ("null".equals(json.optString(strName))) {
            return defaultValue;
        }

        return json.optString(strName);
    }

    public static String getString(JSONObject json, String strName) {
        return getString(json, strName, "");
    }

    public static double getDouble(JSONObject json, String strName) {
        return getDouble(json, strName, 0);
    }

    public static int getInt(JSONObject json, String strName) {
        return getInt(json, strName, 0);
    }
}
