/*
 * Sets up the libraries the app depends on and reports launch analytics. initSdks registers the
 * application with the store SDK, ARouter and the utility library, and installs
 * RequestSignInterceptor as the HTTP parser. init configures the store SDK and Umeng, posts the
 * launch events and starts the X5 SDK.
 */
package com.zenraria.main;

import android.app.Application;

import app.network.sign.RequestSignInterceptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.zenraria.common.network.HttpConfig;
import com.zenraria.common.utils.DateUtils;
import com.zenraria.comtool.utils.EventUtils;
import com.cyvera.miniprogram.config.X5SdkInitializer;
import com.cyvera.store.utils.StoreSdk;
import com.umeng.commonsdk.UMConfigure;

import prefs.SpHelper;

public class AppInitializer {
    public static void init(Application application) {
        initStoreSdk();
        initUmeng(application);
        reportLaunch();
        X5SdkInitializer.INSTANCE.initialize(application);
    }

    public static void initSdks(Application application) {
        StoreSdk.initApplication(application);
        ARouter.init(application);
        Utils.init(application);
        HttpConfig.setParser(new RequestSignInterceptor());
    }

    /**
     * Posts the launch event on every call. A second event is posted only when the formatted
     * current time differs from the value saved under start_time. Because the default is empty,
     * the first call ever posts both. The new value is saved before posting, so later calls with
     * the same formatted time post once.
     */
    private static void reportLaunch() {
        EventUtils.postEvent("启动");
        String launchTime = DateUtils.formatDate(System.currentTimeMillis());
        if (!launchTime.equals(SpHelper.getString("start_time", ""))) {
            SpHelper.putString("start_time", launchTime);
            EventUtils.postEvent("活跃");
        }
    }

    private static void initStoreSdk() {
        StoreSdk.init("YOUR_PID", "YOUR_ADZONE_ID","", "YOUR_APP_KEY", true);
    }

    private static void initUmeng(Application application) {
        UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
