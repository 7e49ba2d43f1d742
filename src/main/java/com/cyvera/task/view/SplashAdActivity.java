/*
 * Shows a full-screen splash ad and grants coins once it has been displayed. onCreate sizes the ad
 * to the app screen in dp, minus 50 for the height, and passes a listener to AdTaskManager. A load
 * error shows a toast and finishes the activity, and closing the ad finishes it too. Three seconds
 * after the ad shows, grantCoins runs on the UI thread.
 */
package com.cyvera.task.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.comtool.utils.coins.CoinsApi;
import com.cyvera.task.AdTaskManager;
import com.cyvera.task.R;

import ad.SplashAdListener;

/**
 * 开屏广告
 */
public class SplashAdActivity extends Activity {

    private final AdTaskManager adLoader = new AdTaskManager();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.transparentStatusBar(this);
        setContentView(R.layout.activity_splash_ad);

        ViewGroup container = findViewById(R.id.container);

        // Screen sizes come in pixels and are converted to dp before being passed as the ad's
        // width and height.
        adLoader.loadSplashAd(this, container, SizeUtils.px2dp(ScreenUtils.getAppScreenWidth()), SizeUtils.px2dp(ScreenUtils.getAppScreenHeight()) - 50, new SplashAdListener() {
            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(R.string.request_ad_error);
                finish();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdShown() {
                // The 3000 ms delay runs on the UI thread, so grantCoins may fire after the user
                // has closed the ad.
                ThreadUtils.runOnUiThreadDelayed(this::grantCoins, 3000);
            }

            // The login check runs before the destroyed check, so a logged-out user still sees the
            // toast after the activity has gone; the reward is requested only when both checks
            // pass, with the current time in milliseconds as its string argument.
            private void grantCoins() {
                if (!CommonPrefs.hasUserId()) {
                    ToastUtils.showShort("请先登录后才能领取金币");
                    return;
                }

                if (isDestroyed()) return;

                CoinsApi.getInstance().earnCoins(101, String.valueOf(System.currentTimeMillis()));
            }


        });

    }

}
