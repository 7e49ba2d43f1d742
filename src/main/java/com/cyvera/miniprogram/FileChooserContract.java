/*
 * Bridges a web page's file input to the system content picker. createIntent asks for any openable
 * file and allows several only when the input is exactly Boolean.TRUE. parseResult turns the
 * returned Intent into a Uri array, reading the multi-select ClipData before the single data Uri.
 */
package com.cyvera.miniprogram;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 网页的文件选择：输入 true 时可多选。结果是选中文件的 Uri，取消时为 null（网页以此得知没有选择）。
 */
public class FileChooserContract extends ActivityResultContract<Boolean, Uri[]> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Boolean multiple) {
        // A null input counts as single selection, since Boolean.TRUE.equals(null) is false.
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, Boolean.TRUE.equals(multiple));
    }

    @Override
    public Uri[] parseResult(int resultCode, @Nullable Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        ClipData clipData = intent.getClipData();
        // ClipData is checked first because a multiple selection is returned there; with three
        // files picked the array has three entries, in ClipData order.
        if (clipData != null) {
            Uri[] uris = new Uri[clipData.getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = clipData.getItemAt(i).getUri();
            }
            return uris;
        }
        // Without ClipData, the single data Uri becomes a one-element array, and no Uri at all is
        // treated like a cancel.
        return intent.getData() == null ? null : new Uri[]{intent.getData()};
    }
}
