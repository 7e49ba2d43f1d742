/*
 * Static helpers behind StoreSdk: opening web and native screens, sizing price-style text, loading
 * images, reading classify data, handling scanned QR text and dispatching ThemeBean jumps. Two
 * static fields hold shared state. wxApi is created lazily from a manifest app id. goodGen is
 * remembered by startGoodWebPage so that a later findGoodGen with the same item id returns it.
 * Classify data flows from fetchClassifyCache, which writes the "store_i" disk-cache key, to
 * getClassifyList, which reads that key and falls back to an asset. handleThemeJump is the central
 * switch that maps numeric types to destinations.
 */
package com.cyvera.store.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.diskcache.DiskCache;
import com.zenraria.common.imagecache.ImageLoadRequest;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.utils.AppPackages;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.UrlParser;
import com.zenraria.comtool.utils.theme.ThemeBean;
import com.zenraria.store.R;
import com.cyvera.constants.AppUrls;
import com.cyvera.store.bean.ClassifyBean;
import com.cyvera.store.bean.domain.GoodDetailBean;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.bean.state.GoodGen;
import com.cyvera.store.ui.home.find.MomActivity;
import com.cyvera.store.ui.home.find.PeopleDetailActivity;
import com.cyvera.store.ui.other.FragmentContainerActivity;
import com.cyvera.store.ui.other.webview.AuthWebActivity;
import com.cyvera.store.ui.other.webview.StoreWebActivity;
import com.cyvera.store.ui.store.active.ActiveActivity;
import com.cyvera.store.ui.store.good_detail.GoodDetailActivity;
import com.cyvera.store.ui.store.subject.view.SubjectActivity;
import com.cyvera.store.utils.alibc.AliBcUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.ApiConfig;

import app.AppContext;

import res.ColorUtils;

import java.util.List;

import org.json.JSONArray;

public class StoreUtils {

    /**
     * Null until getWxApi succeeds. It stays null when the manifest app id is empty, so callers of
     * getWxApi can receive null.
     */
    private static IWXAPI wxApi;
    /**
     * Holds only the most recent good passed to startGoodWebPage; each call overwrites it.
     */
    private static GoodGen goodGen;

    public static void startLogin() {
        ARouter.getInstance().build("/user/login").navigation();
    }

    public static void startWebPage(Activity activity, String url) {
        Intent intent = new Intent(activity, StoreWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void startAuthWeb(Activity activity) {
        Intent intent = new Intent(activity, AuthWebActivity.class);
        intent.putExtra("url",
                "https://oauth.taobao.com/authorize?response_type=token&client_id=YOUR_CLIENT_ID&view=wap&redirect_uri=https://www.shop.example/v4.0/debug");
        activity.startActivity(intent);
    }

    /**
     * The good is stored before the page launches, so findGoodGen with this item id can return it
     * afterwards.
     */
    public static void startGoodWebPage(Context context, GoodGen goodGen) {
        StoreUtils.goodGen = goodGen;
        startStoreDetailWeb(context, goodGen.getItemId(), goodGen.getStoreType());
    }

    public static void startStoreDetailWeb(Context context, String id, int type) {
        Intent intent = new Intent(context, StoreWebActivity.class);
        // The id is concatenated without encoding. For example, id "123" and type 1 give base +
        // "#/pages/good-detail?itemid=123&storetype=1".
        intent.putExtra("url", AppUrls.getWebUrl() + "#/pages/good-detail?itemid=" + id + "&storetype=" + type);
        intent.putExtra("transparentStatusBar", true);
        context.startActivity(intent);
    }



    public static void startGoodDetailPage(Context context, GoodsBean goodsBean, GoodDetailBean detailBean, String itemId) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        // Both beans go into the Intent as extras, so their types must fit a putExtra overload.
        intent.putExtra("goodsBean", goodsBean);
        intent.putExtra("detailBean", detailBean);
        intent.putExtra("itemid", itemId);
        context.startActivity(intent);
    }

    /**
     * The first character gets size start, characters from index 1 up to the first '.' get size
     * end, and the rest get size start. For example, "¥12.50" with start 12 and end 18 sizes "¥"
     * at 12dp, "12" at 18dp and ".50" at 12dp. text must be at least one character long, because
     * the first span covers index 0 to 1.
     */
    public static Spannable buildSizedText(String text, int start, int end) {
        Spannable spannable = new SpannableString(text);

        int pos = text.indexOf(".");
        // With no '.' or a '.' at index 0, pos becomes the length. Everything after the first
        // character then gets size end, and the last span is empty.
        if (pos < 1) {
            pos = text.length();
        }

        spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(start)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(end)), 1, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(start)), pos, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static List<ClassifyBean> getClassifyList() {
        // Same key that fetchClassifyCache writes; the bytes stored there are JSON array text.
        String json = DiskCache.getInstance().getString("store_i");
        // An empty or missing cache falls back to the bundled asset, so a list is available before
        // the first fetch succeeds.
        if (TextUtils.isEmpty(json)) json = ColorUtils.getAssetText("classify.java");
        return JsonUtils.fromJsonList(json, ClassifyBean[].class);
    }

