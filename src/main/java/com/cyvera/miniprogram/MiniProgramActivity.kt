/*
 * Shows a web page in a full-screen activity with a title bar, close and menu buttons, and a
 * progress bar. onCreate sets up the window, reads the intent extras, builds the layout and
 * WebView, and wires the listeners. Only then does it set the content view, because each step uses
 * fields the step before it filled. The WebView's clients send the page title and load progress
 * back to the bound views.
 */
package com.cyvera.miniprogram

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.cyvera.common.dialog.MenuSheetDialog
import com.cyvera.miniprogram.databinding.ActivityMiniProgramBinding
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

open class MiniProgramActivity : AppCompatActivity() {

    protected var binding: ActivityMiniProgramBinding? = null
    /**
     * Chooses which layout initView inflates, so it must be read before initView runs.
     */
    private var transparentStatusBar = false
    private var enableCapsule = true
    private var url = ""
    // This holds the active WebView instance
    protected open var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setupStatusBar()
        super.onCreate(savedInstanceState)

        // Order matters here: initView needs transparentStatusBar and url, and setContentView
        // needs the binding that initView creates.
        readIntentExtras()
        initView()
        initListeners()

        setContentView(binding?.root)
    }

    /**
     * Read parameters passed via Intent
     */
    protected open fun readIntentExtras() {
        // A missing extra or a null intent falls back to the defaults: capsule shown, status bar
        // not transparent, empty url.
        enableCapsule = intent?.getBooleanExtra("enableCapsule", true) ?: true
        transparentStatusBar = intent?.getBooleanExtra("transparentStatusBar", false) ?: false
        url = intent?.getStringExtra("url") ?: ""
    }

    /**
     * Initialize layout and WebView
     */
    protected open fun initView() {
        // Both layouts must contain the views that ActivityMiniProgramBinding expects, because
        // bind looks them up on whichever root is inflated.
        binding = ActivityMiniProgramBinding.bind(
            if (transparentStatusBar) View.inflate(this, R.layout.activity_mini_program_translent, null)
            else View.inflate(this, R.layout.activity_mini_program, null)
        )

        setupWebView()

        if (!enableCapsule) {
            binding?.capsule?.visibility = View.GONE
        }
    }

    /**
     * Configure WebView, its client, and chrome client
     */
    protected open fun setupWebView() {
        // The WebView is loaded before it is added to the container, which is also before
        // setContentView attaches the layout.
        webView = MiniProgramWebView(this)
        webView?.webViewClient = createWebViewClient()
        webView?.webChromeClient = createWebChromeClient()
        webView?.loadUrl(url)
        binding?.container?.addView(webView)
    }

    /**
     * The WebView ends with the screen: out of its container, then destroyed.
     */
    override fun onDestroy() {
        // The view is detached from its container before destroy, and the field is cleared so
        // later calls through webView?. do nothing.
        binding?.container?.removeView(webView)
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    /**
     * Handle back navigation logic
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Steps back through the page history first, and closes the screen only when there
                // is no page to go back to.
                if (webView?.canGoBack() == true) {
                    webView?.goBack()
                } else {
                    finish()
                }
                // Returning true consumes the back key, so the default back handling never runs.
                // Other keys return false and are left unhandled.
                true
            }
            else -> false
        }
    }

    /**
     * Return default menu items
     */
    protected open fun createMenuItems(): List<MenuSheetDialog.MenuItem2> {
        return listOf(
            MenuSheetDialog.MenuItem2(R.drawable.icon_link, "复制链接"),
            MenuSheetDialog.MenuItem2(R.drawable.icon_refresh, "刷新")
        )
    }

    /**
     * Handle menu item actions
     */
    protected open fun onMenuItemClicked(menu: MenuSheetDialog.MenuItem2) {
        // Actions are matched by title text, so an override of createMenuItems must reuse these
        // exact titles to keep these actions.
        if (menu.title.equals("复制链接")) {
            // webView?.url is null once the WebView is gone, and the clip then holds null text.
            val clip = ClipData.newPlainText("label", webView?.url)
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(clip)
        }
        if (menu.title.equals("刷新")) {
            webView?.reload()
        }
    }

    /**
     * Show the progress bar while loading and hide it at 100
     */
    protected open fun updateProgress(view: WebView?, newProgress: Int) {
        // For example, progress 45 shows the bar at 45, and progress 100 hides it.
        binding?.progressBar?.visibility = if (newProgress != 100) View.VISIBLE else View.GONE
        binding?.progressBar?.progress = newProgress
    }

    /**
     * Make status bar transparent for immersive experience
     */
    open fun setupStatusBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        var visibility = window.decorView.systemUiVisibility
        visibility = visibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        visibility = visibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = visibility
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Configure all click listeners
     */
    protected open fun initListeners() {
        binding?.closeButton?.setOnClickListener {
            finish()
        }

        binding?.menuButton?.setOnClickListener {
            // Disabled until the dialog is dismissed, so repeated taps cannot open a second menu.
            binding?.menuButton?.isEnabled = false

            val dialog = MenuSheetDialog(this).apply {
                setMenuItems(createMenuItems())
                setOnMenuItemClickListener { menu ->
                    onMenuItemClicked(menu)
                }
                setOnDismissListener {
                    binding?.menuButton?.isEnabled = true
                }
            }
            dialog.show()
        }

        // Same back-or-finish rule as the hardware back key in onKeyDown.
        binding?.backwardView?.setOnClickListener {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                finish()
            }
        }
    }

    protected open fun createWebChromeClient(): WebChromeClient {
        return object : MiniProgramChromeClient(this) {

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Shows the page title in the title bar. A null title leaves the title view empty.
                binding?.titleView?.text = title
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress is shown in the bar before the base client handles the change.
                updateProgress(view, newProgress)
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    /**
     * Default WebViewClient implementation
     */
    protected open fun createWebViewClient(): WebViewClient {
        // Adds no overrides, so all page handling comes from ActivityWebViewClient.
        return object : ActivityWebViewClient(this) {

        }
    }
}
