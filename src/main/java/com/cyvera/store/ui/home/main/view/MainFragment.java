/*
 * Builds the store home screen as a tabbed pager: a featured tab first, then one
 * FeaturedGoodFragment per category from StoreUtils, keyed by the category's cid. A toolbar holds
 * a read-only search box that opens the search screen, a scan button whose result goes to
 * StoreUtils, and a back arrow when the "isBack" argument is set. On resume the fragment refreshes
 * the status bar, checks the clipboard and loads a floating activity image once. Each loadData
 * fetches themes for a popup dialog, and an EventBus "FEATURED_TOP" message returns the pager to
 * the first tab.
 */
package com.cyvera.store.ui.home.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.zenraria.common.base.tabactivity.TabFragment;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.comtool.utils.theme.ThemeApi;
import com.zenraria.comtool.utils.theme.ThemeBean;
import com.zenraria.store.R;
import com.cyvera.store.bean.ClassifyBean;
import com.cyvera.store.ui.store.featured.view.FeaturedFragment;
import com.cyvera.store.ui.store.featured_good.FeaturedGoodFragment;
import com.cyvera.store.ui.store.search_input.view.SearchInputActivity;
import com.cyvera.store.ui.store.search_result.view.SearchResultPopup;
import com.cyvera.store.utils.StoreSdk;
import com.cyvera.store.utils.StoreUtils;
import com.cyvera.store.view.ActiveDialog;
import com.cyvera.zxing.CaptureActivity;

import contract.MainContract;

import res.ResUtils;

import java.util.List;

import event.EventBusHelper;
import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/store/main")
public class MainFragment extends TabFragment implements MainContract.MainView, Toolbar.OnMenuItemClickListener {
    protected Toolbar toolbar;

    private MainContract.Presenter presenter;

    /**
     * Read from the "isBack" argument in onPrepare. It decides whether the back arrow appears, how
     * showPopup behaves, and is forwarded to the featured tab.
     */
    protected boolean isBack;

    private ActiveDialog popupView;

    /**
     * Stays null until a floating-theme fetch succeeds with a non-null list; loadFloatingTheme
     * treats null as "not loaded yet".
     */
    private List<ThemeBean> themeBeans;

    private ImageView activityImage;