    public static void fetchClassifyCache() {
        HttpRequest.create(ApiConfig.classifyUrl).post(new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                JSONArray list = JsonUtils.getJsonArray(result.getData(), "page");
                // The cache is replaced only by a non-empty "page" array. Failures and empty
                // results keep the previous cache.
                if (list != null && list.length() > 0) {
                    DiskCache.getInstance().put("store_i", list.toString().getBytes());
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * Always reads the second asset and ignores the disk cache.
     */
    public static List<ClassifyBean> getDefaultClassifyList() {
        String json = ColorUtils.getAssetText("classify2.java");
        return JsonUtils.fromJsonList(json, ClassifyBean[].class);
    }

    public static GoodGen findGoodGen(String itemId) {
        // Returns the remembered good only when its item id equals itemId; any other id gives
        // null.
        if (goodGen != null && goodGen.getItemId().equals(itemId)) {
            return goodGen;
        }
        return null;
    }

    public static void openUrl(Activity activity, String url, String tbPass) {
        // A null or empty tbPass opens url in StoreWebActivity. Any other value goes to
        // AliBcUtils.openCoupon, and url is not used.
        if (TextUtils.isEmpty(tbPass)) {
            Intent intent = new Intent(activity, StoreWebActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } else {
            new AliBcUtils().openCoupon(null, new WebViewClient(), new WebChromeClient(), tbPass);
        }
    }

    public static IWXAPI getWxApi() {
        if (wxApi == null) {
            String appId = getWxAppId();
            if (!TextUtils.isEmpty(appId)) {
                // Created and registered once with the manifest app id. Later calls return the
                // same instance.
                wxApi = WXAPIFactory.createWXAPI(AppContext.application, appId, true);
                wxApi.registerApp(appId);
            }
        }
        return wxApi;
    }

    public static void loadImage(ImageView iv, String url, String size) {
        ImageLoadRequest.Builder builder = new ImageLoadRequest.Builder()
                .target(iv)
                .cornerRadius(10);

        // Hosts are matched by substring. For the first kind, a trailing 640 or 320 size suffix is
        // removed and size appended, so "a.jpg_640x640.jpg" with size "_200x200.jpg" becomes
        // "a.jpg_200x200.jpg". The second kind gets "-310" appended. All other URLs load
        // unchanged, and every request uses corner radius 10.
        if (url.contains("alicdn")) {
            url = url.replace("_640x640.jpg", "");
            url = url.replace("_320x320.jpg", "");
            url += size;
            ImageLoaderImpl.getInstance().loadRequest(builder.url(url).build());
        } else if (url.contains("haodanku")) {
            url += "-310";
            ImageLoaderImpl.getInstance().loadRequest(builder.url(url).build());
        } else {
            ImageLoaderImpl.getInstance().loadRequest(builder.url(url).build());
        }
    }

    ///////////////////////////////////二维码 Start////////////////////////////////////////////////

    public static void handleQrResult(Activity activity, String text) {
        if (!text.toLowerCase().startsWith("http")) {
            showQrDialog(activity, text);
            return;
        }

        UrlParser.ParsedUrl parsedUrl = UrlParser.parse(text);
        // An "id" query parameter takes priority: its value goes to openCoupon and the rest of the
        // URL is ignored.
        if (parsedUrl.queryParams.containsKey("id")) {
            new AliBcUtils().openCoupon(null, null, null, parsedUrl.queryParams.get("id"));
            return;
        }

        // If that package is installed, the link opens through AliBcUtils.openUrl. Otherwise it
        // falls through to StoreWebActivity, because the empty tbPass selects the web branch.
        if (AppPackages.isPackageInstalled("com.taobao.taobao")) {
            new AliBcUtils().openUrl(null, new WebViewClient(), new WebChromeClient(), text);
            return;
        }

        openUrl(activity, text, "");
    }

    /**
     * The dialog has two buttons: close only dismisses it, and copy puts the text on the clipboard
     * and then dismisses it.
     */
    private static void showQrDialog(Activity activity, String text) {
        new DialogBuilder(activity)
                .setMessage(text)
                .setPositiveButton(new DialogButton(ColorUtils.getString(R.string.guanbi), (dialog, which) -> {
                    dismissDialog(dialog, which);
                }))
                .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.fuzhi), (dialog, which) -> {
                    copyToClipboard(activity, text, dialog, which);
                }))
                .create();
    }

    private static void dismissDialog(Dialog dialog, int which) {
        dialog.dismiss();
    }

    private static void copyToClipboard(Activity activity, String text, Dialog dialog, int which) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the scanned text as plain text with a null label.
        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
        dialog.dismiss();
    }

    public static String getWxAppId() {
        // Read from the manifest meta-data key "wx_app_id". getWxApi treats an empty result as
        // having no API.
        return MetaDataUtils.getMetaDataInApp("wx_app_id");
    }

