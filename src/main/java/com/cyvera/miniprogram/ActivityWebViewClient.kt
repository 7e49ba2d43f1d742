/*
 * Decides for each navigation whether the WebView loads the URL itself or hands it to another app
 * through an ACTION_VIEW intent.
 */
package com.cyvera.miniprogram

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * http(s) 链接留在 WebView 里打开；其他 scheme（taobao://、weixin:// 等）交给能处理它的应用
 */
open class ActivityWebViewClient(private val activity: Activity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // 没有应用能打开这个链接
        }
        // Returns true even when no app handled the link, so the WebView never loads such a scheme
        // itself.
        return true
    }
}
