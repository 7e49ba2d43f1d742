// Stand-in for the Tencent X5 web engine (com.tencent.smtt), over android.webkit: only what the app calls.

package com.tencent.smtt.sdk;

/** X5's WebViewClient: the system callbacks are handed to the X5-typed ones, which the app overrides. */
public class WebViewClient extends android.webkit.WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return shouldOverrideUrlLoading((WebView) view, url);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        onPageFinished((WebView) view, url);
    }
}
