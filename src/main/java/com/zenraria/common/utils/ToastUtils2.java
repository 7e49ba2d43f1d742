/*
 * Shows a custom toast near the bottom of the screen from the app context, throttled to at most
 * one every five seconds across the whole app.
 */
package com.zenraria.common.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenraria.common.R;

import app.AppContext;

public class ToastUtils2 {
    private static long lastToastTime;
    private static final long TOAST_INTERVAL_MS = 5 * 1000;

    public static void showToast(String msg) {

        long tempTime = System.currentTimeMillis();
        long timeD = tempTime - lastToastTime;
        // 防止吐司过于频繁
        if (timeD < TOAST_INTERVAL_MS) {
            // Messages inside the window are dropped, not queued. lastToastTime starts at 0, so
            // the first call always shows.
            return;
        }
        showCustomToast(msg);
        lastToastTime = System.currentTimeMillis();
    }


    /**
     * 自定义Toast
     */
    private static void showCustomToast(String msg) {
        View view = LayoutInflater.from(AppContext.context).inflate(R.layout.toast_gen, null);
        TextView textView = view.findViewById(R.id.toast_tv_msg);
        textView.setText(msg);
        Toast toast = new Toast(AppContext.context);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Places the toast 60dp above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dpToPx(60));
        toast.setView(view);
        toast.show();
    }
}
