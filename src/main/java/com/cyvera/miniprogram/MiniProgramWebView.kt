/*
 * A WebView from the X5 SDK that, when built, turns on scripting, storage, zoom, geolocation and
 * mixed content. It accepts first-party and third-party cookies for this view. Every download URL
 * goes to an outside app through a view intent instead of being saved here.
 */
package com.cyvera.miniprogram

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebSettings
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebView

@SuppressLint("SetJavaScriptEnabled")
class MiniProgramWebView(context: Context?): WebView(context) {

    init {
        // blockNetworkImage is set twice, and the later false is the value that stays, so network
        // images load.
        this.settings.apply {
            javaScriptEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            blockNetworkImage = true
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking them all.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            blockNetworkImage = false
        }
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(
                this@MiniProgramWebView,
                true
            )
        }
        setDownloadListener{ url, userAgent, contentDisposition, mimetype, contentLength ->
            handleDownload(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    private fun handleDownload(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        // 下载交给外部应用打开
        val uri = Uri.parse(url)
        // Only the URL is used, and the user agent, content disposition, MIME type and length are
        // ignored, so the system picks the app by URL alone.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }
}
