/*
 * Fragment version of the tab screen, following the same flow as the activity. Here the lists are
 * created in onPrepare and views are found inside the fragment. Pages are managed by the child
 * fragment manager, so they live inside this fragment. Tab items and fragments come from the
 * subclass hooks and must share order and count. When present, a dropdown button toggles a popup
 * that moves the pager.
 */
package com.zenraria.common.base.tabactivity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenraria.common.R;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.utils.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TabFragment extends BaseFragment implements View.OnClickListener {
    protected TabLayout tabLayout;

    protected TabFragmentAdapter adapter;

    protected ViewPager viewPager;

    // Tab下拉选择类型列表Floating按钮
    protected ImageView homeButton;

    private TabPopupWindow popupWindow;

    protected List<Fragment> fragments;
    protected List<TabItem> tabItems;

    @Override
    protected void onPrepare() {
        super.onPrepare();

        fragments = new ArrayList<>();
        tabItems = new ArrayList<>();
    }

    @Override
    protected void initViewComponents() {
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.tabViewPager);
        homeButton = findView(R.id.tabHome);

        // 初始化Tab Items数据内容
        initTabItems();

        initFragments();

        setupViewPager();

        setupTabLayout();

        // Unlike the activity, a layout without the tabHome view is accepted here; the button
        // still needs more than nine tabs.
        if(tabItems.size() > 9 && homeButton != null){
            homeButton.setVisibility(View.VISIBLE);
            homeButton.setOnClickListener(this);
        }
    }

    protected void setupViewPager() {
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the host activity's.
        adapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, tabItems);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    protected void setupTabLayout() {
        TabLayoutUtils.resetTabIndicator(tabLayout, 0);
    }

    /**
     * 初始化Tab Items数据内容
     */
    protected abstract void initTabItems();

    /**
     * 初始化Fragment
     */
    protected abstract void initFragments();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tabHome) {
            showPopup();
        }
        // A click on popup_view_space closes the window; the popup also listens on that view
        // itself.
        if (id == R.id.popup_view_space) {
            popupWindow.dismiss();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab;
    }

    protected void showPopup() {
        if (popupWindow == null) {
            popupWindow = new TabPopupWindow(getActivity());
            popupWindow.setData(tabItems);
            popupWindow.setOnItemClickListener(position -> selectTab(position));
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Syncs the highlight to the current page before showing the list below the tabs.
            popupWindow.setSelectedPosition(viewPager.getCurrentItem());
            popupWindow.showAsDropDown(tabLayout);
        }
    }


    private void selectTab(int position) {
        // Smooth-scrolls to the chosen page, then closes the window.
        viewPager.setCurrentItem(position, true);
        popupWindow.dismiss();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListeners() {

    }
}
