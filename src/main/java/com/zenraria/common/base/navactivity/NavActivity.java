/*
 * Base screen that switches between fragments with a bottom navigation bar. initView creates the
 * fragment list and lets the subclass fill it. It then adds every fragment to one container
 * hidden, shows only the first, and builds the bar from the subclass's tab items. On a tab change
 * the old tab's fragment is hidden and the new one shown, so switching tabs only toggles
 * visibility. Tab position is also the index into fragments, so both lists must be in the same
 * order.
 */
package com.zenraria.common.base.navactivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.zenraria.common.R;
import com.zenraria.common.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class NavActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    protected BottomNavigationBar bottomNavigationBar;


    protected List<Fragment> fragments;  // 界面

    protected List<NavItem> navItems = new ArrayList<>();

    /**
     * Index of the selected tab. It is updated in onTabSelected before the options menu is
     * invalidated, so menu callbacks can read the new value.
     */
    protected int currentPosition = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.act_nav;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        bottomNavigationBar = findViewById(R.id.act_main_navigation);

        fragments = new ArrayList<>();
        initFragments();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // Each fragment is added and hidden at once in the same transaction, tagged "f" plus
            // its index; for example, the third fragment is "f2".
            fragmentTransaction.add(R.id.act_main_fl, fragments.get(i), "f" + i).hide(fragments.get(i));
        }
        // Needs at least one fragment, since index 0 is read here; only the first page starts
        // visible.
        fragmentTransaction.show(fragments.get(0)).commit();

        initNavItems();
        setupBottomNavigation();
    }



    protected abstract void initFragments();

    protected abstract void initNavItems();

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * 设置底部导航栏
     */
    private void setupBottomNavigation() {
        // 设置选中的颜色，包括字体颜色和icon颜色
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.setInActiveColor(R.color.font_gray);
        bottomNavigationBar.setActiveColor(R.color.font_main_red);
        bottomNavigationBar.setBarBackgroundColor(R.color.white);
        bottomNavigationBar.hide(false);
        bottomNavigationBar.show(false);

        // 动态添加bottomItem并设置其颜色
        for (int i = 0; i < navItems.size(); i++) {
            // Each NavItem becomes one bar item in list order, so tab i selects fragment i.
            NavItem navItem = navItems.get(i);
            BottomNavigationItem bottomNavigationItem = new BottomNavigationItem(navItem.getIcon(), navItem.getTitle());
            bottomNavigationItem.setInactiveIconResource(navItem.getInactiveIcon());
            bottomNavigationBar.addItem(bottomNavigationItem);
        }

        // 需要调用initialise才能生效
        bottomNavigationBar.initialise();

        bottomNavigationBar.setTabSelectedListener(this);
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onTabUnselected(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(position);
        // Only hides the previous page; onTabSelected shows the new one.
        transaction.hide(fragment).commit();
    }

    @Override
    public void onTabSelected(int position) {
        currentPosition = position;
        invalidateOptionsMenu();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(position);
        transaction.show(fragment).commit();

    }
}
