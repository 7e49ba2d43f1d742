// Stand-in for the Tencent X5 web engine (com.tencent.smtt), over android.webkit: only what the app calls.

package com.tencent.smtt.sdk;

/** X5's CookieManager: forwards to android.webkit.CookieManager. */
public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept);
    }
}
