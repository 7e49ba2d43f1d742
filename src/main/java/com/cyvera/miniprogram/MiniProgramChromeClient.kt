/*
 * Connects the X5 web view's chrome events to the hosting Activity or Fragment. It handles
 * geolocation prompts, file choosers, page progress and full-screen views. A geolocation prompt
 * stores its origin and callback, then asks for location permission. The launcher result goes back
 * through that callback, and a denial offers a dialog that leads to the app's settings page. File
 * requests work the same way: the callback is stored, the chooser is launched, and the returned
 * URIs go to that callback. Full-screen views are added straight onto the activity's window.
 */
package com.cyvera.miniprogram

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/**
 * The caller provides both result launchers; the dialog and full-screen paths also need it to be
 * an Activity or a Fragment attached to one.
 */
open class MiniProgramChromeClient(private val caller: ActivityResultCaller) : WebChromeClient() {
    /**
     * Holds the latest prompt's origin until the permission result arrives; a new prompt replaces
     * it and the stored callback.
     */
    private var originUrl: String? = null
    private var geolocationPermissionsCallback: GeolocationPermissionsCallback? = null
    /**
     * Set by onShowFileChooser and read when the chooser returns, so only the most recent request
     * gets the result.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Both this and fullScreenView are non-null only between onShowCustomView and
     * onHideCustomView.
     */
    private var windowManager: WindowManager? = null
    private var fullScreenView: View? = null


    /**
     * Launchers are registered while the client is constructed, so it must be created before the
     * caller reaches the started state.
     */
    private val fileChooserLauncher : ActivityResultLauncher<Boolean> = caller.registerForActivityResult(FileChooserContract()) { uris ->
        filePathCallback?.onReceiveValue(uris)
    }

    /**
     * Location counts as granted if fine or coarse (approximate) is granted. The last false tells
     * the page not to retain the decision.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val granted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true || permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true

        // 把授权结果回传给页面
        geolocationPermissionsCallback?.invoke(originUrl, granted, false)

        if (!granted) {
            showLocationDialog("我们需要获取您的位置权限，前往设置中打开")
        }
    }

    /**
     * A Fragment that is not attached yields null here, as does any other kind of caller.
     */
    private fun getActivityContext() : Context? {
        return when (caller) {
            is Activity -> caller
            is Fragment -> caller.activity
            else -> null
        }

    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissionsCallback) {
        // 地理位置授权回调
        geolocationPermissionsCallback = callback
        originUrl = origin

        // 请求定位权限
        permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * Opens this app's details page in system settings; with a null context nothing is started.
     */
    private fun openAppSettings(context: Context?) {
        val settingsIntent = Intent()
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", context?.packageName, null)
        settingsIntent.data = uri
        context?.startActivity(settingsIntent)
    }

    // 我们用对话框告诉用户需要提升权限
    private fun showLocationDialog(message: String) {
        AlertDialog.Builder(getActivityContext())
            .setMessage(message)
            .setNegativeButton("取消") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setPositiveButton("去打开") { dialogInterface, _ ->
                dialogInterface.dismiss()
                openAppSettings(getActivityContext())
            }
            .show()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Runs on every progress update above 50, e.g. at 60, 80 and 100; injectScript appends the
        // script once per page.
        if (newProgress > 50){
            WebNavigator.injectScript(view,"https://oss.example/resource/display.js")
        }
    }

    override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        super.openFileChooser(uploadMsg, acceptType, capture)
    }

    override fun onShowFileChooser(webView: WebView?,
                                   filePathCallback: ValueCallback<Array<Uri>>,
                                   fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        // 文件选择回调，模式 1 表示可多选
        val allowMultiple = fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
        this.filePathCallback = filePathCallback
        fileChooserLauncher.launch(allowMultiple)
        // Returning true promises the WebView that filePathCallback will be answered, which the
        // launcher result does.
        return true
    }

    override fun onShowCustomView(view: View, customViewCallback: IX5WebChromeClient.CustomViewCallback?) {
        // 全屏视图直接加到当前 Activity 的窗口上
        windowManager = (getActivityContext() as Activity).windowManager
        // Removes the previous full-screen view before the new one is added, so only one overlay
        // sits on the window.
        if (fullScreenView != null && windowManager != null) {
            windowManager?.removeView(fullScreenView)
        }

        // The TYPE_APPLICATION params use the default full-screen width and height, placing the
        // view over the activity's content.
        val layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.TYPE_APPLICATION
        )
        windowManager?.addView(view, layoutParams)
        fullScreenView = view
    }

    override fun onHideCustomView() {
        // Removes the view synchronously, then clears the state so the next show starts fresh.
        windowManager?.removeViewImmediate(fullScreenView)
        windowManager = null
        fullScreenView = null
    }
}
