package com.zenraria.common.base.base;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zenraria.common.R;

/**
 * Shows a web page whose address comes from the launching intent's url extra. initData creates the
 * WebView and reads the url, initView configures it and adds it to the container, and loadData,
 * which BaseActivity calls last, loads the url. Page titles become the toolbar title, and
 * onDestroy tears the WebView down before the base class cleans up.
 */
public class GenWebActivity extends BaseActivity {
    private FrameLayout webContainer;
    protected WebView webView;
    protected String url;

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        this.webView.setWebViewClient(new WebViewClient());//设置WebViewClient
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the toolbar title, so navigating to another
                // page updates it.
                toolbar.setTitle(title);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(false);//是否开启数据库存储API
        webSettings.setSupportZoom(true);//设置支持缩放
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存设置
        webSettings.setDisplayZoomControls(false);//是否显示缩放按钮
        webSettings.setUseWideViewPort(true);//是否使用WWebView中的viewport标签指定的缩放比例和可用视图宽度
        webSettings.setLoadWithOverviewMode(true);//此设置用于在标准的viewport会计算出带有wide viewport标签的页面显示的概述等级
        webSettings.setJavaScriptEnabled(true);//设置是否允许执行JavaScript
        webSettings.setDomStorageEnabled(true);//是否开启DOM存储API权限，默认false，设置true，WebView才会缓存数据；
        webSettings.setAllowFileAccess(false);//关闭WebView访问文件
        webSettings.setBlockNetworkImage(false);//false加载图片，true阻止加载图片
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//设置是否开启https和http混合模式
        // The WebView is created in initData, which BaseActivity runs before initView, so it
        // exists when added here.
        webContainer.addView(this.webView);
        // Reveals the layout at once instead of waiting for the page to finish.
        showContent();
    }

    protected void initData() {
        super.initData();
        this.webView = new WebView(this);
        // A missing extra leaves url null.
        this.url = getIntent().getStringExtra("url");
    }

    //初始化布局
    @Override
    protected void initView() {
        webContainer = findViewById(R.id.webviewContainer);
        setupWebView();
    }

    public void onDestroy() {
        // The null checks let this run even when initData or initView did not set the fields. The
        // base onDestroy runs last.
        if (this.webView != null) {
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
        if (this.webContainer != null) {
            this.webContainer.removeAllViews();
            this.webContainer = null;
        }
        super.onDestroy();
    }

    //加载数据
    @Override
    protected void loadData() {
        this.webView.loadUrl(this.url);
    }

    //确定布局
    @Override
    protected int getLayoutId() {
        return R.layout.act_web;
    }


    //设置参数
    @Override
    protected void setListeners() {

    }
}
