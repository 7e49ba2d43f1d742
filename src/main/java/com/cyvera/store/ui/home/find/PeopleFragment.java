/*
 * Hosts a list page in a WebView built in code and hands every link tapped in it to
 * PeopleDetailActivity, so the list itself never navigates away. initViewComponents creates the
 * view and its clients, setListeners and loadData then use it, and onDestroy tears it down. A
 * failed main-frame load switches to the network error state, and onRetry reloads. While visible,
 * the fragment paints the status bar a fixed colour with light icons.
 */
package com.cyvera.store.ui.home.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.comtool.utils.EventUtils;
import com.zenraria.store.R;

@Route(path = "/store/people")
public class PeopleFragment extends BaseFragment {
    private FrameLayout container;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_people;
    }

    @Override
    protected void loadData() {
        showContent();
        // Content is shown before the page loads; an error reported later flips the fragment to
        // the error view.
        this.webView.loadUrl("https://www.haodanku.com/talent/mobile_index_talentsub");
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
    }

    @Override
    protected void setListeners() {
        this.webView.setLongClickable(true);
        // Returning true consumes long presses, so the page gets no text selection or context menu
        // on long press.
        this.webView.setOnLongClickListener(view -> true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViewComponents() {
        this.container = findView(R.id.frag_people_fl);
        // The view is created in code here, and setListeners and loadData read this field, so
        // initViewComponents must run before them.
        this.webView = new WebView(getActivity());
        this.container.addView(this.webView);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the page itself failing counts; a failed image or script leaves the page
                // shown. Blank the page first, so the network error view does not sit over a
                // half-loaded or browser error page.
                if (request.isForMainFrame()) {
                    webView.loadData("", "text/html", "utf-8");
                    showNetworkError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The event is posted, the URL goes to PeopleDetailActivity as the "url" extra,
                // and true stops this view from loading it.
                EventUtils.postEvent("文章详情");
                Intent intent = new Intent(getActivity(), PeopleDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
        });
        this.webView.getSettings().setJavaScriptEnabled(true);//允许使用js
        this.webView.getSettings().setLoadWithOverviewMode(true);
        // Together with overview mode, the page lays out at its declared viewport width and is
        // scaled to fit the screen.
        this.webView.getSettings().setUseWideViewPort(true);
        // HTTP resources load inside HTTPS pages.
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    private void updateStatusBar() {
        // Skipped while hidden, because onHiddenChanged also calls this when the fragment is being
        // hidden.
        if (!isHidden()) {
            BarUtils.setStatusBarLightMode(requireActivity(), false);
            BarUtils.setStatusBarColor(requireActivity(), Color.parseColor("#8EAAFE"));
        }
    }


    @Override
    protected void onRetry() {
        super.onRetry();
        // Retry repeats the same load used for the first display.
        loadData();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Child views are removed before destroy, then the fields are nulled so this fragment
            // drops its references to the view and its container.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBar();
    }
}
