/*
 * Shows one help article, reached by the route "/us/help/detail". initData reads the "id" extra,
 * and loadData posts it to the help detail URL. The reply's "title" fills the screen title and its
 * "content" fills a WebView built in initView. The request is tagged with the activity so that
 * onDestroy can cancel it before tearing the WebView down.
 */
package com.zenraria.aboutus.help.view;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenraria.aboutus.R;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.HtmlWrapper;
import com.zenraria.common.utils.JsonUtils;

import res.ResUtils;

import config.ApiUrls;

@Route(path = "/us/help/detail")
public class HelpDetailActivity extends BaseActivity {
    private WebView webView;
    private String articleId;

    private void showDetail(HttpResult response) {
        // Missing fields default to the empty string, so a reply without content falls into the
        // error branch below.
        String title = JsonUtils.getString(response.getData(), "title", "");
        String content = JsonUtils.getString(response.getData(), "content", "");
        setTitle(title);

        if (TextUtils.isEmpty(content)) {
            showNetworkError();
        } else {
            showContent();
            // The content is loaded as HTML text after HtmlWrapper.wrapHtml, with an empty base
            // URL and UTF-8 encoding.
            webView.loadDataWithBaseURL("", HtmlWrapper.wrapHtml(content), "text/html", "utf-8", "");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        articleId = getIntent().getStringExtra("id");
    }

    @Override
    protected void loadData() {
        // Without an id, no request is made and no status view changes.
        if (TextUtils.isEmpty(articleId)) return;

        statusManager.showLoading();
        HttpRequest.create(ApiUrls.HELP_DETAIL_URL)
                .addParam("id", articleId).setTag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onFailure(int errorCode) {
                        statusManager.dismiss();
                        showNetworkError();
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                        statusManager.dismiss();
                        showDetail(response);
                    }
                });
    }


    @Override
    protected void initView() {
        setTitle("");
        container = findViewById(R.id.act_help_detail_fl);
        // The WebView is created in code and added to the layout's FrameLayout, which lets
        // onDestroy detach and destroy it explicitly.
        webView = new WebView(this);
        webView.setBackgroundColor(ResUtils.getColor(R.color.white));
        container.addView(webView);
    }

    @Override
    protected void retry() {
        super.retry();
        // A retry reruns the full load, including the empty-id check and the loading indicator.
        loadData();
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_detail;
    }

    private FrameLayout container;

    @Override
    public void onDestroy() {
        // Requests tagged with this activity in loadData are cancelled before the views they would
        // update are destroyed.
        HttpRequest.cancel(this);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        super.onDestroy();
    }
}
