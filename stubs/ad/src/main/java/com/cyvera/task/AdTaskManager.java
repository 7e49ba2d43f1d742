// Stand-in for the ad SDK: there is no ad to show here, so every request reports "no ad" to its listener's
// error callback, on the main thread and after the call returns, as an SDK answers.
package com.cyvera.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.AdBannerHost;
import ad.AdLoadListener;
import ad.SplashAdListener;

public class AdTaskManager {
    /** Native-card ads opened in this process, counted by TaskFragment against getDailyLimit(). */
    public static int clickCount = 0;

    private final Handler main = new Handler(Looper.getMainLooper());

    /** As many native-card ads as the server pays splash grants (type 101) a day. */
    public int getDailyLimit() {
        return 10;
    }

    public void showRewardAd(Activity activity, AdLoadListener listener) {
        main.post(() -> listener.onAdError(noAd()));
    }

    public void loadBanner(Activity activity, FrameLayout container, AdBannerHost host) {
        main.post(() -> host.onAdError(noAd()));
    }

    public void loadSplashAd(Activity activity, ViewGroup container, int widthDp, int heightDp, SplashAdListener listener) {
        main.post(() -> listener.onError(noAd()));
    }

    /** Drops the answers not yet delivered. */
    public void release() {
        main.removeCallbacksAndMessages(null);
    }

    private static Exception noAd() {
        return new Exception("no ad available");
    }
}
