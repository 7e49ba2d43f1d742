/*
 * Reads the running app's own package record from the PackageManager through the shared
 * AppContext.context and returns its label, version name or version code. Each getter catches any
 * failure, prints the stack trace and returns a fallback value instead of throwing.
 */
package com.zenraria.common.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.AppContext;

public class AppInfoUtils {

    /**
     * 获取app名称
     */
    synchronized public static String getAppName() {
        try {
            PackageManager packageManager = AppContext.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    AppContext.context.getPackageName(), 0);
            // labelRes is 0 when the manifest label is a literal string rather than a resource
            // reference, so getString throws and the method falls back to the package name.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return AppContext.context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AppContext.context.getPackageName();
    }

    /**
     * 获取application版本name
     */
    public static String getVersionName() {
        try {
            PackageManager packageManager = AppContext.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    AppContext.context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure this returns the four-letter text "null", not a null reference, so a null
        // check by the caller will not detect the failure.
        return "null";
    }

    /**
     * 获取application版本code
     */
    public static int getVersionCode() {
        try {
            PackageManager packageManager = AppContext.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    AppContext.context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 is the failure value, which no installed package reports as a real version.
        return 0;
    }
}
