/*
 * A wrap-content popup centred over a parent view that shows a progress layout with an optional
 * message. Showing and dismissing are both posted on the parent, after 100 ms and 200 ms, so a
 * dismiss() called right after a show still runs after the popup appears.
 */
package com.zenraria.common.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenraria.common.R;
import com.zenraria.common.utils.LogUtils;

public class LoadingPopup extends PopupWindow {
    private View loadingView;
    private final Context context;
    private final ViewGroup parent;

    public LoadingPopup(ViewGroup parent) {
        this.context = parent.getContext();
        this.parent = parent;
        init();
    }

    private void init() {
        loadingView = LinearLayout.inflate(context, R.layout.view_loading, null);
        setContentView(loadingView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        showWithMessage("");
    }

    public void showLoading() {
        show();
    }

    /**
     * An empty or null message hides the info line; the text is set at once, but the popup appears
     * only 100 ms later.
     */
    public void showWithMessage(String message) {
        TextView info = loadingView.findViewById(R.id.progress_info);

        if (TextUtils.isEmpty(message)) {
            info.setVisibility(View.GONE);
        } else {
            info.setVisibility(View.VISIBLE);
            info.setText(message);
        }
        parent.postDelayed(this::showInternal, 100);
    }

    /**
     * Any exception from showAtLocation is logged, not thrown.
     */
    private void showInternal() {
        try {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    @Override
    public void dismiss() {
        parent.postDelayed(this::dismissInternal, 200);
    }

    /**
     * Checks isShowing when the post runs, not when dismiss() was called.
     */
    private void dismissInternal() {
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * Dismisses at once, without the delay or the catch; a show still waiting in its 100 ms post
     * is not cancelled and appears afterwards.
     */
    public void dismissNow() {
        if (isShowing()) {
            super.dismiss();
        }
    }
}
