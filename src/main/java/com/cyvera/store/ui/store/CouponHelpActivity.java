/*
 * Shows a coupon help screen with a coupon amount label and an HTML article. initData stores the
 * "couponmoney" extra, initView puts it into the label and adds a WebView built in code to a
 * frame, and loadData posts for article id "4". The reply's title becomes the screen title and its
 * HTML content fills the WebView. A failed request or empty content shows the network error view,
 * whose retry runs loadData again. The next button returns RESULT_OK, both close views just
 * finish, and onDestroy cancels the tagged request and tears down the WebView.
 */
package com.cyvera.store.ui.store;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import config.ApiConfig;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.HtmlWrapper;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.R;

public class CouponHelpActivity extends BaseActivity implements View.OnClickListener {

    private WebView mWebView;
    private String mCouponMoney;
    private FrameLayout mFrameHelpOrder;

    @Override
    protected void setupWindow() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_help;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.act_root_full;
    }

    @Override
    protected void loadData() {
        this.statusManager.showLoading();

        // Tagging the request with the activity lets HttpRequest.cancel(this) in onDestroy drop it
        // by the same key.
        HttpRequest.create(ApiConfig.ARTICLE_URL)
                .addParam("id", "4")
                .setTag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onFailure(int code) {
                        statusManager.dismiss();
                        showNetworkError();
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        statusManager.dismiss();
                        loadHelpContent(result);
                    }
                });
    }

    private void loadHelpContent(HttpResult result) {
        String title = JsonUtils.getString(result.getData(), "title", "");
        String contentHtml = JsonUtils.getString(result.getData(), "content", "");

        setTitle(title);
        // Empty content is handled like a failed request, so the user sees the error view with
        // retry rather than a blank page.
        if (TextUtils.isEmpty(contentHtml)) {
            showNetworkError();
        } else {
            showContent();
            // The fragment is wrapped by HtmlWrapper before loading. loadHelpContent relies on
            // initView having created mWebView before any reply arrives.
            mWebView.loadDataWithBaseURL("", HtmlWrapper.wrapHtml(contentHtml), "text/html", "utf-8", "");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish, so every exit path gets the slide out to the
        // bottom, including both branches of onClick.
        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_bottom);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        setTitle("");
        resetContentMargin();
        showContent();

        TextView couponTV = findViewById(R.id.act_coupon_help_tv_coupon);
        // String concatenation turns a missing extra into the text "null" after the prefix, so
        // this needs initData to have stored mCouponMoney first.
        couponTV.setText("领劵￥" + mCouponMoney);

        mFrameHelpOrder = findViewById(R.id.act_coupon_help_fl);
        // The WebView is built here rather than in the layout, so onDestroy can detach it from the
        // frame and destroy it.
        mWebView = new WebView(this);
        mFrameHelpOrder.addView(mWebView);

    }

    @Override
    protected void retry() {
        super.retry();
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_coupon_help_ll_next) {
            setResult(RESULT_OK);
            finish();
        }

        // This check is separate from the one above, but the ids differ, so one click matches at
        // most one branch.
        if(v.getId() == R.id.act_coupon_help_tv_close||v.getId() == R.id.act_coupon_help_v_close){
            finish();
        }

    }

    @Override
    protected void initData() {
        super.initData();
        mCouponMoney = getIntent().getStringExtra("couponmoney");

    }

    @Override
    public void onDestroy() {
        // The request is cancelled before mWebView is nulled because loadHelpContent dereferences
        // that field.
        HttpRequest.cancel(this);
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        if (mFrameHelpOrder != null) {
            mFrameHelpOrder.removeAllViews();
            mFrameHelpOrder = null;
        }
        super.onDestroy();

    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_coupon_help_ll_next);
        bindClick(this, R.id.act_coupon_help_tv_close);
        bindClick(this, R.id.act_coupon_help_v_close);
    }

    @Override
    protected void setBackArrow() {
        toolbar.setNavigationIcon(R.drawable.icon_xmark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