    private SearchResultPopup searchPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main;
    }

    /**
     * These defaults apply when there are no arguments or when the arguments lack the key.
     */
    @Override
    protected void initFragments() {
        String hotName = ResUtils.getString(R.string.jinrirexiao);
        String hotSort = "9";
        String recommendSort = "0";
        int span = 2;
        if (getArguments() != null) {
            hotName = getArguments().getString("hot_name", hotName);
            hotSort = getArguments().getString("hot_sort", hotSort);
            recommendSort = getArguments().getString("recommend_sort", recommendSort);
            span = getArguments().getInt("span", 2);
        }

        // The fragments must line up with tabItems: index 0 is the featured tab and index i is the
        // category at tabItems index i. For that, initTabItems must already have filled tabItems.
        Fragment fragment = new FeaturedFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putBoolean("isBack", isBack);
        fragment.getArguments().putString("hot_name", hotName);
        fragment.getArguments().putString("hot_sort", hotSort);
        fragment.getArguments().putString("recommend_sort", recommendSort);
        fragment.getArguments().putInt("span", span);
        fragments.add(fragment);

        // The loop starts at 1 to skip the featured tab. The tag is the cid set in initTabItems,
        // passed on as a string, so cid 12 becomes "12". Category tabs use recommendSort, never
        // hotSort.
        for (int i = 1; i < tabItems.size(); i++) {
            Fragment fragment1 = new FeaturedGoodFragment();
            Bundle b = new Bundle();
            b.putString("cid", tabItems.get(i).getTag().toString());
            b.putString("sort", recommendSort);
            b.putInt("span", span);
            b.putBoolean("isSpan", true);
            fragment1.setArguments(b);

            fragments.add(fragment1);
        }
    }

    @Override
    protected void initTabItems() {
        // The featured tab gets tag 0. Categories follow in StoreUtils order, so tab i maps to
        // list index i-1.
        tabItems.add(new TabItem(ResUtils.getString(R.string.jingxuan), 0));
        List<ClassifyBean> list = StoreUtils.getClassifyList();
        for (int i = 0; i < list.size(); i++) {
            tabItems.add(new TabItem(list.get(i).getName(), list.get(i).getCid()));
        }
    }

    @Override
    protected void showPopup() {
        // One specific application package and back-navigable instances keep the base popup; every
        // other case opens the full classify screen instead.
        if ("com.zenraria.red".equals(requireActivity().getPackageName())) {
            super.showPopup();
            return;
        }
        if (isBack) {
            super.showPopup();
            return;
        }

        StoreSdk.startClassifyAct(getActivity());
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        EventBusHelper.register(this);
        searchPopup = new SearchResultPopup(getActivity(), rootView);
        // Released and nulled in onDestroy.
        presenter = new presenter.MainPresenter(this);
        // This single dialog is reused by every loadData fetch.
        popupView = new ActiveDialog(getActivity());

        if (getArguments() != null) {
            isBack = getArguments().getBoolean("isBack", false);
        }
    }

    private void onBackClick(View v) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // toolbar is assigned in initToolbar, so initViewComponents must run before this.
        if (isBack) {
            toolbar.setNavigationIcon(R.drawable.icon_arrow_left);
            toolbar.setNavigationOnClickListener(this::onBackClick);
        }
        bindClick(this, R.id.frag_main_iv_activity);
    }

    @Override
    protected void initViewComponents() {
        super.initViewComponents();
        activityImage = findView(R.id.frag_main_iv_activity);
        showContent();
        initToolbar();
    }

    protected void initToolbar() {
        toolbar = findView(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_toobar);
        // The scan action reuses menu1 from the inflated menu, made visible with a viewfinder
        // icon; onMenuItemClick routes that id to startScan.
        MenuItem item = toolbar.getMenu().findItem(R.id.menu1).setVisible(true);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setIcon(R.drawable.icon_line_viewfinder);

        toolbar.setOnMenuItemClickListener(this);

        View view = View.inflate(requireActivity(), R.layout.view_search, null);
        ClearEditText editText = view.findViewById(R.id.view_search_et);
        // With no focus or cursor, the field acts as a button: a tap reaches onClick, which opens
        // SearchInputActivity.
        editText.setCursorVisible(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(this);
        toolbar.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            startScan();
            return true;
        }
        return false;
    }

    protected void updateStatusBar() {
        // The clipboard check runs even while hidden; only the status bar colour and dark icons
        // wait for visibility.
        searchPopup.checkClipboard();
        if (!isHidden()) {
            BarUtils.setStatusBarColor(requireActivity(), ResUtils.getColor(R.color.statusBarColor));
            BarUtils.setStatusBarLightMode(requireActivity(), true);
        }
    }

    protected void loadFloatingTheme() {
        // Once a fetch stores a list, even an empty one, later resumes skip fetching. An error or
        // a null result leaves themeBeans null, so the next onResume tries again.
        if (themeBeans != null) {
            return;
        }

        ThemeApi.getInstance().fetchThemes("首页悬浮", StoreSdk.getVersionName(), new ThemeApi.ThemeCallback() {
            @Override
            public void onSuccess(List<ThemeBean> data) {
                themeBeans = data;
                // Only the first theme is shown, and the click handler later uses the same first
                // entry.
                if (data != null && data.size() > 0) {
                    activityImage.setVisibility(View.VISIBLE);
                    ImageLoaderImpl.getInstance().loadDefault(activityImage, data.get(0).image);
                } else {
                    activityImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                activityImage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The two ids are checked after the base handler runs. A tap on the activity image before
        // any themes arrive does nothing.
        int id = v.getId();
        if (id == R.id.view_search_et) {
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
        }
        if (id == R.id.frag_main_iv_activity) {
            if (themeBeans == null || themeBeans.size() == 0) {
                return;
            }
            StoreUtils.handleThemeJump(getActivity(), themeBeans.get(0));
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus that onPrepare registered with.
        EventBusHelper.unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEventMessage(EventMessage message) {
        // The pager switches only when it is not already on the featured tab.
        if ("FEATURED_TOP".equals(message.type) && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        }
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
        loadFloatingTheme();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Fetched on every loadData. A failure simply shows no popup.
        ThemeApi.getInstance().fetchThemes("首页弹窗", StoreSdk.getVersionName(), new ThemeApi.ThemeCallback() {
            @Override
            public void onSuccess(List<ThemeBean> data) {
                // The whole list goes to ActiveDialog, which decides what to show.
                popupView.showRandom(data);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void startScan() {
        // The scan result arrives at onScanResult and is handed, with the activity, to StoreUtils.
        CaptureActivity.start(requireActivity(), this::onScanResult);
    }

    private void onScanResult(String result) {
        StoreUtils.handleQrResult(getActivity(), result);
    }
}
