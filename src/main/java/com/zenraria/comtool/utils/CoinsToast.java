/*
 * Shows a short toast whose custom layout reads "+" followed by the coin count. It uses the
 * application context, so it needs no activity.
 */
package com.zenraria.comtool.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenraria.common.utils.DensityUtils;
import com.zenraria.comtool.R;

import app.AppContext;

public class CoinsToast {
    public static void showCoinsToast(int coins) {
        View layout = LayoutInflater.from(AppContext.context).inflate(R.layout.toast_coins, null);
        TextView textView = layout.findViewById(R.id.toast_tv_coins);
        textView.setText("+" + coins);

        Toast toast = new Toast(AppContext.context);
        toast.setDuration(Toast.LENGTH_SHORT);
        // CENTER gravity with a y offset of dp2px(60) places the toast 60 dp below the screen
        // centre, converted to pixels for the device density.
        toast.setGravity(Gravity.CENTER, 0, DensityUtils.dp2px(60));
        toast.setView(layout);
        toast.show();
    }
}
