/*
 * Value object holding one image load's settings: URL, target view, placeholder and error resource
 * ids, corner radius and listener. Instances are made only through Builder, and with no setters a
 * change means building a new request, for example from Builder(ImageLoadRequest). getCornerRadius
 * is the only getter that changes its field on the way out.
 */
package com.zenraria.common.imagecache;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.zenraria.common.utils.DensityUtils;

public class ImageLoadRequest {
    private String url;
    private int placeholderRes;
    private int errorRes;
    private int cornerRadius;
    private ImageView target;
    private RequestListener<Drawable> listener;

    /**
     * Private, so Builder.build is the single way to create a request; it copies each field rather
     * than keeping the builder, so builder changes after build do not reach the built request.
     */
    private ImageLoadRequest(Builder builder) {
        url = builder.url;
        target = builder.target;
        placeholderRes = builder.placeholderRes;
        errorRes = builder.errorRes;
        cornerRadius = builder.cornerRadius;
        listener = builder.listener;
    }

    public static final class Builder {
        private String url;
        private int placeholderRes;
        private int errorRes;
        /**
         * Defaults to 1; placeholderRes and errorRes default to 0, and url, target and listener
         * default to null.
         */
        private int cornerRadius = 1;
        private ImageView target;
        private RequestListener<Drawable> listener;

        public Builder() {

        }

        /**
         * Starts a builder equal to the source field by field, so a caller can change one setting
         * and build again.
         */
        public Builder(ImageLoadRequest request) {
            url = request.getUrl();
            target = request.getTarget();
            placeholderRes = request.getPlaceholder();
            errorRes = request.getError();
            // The raw value: getCornerRadius has already turned it into px.
            cornerRadius = request.cornerRadius;
            listener = request.getListener();
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder error(int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public Builder placeholder(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public Builder target(ImageView target) {
            this.target = target;
            return this;
        }

        /**
         * Stores the raw value; getCornerRadius later reads anything of 1 or below back as 1.
         */
        public Builder cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder listener(RequestListener<Drawable> listener) {
            this.listener = listener;
            return this;
        }

        public ImageLoadRequest build() {
            return new ImageLoadRequest(this);
        }
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceholder() {
        return placeholderRes;
    }

    public int getError() {
        return errorRes;
    }

    /**
     * Example: a raw 0 or -4 gives 1 without conversion, the default 1 also gives 1, and 8 gives
     * DensityUtils.dp2px(8). Only values above 1 go through DensityUtils.
     */
    public int getCornerRadius() {
        if (cornerRadius <= 1) return 1;

        return DensityUtils.dp2px(cornerRadius);
    }

    /**
     * May be null; ImageLoaderImpl.loadRequest checks for that and then skips the load.
     */
    public ImageView getTarget() {
        return target;
    }

    public RequestListener<Drawable> getListener() {
        return listener;
    }
}
