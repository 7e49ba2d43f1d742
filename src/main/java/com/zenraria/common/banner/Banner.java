/*
 * Drives a looping image carousel inside a layout that already holds the root, indicator and pager
 * views, found by id. setData and addData pad the list with a copy of the last item in front and
 * of the first item at the end. When a page change lands on a copy, checkLoopEdge jumps without
 * animation to the matching real page, so swiping seems endless. A Timer posts to a BannerHandler
 * every 8 s to advance one page, skipped if the page changed under 5 s before. One dot is drawn
 * per list entry, with the copies' dots hidden.
 */
package com.zenraria.common.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenraria.common.R;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * banner的封装
 */
public class Banner<T extends BannerBean> implements ViewPager.OnPageChangeListener, BannerControl.BannerCallback {
    /**
     * banner评估banner高度比例
     */
    private double heightRatio;
    /**
     * banner两边边距,dp
     */
    private int horizontalMarginDp;
    /**
     * banner布局
     */
    private RelativeLayout rootLayout;
    /**
     * 指示器布局
     */
    private LinearLayout indicatorLayout;
    /**
     * 轮播控件
     */
    private ViewPager viewPager;
    private BannerAdapter<T> adapter;
    private Context context;
    private List<T> dataList;
    /**
     * Pager index into the padded list, not into the caller's data.
     */
    private int currentPosition;
    private int previousPosition;
    private BannerAdapter.OnItemClickListener itemClickListener;
    /**
     * Both intervals are in milliseconds.
     */
    final int autoScrollInterval = 8000;
    final long touchIgnoreInterval = 5000;
    /**
     * Set on every page change, by hand or by timer, and read by autoScroll to hold off.
     */
    private long lastTouchTime;
    /**
     * Null while stopped; startAutoScroll and the detach listener set and clear it.
     */
    private Timer timer;
    /**
     * Made in the constructor, so it runs on the looper of the thread that builds the Banner;
     * timer ticks reach the pager through it.
     */
    private final BannerHandler handler;
    /**
     * Passed to the adapter only when the adapter is first made.
     */
    private int placeholderRes = 0;

    /**
     * Instances come only from from and fromView.
     */
    private Banner() {
        heightRatio = 0.4375d;
        horizontalMarginDp = 0;
        handler = new BannerHandler(this);
    }

