/*
 * A ViewPager page transformer that shrinks pages as they move away from the centre position,
 * keeping off-screen pages at a fixed minimum scale.
 */
package com.zenraria.common.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPagerTransformer implements ViewPager.PageTransformer {
    private float minScale = DEFAULT_MIN_SCALE;

    private static final float DEFAULT_MIN_SCALE = 0.8f;

    public ZoomOutPagerTransformer() {
        this.minScale = DEFAULT_MIN_SCALE;
    }
    @Override
    public void transformPage(View page, float position) {
        // Beyond one page away, pages take minScale. Within it the scale is 1 - 0.2 × |position|,
        // e.g. 0.9 at ±0.5 and 0.8 at ±1, whatever minScale is.
        if (!(position >= -1 && position <= 1)) {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        } else if (position <= 1) {
            if (position < 0) {
                float scaleFactor = position * 0.2f + 1;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            } else {
                float scaleFactor = 1 - position * 0.2f;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            }
        }
    }

    public ZoomOutPagerTransformer(float minScale) {
        this.minScale = minScale;
    }
}
