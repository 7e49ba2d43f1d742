/*
 * Hosts a tabbed brand browser. The first tab has tag 0 and its title from R.string.quanbu, and
 * each later tab is one default category; every tab gets a BrandChildFragment filtered by that
 * tab's cid. getLayoutId reads the "isBack" argument to pick the layout, and setupToolbar later
 * uses the same flag to decide whether to add a back arrow and a search bar. The fragment
 * registers on the event bus in onPrepare and unregisters in onDestroy, and in between it answers
 * "BRAND_TOP" events by going back to the first tab and scrolling it up. The status bar is
 * recoloured on every resume and every time the fragment is shown again.
 */
package com.cyvera.store.ui.home.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.zenraria.common.base.tabactivity.TabFragment;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.store.R;
import com.cyvera.store.bean.ClassifyBean;
import com.cyvera.store.ui.store.search_input.view.SearchInputActivity;
import com.cyvera.store.utils.StoreUtils;

import res.ColorUtils;

import java.util.List;

import event.EventBusHelper;
import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/store/brand")
public class BrandFragment extends TabFragment {
    /**
     * Set as a side effect of getLayoutId from the "isBack" argument; it stays false when there
     * are no arguments.
     */
    private boolean showBack;

    /**
     * Only the back-enabled layout gets a search menu item, a tap-only search field and a back
     * arrow; otherwise the toolbar is left as inflated. This relies on getLayoutId having already
     * set showBack.
     */
    private void setupToolbar() {
        if (!showBack) {
            return;
        }

        Toolbar toolbar = findView(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_toobar);

        MenuItem searchItem = toolbar.getMenu().findItem(R.id.menu1).setVisible(true);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        searchItem.setIcon(R.drawable.icon_magnifyingglass);
        toolbar.setOnMenuItemClickListener(this::onSearchMenuClick);
        View searchView = View.inflate(requireActivity(), R.layout.view_search, null);
        ClearEditText searchInputEditText = searchView.findViewById(R.id.view_search_et);
        // Making the field non-focusable turns a tap into a plain click that reaches onClick, so
        // no keyboard opens here.
        searchInputEditText.setCursorVisible(false);
        searchInputEditText.setFocusable(false);
        searchInputEditText.setFocusableInTouchMode(false);
        searchInputEditText.setOnClickListener(this);
        toolbar.addView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * Returns true only for R.id.menu1, which marks that click as handled; other items fall
     * through as unhandled.
     */
    private boolean onSearchMenuClick(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
            return true;
        }

        return false;
    }

    private void onNavigationClick(View v) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void updateStatusBar() {
        // Skipped while hidden, so a fragment sitting behind another tab cannot override the
        // visible page's status bar.
        if (!isHidden()) {
            BarUtils.setStatusBarLightMode(requireActivity(), true);
            BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.statusBarColor));
        }
    }

    @Override
    protected int getLayoutId() {
        Bundle arg = getArguments();
        if (arg != null) {
            this.showBack = arg.getBoolean("isBack");
            // For example, isBack=true gives frag_main; false or missing arguments give
            // frag_tab_large.
            if (this.showBack) {
                return R.layout.frag_main;
            }
        }

        return R.layout.frag_tab_large;
    }

    @Override
    protected void initFragments() {
        // Builds one page per tab in tab order and passes the tab tag as the "cid" string, so the
        // first page gets "0". This needs tabItems to be filled already, and an empty tabItems
        // creates no pages.
        for (int i = 0; i < tabItems.size(); i++) {
            Fragment fragment = new BrandChildFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cid", tabItems.get(i).getTag().toString());

            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    protected void initTabItems() {
        List<ClassifyBean> classifies = StoreUtils.getDefaultClassifyList();

        // The first tab carries tag 0 and each later tab uses its category's cid, so tab i lines
        // up with page i and with category i-1.
        tabItems.add(new TabItem(ColorUtils.getString(R.string.quanbu), 0));
        for (int i = 0; i < classifies.size(); i++) {
            tabItems.add(new TabItem(classifies.get(i).getName(), classifies.get(i).getCid()));
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first so its own click handling is kept.
        super.onClick(v);

        if (v.getId() == R.id.view_search_et) {
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onPrepare, so the bus stops delivering events to a
        // destroyed fragment.
        EventBusHelper.unregister(this);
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

    @Subscribe
    public void onTabReselected(EventMessage event) {
        String eventType = event.type;
        // Every other event type is ignored.
        if (!"BRAND_TOP".equals(eventType)) {
            return;
        }

        // The cast below holds because initFragments makes every page a BrandChildFragment; page 0
        // is the tag-0 tab.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        }
        ((BrandChildFragment) fragments.get(0)).scrollToTop();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        EventBusHelper.register(this);
    }

    @Override
    protected void initViewComponents() {
        super.initViewComponents();
        setupToolbar();
        showContent();
    }
}
