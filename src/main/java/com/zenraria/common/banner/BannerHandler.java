/*
 * Routes timer and page-change messages to the banner's callbacks on the handler's thread.
 */
package com.zenraria.common.banner;

import android.os.Handler;
import android.os.Message;

/**
 * 处理banner滚动、回滚
 */

public class BannerHandler extends Handler {
    public static final int MSG_AUTO_SCROLL = 1;
    public static final int MSG_CHECK_LOOP = 2;

    private BannerControl.BannerCallback callback;

    public BannerHandler(BannerControl.BannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Case 1 has no break, so each auto-scroll step also runs the loop check; case 2 runs only
        // the check, and other codes do nothing.
        switch (msg.what) {
            case MSG_AUTO_SCROLL:
                callback.autoScroll();
                // 滚动后继续检查是否需要回滚
            case MSG_CHECK_LOOP:
                callback.checkLoopEdge();
                break;
        }
    }
}
