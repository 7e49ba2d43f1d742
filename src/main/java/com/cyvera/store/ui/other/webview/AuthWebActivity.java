/*
 * Runs a web login in a WebView and turns its result into a stored channel value. initData
 * prepares the clients, and initView adds a WebView to the container and loads the "url" extra.
 * When the page navigates to a URL with the watched prefix, the access_token query parameter is
 * taken from the part after "#" and posted to the session endpoint. Whatever the server replies,
 * its message is toasted, a successful reply's relation_id is saved and the activity finishes; a
 * network failure shows the error view instead. Subclasses can intercept other URLs through
 * handleUrlOverride.
 */
package com.cyvera.store.ui.other.webview;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import config.ApiConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.common.utils.UrlParser;
import com.zenraria.store.R;

@Route(path = "/store/auth/web")
public class AuthWebActivity extends BaseActivity {
    protected WebView webView;
    protected String url;
    protected WebChromeClient chromeClient;
    protected WebViewClient webViewClient;
    private FrameLayout webContainer;
    /**
     * Set only by the URL interception and read once by requestSession; it is null when the
     * parameter is absent.
     */
    private String accessToken;

    /**
     * The request is tagged with this activity so onDestroy can cancel it, and both callbacks
     * dismiss the loading indicator before anything else.
     */
    private void requestSession() {
        statusManager.showLoading();
        HttpRequest.create(ApiConfig.SESSION_URL)
                .addParam("sessionKey", accessToken)
                .setTag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onFailure(int errorCode) {
                        statusManager.dismiss();
                        showNetworkError();
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        statusManager.dismiss();
                        ToastUtils2.showToast(result.getMsg());
                        if (result.isSuccess()) {
                            // relation_id is read with the fallback passed here when the reply's
                            // data lacks it.
                            CommonPrefs.saveChannel(JsonUtils.getString(result.getData(), "relation_id", ""));
                        }
                        // Finishes even when the server reports failure, so the user leaves right
                        // after seeing the toasted message.
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        url = getIntent().getStringExtra("url");
        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title becomes the activity title, replacing the empty title set in
                // initView.
                setTitle(title);
            }
        };

        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading this redirect; the token is read
                // from the fragment part, since parseWithSeparator splits the URL on "#".
                if (url.startsWith("https://www.shop.example/v4.0/debug")) {
                    UrlParser.ParsedUrl parsedUrl = UrlParser.parseWithSeparator(url, "#");
                    accessToken = parsedUrl.queryParams.get("access_token");
                    requestSession();
                    return true;
                } else {
                    // The default handleUrlOverride returns false, so any other URL loads normally
                    // in the WebView.
                    return handleUrlOverride(view, url);
                }
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            }
        };

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        setTitle("");

        webContainer = findViewById(R.id.act_store_web);
        // The WebView is created in code and added to the container, which lets onDestroy remove
        // and destroy it explicitly.
        webView = new WebView(this);
        webContainer.addView(webView);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        /**
         * 设置webview属性
         */
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // An https login page loads no http resource.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.loadUrl(url);
    }

    @Override
    protected void navigateBack() {
        // Back steps through page history first and closes the activity only once there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void loadData() {
        // No request of its own; the loading state is used only by the session request.
        showContent();
    }

    @Override
    protected void retry() {
        super.retry();
        loadData();
    }

    protected int getLayoutId() {
        return R.layout.activity_store_web;
    }

    protected void setListeners() {
        webView.setLongClickable(true);
        // The listener consumes every long press, so the WebView's default long-press handling
        // never starts.
        webView.setOnLongClickListener(v -> {
            return true;
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds a close item with an icon and no title; onOptionsItemSelected finishes the activity
        // when it is tapped.
        MenuItem closeMenu = menu.add(Menu.NONE, R.id.menu1, Menu.NONE, "");
        closeMenu.setIcon(R.drawable.icon_xmark).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy that happens before initView ran; the WebView is
        // destroyed before its container is cleared, and requests tagged with this activity are
        // cancelled.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (webContainer != null) {
            webContainer.removeAllViews();
            webContainer = null;
        }
        HttpRequest.cancel(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            finish();
        }
        // Still passes the item to super, so other items keep their base handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * 拦截url跳转
     *
     * @param webview
     * @param url
     * @return 返回true时,webview不再加载此url
     */
    protected boolean handleUrlOverride(WebView webview, String url) {
        return false;
    }
}
