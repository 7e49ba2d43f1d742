/*
 * Base screen that pairs a TabLayout with a ViewPager of fragments, plus an optional dropdown for
 * picking a tab. initData creates the empty lists. initView has the subclass fill the tab items
 * and fragments, builds the pager adapter from both, and links the tabs to the pager. With many
 * tabs, a button toggles a TabPopupWindow whose clicks move the pager and close the window.
 */
package com.zenraria.common.base.tabactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenraria.common.R;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * TabLayout 与 ViewPager 实现标签功能
 * Tab数据以及Fragment初始化
 */
public abstract class TabActivity extends BaseActivity implements View.OnClickListener {

    protected TabLayout tabLayout;

    protected TabFragmentAdapter adapter;

    protected ViewPager viewPager;

    // Tab下拉选择类型列表Floating按钮
    protected ImageView homeButton;

    private TabPopupWindow popupWindow;

    protected List<Fragment> fragments;
    /**
     * Read by the adapter for page count and titles and by the popup as its data; position i here
     * pairs with fragment i.
     */
    protected List<TabItem> tabItems;


    @Override
    protected void initData() {
        super.initData();
        fragments = new ArrayList<>();
        tabItems = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.tabViewPager);
        homeButton = findViewById(R.id.tabHome);

        // 初始化Tab Items数据内容
        initTabItems();

        initFragments();

        // Both hooks must have filled the lists before this, because the pager takes its page
        // count from tabItems.
        setupViewPager();

        setupTabLayout();

        // The dropdown button is wired only above nine tabs: ten tabs enable it, while nine leave
        // it as the layout sets it.
        if(tabItems.size() > 9){
            homeButton.setVisibility(View.VISIBLE);
            homeButton.setOnClickListener(this);
        }
    }

    /**
     * 打开下滑Tab页面
     */
    private void showPopup() {
        // The window is built and given the tab list once, on the first click, and reused
        // afterwards.
        if (popupWindow == null) {
            popupWindow = new TabPopupWindow(this);
            popupWindow.setData(tabItems);
            popupWindow.setOnItemClickListener(position -> selectTab(position));
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Before each opening, the highlight is synced to the page now shown, since swipes
            // change the page without the window knowing.
            popupWindow.setSelectedPosition(viewPager.getCurrentItem());
            popupWindow.showAsDropDown(tabLayout);
        }
    }


    /**
     * 选中Tab
     */
    private void selectTab(int position) {
        viewPager.setCurrentItem(position, true);
        popupWindow.dismiss();
    }


    /**
     * 重新初始化各子页面
     */
    protected void setupViewPager() {
        adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabItems);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    protected void setupTabLayout() {
        TabLayoutUtils.resetTabIndicator(tabLayout, 0);
    }


    /**
     * 初始化Fragment
     */
    protected abstract void initFragments();

    /**
     * 初始化Tab Items数据内容
     */
    protected abstract void initTabItems();

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tabHome) {
            showPopup();
        }
    }

}
