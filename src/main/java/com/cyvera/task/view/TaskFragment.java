/*
 * Shows the coin-earning task page: a header with balance, monthly and daily coin totals, a short
 * coin-detail list, and a task list built from a cached JSON resource plus one task added for the
 * user's state. Each time the page becomes visible and resumed, refreshOnShow loads a banner ad
 * and either fetches coin detail and user info over HTTP or, for a logged-out user, fills in zeros
 * and a register task. A one-second timer posts to a main-looper handler that redraws the task
 * list. Task clicks route by each item's way string, and a GET_COINS_SUCCESS event reloads data
 * and stamps the clicked task's completion time under its preference key.
 */
package com.cyvera.task.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.comtool.utils.EventUtils;
import com.zenraria.comtool.utils.coins.CoinsApi;
import com.cyvera.loading.LoadingDialog;
import com.cyvera.store.utils.StoreSdk;
import com.cyvera.task.R;
import com.cyvera.task.AdTaskManager;
import com.cyvera.task.adapter.CoinsDetailAdapter;
import com.cyvera.task.adapter.TaskAdapter;
import com.cyvera.task.bean.CoinsDetailBean;
import com.cyvera.task.bean.TaskBean;
import com.cyvera.store.bean.UserInfoBean;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

import util.ClickDebounce;
import ad.AdBannerHost;
import ad.AdLoadListener;
import event.EventBusHelper;
import event.EventMessage;
import prefs.SpCache;
import res.ResourceCache;
import api.UrlCons;

/**
 * Registered as a router destination; TaskProFragment also creates it directly as its first page.
 */
