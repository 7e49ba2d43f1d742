/*
 * Shows a page opened from PeopleFragment's list and intercepts its navigation. Going back to the
 * list address closes the screen, and links carrying an "id" query parameter open the native
 * product detail. It also exposes ProductJsBridge to the page's script under the name "android".
 * The custom WebViewClient reaches the private handleLink through the static shouldOverrideUrl.
 */
package com.cyvera.store.ui.home.find;

import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.UrlParser;
import com.cyvera.miniprogram.ActivityWebViewClient;
import com.cyvera.store.ui.other.webview.StoreWebActivity;
import com.cyvera.store.utils.StoreSdk;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PeopleDetailActivity extends StoreWebActivity {
	private final boolean handleLink(WebView view, String url) {
		// Returning to the talent list page closes this screen
		if (url != null && url.contains("talent/mobile_index_talentsub")) {
			finish();
			return true;
		}
		final UrlParser.ParsedUrl parsedUrl = UrlParser.parse(url);
		// For a URL with ?id=123, product 123 opens natively and true stops the page from loading
		// the link. A null id value or a failing launch still returns true, so the link is
		// swallowed.
		if (parsedUrl.queryParams.containsKey("id")) {
			try {
				final String productId = parsedUrl.queryParams.get("id");
				if (productId != null) {
					StoreSdk.startGoodDetail(this, productId);
				}
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			return true;
		}
		// Any other URL returns false, so the web view loads it normally.
		return false;
	}

	
	@Override
	protected void initView() {
		super.initView();
		final WebView webView = getWebView();
		if (webView != null) {
			// When getWebView returns null the bridge is skipped, and the page then has no
			// "android" object.
			webView.addJavascriptInterface(new ProductJsBridge(this), "android");
		}
	}

	
	public static final boolean shouldOverrideUrl(final com.cyvera.store.ui.home.find.PeopleDetailActivity peopleDetailActivity, final WebView webView, final String url) {
		return peopleDetailActivity.handleLink(webView, url);
	}

	
	@Override
	@NonNull
	protected WebViewClient createWebViewClient() {
		return new ActivityWebViewClient(this) {
			@Override
            public boolean shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable String url) {
                // Every navigation in this screen goes through handleLink via the static helper.
                return shouldOverrideUrl(PeopleDetailActivity.this, webView, url);
            }
        };
	}
}
