/*
 * Shows the profile page of the signed-in user. On resume or unhide it repaints the status bar and
 * calls updateLoginState, which either asks MinePressenter for user info or resets the views to
 * the logged-out state. The presenter calls back showUserInfo, which fills the name, avatar, coin
 * counts, message badge, sign-in button, invite code and auth entry from the UserInfoBean, and
 * saves the channel and auth token to CommonPrefs. EventBus messages about coins and login run the
 * request again. Clicks open other screens through ARouter paths or intents, most only after a
 * login check, and scrolling fades the toolbar background in.
 */
package com.cyvera.store.ui.home.mine.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.userinfo.contract.UserInfoContract;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.common.utils.DateUtils;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.ResourceUtils;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.common.view.CircleImageView;
import com.zenraria.common.view.GradationNestedScrollView;
import com.zenraria.comtool.utils.coins.CoinsApi;
import com.zenraria.store.R;
import com.cyvera.store.bean.UserInfoBean;
import com.cyvera.store.ui.home.mine.presenter.MinePressenter;
import com.cyvera.store.ui.other.FragmentContainerActivity;
import com.cyvera.store.ui.user.collection.view.CollectionActivity;
import com.cyvera.store.utils.StoreUtils;

import app.AppContext;

import res.ColorUtils;

import java.util.Locale;
import java.util.Objects;

import event.EventBusHelper;
import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered under this ARouter path so other screens can open the page by path.
 */
@Route(path = "/store/mine")
public class MineFragment extends BaseFragment implements UserInfoContract.UserInfoCallback, View.OnClickListener, Toolbar.OnMenuItemClickListener, GradationNestedScrollView.GradationScrollListener {

    private TextView nameView;
    private TextView signView;
    private CircleImageView avatarView;
    private TextView coinsTodayView;
    private TextView coinsMonthView;
    private TextView coinsBalanceView;
    private TextView levelView;
    private TextView codeView;
    private TextView codeMsgView;
    private TextView friendsNumView;
    private View adminView;
    private View authLayout;
    private LinearLayout memberLayout;
    private LinearLayout loginLayout;
    /**
     * Created in onPrepare and set to null in onDestroy; updateLoginState and both event handlers
     * call it without a null check.
     */
    private UserInfoContract.UserInfoView presenter;
    /**
     * Last bean passed to showUserInfo; it stays null until the first successful response, which
     * is why several click branches return early on null.
     */
    private UserInfoBean userInfo;
    private GradationNestedScrollView scrollView;
    protected Toolbar toolbar;
    protected TextView badgeView;
    private CoinsApi coinsApi;
    /**
     * Comes from the "isBack" argument; when true, setListeners adds a white back arrow that
     * finishes the host activity.
     */
    private boolean showBack;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void onPrepare() {
        // Registration here is paired with unregister in onDestroy, so the two @Subscribe handlers
        // only receive events between those calls.
        EventBusHelper.register(this);
        presenter = new MinePressenter(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, showBack stays false and no back arrow is added.
            showBack = arguments.getBoolean("isBack");
        }
    }

    /**
     * Takes a View only so it can serve as the toolbar navigation listener through a method
     * reference; it does nothing when the fragment is detached.
     */
    private void finishActivity(View view) {
        if (null != getActivity()) {
            getActivity().finish();
        }
    }

    // 任务模块存在时才能打开TaskFragment
    private boolean isTaskAvailable() {
        // A non-null instance for this class name counts as the module being present; the result
        // decides both the sign-in button label and what tapping it does.
        return null != ResourceUtils.createInstance("com.cyvera.task.view.TaskFragment");
    }

    @Override
    protected void setListeners() {
        // Uses signView, scrollView and toolbar, so initViewComponents must already have assigned
        // them.
        bindClick(this, R.id.frag_user_iv_head);
        bindClick(this, R.id.frag_user_tv_name);
        bindClick(this, R.id.frag_user_tv_order);
        bindClick(this, R.id.frag_user_tv_auth);
        bindClick(this, R.id.frag_user_tv_like);
        bindClick(this, R.id.frag_user_tv_history);
        bindClick(this, R.id.frag_user_tv_us);
        bindClick(this, R.id.frag_user_tv_help);
        bindClick(this, R.id.frag_user_tv_share);
        bindClick(this, R.id.frag_user_ll_coins1);
        bindClick(this, R.id.frag_user_ll_coins2);
        bindClick(this, R.id.frag_user_ll_coins3);
        bindClick(this, R.id.frag_user_tv_sign);
        bindClick(this, R.id.frag_user_iv_friends);
        bindClick(this, R.id.frag_user_tv_code);
        bindClick(this, R.id.frag_user_tv_admin);
        bindClick(this, R.id.frag_user_tv_level);
        bindClick(this, R.id.frag_user_tv_friends_num);
        bindClick(this, R.id.frag_user_tv_code_msg);
        bindClick(this, R.id.frag_user_tv_login);
        bindClick(this, R.id.frag_user_tv_help2);
        ClickUtils.applyPressedViewScale(signView, 0.2f);
        scrollView.setScrollViewListener(this);
        if (showBack) {
            toolbar.setNavigationIcon(R.drawable.icon_arrow_left);
            final Drawable navigationIcon = toolbar.getNavigationIcon();
            // The icon was set on the line above, so a null here fails fast before the tint is
            // applied.
            Objects.requireNonNull(navigationIcon);
            navigationIcon.setTintList(ColorStateList.valueOf(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white)));
            toolbar.setNavigationOnClickListener(this::finishActivity);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment does not trigger onResume, so the status bar and login
        // state are refreshed here as well.
        refreshStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStatusBar();
    }

