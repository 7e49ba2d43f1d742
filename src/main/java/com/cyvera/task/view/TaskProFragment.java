/*
 * Hosts a two-page ViewPager, with the task page first and the store page second, and two tab
 * views whose selected state follows the current page. The tabs switch pages, a search button
 * opens the store search, and an optional "position" argument picks the starting page. The
 * fragment is registered on the event bus from onViewCreated to onDestroyView, and a TASK_HOME
 * event flips to the other page. The status bar gets the main_gray colour whenever the fragment is
 * resumed or shown again.
 */
package com.cyvera.task.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.cyvera.task.R;

import res.ResourceCache;

import event.EventBusHelper;
import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

/**
 * 包含任务页面与商城页面两个tab的Fragment
 */
@Route(path = "/task/pro")
public class TaskProFragment extends Fragment {

    /**
     * Only the current page is moved to resumed. This matters because TaskFragment's refreshOnShow
     * requires isResumed, so an off-screen page does not load data or ads.
     */
    private static class TaskPagerAdapter extends FragmentPagerAdapter {

        public TaskPagerAdapter(@NonNull FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Fixed at two pages, so getItem only receives positions 0 and 1.
         */
        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Creates the page only when the pager needs it.
         */
        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new TaskFragment();
            } else if (position == 1) {
                return new TaskStoreFragment();
            } else {
                // Not reached while getCount returns 2.
                return new Fragment();
            }
        }
    }

    /**
     * Inflates the tab and pager layout; all wiring happens in onViewCreated.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_pro, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View tvTab0 = view.findViewById(R.id.tvTab0);
        View tvTab1 = view.findViewById(R.id.tvTab1);
        ImageButton searchBtn = view.findViewById(R.id.search);
        ViewPager viewPager = view.findViewById(R.id.viewPager2);

        // 绑定tab点击
        tvTab0.setOnClickListener(v -> selectFirstTab(viewPager, v));
        tvTab1.setOnClickListener(v -> selectSecondTab(viewPager, v));
        searchBtn.setOnClickListener(TaskProFragment::openSearch);
        // The child fragment manager ties the pages' lifecycle to this fragment.
        viewPager.setAdapter(new TaskPagerAdapter(getChildFragmentManager()));
        // Keeps the tab highlight in step with swipes as well as tab taps.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                tvTab0.setSelected(position == 0);
                tvTab1.setSelected(position == 1);
            }
        });

        // 注册eventbus
        EventBusHelper.register(this);

        // 启动Fragment时的position
        int currentItem = 0;
        // 判断创建page时是否带了默认位置
        Bundle args = getArguments();
        // With no arguments the pager stays on page 0. An argument outside 0 and 1 is clamped by
        // the pager, while neither tab is shown as selected.
        if (args != null) {
            currentItem = args.getInt("position", 0);
            viewPager.setCurrentItem(currentItem);
        }

        // Sets the first highlight directly, since setting the current item here may not trigger
        // the page listener.
        tvTab0.setSelected(currentItem == 0);
        tvTab1.setSelected(currentItem == 1);
    }

    /**
     * Colours the status bar only while this fragment is not hidden.
     */
    protected void refreshStatusBar() {
        if (!isHidden()) {
            BarUtils.setStatusBarColor(requireActivity(),ResourceCache.getColor(R.color.main_gray));
            BarUtils.setStatusBarLightMode(requireActivity(),true);
        }
    }

    /**
     * Resuming and showing the fragment both reapply the status bar style.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshStatusBar();
    }

    /**
     * The tab view argument is not used; the tab's index alone picks the page.
     */
    private static void selectFirstTab(ViewPager vp, View v) {
        vp.setCurrentItem(0);
    }

    private static void selectSecondTab(ViewPager vp, View v) {
        vp.setCurrentItem(1);
    }

    /**
     * Opens the store's search input screen through the router.
     */
    private static void openSearch(View v) {
        ARouter.getInstance().build("/store/search/input")
            .navigation();
    }

    /**
     * Unregisters from the bus, which onViewCreated registered on.
     */
    @Override
    public void onDestroyView() {
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    /**
     * TASK_HOME arrives here and in the task page, which scrolls to its top at the same time.
     */
    @Subscribe
    public void onReceiverMessage(EventMessage message) {
        if ("TASK_HOME".equals(message.key)) {
            // The event can arrive when no view exists, and then it is ignored.
            View v = getView();
            if (v != null) {
                // 切换到另一个tab
                ViewPager vp = v.findViewById(R.id.viewPager2);
                // Alternates between the two pages: from page 0 it goes to (0 + 1) % 2 = 1, and
                // from page 1 to (1 + 1) % 2 = 0.
                vp.setCurrentItem((vp.getCurrentItem() + 1) % 2);
            }
        }
    }
}
