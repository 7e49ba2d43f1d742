/*
 * Shows one agreement document on its own page. The intent supplies an asset file name under
 * "pactName" and a page title; the asset's text is wrapped in a styled HTML page and loaded into a
 * WebView built in code. initView reads pactName, which only initData sets, so it depends on
 * initData running first.
 */
package com.zenraria.comtool.utils;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.comtool.R;

import res.ColorUtils;

public class PactActivity extends BaseActivity {

    private FrameLayout flContainer;
    private WebView webView;
    private String pactName;

    @Override
    protected void initData() {
        super.initData();
        pactName = getIntent().getStringExtra("pactName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pact;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initView() {
        showContent();
        setTitle(getIntent().getStringExtra("title"));

        flContainer = findViewById(R.id.act_pact_fl);
        // The WebView is created in code and added to the container rather than declared in the
        // layout, and onDestroy detaches and destroys it.
        webView = new WebView(this);
        flContainer.addView(webView);

        String fromAssets = ColorUtils.readAsset(pactName);
        String htmlData = wrapHtml(fromAssets);
        webView.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", "");
    }

    @Override
    protected void loadData() {

    }

    /**
     * Clears and destroys the WebView, then empties its container, and drops both references
     * before the base class teardown runs.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (flContainer != null) {
            flContainer.removeAllViews();
            flContainer = null;
        }
        super.onDestroy();
    }

    /**
     * Embeds the asset content in a body with fixed CSS: zero body margin, justified 12px
     * paragraphs with a 1em indent, headings h1 to h4 stepping from 18px down to 14px, and images
     * scaled to the page width.
     */
    private String wrapHtml(String content) {
        return "<html> " +
                "<head><meta charset=\"utf-8\"/>" +
                "<style type=\"text/css\">" +
                "body {margin:0;}" +
                "p {font-size:12px; color:#333; text-align:justify; line-height:16px; text-indent:1em; margin-top:1em; margin-bottom:1em; }" +
                "h1 {font-size:18px; color:#333; text-align:justify; line-height:22px; margin-top:1.5em; margin-bottom:1em; }" +
                "h2 {font-size:16px; color:#333; text-align:justify; line-height:20px; margin-top:1.5em; margin-bottom:1em; }" +
                "h3 {font-size:15px; color:#333; text-align:justify; line-height:19px; margin-top:1.5em; margin-bottom:1em; }" +
                "h4 {font-size:14px; color:#333; text-align:justify; line-height:18px; margin-top:1.5em; margin-bottom:1em; }" +
                "img {width: 100%; height: auto;}" +
                "</style>" +
                "</head>" +
                "<body>" + content + "</body>" +
                "</html>";
    }

}
