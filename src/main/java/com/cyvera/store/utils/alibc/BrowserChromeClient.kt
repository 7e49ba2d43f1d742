/*
 * A chrome client bound to an Activity or Fragment that routes page requests through AndroidX
 * result launchers. Geolocation prompts ask for fine and coarse location, answer the WebView, and
 * offer the app settings page when both are refused. File chooser requests go to a picker
 * contract, and its URIs are handed back to the stored callback. Full-screen video is attached
 * straight to the Activity window. Because launchers are registered in the constructor, the client
 * must be created before its caller reaches STARTED.
 */
package com.cyvera.store.utils.alibc

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.cyvera.miniprogram.FileChooserContract

/**
 * 自定义 WebChromeClient：定位权限、文件选择与全屏视图
 */
open class BrowserChromeClient(
    private val caller: ActivityResultCaller
) : WebChromeClient() {

    // 全屏容器
    private var fullScreenLayer: View? = null
    /**
     * Set only while a full-screen view is showing, and cleared again on hide.
     */
    private var windowManager: WindowManager? = null

    /**
     * 地里位置提示
     */
    private var originUrl: String? = null
    /**
     * Kept from the last prompt so the async permission result can answer the right origin.
     */
    private var geolocationPermissionsCallback: GeolocationPermissions.Callback? = null

    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionResult(it)

        }
    /**
     * Either location permission is enough. For example, coarse granted and fine denied gives
     * true.
     */
    private fun onPermissionResult(permissions: Map<String, @JvmSuppressWildcards Boolean>) {
        val granted =
            permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true || permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true

        // retain=false means the WebView will prompt again on the next request instead of
        // remembering this answer.
        geolocationPermissionsCallback?.invoke(originUrl, granted, false)
        if (!granted) showPermissionDialog("我们需要获取您的位置权限，前往设置中打开")

    }

    /**
     * Returns the caller itself if it is an Activity, the Fragment's host Activity (null once
     * detached), and otherwise null.
     */
    private fun resolveContext(): Context? {
        if (caller is Activity) return caller

        return if (caller is Fragment) caller.activity else null
    }

    private fun showPermissionDialog(message: String) {
        AlertDialog.Builder(resolveContext())
            .setMessage(message)
            .setNegativeButton("取消") { dialog: DialogInterface, which: Int ->
                onDialogCancel(
                    dialog,
                    which
                )
            }
            .setPositiveButton("去打开") { dialog: DialogInterface, which: Int ->
                onSettingsClicked(
                    dialog,
                    which
                )
            }
            .show()
    }

    private fun onSettingsClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        openAppSettings(resolveContext())
    }

    /**
     * The package-scheme URI opens this app's own details page. NEW_TASK lets the start work from
     * a context that is not an Activity.
     */
    private fun openAppSettings(context: Context?) {
        Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", context?.packageName, null)
        }.also { intent ->
            context?.startActivity(intent)
        }
    }

    private fun onDialogCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
    /**
     * 地里位置提示end
     */


    /**
     * 文件上传
     */
    private var filePathCallback: ValueCallback<Array<Uri?>?>? = null
    /**
     * Also registered at construction, under the same lifecycle rule as the permission launcher.
     */
    private val fileChooserLauncher = caller.registerForActivityResult(
        FileChooserContract()
    ) { onFileChosen(it) }
    /**
     * 文件上传end
     */


    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        geolocationPermissionsCallback = callback
        originUrl = origin
        // Asks for both permissions together, and the answer arrives later in onPermissionResult.
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    override fun onHideCustomView() {
        // Removes the view at once and clears both fields, so the next show starts with no
        // leftover layer.
        windowManager?.removeViewImmediate(fullScreenLayer)

        windowManager = null
        fullScreenLayer = null
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        windowManager = (resolveContext() as Activity).windowManager
        // Removes any earlier layer first, so only one full-screen view is ever attached.
        fullScreenLayer?.let {
            windowManager?.removeView(it)
        }

        // LayoutParams built from a type alone default to MATCH_PARENT, so the view covers the
        // whole window.
        windowManager?.addView(view, WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION))
        fullScreenLayer = view
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri?>?>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // True makes the picker allow several files, and every other mode asks for one.
        val isMultiple = fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE
        this.filePathCallback = filePathCallback
        fileChooserLauncher.launch(isMultiple)
        // Returning true tells the WebView that this client will call filePathCallback itself.
        return true
    }

    override fun onProgressChanged(webView: WebView?, progress: Int) {
        super.onProgressChanged(webView, progress)
        // Progress is reported many times per load. The script checks for the display-js id, so
        // the remote script is added to a document only once.
        if (progress > 50 && webView != null) {
            webView.loadUrl(
                "javascript:if (!document.getElementById('display-js')) {var script = document.createElement('script');script.id = 'display-js';script.src = 'https://oss.shop.example/index/display.js';script.type ='text/javascript';document.body.appendChild(script);}"

            )

        }

    }

    private fun onFileChosen(uris: Array<Uri?>?) {
        // Forwards the picker result unchanged, and a null array reaches the WebView as null.
        filePathCallback?.onReceiveValue(uris)
    }
}
