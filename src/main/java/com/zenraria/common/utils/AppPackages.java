/*
 * Answers questions about installed Android packages through the package manager of the
 * application-wide AppContext.context, and opens an app's store details page. When the class
 * loads, the static block probes a fixed list of store package names. It keeps only the installed
 * ones in MARKET_PACKAGES, after a leading empty entry. openMarketDetails treats an empty store
 * package as "let the system choose", so that entry pairs with it. AppContext.context must already
 * be set when the class is first used, because the static block calls isPackageInstalled.
 */
package com.zenraria.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;

/**
 * 包名帮助类
 */
public class AppPackages {

	/**
	 * Public and mutable. Its order follows the checks below, so the empty entry stays at index 0.
	 */
	public static List<String> MARKET_PACKAGES = new ArrayList<String>();
	
	static {
        // 空包名表示不指定应用市场
        MARKET_PACKAGES.add("");
        
        if (isPackageInstalled("com.qihoo.appstore")) {
            MARKET_PACKAGES.add("com.qihoo.appstore");
        }

        if (isPackageInstalled("com.wandoujia.phoenix2")) {
            MARKET_PACKAGES.add("com.wandoujia.phoenix2");
        }

        if (isPackageInstalled("com.baidu.appsearch")) {
            MARKET_PACKAGES.add("com.baidu.appsearch");
        }

        if (isPackageInstalled("com.dragon.android.pandaspace")) {
            MARKET_PACKAGES.add("com.dragon.android.pandaspace");
        }

        if (isPackageInstalled("com.tencent.android.qqdownloader")) {
            MARKET_PACKAGES.add("com.tencent.android.qqdownloader");
        }

        if (isPackageInstalled("com.UCMobile")) {
            MARKET_PACKAGES.add("com.UCMobile");
        }

        if (isPackageInstalled("com.pp.assistant")) {
            MARKET_PACKAGES.add("com.pp.assistant");
        }

        if (isPackageInstalled("com.xiaomi.o2o")) {
            MARKET_PACKAGES.add("com.xiaomi.o2o");
        }
    }
	
    /**
     * Returns null when the package is not installed; the lookup failure is only printed.
     */
    public static Drawable loadIcon(final String pkgName) {
        try {
            PackageManager m = AppContext.context.getPackageManager();

            return m.getApplicationInfo(pkgName, 0).loadIcon(m);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Gives the same null result as loadIcon for an unknown package.
     */
    public static String loadLabel(final String pkgName) {
        try {
            PackageManager m = AppContext.context.getPackageManager();

            return m.getApplicationInfo(pkgName, 0).loadLabel(m).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 判断相应的包名是否已安装
     * 
     * @param packageName 包名
     * @return boolean
     */
    public static boolean isPackageInstalled(String packageName) {
        PackageInfo packageInfo;
        try {
            // Flags 0 request no extra details. Only whether the lookup succeeds matters, since
            // NameNotFoundException is the sole "not installed" signal.
            packageInfo = AppContext.context.getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * 跳转到市场详情
     * 
     * @param context 上下文
     * @param appId 应用包名，为空时不跳转
     * @param pkgName 应用市场包名，为空时不指定
     */
    public static void openMarketDetails(Context context, String appId,
            String pkgName) {
        try {
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(pkgName)) {
                goToMarket.setPackage(pkgName);
            }
            // Needed because context may not be an Activity, and starting an activity from any
            // other kind of context requires a new task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
