/*
 * Only one static dialog exists at a time: show first dismisses any current one. dismiss clears
 * the reference even when the dialog was not showing. showLoading and hideLoading simply call show
 * and dismiss.
 */
package com.cyvera.loading;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.zenraria.common.dialog.DialogBuilder;

/**
 * The app's one modal progress dialog.
 */
public class LoadingDialog {
    /**
     * Holds the last dialog, and through it that dialog's activity, until dismiss runs.
     */
    private static Dialog dialog;

    public static void show(String msg, boolean cancelable, Activity activity) {
        dismiss();
        dialog = new DialogBuilder(activity)
                .setTitle(msg)
                .setContentView(new ProgressBar(activity))
                .setCancelable(cancelable)
                .create();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static void showLoading(String msg, boolean cancelable, Activity activity) {
        show(msg, cancelable, activity);
    }

    public static void hideLoading() {
        dismiss();
    }
}
