/*
 * Every scan calls markActivity, which restarts the countdown. pause and shutdown only cancel it,
 * so a new countdown needs start or markActivity.
 */
package cn.google.zxing.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a scan while the device runs on battery.
 */
public final class InactivityTimer {
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InactivityTimer(Activity activity) {
        this.activity = activity;
    }

    public void markActivity() {
        // Any earlier countdown is dropped first, so at most one finish is ever pending.
        handler.removeCallbacksAndMessages(null);
        // A null receiver reads the current sticky battery state without registering anything. A
        // plugged value of 0, or no state at all, counts as running on battery. Plugging in later
        // does not cancel a running countdown until the next mark.
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null || battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == 0) {
            handler.postDelayed(activity::finish, INACTIVITY_DELAY_MS);
        }
    }

    public void start() {
        markActivity();
    }

    public void pause() {
        handler.removeCallbacksAndMessages(null);
    }

    public void shutdown() {
        pause();
    }
}
