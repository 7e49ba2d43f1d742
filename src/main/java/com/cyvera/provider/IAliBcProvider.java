/*
 * Declares a WebView service contract that callers obtain through ARouter, since it extends
 * IProvider; implementations take SDK credentials and a channel from the Application, set up a
 * WebView with caller-supplied clients, and load a detail URL in three variants that share one
 * parameter list.
 */
package com.cyvera.provider;

import android.app.Application;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 功能描述 WebView服务
 **/
public interface IAliBcProvider extends IProvider {

    void initSdk(Application application, String appKey, String appSecret, String pid, String channel);

    void initWebView(WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient);


    void loadUrl(WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, String detailUrl);

    void loadUrlWithHeaders(WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, String detailUrl);

    void loadUrlWithTitle(WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, String detailUrl);

}
