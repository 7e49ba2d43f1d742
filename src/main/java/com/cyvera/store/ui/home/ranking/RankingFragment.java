/*
 * Builds a tabbed ranking screen: initTabItems creates an "all" tab tagged 0 followed by one tab
 * per classify entry from StoreUtils, and initFragments then creates one GoodGvFragment per tab,
 * passing that tab's tag as its cid. The "isBack" argument read in getLayoutId picks the layout
 * and later decides in setupToolbar whether a back arrow and title appear, so getLayoutId has to
 * run before initViewComponents. The fragment registers with the event bus in onPrepare and
 * unregisters in onDestroy. While registered, a "RANK_TOP" message returns the pager to the first
 * tab and scrolls that list to the top.
 */
package com.cyvera.store.ui.home.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.zenraria.common.base.tabactivity.TabFragment;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.store.R;
import com.cyvera.store.bean.ClassifyBean;
import com.cyvera.store.ui.store.good_gv.view.GoodGvFragment;
import com.cyvera.store.ui.store.search_input.view.SearchInputActivity;
import com.cyvera.store.utils.StoreUtils;

import res.ColorUtils;

import java.util.List;

import event.EventBusHelper;
import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/store/ranking")
public class RankingFragment extends TabFragment {
    /**
     * Set only in getLayoutId from the "isBack" argument; it stays false when the fragment has no
     * arguments.
     */
    private boolean isBack;


    @Override
    protected int getLayoutId() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isBack = bundle.getBoolean("isBack");
            if (isBack) {
                return R.layout.frag_main;
            }
        }
        return R.layout.frag_tab_large;
    }

    @Override
    protected void initFragments() {
        // Needs tabItems to be filled already: one fragment is built per tab in the same order, so
        // fragments index i matches tab i.
        for (int i = 0; i < tabItems.size(); i++) {
            Fragment baseFragment = new GoodGvFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cid", tabItems.get(i).getTag().toString());
            // Every tab gets the same sort value "11" and a span of 1; only the cid differs
            // between tabs.
            bundle.putString("sort", "11");
            bundle.putInt("span", 1);
            baseFragment.setArguments(bundle);
            fragments.add(baseFragment);
        }
    }

    @Override
    protected void initTabItems() {
        List<ClassifyBean> list = StoreUtils.getClassifyList();
        tabItems.add(new TabItem(ColorUtils.getString(R.string.quanbu), 0));
        for (int i = 0; i < list.size(); i++) {
            tabItems.add(new TabItem(list.get(i).getName(), list.get(i).getCid()));
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.view_search_et) { // 搜索框
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
        }
    }

    @Override
    public void onDestroy() {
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

    private void updateStatusBar() {
        // A hidden fragment in the same container skips this, so only the visible screen applies
        // the light status bar and its color.
        if (!isHidden()) {
            BarUtils.setStatusBarLightMode(requireActivity(), true);
            BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.statusBarColor));
        }
    }


    @Subscribe
    public void onTabReselected(EventMessage eventMessage) {
        if (!"RANK_TOP".equals(eventMessage.type)) {
            return;
        }
        // Fragment 0 is the "all" tab built first in initFragments, and the cast holds because
        // every entry added there is a GoodGvFragment.
        if (viewPager.getCurrentItem() != 0) {

            viewPager.setCurrentItem(0);
        }
        ((GoodGvFragment) fragments.get(0)).scrollToTop();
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

    private void setupToolbar() {
        // 屏蔽一级界面的返回键
        if (!isBack) {
            return;
        }

        Toolbar mToolbar = findView(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_left);
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        mToolbar.setTitle(ColorUtils.getString(R.string.shishibangdan));
    }

    private void onNavigationClick(View v) {
        requireActivity().finish();
    }
}