    protected void refreshStatusBar() {
        // Skipped while hidden, so a hidden page does not change the status bar colour of the
        // visible screen.
        if (!isHidden()) {
            BarUtils.setStatusBarLightMode(requireActivity(), false);
            BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.main_red));
            updateLoginState();
        }
    }


    protected void updateLoginState() {
        // Every call with a stored user id requests fresh user info. The placeholder name only
        // appears before the first bean arrives.
        if (CommonPrefs.hasUserId()) {
            loginLayout.setVisibility(View.GONE);
            presenter.showLoading();
            // The admin entry is shown for user ids below 10 or when isUserIdCached() is true. For
            // example, id 7 shows it, while id 25 with no cached flag leaves it as it was; only
            // the logged-out branch hides it.
            if (CommonPrefs.getUserId() < 10 || CommonPrefs.isUserIdCached()) {
                adminView.setVisibility(View.VISIBLE);
            }
            if (null == userInfo) {
                nameView.setText("登录中...");
            }
            memberLayout.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            nameView.setText(ColorUtils.getString(R.string.dianjidenglu));
            avatarView.setImageDrawable(ColorUtils.getDrawable(R.drawable.icon_user_default));
            adminView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the member block's space, so the layout below it
            // does not shift.
            memberLayout.setVisibility(View.INVISIBLE);
            coinsTodayView.setText("0");
            coinsMonthView.setText("0");
            coinsBalanceView.setText("0");
        }
    }

    @Override
    protected void initViewComponents() {
        // Runs first so that toolbar and badgeView exist before any listener or scroll callback
        // uses them.
        initToolbar();
        avatarView = findView(R.id.frag_user_iv_head);
        nameView = findView(R.id.frag_user_tv_name);
        signView = findView(R.id.frag_user_tv_sign);
        adminView = findView(R.id.frag_user_tv_admin);
        levelView = findView(R.id.frag_user_tv_level);
        friendsNumView = findView(R.id.frag_user_tv_friends_num);
        codeMsgView = findView(R.id.frag_user_tv_code_msg);
        codeView = findView(R.id.frag_user_tv_code);
        coinsTodayView = findView(R.id.frag_user_tv_coins_today);
        coinsMonthView = findView(R.id.frag_user_tv_coins_month);
        coinsBalanceView = findView(R.id.frag_user_tv_coins_balance);
        loginLayout = findView(R.id.frag_mine_ll_login);
        memberLayout = findView(R.id.frag_user_ll_member);
        authLayout = findView(R.id.frag_user_fl_auth);
        ImageView view = findView(R.id.frag_user_iv_friends);
        ImageLoaderImpl.getInstance().loadDefault(view, "https://oss.shop.example/image/banner/banner_friends.png");
        scrollView = findView(R.id.frag_user_sv);
        SwipeRefreshLayout refreshLayout = findView(R.id.frag_user_srl);
        // The pull-to-refresh gesture is turned off.
        refreshLayout.setEnabled(false);
        if (!AppContext.isOrderEnabled()) {
            // When the order entry is gone it can't be tapped, even though onClick still has a
            // branch for its id.
            findView(R.id.frag_user_tv_order).setVisibility(View.GONE);
        }
        showContent();
    }

    protected void initToolbar() {
        toolbar = findView(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_toobar);
        Menu menu = toolbar.getMenu();
        final MenuItem item = menu.findItem(R.id.menu1).setVisible(true);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Because menu1 gets a custom action view, its taps bypass onMenuItemClick; the icon
        // inside instead gets this fragment as its click listener and is matched by menu_badge_iv
        // in onClick.
        item.setActionView(R.layout.menu_badge);
        final View actionView = item.getActionView();
        Objects.requireNonNull(actionView);
        badgeView = actionView.findViewById(R.id.menu_badge_tv);
        final ImageView iv = actionView.findViewById(R.id.menu_badge_iv);
        iv.setOnClickListener(this);
        final Drawable iconMessage = com.blankj.utilcode.util.ResourceUtils.getDrawable(R.drawable.icon_ellipsis_message);
        iconMessage.setTint(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white));
        iv.setImageDrawable(iconMessage);
        // menu2 keeps a plain icon, so its taps reach onMenuItemClick.
        MenuItem item2 = menu.findItem(R.id.menu2).setVisible(true);
        item2.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        final Drawable icon2 = com.blankj.utilcode.util.ResourceUtils.getDrawable(R.drawable.icon_gearshape);
        icon2.setTint(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white));
        item2.setIcon(icon2);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setBackgroundColor(ColorUtils.getColor(R.color.main_red));
        // mutate() lets the alpha change without altering other users of the same drawable. The
        // background starts fully transparent and onScrolled fades it in.
        toolbar.getBackground().mutate().setAlpha(0);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        // The relation id and code are persisted before any view is painted, so they are stored
        // even if painting fails later.
        CommonPrefs.saveChannel(userInfo.getRelation_id());
        CommonPrefs.saveAuthToken(userInfo.getCode());
        nameView.setText(userInfo.getName());
        ImageLoaderImpl.getInstance().load(avatarView, userInfo.getPhoto(), R.drawable.icon_user_default);
        coinsTodayView.setText(String.valueOf(userInfo.getCoinsDay()));
        coinsMonthView.setText(String.valueOf(userInfo.getCoinsMonth()));
        coinsBalanceView.setText(String.valueOf(userInfo.getCoinsBalance()));
        // Counts below 1 hide the badge; a count of 3 shows "3".
        if (userInfo.getMessageCount() < 1) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(userInfo.getMessageCount()));
        }
        // When the user has not signed in, the button stays enabled. Once signed in, it is
        // disabled and its label depends on whether the task module is present.
        if (!this.userInfo.isSign()) {
            signView.setText(ColorUtils.getString(R.string.qiandao));
            signView.setEnabled(true);
        } else {
            if (isTaskAvailable()) {
                signView.setText(ColorUtils.getString(R.string.qiandaozhuanjinbi));
            } else {
                signView.setText(ColorUtils.getString(R.string.yiqiandao));
            }
            signView.setEnabled(false);
        }
        // 没有1级推荐人时显示邀请码入口，否则显示我的好友
        if (0 == this.userInfo.getRecommend_id1()) {
            codeView.setText(R.string.yaoqingma);
        } else {
            codeView.setText("我的好友");
        }
        // Only the exact string "0" shows the auth entry; any other value, including null, hides
        // it.
        if ("0".equals(this.userInfo.getRelation_id())) {
            authLayout.setVisibility(View.VISIBLE);
        } else {
            authLayout.setVisibility(View.GONE);
        }
        // Level 3, for example, renders as "会员等级 lv3".
        levelView.setText(String.format(Locale.getDefault(), "会员等级 lv%d", this.userInfo.getLevel()));
        friendsNumView.setText(String.format(Locale.getDefault(), "我的好友 %d", this.userInfo.getFriends_num()));
        codeMsgView.setText(String.format("邀请码 %s 复制", this.userInfo.getCode()));
    }

    @Override
    public void onClick(View view) {
        // About and the two help entries are checked before the login gate, so they work without a
        // user id.
        if (view.getId() == R.id.frag_user_tv_us) {
            ARouter.getInstance().build("/us/about").navigation();
            return;
        }
        if (view.getId() == R.id.frag_user_tv_help2) {
            ARouter.getInstance().build("/us/help/detail").withString("id", "2").navigation();
            return;
        }
        if (view.getId() == R.id.frag_user_tv_help) {
            ARouter.getInstance().build("/us/help").navigation();
            return;
        }
        // Every id checked after this point needs a login; without one, the login screen opens
        // instead.
        if (!CommonPrefs.hasUserId()) {
            StoreUtils.startLogin();
            return;
        }
        if (view.getId() == R.id.frag_user_tv_sign) {
            // When the task module is present, tapping opens a container activity that hosts
            // TaskFragment by class name. Otherwise the tap signs in through CoinsApi.
            if (isTaskAvailable()) {
                Intent intent = new Intent(requireActivity(), FragmentContainerActivity.class);
                intent.putExtra("isShowTitle", false);
                intent.putExtra("title", "赚金币");
                intent.putExtra("isBack", true);
                intent.putExtra("fitSystem", true);
                intent.putExtra("fragmentClass", "com.cyvera.task.view.TaskFragment");
                startActivity(intent);
            } else {
                // 签到
                if (null == userInfo) {
                    return;
                }
                // The CoinsApi instance is fetched on the first sign-in tap and reused after that.
                if (null == coinsApi) {
                    coinsApi = CoinsApi.getInstance();
                }
                if (!this.userInfo.isSign()) {
                    // Runs only when the bean says the user has not signed in. The views refresh
                    // only after a later showLoading, such as from a GET_COINS_SUCCESS event.
                    coinsApi.earnCoins(2, DateUtils.formatDate(System.currentTimeMillis()));
                }
            }
            return;
        }
        // This check sits outside the else-if chain below, but the message icon's id matches none
        // of that chain's branches.
        if (view.getId() == R.id.menu_badge_iv) {
            ARouter.getInstance().build("/user/msg").navigation();
        }
        if (view.getId() == R.id.frag_user_iv_head || view.getId() == R.id.frag_user_tv_name) {
            // 个人信息
            if (null == userInfo) {
                return;
            }
            ARouter.getInstance().build("/user/info").withString("name", userInfo.getName()).navigation();
        } else if (view.getId() == R.id.frag_user_tv_auth) {
            StoreUtils.startAuthWeb(requireActivity());
        } else if (view.getId() == R.id.frag_user_tv_order) {
            ARouter.getInstance().build("/store/order").withString("title", ColorUtils.getString(R.string.wodedingdan)).withString("location", "mine").navigation();
        } else if (view.getId() == R.id.frag_user_tv_like) {
            Intent intent = new Intent(getActivity(), CollectionActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.frag_user_tv_history) {
            Intent intent = new Intent(getActivity(), CollectionActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (view.getId() == R.id.frag_user_tv_share || view.getId() == R.id.frag_user_iv_friends) {
            ARouter.getInstance().build("/coins/friends").navigation();
        } else if (view.getId() == R.id.frag_user_ll_coins1 || view.getId() == R.id.frag_user_ll_coins2 || view.getId() == R.id.frag_user_ll_coins3) {
            ARouter.getInstance().build("/coins/gold").navigation();
        } else if (view.getId() == R.id.frag_user_tv_code) {
            // Uses the same rule as the label in showUserInfo: with no first-level recommender it
            // opens the code page, otherwise it opens the friends detail page.
            if (null == userInfo) {
                return;
            }
            if (0 == userInfo.getRecommend_id1()) {
                ARouter.getInstance().build("/coins/code").navigation();
            } else {
                ARouter.getInstance().build("/coins/friends/detail").navigation();
            }
        } else if (view.getId() == R.id.frag_user_tv_admin) {
            ARouter.getInstance().build("/manage/open").navigation();
        }
        // The friends count and code message checks sit after the chain as separate ifs.
        if (view.getId() == R.id.frag_user_tv_friends_num) {
            ARouter.getInstance().build("/coins/friends/detail").navigation();
        }
        if (view.getId() == R.id.frag_user_tv_code_msg) {
            if (null == userInfo) {
                return;
            }
            if (null == getActivity()) {
                return;
            }
            // Copies the invite code to the system clipboard with an empty label, then shows a
            // confirmation toast.
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // 将ClipData内容放到系统剪贴板里。
            cmb.setPrimaryClip(ClipData.newPlainText("", userInfo.getCode()));
            ToastUtils2.showToast(ColorUtils.getString(R.string.fuzhichenggong));
        }
    }

    @Override
    public void onDestroy() {
        // presenter.onDestroy passes the model to HttpRequest.cancel. Setting the field to null
        // afterwards makes a second call skip this block.
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onGetCoinsSuccess(EventMessage msg) {
        // EventBus delivers every EventMessage to both subscribers, so each one filters by type.
        if (!"GET_COINS_SUCCESS".equals(msg.type)) {
            return;
        }
        presenter.showLoading();
    }

    @Subscribe
    public void onLoginChange(EventMessage msg) {
        // A login success requests fresh info. A logout runs updateLoginState, which picks its
        // branch from CommonPrefs.hasUserId().
        if ("LOGIN_SUCCESS".equals(msg.type)) {
            presenter.showLoading();
        } else if ("EXIT_LOGIN".equals(msg.type)) {
            updateLoginState();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only menu2 is consumed here. Returning false for other items lets them be handled
        // elsewhere, and menu1's action view is handled in onClick.
        if (item.getItemId() == R.id.menu2) {
            ARouter.getInstance().build("/user/set").navigation();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onScrolled(GradationNestedScrollView view, int l, int t, int oldl, int oldt) {
        // Alpha rises in a straight line over the first 120dp of scroll. If 120dp is 360px, then t
        // = 90 gives a scale of 0.25, 255 × 0.25 = 63.75, and an alpha of 63. At t ≤ 0 the alpha
        // is 0, and beyond 120dp it is 255.
        int height = DensityUtils.dp2px(120);
        if (t <= 0) {
            toolbar.getBackground().mutate().setAlpha(0);
        } else if (t <= height) {
            float scale = (float) t / height;
            float alpha = (255 * scale);
            toolbar.getBackground().mutate().setAlpha((int) alpha);
        } else {
            toolbar.getBackground().mutate().setAlpha(255);
        }
    }
}
