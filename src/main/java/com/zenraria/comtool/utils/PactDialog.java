/*
 * Runs the callback only once the user has agreed to the terms. If the stored "pacts" flag already
 * equals "yes", the callback fires at once; otherwise a dialog shows the agreement summary in a
 * WebView. Links tapped in that summary open PactActivity with the link's pactName and decoded
 * title query values instead of navigating. Agreeing stores the flag and fires the callback, while
 * disagreeing finishes the host activity without firing it.
 */
package com.zenraria.comtool.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenraria.common.R;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.UrlParser;

import prefs.SpHelper;

import res.ColorUtils;

import java.net.URLDecoder;

public class PactDialog {
    private final Activity activity;
    private final PactCallback callback;

    public PactDialog(Activity activity, PactCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public interface PactCallback {
        void onAgreed(); // 协议同意后回调
    }

    public void show() {

        if (isAgreed()) {
            callback.onAgreed();
            return;
        }

        WebView webView = new WebView(activity);
        webView.setWebChromeClient(new WebChromeClient());
        // Every link is intercepted, and returning true keeps the WebView on the summary while the
        // document opens in a separate activity.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                UrlParser.ParsedUrl parsed = UrlParser.parse(url);
                Intent intent = new Intent(activity, PactActivity.class);
                intent.putExtra("pactName", parsed.queryParams.get("pactName"));
                try {
                    // The title arrives URL-encoded in the query. If decoding throws, for example
                    // on a missing title, the exception is logged and the intent goes out without
                    // a title.
                    intent.putExtra("title", URLDecoder.decode(parsed.queryParams.get("title"), "UTF-8"));
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                activity.startActivity(intent);
                return true;
            }
        });
        String htmlData = ColorUtils.getString(R.string.pact);
        webView.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", "");

        new DialogBuilder(activity)
                .setTitle("用户协议及隐私政策")
                .setContentView(webView)
                .setPositiveButton(new DialogButton(ColorUtils.getString(R.string.butongyi), this::disagree))
                .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.tongyi), this::agree))
                .create();
    }

    /**
     * Refusing only closes the host activity; the callback is never invoked on this path.
     */
    private void disagree(Dialog dialog, int which) {
        activity.finish();
    }

    private void agree(Dialog dialog, int which) {
        dialog.dismiss();
        // The flag is stored before the callback runs, so any later show() or isAgreed() already
        // sees the agreement.
        SpHelper.putString("pacts", "yes");
        callback.onAgreed();
    }

    /**
     * Any stored value other than exactly "yes" counts as not agreed, including the "no" default
     * returned when nothing is stored.
     */
    public static boolean isAgreed() {
        return "yes".equals(SpHelper.getString("pacts", "no"));
    }
}
