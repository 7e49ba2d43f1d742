/*
 * Turns values into files under cacheDir/disk_cache, one file per key: byte arrays are written raw
 * and everything else as UTF-8 JSON via JsonUtils. Reads always go through getString, so a missing
 * file and an unreadable file both look like empty text to get and getList. The singleton is
 * created on the first getInstance call.
 */
package com.zenraria.common.diskcache;

import com.zenraria.common.utils.FileUtils;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.AppContext;

/**
 * Lists, beans and bytes kept as files in the app's cache folder, one file a key. Beans and lists
 * are stored as JSON.
 */
public class DiskCache {
    private static DiskCache instance;

    public static DiskCache getInstance() {
        if (instance == null) {
            instance = new DiskCache();
        }
        return instance;
    }

    private File file(String key) {
        // AppContext.context must be set before the first put or read, because the folder comes
        // from its cache directory.
        return new File(new File(AppContext.context.getCacheDir(), "disk_cache"), key);
    }

    public void put(String key, Object value) {
        // getString decodes the bytes with the same UTF-8 charset, so text round-trips; raw byte
        // arrays are returned as whatever their bytes decode to.
        byte[] bytes = value instanceof byte[] ? (byte[]) value : JsonUtils.toJson(value).getBytes(StandardCharsets.UTF_8);
        File file = file(key);
        // Creates the disk_cache folder the first time it is needed, before saveBytes writes the
        // file.
        file.getParentFile().mkdirs();
        FileUtils.saveBytes(file.getAbsolutePath(), bytes);
    }

    /**
     * The stored text; "" when nothing is stored under the key.
     */
    public String getString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return "";
        }
        try {
            byte[] bytes = StreamUtils.readBytes(new FileInputStream(file));
            return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * For an array type the stored list (empty when there is none); for a bean type the stored
     * bean, or a new one when there is none.
     */
    @SuppressWarnings("unchecked")
    public <R> R get(String key, Class<?> type) {
        String json = getString(key);
        if (type.isArray()) {
            // Array types always go to fromJsonList, even with "" text; for example,
            // GlodDetailBean[].class gives a List of GlodDetailBean cast to R.
            return (R) JsonUtils.fromJsonList(json, (Class<Object[]>) type);
        }
        try {
            // Empty text skips parsing. If parsing also yields null, newInstance builds an empty
            // bean, which needs a reachable no-argument constructor; if that fails, the exception
            // is logged and null is returned.
            Object bean = json.isEmpty() ? null : JsonUtils.fromJson(json, type);
            return (R) (bean != null ? bean : type.newInstance());
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }

    public <T> List<T> getList(String key, Class<T[]> type) {
        // Unlike get, the array class is typed, so the element type is checked at compile time.
        return JsonUtils.fromJsonList(getString(key), type);
    }
}