@Route(path = "/task/fragment")
public class TaskFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Owns the banner and reward ads; released in onDestroyView.
     */
    private final AdTaskManager adManager = new AdTaskManager();
    /**
     * Time of the last banner show, in milliseconds; it starts at 0, so the first visible refresh
     * always loads a banner.
     */
    private long lastAdTime = 0;

    /**
     * Header totals; filled from user info, or set to "0" when no user is logged in.
     */
    private TextView balance, month, today;
    private CoinsDetailAdapter coinsAdapter;
    private TaskAdapter taskAdapter;
    /**
     * Latest parsed user info; replaced on each successful loadUserInfo and read by the success
     * callback right after it is assigned.
     */
    private UserInfoBean userInfoBean;
    /**
     * Created in onReady and cancelled in onDestroyView.
     */
    private Timer timer;
    private RefreshHandler handler;
    /**
     * Shows the reward message for the reward codes 101 and 103 in onCoinsReceived.
     */
    private GoodDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_task;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Creates the adapters with no data, because initViewComponents attaches them to the lists and
     * setListeners adds click handlers to them.
     */
    @Override
    protected void onPrepare() {
        super.onPrepare();

        // 初始化事件总线
        EventBusHelper.register(this);

        // 初始化适配器
        coinsAdapter = new CoinsDetailAdapter(null);
        taskAdapter = new TaskAdapter(null);
        // Needs an activity here; the dialog is only shown later from onCoinsReceived.
        dialog = new GoodDialog(getActivity());
        // Gets one message per second from the timer started in onReady, which redraws the task
        // list.
        handler = new RefreshHandler(this);

    }

    /**
     * The header clicks are bound first, so they work even when the activity check below returns
     * early and no adapter listeners are set.
     */
    @Override
    protected void setListeners() {

        // 设置赚币点击
        bindClick(this, R.id.view_coins_ll_coins1);
        bindClick(this, R.id.view_coins_ll_coins2);
        bindClick(this, R.id.view_coins_ll_coins3);

        // 判空
        if (getActivity() == null) {
            // Without an activity, neither list gets an item click listener.
            return;
        }

        // 赚币点击事件
        coinsAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Any coin-detail row opens the detail page for a logged-in user and the login screen
            // otherwise.
            if (CommonPrefs.hasUserId()) {
                // 跳转到明细页面
                ARouter.getInstance().build("/coins/gold/detail").navigation();
            } else {
                StoreSdk.startLogin(getActivity());
            }
        });

        // 任务点击事件
        taskAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Repeated taps that ClickDebounce treats as fast are dropped.
            if (ClickDebounce.isFastClick()) {
                return;
            }
            TaskBean bean = taskAdapter.getItem(position);
            // Reads the task's completion time, saved under its own preference key (0 if never
            // done), and getTime() is taken in seconds. The task stays locked while getTime()*1000
            // minus the time since completion is above zero. For example, with getTime() 60 and
            // completion 10 s ago, 60000 - 10000 = 50000 > 0, so the click returns. The key is
            // then kept in sp so onCoinsReceived can stamp it.
            long time = SpCache.getLong(bean.getSp(), 0L);
            // 如果已经完成该任务了
            if (bean.getTime() * 1000L - Math.abs(time - System.currentTimeMillis()) > 0) {
                return;
            }
            // 记录sp key, 领取金币成功后保存完成时间
            sp = bean.getSp();
            // 登录
            if ("register".equals(bean.getWay())) {
                // The register, code and friends ways open their own screens, and none of them
                // logs the task-click event.
                StoreSdk.startLogin(getActivity());
            }
            // 输入
            else if ("code".equals(bean.getWay())) {
                ARouter.getInstance().build("/coins/code").navigation();
            }
            // 邀请
            else if ("friends".equals(bean.getWay())) {
                StoreSdk.startFriends(getActivity());
            }
            // 其他任务
            else {
                EventUtils.onEvent("点击任务");
                // The start_app way always opens the splash ad screen, with no click limit.
                if ("start_app".equals(bean.getWay())) {
                    startActivity(new Intent(requireActivity(), SplashAdActivity.class));
                } else if ("native_card1".equals(bean.getWay()) || "native_card2".equals(bean.getWay()) || "native_card3".equals(bean.getWay())) {
                    // clickCount is static on AdTaskManager, so all three native_card ways and
                    // every instance of this fragment share it. Below the limit it is incremented
                    // and the splash ad opens. At the limit only a toast is shown: the success
                    // text with the item's amount for a logged-in user, or a login prompt
                    // otherwise.
                    if (AdTaskManager.clickCount < adManager.getDailyLimit()) {
                        AdTaskManager.clickCount++;
                        startActivity(new Intent(requireActivity(), SplashAdActivity.class));
                    } else {
                        if (CommonPrefs.hasUserId()) {
                            ToastUtils2.showToast("打卡成功，+" + bean.getAmount() + "金币");
                        } else {
                            ToastUtils2.showToast("登录后才能领取金币哦！");
                        }

                    }
                } else if ("video_card1".equals(bean.getWay()) || "video_card2".equals(bean.getWay())) {
                    // A blocking loading dialog covers the reward ad load; onAdShow and onAdError
                    // both hide it, and onAdClose leaves it as it is.
                    LoadingDialog.showLoading("", false, requireActivity());
                    adManager.showRewardAd(requireActivity(), new AdLoadListener() {
                        @Override
                        public void onAdClick() {

                        }

                        @Override
                        public void onAdClose() {
                        }

                        @Override
                        public void onAdShow() {
                            LoadingDialog.hideLoading();
                        }

                        @Override
                        public void onAdError(Exception e) {
                            LoadingDialog.hideLoading();
                            ToastUtils.showShort(R.string.request_ad_error);
                        }

                        @Override
                        public void onReward() {
                            if (CommonPrefs.hasUserId()) {
                                // Requests the reward under code 103 with the current time in
                                // milliseconds as a string; onCoinsReceived handles code 103 with
                                // its own message.
                                CoinsApi.getInstance().earnCoins(103, String.valueOf(System.currentTimeMillis()));
                            } else {
                                ToastUtils.showShort("登录后才能领取金币哦！");
                            }
                        }
                    });
                } else if ("taobao".equals(bean.getWay())) {
                    // The check compares against the running app's package name: that package only
                    // gets a hint toast, and any other package opens the store's main screen.
                    if ("com.zenraria.red".equals(AppUtils.getAppPackageName())) {
                        ToastUtils.showLong("在商城浏览任意商品即可获得奖励！");
                    } else {
                        StoreSdk.startMainAct(getActivity());
                    }
                } else if ("taobao2".equals(bean.getWay())) {
                    ARouter.getInstance().build("/us/help/detail").withString("id","2").navigation();
                } else if ("note".equals(bean.getWay())) {
                    ARouter.getInstance().build("/app/note/add").navigation();
                } else {
                    // An unknown way only shows the login screen, and only when no user is logged
                    // in.
                    if (!CommonPrefs.hasUserId()) {
                        StoreSdk.startLogin(getActivity());
                    }
                }
            }
        });

    }

    /**
     * The three header coin areas share one action: login when logged out, the coins screen when
     * logged in.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_coins_ll_coins1 || v.getId() == R.id.view_coins_ll_coins2 || v.getId() == R.id.view_coins_ll_coins3) {
            if (!CommonPrefs.hasUserId()) {
                StoreSdk.startLogin(requireActivity());
            } else {
                StoreSdk.startCoinsAct(getActivity());
            }
        }
    }

    /**
     * Runs after onPrepare, so the handler used by the timer task already exists.
     */
    @Override
    protected void onReady() {
        super.onReady();
        timer = new Timer();
        // TimerTask runs on the Timer's background thread, so it only posts to the main-looper
        // handler. It relies on handler having been set in onPrepare. The first tick comes after
        // 1000 ms, then one every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Reads the handler through the static accessor on each tick; the timer is
                // cancelled before the handler's queue is cleared in onDestroyView.
                RefreshHandler handler = getRefreshHandler(TaskFragment.this);
                handler.sendEmptyMessage(0);
            }
        }, 1000L, 1000L);
    }

    /**
     * Also fixes the toolbar's visibility, which refreshOnShow checks before it tints the system
     * bars.
     */
    @Override
    protected void initViewComponents() {
        // 绑定
        RecyclerView rvCoins, rv;
        rvCoins = findView(R.id.frag_task_rv_coins);
        rv = findView(R.id.frag_task_rv);
        today = findView(R.id.view_coins_tv_coins_today);
        month = findView(R.id.view_coins_tv_coins_month);
        balance = findView(R.id.view_coins_tv_coins_balance);
        // 绑定adapter
        rvCoins.setAdapter(coinsAdapter);
        rv.setAdapter(taskAdapter);
        // Both lists sit inside the nsv NestedScrollView used by scrollToTop, and turning off
        // their own nested scrolling lets that outer view scroll the whole page.
        rvCoins.setNestedScrollingEnabled(false);
        rv.setNestedScrollingEnabled(false);

        // With no arguments, the back button and toolbar keep the visibility set in the layout.
        Bundle arg = getArguments();
        if (arg != null) {
            ImageView bk = findView(R.id.back);
            TextView title = findView(R.id.title);
            View toolBar = findView(R.id.toolbar);
            // The back button only shows when isBack is true, and it finishes the whole host
            // activity.
            if (arg.getBoolean("isBack", false)) {
                bk.setVisibility(View.VISIBLE);
                bk.setOnClickListener(this::onBackClick);
            } else {
                bk.setVisibility(View.GONE);
            }
            String titleStr = arg.getString("title", "");
            // A missing or empty title hides the whole toolbar, which also skips the white bar
            // tint in refreshOnShow.
            if (TextUtils.isEmpty(titleStr)) {
                toolBar.setVisibility(View.GONE);
            } else {
                toolBar.setVisibility(View.VISIBLE);
                title.setText(titleStr);
            }
        }
    }

    private void onBackClick(View v) {
        requireActivity().finish();
    }

    /**
     * Calls back into the fragment only through a weak reference, so a queued message does not
     * keep the fragment reachable.
     */
    private static class RefreshHandler extends Handler {
        // 持有弱引用
        private final WeakReference<TaskFragment> fragment;

        /**
         * Bound to the main looper, so handleMessage runs on the UI thread even though the timer
         * posts from its own thread.
         */
        public RefreshHandler(TaskFragment fragment) {
            super(Looper.getMainLooper());
            this.fragment = new WeakReference<>(fragment);
        }

        /**
         * Each tick redraws the whole task list, which lets the items show their time-based state
         * again; nothing happens once the fragment has been collected.
         */
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (fragment.get() != null) {
                getTaskAdapter(fragment.get()).notifyDataSetChanged();
            }
        }
    }

    /**
     * Preference key of the last clicked task. It is set on a task click, used once in
     * onCoinsReceived and then reset to an empty string.
     */
    private String sp;

    /**
     * Fetches the first page of 10 coin-detail records of type "0", tagged with this fragment.
     */
    private void loadCoinsDetail() {
        com.zenraria.common.network.HttpRequest.create(UrlCons.COINS_DETAIL_URL)
                .addParam("currPage", String.valueOf(1))
                .addParam("pageSize", String.valueOf(10))
                .addParam("type", "0")
                .setTag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        // The records arrive as a JSON string in the "page" field of the result
                        // data, and they are parsed before they replace the adapter's rows.
                        String page = JsonUtils.getString(result.getData(), "page", "");
                        List<CoinsDetailBean> list = JsonUtils.fromJsonList(page, CoinsDetailBean[].class);
                        getCoinsAdapter(TaskFragment.this).setNewInstance(list);
                    }

                    // On failure the current coin-detail rows stay as they are.
                    @Override
                    public void onFailure(int code) {

                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void loadUserInfo() {
        // Called with loadCoinsDetail after showLoading, and both callbacks dismiss that loading
        // state.
        com.zenraria.common.network.HttpRequest.create(UrlCons.USER_INFO_URL).post(new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                statusManager.dismiss();
                showContent();
                // Stays null unless the result succeeds and recommend_id1 is 0, so the invite-code
                // task is only added for a user without a referrer.
                TaskBean bean = null;
                if (result.isSuccess()) {
                    userInfoBean = JsonUtils.fromJson(result.getData(), UserInfoBean.class);
                    // 余额
                    getBalanceView(TaskFragment.this).setText(String.valueOf(getUserInfo(TaskFragment.this).getCoinsBalance()));
                    // 月
                    getMonthView(TaskFragment.this).setText(String.valueOf(getUserInfo(TaskFragment.this).getCoinsMonth()));
                    // 日
                    getTodayView(TaskFragment.this).setText(String.valueOf(getUserInfo(TaskFragment.this).getCoinsDay()));
                    // 任务
                    if (getUserInfo(TaskFragment.this).getRecommend_id1() == 0) {
                        // Built locally with a fixed 5000-coin amount, and the code way routes a
                        // click to the code-entry page.
                        bean = new TaskBean();
                        bean.setName("输入邀请码");
                        bean.setAmount(5000);
                        bean.setDesc("您和好友都可立即获得最高5000金币");
                        bean.setAction("去输入");
                        bean.setWay("code");
                    }

                }
                // Rebuilds the task list on both success and a failed result, so the cached tasks
                // still show.
                addTaskItem(TaskFragment.this, bean);
            }

            @Override
            public void onFailure(int code) {
                statusManager.dismiss();
                showContent();
                // On a network failure the header totals keep their earlier values and only the
                // cached task list is shown.
                addTaskItem(TaskFragment.this, null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshOnShow();
    }

    /**
     * Runs from both onResume and onHiddenChanged, and the guard lets it act only when the page is
     * both visible and resumed.
     */
    private void refreshOnShow() {
        if (!isHidden() && isResumed()) {
            // 如果显示状态栏则修改成白色模式
            if (findView(R.id.toolbar).getVisibility() == View.VISIBLE) {
                // A visible toolbar is light, so the status and navigation bars get dark icons on
                // the white_f2 colour.
                BarUtils.setStatusBarLightMode(requireActivity(), true);
                BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.white_f2));
                BarUtils.setNavBarColor(requireActivity(), ColorUtils.getColor(R.color.white_f2));
            }
            
            // Reloads the banner only when more than 120000 ms (two minutes) have passed since it
            // was last shown.
            if (System.currentTimeMillis() - lastAdTime > 120000) {
                loadBannerAd();
            }
            // 已登录
            if (CommonPrefs.hasUserId()) {
                // Shows the loading state, which the loadUserInfo callbacks dismiss.
                statusManager.showLoading();
                loadCoinsDetail();
                loadUserInfo();
            } else {
                // The logged-out state is built locally with no network request.
                showContent();
                balance.setText("0");
                month.setText("0");
                today.setText("0");
                CoinsDetailBean bean = new CoinsDetailBean();
                bean.setCoins(5000);
                bean.setName("注册");
                // Clears the rows before adding one, so repeated refreshes always leave exactly
                // one register entry.
                coinsAdapter.setNewInstance(null);
                coinsAdapter.addData(bean);

                TaskBean bean2 = new TaskBean();
                bean2.setName("注册");
                bean2.setAmount(5000);
                bean2.setDesc("注册成功立即获得最高5000金币");
                bean2.setAction("去注册");
                bean2.setWay("register");
                // The register task goes into the second position of the cached list.
                updateTaskList(bean2);
            }
        }
    }

    /**
     * Static accessors that the anonymous callbacks and the handler use to read this fragment's
     * fields.
     */
    private static UserInfoBean getUserInfo(TaskFragment fragment) {
        return fragment.userInfoBean;
    }

    private static TextView getBalanceView(TaskFragment fragment) {
        return fragment.balance;
    }

    private static TextView getMonthView(TaskFragment fragment) {
        return fragment.month;
    }

    /**
     * Rebuilds the task list with an optional extra task; null keeps only the cached tasks.
     */
    private static void addTaskItem(TaskFragment fragment, TaskBean bean) {
        fragment.updateTaskList(bean);
    }

    private static CoinsDetailAdapter getCoinsAdapter(TaskFragment fragment) {
        return fragment.coinsAdapter;
    }

    private static TaskAdapter getTaskAdapter(TaskFragment fragment) {
        return fragment.taskAdapter;
    }

    private static RefreshHandler getRefreshHandler(TaskFragment fragment) {
        return fragment.handler;
    }

    private static TextView getTodayView(TaskFragment fragment) {
        return fragment.today;
    }

    /**
     * Loads into the bannerContainer view. When a banner closes it reloads at once, and after a
     * load error it retries once after 1000 ms, but only if the page is still resumed.
     */
    private void loadBannerAd() {
        FrameLayout container = findView(R.id.bannerContainer);
        adManager.loadBanner(requireActivity(), container, new AdBannerHost() {
            @Override
            public void onAdShow() {
                EventUtils.onEvent("轮播打卡");
                // Recording the show time makes refreshOnShow skip reloads for the next two
                // minutes.
                lastAdTime = System.currentTimeMillis();
            }

            // A closed banner is replaced right away, even when the page is not resumed.
            @Override
            public void onAdClose() {
                reloadBannerAd(TaskFragment.this);
            }

            private void reloadIfResumed() {
                // 如果还在当前页就刷新
                if (isResumed()) {
                    reloadBannerAd(TaskFragment.this);
                }
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdError(Exception e) {
                // The delay gives a failed load a short pause before the retry; each failed retry
                // schedules the next one.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    reloadIfResumed();
                }, 1000);

            }
        });
    }

    /**
     * Lets the anonymous banner host start a new load on its fragment.
     */
    static void reloadBannerAd(TaskFragment fragment) {
        fragment.loadBannerAd();
    }

    /**
     * Receives bus events while registered, from onPrepare until onDestroyView; TaskProFragment
     * also receives TASK_HOME.
     */
    @Subscribe
    public void onReceiverMessage(EventMessage message) {
        // 领取金币成功
        if ("GET_COINS_SUCCESS".equals(message.key)) {
            // Reloads the data and stamps the task's completion time whenever a reward succeeds.
            onCoinsReceived(message);
        }
        // 回到顶部
        if ("TASK_HOME".equals(message.key)) {
            scrollToTop();
        }
    }

    /**
     * Scrolls the page's outer scroll view smoothly to the top.
     */
    private void scrollToTop() {
        NestedScrollView nsv = findView(R.id.nsv);
        nsv.smoothScrollTo(0, 0);
    }

    /**
     * Refreshes the coin detail and user info, then marks the clicked task as done now. Clearing
     * sp means a later reward with no new task click stamps nothing.
     */
    private void onCoinsReceived(EventMessage message) {
        // 重新拉取金币明细
        loadCoinsDetail();
        // 重新拉取用户资料
        loadUserInfo();
        if (!TextUtils.isEmpty(sp)) {
            SpCache.putLong(sp, System.currentTimeMillis());
            sp = "";
        }
        // The event data must be an int array: index 0 is the reward code and index 1 is the coin
        // amount shown in the dialog.
        int[] arr = (int[]) message.data;
        // Code 102 is only logged; codes 101 and 103 also show the dialog with their own text, and
        // any other code does nothing here.
        switch (arr[0]) {
            case 102:
                EventUtils.onEvent("打卡成功");
                break;
            case 101:
                dialog.setTitleAndLoad("启动页打卡，+" + arr[1] + "金币");
                EventUtils.onEvent("打卡成功");
                break;
            // Code 103 is the code that the reward video path in this file passes to earnCoins.
            case 103:
                dialog.setTitleAndLoad("打卡成功，+" + arr[1] + "金币");
                EventUtils.onEvent("打卡成功");
                break;
        }
    }

    /**
     * Parses the cached "task" JSON again on each call, so extra tasks never pile up across
     * refreshes.
     */
    private void updateTaskList(TaskBean newTask) {
        List<TaskBean> list = JsonUtils.fromJsonList(ResourceCache.getString("task"), TaskBean[].class);
        if (newTask != null) {
            // The new task goes in at index 1, right after the first cached entry, so the cached
            // list needs at least one entry.
            list.add(1, newTask);
        }
        // Replaces the adapter's rows with the new list.
        taskAdapter.setNewInstance(list);
    }

    /**
     * Tears down in an order that leaves nothing to run after the view is gone.
     */
    @Override
    public void onDestroyView() {
        // The timer is stopped first, so it cannot post a new message after the handler's queue
        // has been cleared.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Releases the ad manager, then unregisters from the bus before the base class takes down
        // the view.
        adManager.release();
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }
}
