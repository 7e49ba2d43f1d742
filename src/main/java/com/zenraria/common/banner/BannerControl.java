/*
 * Declares the two callbacks BannerHandler calls on Banner: the loop-edge check and one
 * auto-scroll step.
 */
package com.zenraria.common.banner;

/**
 * banner控制
 */

public interface BannerControl {
    interface BannerCallback {
        /**
         * 检测banner是否需要回滚
         */
        void checkLoopEdge();

        /**
         * 自动滚动banner
         */
        void autoScroll();
    }
}
