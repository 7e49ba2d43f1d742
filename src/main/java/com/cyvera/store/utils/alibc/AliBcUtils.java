/*
 * Opens shopping links and pages through an IAliBcProvider found via the ARouter path /ali/bc, and
 * falls back to external-app intents or MiniProgramActivity when that lookup yields nothing. The
 * provider is looked up lazily and kept once found. While the lookup yields null, it is repeated
 * on every call. Static fields hold the pid, adzoneId and appKey set by init; getPid hands the pid
 * to other code such as ItemListApi's constructor. Each instance method checks for a provider
 * first. openCoupon's fallback asks the coupon API for a click URL and then goes back through
 * openUrl, which lands in openTaobaoUrl when no provider exists.
 */
package com.cyvera.store.utils.alibc;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.JsonUtils;
import com.cyvera.miniprogram.MiniProgramActivity;
import com.cyvera.miniprogram.WebNavigator;
import com.cyvera.provider.IAliBcProvider;
import com.cyvera.store.bean.CouponInfoBean;

import config.ApiConfig;

/**
 * desc：阿里百川工具类
 */
public class AliBcUtils {

    /**
     * These three values are read by getPid and passed again by initDefault; init overwrites all
     * three.
     */
    private static String pid = "YOUR_PID";
    private static String adzoneId = "YOUR_ADZONE_ID";
    private static String appKey = "YOUR_APP_KEY";
    /**
     * Handed to init as appSecret by initDefault, since no secret is kept in a field.
     */
    private static final String blank = "";
    /**
     * ARouter跳转接口对象
     */
    private static IAliBcProvider provider;

    /**
     * 获取ARouter接口
     */
    private static IAliBcProvider getProvider() {
        // A null result is not remembered, so the next call looks up the route again; once a
        // provider is found, the static field keeps it for every later call.
        if (provider == null) {
            // The cast assumes whatever is registered under /ali/bc implements IAliBcProvider.
            provider = (IAliBcProvider) ARouter.getInstance().build("/ali/bc").navigation();
        }
        return provider;
    }

    /**
     * The values are stored even when no provider is cached, so getPid and initDefault still see
     * them. The SDK is initialized only when the /ali/bc route yields a provider.
     */
    public static void init(Application application, String pid, String adzoneId, String appSecret, String appKey) {
        AliBcUtils.pid = pid;
        AliBcUtils.adzoneId = adzoneId;
        AliBcUtils.appKey = appKey;
        // isProviderReady itself runs getProvider, so the lookup happens here and the next line
        // reuses the cached provider.
        if (isProviderReady()) {
            getProvider().initSdk(application, pid, adzoneId, appSecret, appKey);
        }
    }

    /**
     * 打开购物车
     */
    public void openCart(WebView webView, WebViewClient client, WebChromeClient chromeClient) {
        // Without a provider, the given views are not used, and the cart page is opened outside
        // the app through openTaobaoUrl.
        if (isProviderReady()) {
            getProvider().initWebView(webView, client, chromeClient);
        } else {
            openTaobaoUrl("https://main.m.taobao.com/cart/index.html");
        }
    }

