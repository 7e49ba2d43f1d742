/*
 * Glide-backed ImageLoader with one lazily made instance. load and loadDefault wrap their
 * arguments into an ImageLoadRequest and pass it to loadRequest, which checks the target and its
 * context before starting a Glide request into the view.
 */
package com.zenraria.common.imagecache;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenraria.common.R;

public class ImageLoaderImpl implements ImageLoader {
    private static ImageLoader instance;

    /**
     * Double-checked: the outer test skips the lock once an instance exists; the inner test stops
     * two threads that both saw null from each building an instance.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderImpl.class) {
                if (instance == null) {
                    instance = new ImageLoaderImpl();
                }
            }
        }

        return instance;
    }

    private ImageLoaderImpl() {
    }

    @Override
    public void load(ImageView targetView, String url, int errorPlaceholder) {
        loadRequest(new ImageLoadRequest.Builder()
                .url(url)
                .target(targetView)
                .error(errorPlaceholder)
                .build());
    }

    @Override
    public void loadRequest(ImageLoadRequest request) {
        // Returns quietly when there is no target, no context or a destroyed Activity, so Glide is
        // never called and the listener never fires.
        if (request.getTarget() == null) return;

        Context context = request.getTarget().getContext();
        if (context == null) return;
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) return;
        }

        // While loading, the placeholder shows, or the error drawable when no placeholder was set;
        // either is 0 when not set. RoundedCorners receives getCornerRadius's result, not the raw
        // builder value.
        Glide.with(context)
                .load(request.getUrl())
                .placeholder(request.getPlaceholder() != 0 ? request.getPlaceholder() : request.getError())
                .error(request.getError())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(request.getCornerRadius())))
                .listener(request.getListener())
                .into(request.getTarget());
    }

    @Override
    public void loadDefault(ImageView targetView, String url) {
        // Passes R.drawable.delault as the error drawable; since the placeholder stays 0,
        // loadRequest also shows it while loading.
        load(targetView, url, R.drawable.delault);
    }
}
