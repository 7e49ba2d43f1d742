/*
 * Static helpers for web navigation. One injects a script into the page that is already loaded.
 * Another loads a URL in a new MiniProgramWebView and reports when the page finishes. The rest
 * hand URLs to other apps through view intents.
 */
package com.cyvera.miniprogram

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlin.jvm.JvmStatic

class WebNavigator {

    companion object {
        /**
         * 给页面注入一个js
         */
        @JvmStatic
        fun injectScript(view: WebView?, jsUrl : String){
            // The code runs as a javascript: URL in the page now loaded, appending a script tag to
            // document.body unless the page already has one for jsUrl. A null view does nothing.
            val js = "javascript:if (!document.querySelector(\"script[src='$jsUrl']\")) {" +
                    "var script = document.createElement('script');" +
                    "script.src = '$jsUrl';" +
                    "script.type ='text/javascript';" +
                    "document.body.appendChild(script);}"
            view?.loadUrl(js)
        }

        /**
         * 使用一个新的webview打开网页，加载完成后回调
         */
        @JvmStatic
        fun openInWebView(activity : Activity, url: String, callback : ()->Unit){
            // The new view is not added to any layout here; it exists only to load the URL and
            // report completion.
            var webView : WebView? = MiniProgramWebView(activity)
            webView?.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs every time onPageFinished is reported for this view, not just once.
                    callback()
                }
            }
            // This plain client means the view gets none of MiniProgramChromeClient's permission,
            // file or injection handling.
            webView?.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }
            }
            webView?.loadUrl(url)
        }

        @JvmStatic
        fun openTaobao(context : Context?, url: String){
            // Yields null when that package is not installed, and then no activity is started.
            val intent = context?.packageManager?.getLaunchIntentForPackage("com.taobao.taobao")
            intent?.action = Intent.ACTION_VIEW
            // The explicit component replaces the launcher activity, so the URL opens in that
            // app's browser screen.
            intent?.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity")
            intent?.data = Uri.parse(url)
            intent?.let { context?.startActivity(it) }
        }

        @JvmStatic
        fun openUrl(context : Context?,url : String) {
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // With a null context nothing happens; startActivity throws when no app handles
                // the intent, which sends control to the chooser below.
                context?.startActivity(intent);
            } catch (e: Exception) {
                // The system chooser always opens; it says so when no app takes the link.
                val uri = Uri.parse(url)
                val intent = Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), null)
                context?.startActivity(intent)
            }
        }
    }
}
