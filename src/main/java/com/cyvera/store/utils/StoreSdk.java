/*
 * Static entry points that a host app calls to set up the store module and open its screens.
 * initApplication stores the Application in AppContext, and init reads that value, so
 * initApplication has to run first. init also chooses one of two AliBcUtils setup paths and starts
 * a background fetch of the classify list. Most navigation methods first check isLogin, which
 * looks for a stored user id, and open the login route instead when none is found. The ranking,
 * classify and mine shortcuts build a ThemeBean with a numeric type and hand it to
 * StoreUtils.handleThemeJump.
 */
package com.cyvera.store.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.DateUtils;
import com.zenraria.comtool.utils.coins.CoinsApi;
import com.zenraria.comtool.utils.theme.ThemeBean;
import com.zenraria.store.R;
import com.cyvera.store.ui.home.StoreMainActivity;
import com.cyvera.store.ui.home.brand.BrandFragment;
import com.cyvera.store.ui.home.classify.view.ClassifyFragment;
import com.cyvera.store.ui.home.find.PeopleFragment;
import com.cyvera.store.ui.home.main.view.MainFragment;
import com.cyvera.store.ui.home.mine.view.MineFragment;
import com.cyvera.store.ui.home.ranking.RankingFragment;
import com.cyvera.store.ui.other.PeopleActivity;
import com.cyvera.store.ui.user.collection.view.CollectionActivity;
import com.cyvera.store.utils.alibc.AliBcUtils;

import config.ApiConfig;

import app.AppContext;

import res.ColorUtils;

public class StoreSdk {

    /**
     * Must be called before init, because init reads AppContext.application, which is set here.
     */
    public static void initApplication(Application base) {
        AppContext.setApplication(base);
    }

