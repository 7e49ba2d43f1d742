/*
 * Two-pane category browser: top-level categories in a vertical list on the left, and on the right
 * a ViewPager with one ClassifyVPFragment per category, the two kept in step both ways. onPrepare
 * creates the shared category list and left adapter and reads "isBack". initViewComponents then
 * builds the toolbar, fills the list, creates the pages and attaches both adapters. setListeners
 * wires the click and page listeners and the optional back arrow. The toolbar search icon and the
 * search field both open SearchInputActivity.
 */
package com.cyvera.store.ui.home.classify.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.base.base.BaseVpAdapter;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.store.R;
import com.cyvera.store.bean.ClassifyBean;
import com.cyvera.store.ui.store.search_input.view.SearchInputActivity;
import com.cyvera.store.utils.StoreUtils;

import res.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目分类Fragment
 */
@Route(path = "/store/classify")
public class ClassifyFragment extends BaseFragment implements OnItemClickListener, ViewPager.OnPageChangeListener, Toolbar.OnMenuItemClickListener, View.OnClickListener {
    /**
     * Read from the "isBack" argument in onPrepare; it defaults to false.
     */
    private boolean showBack;

    protected Toolbar toolbar;

    //要在这里设置选中项
    private ClassifyLeftAdapter leftAdapter;
    /**
     * This same list object is given to leftAdapter in onPrepare and filled in initViewComponents;
     * its order also sets the page order.
     */
    private List<ClassifyBean> classifies;
    /**
     * Index i holds the page for category i, which lets a left-list position double as a pager
     * index.
     */
    private List<Fragment> fragments;

    private RecyclerView categoryList;
    private ViewPager contentPager;

    //创建于分类匹配的页面
    private void createPages() {
        // Each page receives its whole ClassifyBean under "classify"; an empty category list
        // yields no pages.
        fragments = new ArrayList<>();
        for (int i = 0; i < classifies.size(); i++) {
            ClassifyBean classify = classifies.get(i);

            Fragment fragment = new ClassifyVPFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("classify", classify);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    private void onNavigationClick(View v) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void setupToolbar() {
        toolbar = findView(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_toobar);

        MenuItem searchItem = toolbar.getMenu().findItem(R.id.menu1).setVisible(true);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        searchItem.setIcon(R.drawable.icon_magnifyingglass);
        toolbar.setOnMenuItemClickListener(this);

        // The inflated search field is made non-focusable, so a tap arrives as a click in onClick
        // instead of opening the keyboard.
        View searchView = View.inflate(requireActivity(), R.layout.view_search, null);
        ClearEditText searchInputEditText = searchView.findViewById(R.id.view_search_et);
        searchInputEditText.setCursorVisible(false);
        searchInputEditText.setFocusable(false);
        searchInputEditText.setFocusableInTouchMode(false);
        searchInputEditText.setOnClickListener(this);
        toolbar.addView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Skipped while hidden, so a fragment sitting behind another one cannot override the visible
     * page's status bar.
     */
    protected void updateStatusBar() {
        if (!isHidden()) {
            BarUtils.setStatusBarLightMode(requireActivity(), true);
            BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.statusBarColor));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_classify;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // Created before any view exists, so the adapter already has its backing list when
        // initViewComponents attaches it.
        classifies = new ArrayList<>();
        leftAdapter = new ClassifyLeftAdapter(classifies);
        if (getArguments() != null) {
            showBack = getArguments().getBoolean("isBack", false);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setListeners() {
        // Uses contentPager and toolbar, which are only set in initViewComponents, so this must
        // run after it.
        leftAdapter.setOnItemClickListener(this);
        contentPager.addOnPageChangeListener(this);

        // The back arrow is added only when the fragment was opened with isBack=true; tapping it
        // finishes the host activity.
        if (showBack) {
            toolbar.setNavigationIcon(R.drawable.icon_arrow_left);
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
    }

    @Override
    protected void initViewComponents() {
        setupToolbar();
        categoryList = findView(R.id.frag_classify_lv_left);
        contentPager = findView(R.id.frag_classify_vp_right);

        // Filled before setAdapter and before createPages, so the list rows and the pages have
        // equal counts.
        classifies.addAll(StoreUtils.getClassifyList());
        categoryList.setAdapter(leftAdapter);

        createPages();
        BaseVpAdapter vpAdapter = new BaseVpAdapter(getChildFragmentManager(), fragments);
        contentPager.setAdapter(vpAdapter);
        showContent();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // This guard also ends the feedback loop. setCurrentItem below fires onPageSelected with
        // the same position, which then matches and returns at once. Tapping the row that is
        // already selected does nothing.
        if (position == leftAdapter.getSelectedPosition()) {
            return;
        }
        leftAdapter.setSelectedPosition(position);
        categoryList.scrollToPosition(position);
        // A full refresh rebinds both the old and the new row with their new colours;
        // setSelectedPosition alone does not redraw.
        leftAdapter.notifyDataSetChanged();
        contentPager.setCurrentItem(position);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_search_et) {
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onPageSelected(int position) {
        // Swiping the pager to page 3 selects row 3 and scrolls it into view. No pager call is
        // made here, so nothing loops back to onItemClick.
        if (position == leftAdapter.getSelectedPosition()) {
            return;
        }

        leftAdapter.setSelectedPosition(position);
        categoryList.scrollToPosition(position);
        leftAdapter.notifyDataSetChanged();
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
}
