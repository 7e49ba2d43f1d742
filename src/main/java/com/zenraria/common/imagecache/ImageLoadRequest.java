package com.zenraria.common.imagecache;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.zenraria.common.utils.DensityUtils;

/**
 * Has no setters; all values are fixed when Builder.build runs.
 */
public class ImageLoadRequest {
    private String url;
    private int placeholderRes;
    private int errorRes;
    private int sampleSize;
    private ImageView target;
    private RequestListener<Drawable> thumbnail;

    private ImageLoadRequest(Builder builder) {
        url = builder.url;
        target = builder.target;
        placeholderRes = builder.placeholderRes;
        errorRes = builder.errorRes;
        sampleSize = builder.sampleSize;
        thumbnail = builder.thumbnail;
    }

    public static final class Builder {
        private String url;
        private int placeholderRes;
        private int errorRes;
        /**
         * Defaults to 1; placeholderRes and errorRes default to 0, and url, target and thumbnail
         * default to null.
         */
        private int sampleSize = 1;
        private ImageView target;
        private RequestListener<Drawable> thumbnail;

        public Builder() {

        }

        public Builder(ImageLoadRequest request) {
            url = request.getUrl();
            target = request.getTarget();
            placeholderRes = request.getPlaceholder();
            errorRes = request.getError();
            // The raw value: getSampleSize has already turned it into px.
            sampleSize = request.sampleSize;
            thumbnail = request.getThumbnail();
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

        public Builder sampleSize(int sampleSize) {
            this.sampleSize = sampleSize;
            return this;
        }

        public Builder thumbnail(RequestListener<Drawable> thumbnail) {
            this.thumbnail = thumbnail;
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
     * Values of 1 or less, including 0 and negatives, all give 1. Larger values are treated as dp
     * and converted with DensityUtils.dp2px, so 3 returns the pixel count for 3 dp, not 3.
     */
    public int getSampleSize() {
        if (sampleSize <= 1) return 1;

        return DensityUtils.dp2px(sampleSize);
    }

    public ImageView getTarget() {
        return target;
    }

    public RequestListener<Drawable> getThumbnail() {
        return thumbnail;
    }
}