    /**
     * 刷新指示器
     */
    private void refreshIndicators() {
        // Rebuilt from scratch with one 7 dp dot per padded entry, so child i matches pager
        // position i. For [C,A,B,C,A] five dots are made and dots 0 and 4 hidden, leaving three.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            View indicatorView = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(7)
                    , DensityUtils.dp2px(7));
            lp.setMargins(DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2), 0);
            indicatorView.setLayoutParams(lp);

            if (i == currentPosition) {
                indicatorView.setBackgroundResource(R.drawable.shap_circle_white);
            } else {
                indicatorView.setBackgroundResource(R.drawable.shap_circle_tranwhite);
            }
            indicatorLayout.addView(indicatorView, i);

            //隐藏的指示器
            if (i == 0 || i == (dataList.size() - 1)) {
                indicatorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取root layout控件
     *
     * @param activity 展示banner的activity
     * @return 获取根布局控件
     */
    public static <T extends BannerBean> Banner<T> from(Activity activity) {
        // Looks the views up from the window's decor view, so the banner ids must be in the
        // activity's content.
        return fromView(activity.getWindow().getDecorView());
    }

    /**
     * If the layout lacks an id, findViewById gives null and that field stays null.
     */
    public static <T extends BannerBean> Banner<T> fromView(View view) {
        Banner<T> banner = new Banner<>();
        banner.dataList = new ArrayList<>();
        banner.context = view.getContext();
        //Banner布局
        banner.rootLayout = view.findViewById(R.id.banner_rl_root);
        //指示器
        banner.indicatorLayout = view.findViewById(R.id.banner_ll_indication);
        //banner
        banner.viewPager = view.findViewById(R.id.banner_vp);
        return banner;
    }

    /**
     * 刷新指示器背景色
     */
    private void updateIndicatorSelection() {
        // getChildAt gives null for an index with no dot, as before any dots exist, hence the
        // checks.
        View nextIndicatorView = indicatorLayout.getChildAt(currentPosition);
        View preIndicatorView = indicatorLayout.getChildAt(previousPosition);
        if (nextIndicatorView != null) {
            nextIndicatorView.setBackgroundResource(R.drawable.shap_circle_white);
        }
        if (preIndicatorView != null) {
            preIndicatorView.setBackgroundResource(R.drawable.shap_circle_tranwhite);
        }
    }

    /**
     * 设置banner高度，根据屏幕宽度*{@param heightRatio}指定banner高度
     */
    private void applyHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(300));
        }
        // Height = (screen width − margin in px) × ratio; width 1080, margin 0 and ratio 0.5 give
        // 540 px. The margin is read only here, so set it before setHeightRatio.
        lp.height = (int) ((DensityUtils.screenWidth - DensityUtils.dp2px(horizontalMarginDp)) * heightRatio);
        view.setLayoutParams(lp);
    }

    /**
     * 开启定时器自动滚动切图
     */
    private void startAutoScroll() {
        // Keeps at most one timer, since the first load and every re-attach both call this.
        if (timer != null) {
            return;
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's thread, so it only posts a message and the pager
                // is moved on the handler's thread.
                handler.sendEmptyMessage(BannerHandler.MSG_AUTO_SCROLL);
            }
        };
        // First tick after 8 s, then every 8 s.
        timer.schedule(task, autoScrollInterval, autoScrollInterval);
    }

    /**
     * 自动滚动banner
     */
    @Override
    public void autoScroll() {
        // lastTouchTime is also reset by the timer's own moves, but 8 s ticks still pass the 5 s
        // check.
        if (Math.abs(System.currentTimeMillis() - lastTouchTime) < touchIgnoreInterval) {
            return;
        }

        if (adapter == null || dataList == null || dataList.size() == 0) {
            return;
        }

        // With five padded entries and current 3 the next is 4, the copy of the first item; the
        // loop check then jumps to 1.
        int nextPosition = (currentPosition + 1) % dataList.size();
        viewPager.setCurrentItem(nextPosition);
    }

    /**
     * 添加banner数据
     *
     * @param datas banner数据
     */
    public void addData(List<T> datas) {
        // Takes off the loop's two copies an earlier load added, so the list is padded once.
        if (dataList.size() > 1) {
            dataList.remove(dataList.size() - 1);
            dataList.remove(0);
        }
        if (datas != null) {
            dataList.addAll(datas);
        }
        notifyDataChanged();
    }

    /**
     * 数据有变化时调用，更新adapter数据源
     */
    public void notifyDataChanged() {
        if (dataList == null || dataList.size() == 0) {
            LogUtils.logInfo("data empty");
            return;
        }

        // Wraps the list with copies for seamless looping. [A,B,C] becomes [C,A,B,C,A], and real
        // items sit at 1..size-2. It mutates dataList in place, so callers take the copies off
        // first, as addData and setData do.
        if (dataList.size() > 1) {
            dataList.add(dataList.get(0));
            dataList.add(0, dataList.get(dataList.size() - 2));
        }

        if (adapter != null) {
            // Later loads reuse the adapter, which rebuilds every page because getItemPosition
            // gives POSITION_NONE; listeners and timer are set up only on the first load.
            adapter.notifyDataSetChanged();
            refreshIndicators();
            return;
        }
        // The adapter holds dataList itself, so its changes are what notifyDataSetChanged shows.
        adapter = new BannerAdapter<>(context, dataList);
        adapter.setPlaceholderRes(placeholderRes);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        // A single item starts at 0 with no copies; with more, page 1 is the first real item.
        if (dataList.size() > 1) {
            viewPager.setCurrentItem(1);
        }
        adapter.setOnPositionClickListener(itemClickListener);
        refreshIndicators();
        startAutoScroll();
        // The timer stops when the banner leaves its window, as when its screen closes, and
        // starts again if the banner comes back.
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startAutoScroll();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                timer.cancel();
                timer = null;
            }
        });
    }

    /**
     * 设置banner高度比例
     */
    public Banner<T> setHeightRatio(double ratio) {
        heightRatio = ratio;
        // Resizes the root layout at once.
        applyHeight(rootLayout);
        return this;
    }

    /**
     * 设置占位图资源ID
     *
     * @param placeholderRes 占位图id
     */
    public Banner<T> setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    /**
     * 设置Banner左右两边padding
     */
    public Banner<T> setHorizontalMarginDp(int horizontalMarginDp) {
        // Takes effect at the next setHeightRatio.
        this.horizontalMarginDp = horizontalMarginDp;
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the old position so updateIndicatorSelection can dim its dot.
        previousPosition = currentPosition;
        currentPosition = position;
        updateIndicatorSelection();
        lastTouchTime = System.currentTimeMillis();
        // Each selection, the timer's included, triggers a loop check.
        handler.sendEmptyMessage(BannerHandler.MSG_CHECK_LOOP);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setData(List<T> banners) {
        // After clearing there are no copies to strip, so addData just appends and pads again.
        this.dataList.clear();
        addData(banners);
    }

    public void setOnPositionClickListener(BannerAdapter.OnItemClickListener listener) {
        // Stored for an adapter built later, and passed on now if one exists.
        this.itemClickListener = listener;
        if (adapter != null)
            adapter.setOnPositionClickListener(itemClickListener);
    }

    /**
     * 检查banner是否需要跳转到首位
     */
    @Override
    public void checkLoopEdge() {
        // After 100 ms, a page on the front copy (0) jumps without animation to size−2, the real
        // last item, and one on the end copy (size−1) jumps to 1; for [C,A,B,C,A] these are 3 and
        // 1. The jump selects a page again, whose check finds a real page.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPosition == 0) {
                    viewPager.setCurrentItem(dataList.size() - 2, false);
                }
                if (currentPosition == dataList.size() - 1) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }, 100);
    }

    public T getItem(int position) {
        // position is a padded index, as the adapter's click callback gives it.
        return dataList.get(position);
    }

    public boolean isEmpty() {
        // True until data is added, or after setData with null or an empty list.
        return dataList.isEmpty();
    }
}
