/*
 * Hosts a com.tencent.smtt WebView created in code and placed into the layout's container, so the
 * activity owns that one instance until onDestroy. initView wires the client and the title
 * callback and enables JavaScript and DOM storage before the first load. Back navigation walks the
 * page history and finishes only when none is left. The menu's close item finishes the screen at
 * once.
 */
package com.cyvera.store.ui.other.webview;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.BarUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.store.R;

/**
 * The store's web page screen: loads the "url" extra, takes the page title as its title, and lets
 * subclasses take over links (handleUrl) or the whole WebViewClient (createWebViewClient). "transparentStatusBar"
 * draws the page behind the status bar.
 */
public class StoreWebActivity extends BaseActivity {
    /**
     * Set in initView and null again after onDestroy; getWebView returns this field, so subclasses
     * see null after destruction.
     */
    private WebView webView;
    private FrameLayout webContainer;

    protected WebView getWebView() {
        return webView;
    }

    /**
     * The page's WebViewClient; by default it hands every link to handleUrl.
     */
    protected WebViewClient createWebViewClient() {
        // A subclass that replaces this client bypasses handleUrl entirely unless its own client
        // calls it.
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(view, url);
            }
        };
    }

    /**
     * @return true when the link is handled here and the page does not load it
     */
    protected boolean handleUrl(WebView view, String url) {
        // The default false lets the WebView load every link itself.
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // Clears the title until the page reports its own through onReceivedTitle.
        setTitle("");
        webContainer = findViewById(R.id.act_store_web);
        // Created with the activity as context rather than inflated, so onDestroy can detach and
        // destroy exactly this instance.
        webView = new WebView(this);
        webContainer.addView(webView);
        // createWebViewClient is called once here, before loadUrl, so a subclass override is in
        // place for the very first page.
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A missing url extra passes null to loadUrl.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setupWindow() {
        // Read from the launching intent; an absent extra means false, and the status bar is left
        // as it is.
        if (getIntent().getBooleanExtra("transparentStatusBar", false)) {
            BarUtils.transparentStatusBar(this);
        }
    }

    @Override
    protected void loadData() {
        showContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_web;
    }

    @Override
    protected void setListeners() {
    }

    /**
     * Back steps through the page history first.
     */
    @Override
    protected void navigateBack() {
        // canGoBack reflects the WebView's own history; when there is none, back closes the
        // screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds a close icon that ends the screen in one tap, whatever the page history.
        menu.add(Menu.NONE, R.id.menu1, Menu.NONE, "")
                .setIcon(R.drawable.icon_xmark)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Guarded because onDestroy sets webView to null. The view is taken out of its container
        // before destroy, and super.onDestroy runs last.
        if (webView != null) {
            webContainer.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
