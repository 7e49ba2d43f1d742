/*
 * Wraps runtime permission checks and requests, and offers a two-button dialog that sends the user
 * to this app's system settings page when a permission has to be enabled there. The check uses the
 * application context, while a request needs an Activity whose result callback receives the
 * request code.
 */
package com.zenraria.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import app.AppContext;

public class PermissionHelper {

    public static void showGoSettingsDialog(Context context, String title) {
        // The cancel button sits in the positive slot and only dismisses; the neutral "去开启" button
        // opens the settings page first and then dismisses.
        new DialogBuilder(context).setMessage(title).setPositiveButton(new DialogButton("取消", new DialogBuilder.ButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                dialog.dismiss();
            }
        })).setNeutralButton(new DialogButton("去开启", new DialogBuilder.ButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                openAppSettings(context);
                dialog.dismiss();
            }
        })).create().show();
    }

    /**
     * 打开app设置页
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK allows the start from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's own details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 查看是否已获得权限
     */
    public static boolean isPermissionGranted(String permissions) {
        return ContextCompat.checkSelfPermission(AppContext.context, permissions) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        // Returns at once; the outcome arrives later in the activity's permission-result callback
        // together with this requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

}
