/*
 * Keeps its own lazily created instance, separate from DiskCache.getInstance(); both read and
 * write the same files, because a file path depends only on the key.
 */
package com.zenraria.common.diskcache;

/**
 * The name the brand screen knows {@link DiskCache} by.
 */
public class DiskCacheManager extends DiskCache {
    private static DiskCacheManager instance;

    public static DiskCacheManager getInstance() {
        if (instance == null) {
            instance = new DiskCacheManager();
        }
        return instance;
    }
}