    /**
     * The debug flag is stored before any setup runs. fetchClassifyCache runs on both paths; it
     * only posts a request, and the disk cache is filled later if that request succeeds.
     */
    public static void init(String appKey, String appSecret, String passId, String pid, boolean isDebug) {
        Application application = AppContext.application;
        AppContext.setDebug(isDebug);
        // If appKey, appSecret or pid is empty, the initDefault path is taken. passId is not checked and may
        // be empty on either path.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(pid)) {
            AliBcUtils.initDefault(application);
        } else {
            AliBcUtils.init(application, appKey, appSecret, passId, pid);
        }
        StoreUtils.fetchClassifyCache();
    }

    /**
     * Login state is only whether CommonPrefs holds a user id; no server call is made.
     */
    public static boolean isLogin() {
        return CommonPrefs.hasUserId();
    }

    public static void startMainAct(Activity activity) {
        Intent intent = new Intent(activity, StoreMainActivity.class);
        intent.putExtra("isBack", true);
        activity.startActivity(intent);
    }

    /**
     * Type 101 makes handleThemeJump open FragmentContainerActivity hosting RankingFragment.
     */
    public static void startRankingAct(Activity activity) {
        startAct(activity, 101);
    }

    /**
     * Goes to the same route as ThemeBean type 102 in handleThemeJump, with the same login check.
     */
    public static void startFriends(Activity activity) {
        if (!isLogin()) {
            startLogin(activity);
            return;
        }
        ARouter.getInstance().build("/coins/friends").navigation();

    }

    public static void startClassifyAct(Activity activity) {
        startAct(activity, 103);
    }

    /**
     * The login check happens here, because handleThemeJump's case 104 opens the mine container
     * without checking.
     */
    public static void startMineAct(Activity activity) {
        if (!isLogin()) {
            startLogin(activity);
            return;
        }
        startAct(activity, 104);
    }

    /**
     * Only type is set and every other ThemeBean field keeps its default. This is fine for 101,
     * 103 and 104, whose cases read no other field.
     */
    private static void startAct(Activity activity, int type) {
        ThemeBean bean = new ThemeBean();
        bean.type = type;
        StoreUtils.handleThemeJump(activity, bean);
    }

    /**
     * The activity is not passed on; login opens through the ARouter path "/user/login".
     */
    public static void startLogin(Activity activity) {
        StoreUtils.startLogin();
    }

    public static void onErCodeResult(Activity activity, String result) {
        StoreUtils.handleQrResult(activity, result);
    }

    /**
     * The fragment is named by a fully qualified class string, which the compiler does not check
     * against the imported PeopleFragment.
     */
    public static void startPeopleAct(Activity activity) {
        Intent intent = new Intent(activity, PeopleActivity.class);
        intent.putExtra("title", "达人说");
        intent.putExtra("isShowTitle", true);
        intent.putExtra("isBack", true);
        intent.putExtra("fitSystem", true);
        intent.putExtra("fragmentClass", "com.cyvera.store.ui.home.find.PeopleFragment");
        activity.startActivity(intent);
    }

    /**
     * A fixed string, not read from the package info.
     */
    public static String getVersionName() {
        return "v4.0.4";
    }

    /**
     * tbPass is null, so openUrl always takes its StoreWebActivity branch.
     */
    public static void startStoreWet(Activity activity, String url) {
        StoreUtils.openUrl(activity, url, null);
    }

    public static void startAppWet(Activity activity, String url) {
        StoreUtils.startWebPage(activity, url);
    }

    /**
     * The bundle is attached as the fragment's arguments unchanged.
     */
    public static MainFragment getMainFrag(Bundle bundle) {
        MainFragment mainFragment = new MainFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    public static Fragment getPeopleFrag() {
        return new PeopleFragment();
    }

    public static RankingFragment getRankingFrag() {
        return new RankingFragment();
    }

    public static BrandFragment getBrandFrag() {
        return new BrandFragment();
    }

    public static ClassifyFragment getClassifyFrag() {
        return new ClassifyFragment();
    }

    public static MineFragment getMineFrag() {
        return new MineFragment();
    }

    /**
     * Opens the cart through a new AliBcUtils instance, with plain WebViewClient and
     * WebChromeClient objects.
     */
    public static void startCarts(Activity activity) {
        new AliBcUtils().openCart(null, new WebViewClient(), new WebChromeClient());
    }

    public static void startCollection(Activity activity) {
        if (!StoreSdk.isLogin()) {
            StoreSdk.startLogin(activity);
            return;
        }
        Intent intent = new Intent(activity, CollectionActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }

    public static void startHistory(Activity activity) {
        if (!StoreSdk.isLogin()) {
            StoreSdk.startLogin(activity);
            return;
        }
        Intent intent = new Intent(activity, CollectionActivity.class);
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }

    /**
     * After the login check, url goes to openCoupon as its last argument, the same slot
     * StoreUtils.openUrl uses for tbPass.
     */
    public static void startGoodDetail(Activity activity, String url) {
        if (!StoreSdk.isLogin()) {
            StoreSdk.startLogin(activity);
            return;
        }
        new AliBcUtils().openCoupon(null, null, null, url);
    }

    public static void startOrderAct(Activity activity) {
        if (!StoreSdk.isLogin()) {
            StoreSdk.startLogin(activity);
            return;
        }
        // relation_id comes from the stored channel, so it is empty after exitLogin.
        ARouter.getInstance().build("/store/order")
                .withString("title", ColorUtils.getString(R.string.wodedingdan))
                .withString("relation_id", CommonPrefs.getChannel())
                .withString("location", "mine")
                .navigation();
    }

    public static void startMessageAct(Activity activity) {
        if (!StoreSdk.isLogin()) {
            StoreSdk.startLogin(activity);
            return;
        }
        ARouter.getInstance().build("/user/msg").navigation();
    }

    public static void startCoinsAct(Activity activity) {
        if (!StoreSdk.isLogin()) {
            StoreSdk.startLogin(activity);
            return;
        }
        ARouter.getInstance().build("/coins/gold").navigation();
    }

    public static void exitLogin() {
        // Logout overwrites the stored values rather than removing them: the user id becomes -1
        // and the channel an empty string.
        CommonPrefs.saveUserId(-1L);
        CommonPrefs.saveChannel("");
    }

    public static void sign() {
        if (!isLogin()) return;
        // Type 2 is sent together with the current time formatted by DateUtils.formatDate.
        CoinsApi.getInstance().earnCoins(2, DateUtils.formatDate(System.currentTimeMillis()));
    }

    public static void userInfo(HttpCallBack callBack) {
        // When logged out, this returns without invoking callBack, so the caller gets neither
        // onSuccess nor onFailure.
        if (!isLogin()) return;
        HttpRequest.create(ApiConfig.userInfoUrl).post(callBack);
    }

}
