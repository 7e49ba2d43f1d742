/*
 * Sends images and a text to WeChat chats, WeChat Moments or QQ by addressing each app's share
 * activity directly with an ACTION_SEND intent. The three public methods only choose the target
 * code. The private method builds content URIs through this app's FileProvider and shows a toast
 * when the share cannot start.
 */
package com.zenraria.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zenraria.common.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import res.ColorUtils;

public class ShareUtils {

    /**
     * target: 0 微信好友，1 朋友圈，2 qq
     */
    private static void shareImagesToTarget(Context context, int target, List<File> imageList, String content) {
        if (!AppPackages.isPackageInstalled("com.tencent.mm")) {
            ToastUtils2.showToast(ColorUtils.getString(R.string.meiyouanzhuangweixin));
            return;
        }
        try {
            Intent intentWx = new Intent();
            // Any other target value leaves the component unset, so the intent is resolved
            // implicitly by its action and type.
            if (target == 0) {
                intentWx.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
            }
            if (target == 1) {
                // 朋友圈
                intentWx.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
            }
            if (target == 2) {
                // qq
                intentWx.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
            }
            intentWx.setAction(Intent.ACTION_SEND);
            ArrayList<Uri> imageUriList = new ArrayList<>();
            if (imageList != null) {
                for (File file : imageList) {
                    // Files that do not exist are skipped. The authority is the package name plus
                    // ".fileprovider" and has to match the provider declared in the manifest,
                    // otherwise getUriForFile throws.
                    File f = new File(file.getAbsolutePath());
                    if (f.exists()) {
                        imageUriList.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
                    }
                }
            }
            // Only the first URI is attached; if no listed file exists, get(0) throws and the
            // catch shows the share-failed toast.
            intentWx.setType("image/*");
            //分享一张图片
            intentWx.putExtra(Intent.EXTRA_STREAM, imageUriList.get(0));
            //描述
            intentWx.putExtra("Kdescription", content);
            context.startActivity(intentWx);
        } catch (Exception e) {
            // Any exception, such as a missing target activity or a path the FileProvider does not
            // cover, ends here and is not rethrown. ToastUtils2 may suppress this toast if another
            // one was shown within the last five seconds.
            ToastUtils2.showToast(ColorUtils.getString(R.string.fenxiangshibai));
        }
    }


    public static void shareToQq(Context context, List<File> path, String content) {
        shareImagesToTarget(context, 2, path, content);
    }


    public static void shareToWechat(Context context, List<File> path, String content) {
        shareImagesToTarget(context, 0, path, content);
    }

    public static void shareToWechatTimeline(Context context, List<File> path, String content) {
        shareImagesToTarget(context, 1, path, content);
    }
}
