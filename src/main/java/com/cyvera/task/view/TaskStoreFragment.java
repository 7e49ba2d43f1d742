/*
 * Shows a tabbed store page: a ViewPager whose first page is a featured list and each later page a
 * goods grid for one category, with a TabLayout bound to it and a dropdown popup listing the same
 * tabs. The tab list is filled before the adapter is built, and the adapter and popup are both
 * handed that same list object. An event-bus message of type "TASK_HOME" posts "FEATURED_TOP" and
 * returns the pager to its first page. Event registration happens in onViewCreated and is undone
 * in onDestroyView.
 */
package com.cyvera.task.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.common.base.tabactivity.TabPopupWindow;
import com.cyvera.store.bean.ClassifyBean;
import com.cyvera.store.ui.store.featured.view.FeaturedFragment;
import com.cyvera.store.ui.store.good_gv.view.GoodGvFragment;
import com.cyvera.store.utils.StoreUtils;
import com.cyvera.task.R;

import res.ResourceCache;
import event.EventBusHelper;
import event.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/task/store")
public class TaskStoreFragment extends Fragment {
    private ViewPager viewPager;
    /**
     * Index 0 is the "all" entry with tag 0; index i for i ≥ 1 holds category i-1 from StoreUtils,
     * tagged with its cid.
     */
    private final List<TabItem> categoryItems = new ArrayList<>();
    private TabPopupWindow popupWindow;
    private TabLayout tabLayout;

    @Override
    public void onDestroyView() {
        // Unregistering here means events stop reaching this fragment once its view is gone.
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onReceiverMessage(EventMessage event) {
        if ("TASK_HOME".equals(event.type)) {
            //点击首页tab时，回到第一个页面
            EventMessage eventMessage = new EventMessage();
            eventMessage.type = "FEATURED_TOP";

            EventBusHelper.post(eventMessage);
            // Page 0 is always the FeaturedFragment built by the adapter, so this returns to the
            // featured page.
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusHelper.register(this);
        // Must run before the adapter is created, because getCount and getPageTitle read this
        // list's size and entries.
        loadCategories();
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.tabViewPager);
        View tabHome = view.findViewById(R.id.tabHome);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(categoryItems, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabHome.setOnClickListener(this::onTabHomeClick);
    }

    private void loadCategories() {
        List<ClassifyBean> classList = StoreUtils.getClassifyList();
        // A view made again for this same fragment starts the list anew.
        categoryItems.clear();
        // This tag is never read by the adapter, since position 0 always builds a FeaturedFragment
        // instead of a category grid.
        categoryItems.add(new TabItem(ResourceCache.getString(R.string.quanbu), 0));
        for (int i = 0; i < classList.size(); i++) {
            categoryItems.add(new TabItem(classList.get(i).getName(), classList.get(i).getCid()));
        }
    }


    /**
     * 处理“标签”文本的点击事件
     */
    private void onTabHomeClick(View clickedView) {
        toggleCategoryPopup();
    }

    /**
     * Passed to the popup as its item click handler with the chosen position; it smooth-scrolls
     * the pager there, then closes the popup.
     */
    private void selectTab(int position) {
        viewPager.setCurrentItem(position, true);
        popupWindow.dismiss();
    }

    private void toggleCategoryPopup() {
        //  初始化弹出菜单
        if (popupWindow == null) {
            // Built once on the first click and kept for later clicks, so each later click only
            // shows or hides it.
            popupWindow = new TabPopupWindow(this.getActivity());
            popupWindow.setData(categoryItems);
            popupWindow.setOnItemClickListener(this::selectTab);
        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The current item is read on every show, since the pager may have moved by swipe or
            // tab tap since the last time.
            popupWindow.setSelectedPosition(viewPager.getCurrentItem());
            popupWindow.showAsDropDown(tabLayout);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_store, container, false);
    }

    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<TabItem> items;

        public TabPagerAdapter(List<TabItem> items, @NonNull FragmentManager fm) {
            // Only the page on screen is resumed; other created pages stay at the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.items = items;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                Fragment fragment = new FeaturedFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBack", false);
                bundle.putString("hot_name", "今日上新");
                bundle.putString("hot_sort", "0");
                bundle.putString("recommend_sort", "11");
                bundle.putInt("span", 1);
                fragment.setArguments(bundle);
                return fragment;
            } else {
                Fragment fragment = new GoodGvFragment();
                Bundle bundle = new Bundle();
                // The tag set in loadCategories, the category cid, is passed as its string form.
                bundle.putString("cid", items.get(position).getTag().toString());

                bundle.putString("sort", "11");
                bundle.putInt("span", 1);
                fragment.setArguments(bundle);
                return fragment;
            }
        }

        @Override
        public int getCount() {
            // One page per tab item, so tabs, pages and popup entries all number the categories
            // plus one.
            return items.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).getTitle();
        }
    }
}
