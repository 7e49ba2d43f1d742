/*
 * Contract for loading a URL into an ImageView through three entry points, plus shared cache-size,
 * retry-count and timeout constants.
 */
package com.zenraria.common.imagecache;

import android.widget.ImageView;

public interface ImageLoader {
    int MAX_RETRY_COUNT = 5;
    int DISK_CACHE_SIZE = 30 * 1024 * 1024;
    int MEMORY_CACHE_SIZE = 512 * 1024 * 1024;
    int TIMEOUT_MS = 1000;

    void load(ImageView targetView, String url, int errorPlaceholder);

    void loadRequest(ImageLoadRequest request);

    void loadDefault(ImageView targetView, String url);
}