    ///////////////////////////////////二维码 End////////////////////////////////////////////////

    public static void handleThemeJump(Activity activity, ThemeBean bean) {
        // Types 1 to 8 are driven by server-side bean data; 101 and above are the fixed shortcuts
        // that StoreSdk uses. Unknown types show a toast.
        Intent intent;
        switch (bean.type) {
            case 1:
                // A null tbPass always opens bean.url in StoreWebActivity.
                openUrl(activity, bean.url, null);
                break;
            case 2:
                intent = new Intent(activity, SubjectActivity.class);
                intent.putExtra("id", bean.id);
                intent.putExtra("content", bean.content);
                intent.putExtra("image", bean.image);
                intent.putExtra("name", bean.name);
                activity.startActivity(intent);
                break;
            case 3:
                // bean.ext is used directly as an ARouter path.
                ARouter.getInstance().build(bean.ext).navigation();
                break;
            case 4:
                intent = new Intent(activity, PeopleDetailActivity.class);
                intent.putExtra("url", bean.url);
                activity.startActivity(intent);
                break;
            case 5:
                intent = new Intent(activity, MomActivity.class);
                intent.putExtra("url", bean.url);
                activity.startActivity(intent);
                break;
            case 6:
                try {
                    // bean.ext is parsed as an intent URI. The browsable category is added and the
                    // component and selector are cleared, so resolution relies on action and data
                    // alone. Any exception, including a parse error or no matching activity, falls
                    // back to opening bean.url in StoreWebActivity.
                    intent = Intent.parseUri(bean.ext, 0);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    intent = new Intent(activity, StoreWebActivity.class);
                    intent.putExtra("url", bean.url);
                    activity.startActivity(intent);
                }
                break;
            case 7:
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                // ext is comma-separated and its second field is the mini program user name, so
                // "a,b" gives "b". bean.url becomes the page path, and the release build is
                // requested.
                req.userName = bean.ext.split(",")[1];
                req.path = bean.url;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                StoreUtils.getWxApi().sendReq(req);
                break;
            case 8:
                intent = new Intent(activity, StoreWebActivity.class);
                // bean.url is a hash route, so "pages/x" becomes base + "#/pages/x".
                intent.putExtra("url", AppUrls.getWebUrl() + "#/" + bean.url);
                activity.startActivity(intent);
                break;
            case 101:
                intent = new Intent(activity, FragmentContainerActivity.class);
                intent.putExtra("title", ColorUtils.getString(R.string.shishibangdan));
                // A title is put in the extras, but isShowTitle is false.
                intent.putExtra("isShowTitle", false);
                intent.putExtra("isBack", true);
                intent.putExtra("fitSystem", true);
                intent.putExtra("fragmentClass", "com.cyvera.store.ui.home.ranking.RankingFragment");
                activity.startActivity(intent);
                break;
            case 102:
                if (!StoreSdk.isLogin()) {
                    StoreSdk.startLogin(activity);
                    // Returns instead of breaking; types 102 and 106 both require login before
                    // navigating.
                    return;
                }
                ARouter.getInstance().build("/coins/friends").navigation();
                break;
            case 103:
                intent = new Intent(activity, FragmentContainerActivity.class);
                intent.putExtra("isShowTitle", false);
                intent.putExtra("isBack", true);
                intent.putExtra("fitSystem", true);
                intent.putExtra("fragmentClass", "com.cyvera.store.ui.home.classify.view.ClassifyFragment");
                activity.startActivity(intent);
                break;
            case 104:
                intent = new Intent(activity, FragmentContainerActivity.class);
                intent.putExtra("isShowTitle", false);
                intent.putExtra("isBack", true);
                intent.putExtra("fitSystem", true);
                intent.putExtra("fragmentClass", "com.cyvera.store.ui.home.mine.view.MineFragment");
                activity.startActivity(intent);
                break;
            case 105:
                ARouter.getInstance().build("/us/help").navigation();
                break;
            case 106:
                if (!StoreSdk.isLogin()) {
                    StoreSdk.startLogin(activity);
                    return;
                }
                ARouter.getInstance().build("/coins/gold").navigation();
                break;
            case 107:
                activity.startActivity(new Intent(activity, ActiveActivity.class));
                break;
            case 108:
                // Goes through StoreSdk.startGoodDetail, which checks login itself before opening
                // the coupon.
                StoreSdk.startGoodDetail(activity, bean.url);
                break;
            case 109:
                new AliBcUtils().openTaobaoUrl(bean.url);
                break;
            case 110:
                // Passes the url to openJdUrl and then also opens it in StoreWebActivity.
                new AliBcUtils().openJdUrl(bean.url);
                openUrl(activity, bean.url, null);
                break;
            case 111:
                openUrl(activity, bean.url, null);
                break;
            default:
                // Fallback for any type not handled above.
                ToastUtils.showShort("当前不是最新版本，请到关于我们中升级到最新版本");
        }
    }
}
