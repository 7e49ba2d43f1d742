/*
 * Checks the server for a newer release and walks the user through upgrading. checkUpdate requests
 * product info by app name and compares its version with the installed one. When the server's
 * version is newer, it shows an update dialog. Choosing update first tries the app stores listed
 * in the reply's market data and opens the first one that is installed and enabled. Otherwise it
 * downloads the APK into the external cache behind a progress dialog, then offers to install it.
 * The activity passed to checkUpdate is stored and used by every later dialog, so checkUpdate must
 * run before downloadApk is called directly.
 */
package com.zenraria.comtool.utils.update;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.zenraria.common.R;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.AppInfoUtils;
import com.zenraria.common.utils.AppPackages;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.ToastUtils2;

import app.AppContext;

import config.ApiUrls;

import res.ColorUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 版本升级
 */

public class UpdateUtils {

    /**
     * Set on each check, so the most recent caller's activity owns every dialog shown afterwards.
     */
    private Activity activity;

    /**
     * 自动检测更新
     */
    public void checkUpdateSilently(Activity act) {
        // In silent mode nothing is shown when no update exists.
        checkUpdate(act, false);
    }

    /**
     * 手动检测更新
     */
    public void checkUpdate(Activity act, final boolean isAlert) {

        this.activity = act;

        HttpRequest.create(ApiUrls.CHECK_UPDATE_URL)
                .addParam("name", AppInfoUtils.getAppName())// 应用名称
                .enqueue(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (!result.isSuccess()) {
                            return;
                        }
                        ProductBean bean = JsonUtils.fromJson(result.getData(), ProductBean.class);
                        String currentVersion = AppInfoUtils.getVersionName();
                        // A negative result means the installed version is older. Equal or newer
                        // versions show nothing unless isAlert asks for the no-update toast.
                        if (compareVersion(currentVersion, bean.getVersion()) < 0) {
                            // 需要升级
                            showUpdateDialog(bean);
                        } else if (isAlert) {
                            ToastUtils2.showToast("暂无更新");
                        }

                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
    }

    /**
     * Compares dotted versions part by part as numbers (each part's leading digits; a missing part
     * counts as 0), so 1.9 is older than 1.10.
     */
    private static int compareVersion(String current, String latest) {
        // Example: "2.0" against "2" ties at both indexes because the missing part counts as 0,
        // giving 0. "1.2" against "1.2.1" ties twice, then 0 < 1 at index 2, giving -1.
        String[] a = current.split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = Long.compare(versionPart(a, i), versionPart(b, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        // Keeps only the leading digits: "3-rc1" becomes "3", and "rc1" keeps nothing, which
        // counts as 0, as does an index past the end.
        String digits = i < parts.length ? parts[i].replaceAll("^(\\d*).*$", "$1") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    // 显示更新对话框
    private void showUpdateDialog(final ProductBean bean) {
        new DialogBuilder(activity)
                .setTitle(ColorUtils.getString(R.string.faxianxinbanben) + "(v" + bean.getVersion() + ")")
                .setMessage(bean.getUpdate_content())
                .setPositiveButton(new DialogButton(ColorUtils.getString(R.string.guanbi), (dialog, which) -> dialog.dismiss()))
                .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.gengxin), new DialogBuilder.ButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {

                        // Market is a JSON array of store entries, and an entry qualifies only
                        // with isShow true and its packageName installed. The first match opens
                        // this app's page in that store and returns early, leaving the update
                        // dialog open and skipping the download.
                        JSONArray jsonArray = JsonUtils.parseJsonArray(bean.getMarket());
                        int len = jsonArray == null ? 0 : jsonArray.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject jsonObject = JsonUtils.getJsonObjectAt(jsonArray, i);
                            String packageName = JsonUtils.getString(jsonObject, "packageName", "");
                            boolean isShow = JsonUtils.getBoolean(jsonObject, "isShow", false);
                            if (AppPackages.isPackageInstalled(packageName) && isShow) {
                                AppPackages.openMarketDetails(activity, activity.getPackageName(), packageName);
                                return;
                            }
                        }

                        // This is reached only when no listed store qualifies, including when
                        // market parses to null.
                        downloadApk(bean.getUpdate_url());
                        dialog.dismiss();
                    }
                }))
                .create().show();
    }

    public void downloadApk(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Dialog progressDialog = new DialogBuilder(activity)
                .setTitle("正在下载中")
                .setContentView(new ProgressBar(activity))
                .create();
        // The dialog is not cancelable, so it closes only through the success, failure or
        // exception paths below.
        progressDialog.setCancelable(false);
        try {
            progressDialog.show();

            File directory = AppContext.context.getExternalCacheDir();
            // The file always goes to the same path: app_update.apk in the external cache
            // directory.
            final File apkFile = new File(directory.getPath(), "app_update.apk");

            HttpRequest.create(url).setFile(apkFile).download(new HttpCallBack() {
                @Override
                public void onSuccess(HttpResult result) {
                    progressDialog.dismiss();

                    new DialogBuilder(activity)
                            .setMessage("下载完成")
                            .setNeutralButton(new DialogButton("立即安装", (dialog, which) -> installApk(apkFile, dialog, which)))
                            .create().show();
                }

                @Override
                public void onFailure(int code) {
                    ToastUtils2.showToast("更新失败");
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ToastUtils2.showToast("更新失败");
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses the prompt, then hands the downloaded file to AppUtils.installApp for
     * installation.
     */
    private static void installApk(File apkFile, Dialog dialog, int which) {
        dialog.dismiss();

        com.blankj.utilcode.util.AppUtils.installApp(apkFile);
    }
}
