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

import kotlin.Metadata;

@Metadata(bv = { }, d1 = "\u0000(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\f\u0010\rJ\u001c\u0010\u0007\u001a\u00020\u00062\b\u0010\u0003\u001a\u0004\u0018\u00010\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u0004H\u0002J\b\u0010\t\u001a\u00020\bH\u0014J\b\u0010\u000b\u001a\u00020\nH\u0014\u00a8\u0006\u000e", d2 = {"Lcom/cyvera/store/ui/home/find/PeopleDetailActivity;", "Lcom/cyvera/store/ui/other/webview/StoreWebActivity;", "Lcom/tencent/smtt/sdk/WebView;", "view", "", "url", "", "w0", "Lkotlin/d2;", "initView", "Lcom/tencent/smtt/sdk/WebViewClient;", "h0", "<init>", "()V", "store_release"}, k = 1, mv = { 1, 7, 1 })
public final class PeopleDetailActivity extends StoreWebActivity {
	private final boolean w0(WebView view, String url) {
		// Returning to the talent list page closes this screen
		if (url != null && url.contains("talent/mobile_index_talentsub")) {
			finish();
			return true;
		}
		final UrlParser.ParsedUrl parsedUrl = UrlParser.parse(url);
		if (parsedUrl.queryParams.containsKey("id")) {
			try {
				final String str = parsedUrl.queryParams.get("id");
				if (str != null) {
					StoreSdk.startGoodDetail(this, str);
				}
			} catch (Exception e4) {
				LogUtils.logException(e4);
			}
			return true;
		}
		return false;
	}

	
	@Override
	protected void initView() {
		super.initView();
		final WebView webView = getWebView();
		if (webView != null) {
			webView.addJavascriptInterface(new ProductJsBridge(this), "android");
		}
	}

	
	public static final boolean shouldOverrideUrl(final com.cyvera.store.ui.home.find.PeopleDetailActivity peopleDetailActivity, final WebView webView, final String s) {
		return peopleDetailActivity.w0(webView, s);
	}

	
	@Override
	@NonNull
	protected WebViewClient h0() {
		return new ActivityWebViewClient(this) {
			@Override
            public boolean shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable String s) {
                return shouldOverrideUrl(PeopleDetailActivity.this, webView, s);
            }
        };
	}
}