    /**
     * 打开优惠卷链接
     */
    public void openCoupon(WebView webView, WebViewClient client, WebChromeClient chromeClient, String itemId) {
        // With a provider, the item id itself goes to loadUrlWithHeaders. Without one, the coupon
        // API is posted with the item id and the stored channel as relation_id, tagged with this
        // instance.
        if (isProviderReady()) {
            getProvider().loadUrlWithHeaders(webView, client, chromeClient, itemId);
        } else {
            // 调用自己的接口方法
            HttpRequest.create(ApiConfig.couponInfo)
                    .addParam("itemid", itemId)
                    .addParam("relation_id",  CommonPrefs.getChannel())
                    .setTag(this)
                    .post(new HttpCallBack() {
                        @Override
                        public void onSuccess(HttpResult result) {
                            // The coupon_info object of the data is decoded into a CouponInfoBean,
                            // and only a non-empty coupon_click_url is opened.
                            if (result.isSuccess()) {
                                CouponInfoBean couponInfoBean = JsonUtils.fromJsonObject(
                                        JsonUtils.getJsonObject(result.getData(), "coupon_info"), CouponInfoBean.class);
                                if (TextUtils.isEmpty(couponInfoBean.getCoupon_click_url())) {
                                    ToastUtils.showShort("网络请求失败，请稍后再试！");
                                } else {
                                    // Null views are passed here; they reach the provider only
                                    // when one is found, otherwise the url goes to openTaobaoUrl.
                                    openUrl(null, null, null, couponInfoBean.getCoupon_click_url());
                                }
                            } else {
                                // All three failure paths, a non-success result, an empty click
                                // URL and a transport failure, show the same short toast and retry
                                // nothing.
                                ToastUtils.showShort("网络请求失败，请稍后再试！");
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            ToastUtils.showShort("网络请求失败，请稍后再试！");
                        }
                    });
        }
    }

    /**
     * 打开链接
     */
    public void openUrl(WebView webView, WebViewClient client, WebChromeClient chromeClient, String url) {
        // Without a provider, the given views are ignored and only the URL is used.
        if (isProviderReady()) {
            getProvider().loadUrl(webView, client, chromeClient, url);
        } else {
            openTaobaoUrl(url);
        }
    }

    /**
     * 打开京东链接
     */
    public void openJdUrl(String url) {
        // When that package is installed, the URL is wrapped in the JSON jump template and opened
        // through a deep link on the top activity.
        if (AppUtils.isAppInstalled("com.jingdong.app.mall")) {
            // The token params_url in the JSON template is replaced by the target url. The whole
            // text then goes through EncodeUtils.urlEncode and is appended as the params query value.
            String JUMP = "{\"category\":\"jump\",\"des\":\"m\",\"sourceValue\":\"babel-act\",\"sourceType\":\"babel\",\"url\":\"params_url\",\"M_sourceFrom\":\"h5auto\",\"msf_type\":\"auto\"}";
            String jumpStr = EncodeUtils.urlEncode(JUMP.replace("params_url", url));
            WebNavigator.openUrl(ActivityUtils.getTopActivity(), "openApp.jdMobile://virtual?params=" + jumpStr);
        } else {
            // Otherwise, the raw URL goes to MiniProgramActivity under the key "url", the same
            // fallback openTaobaoUrl uses.
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            ActivityUtils.startActivity(bundle, MiniProgramActivity.class);
        }
    }

    /**
     * 打开淘宝链接
     */
    public void openTaobaoUrl(String url) {
        if (AppUtils.isAppInstalled("com.taobao.taobao")) {
            // The top activity is used as the context both for the package manager and for
            // starting the intent.
            Context context = ActivityUtils.getTopActivity();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
            // If the package has no launch intent, nothing is opened and no fallback runs.
            if (intent != null) {
                intent.setAction(Intent.ACTION_VIEW);
                // Replacing the launcher component sends the VIEW intent with the URL as data to
                // the browser activity instead of the app's start screen.
                intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            ActivityUtils.startActivity(bundle, MiniProgramActivity.class);
        }
    }

    /**
     * 在WebView中加载链接
     */
    public void loadUrlInWebView(WebView webView, WebViewClient client, WebChromeClient chromeClient, String url) {
        // Unlike openUrl, there is no fallback here: without a provider, the call does nothing.
        if (isProviderReady()) {
            getProvider().loadUrlWithHeaders(webView, client, chromeClient, url);
        }
    }

    /**
     * 获取PID
     */
    public static String getPid() {
        return pid;
    }

    /**
     * Re-runs init with whatever values are currently stored, so the SDK gets initialized if the
     * route now yields a provider.
     */
    public static void initDefault(Application application) {
        AliBcUtils.init(application, pid,
                adzoneId, blank, appKey);
    }

    /**
     * True when getProvider finds a provider: the cached one, or one the ARouter lookup of /ali/bc
     * yields now.
     */
    private static boolean isProviderReady() {
        return getProvider() != null;
    }
}
