/*
 * Pager adapter over two parallel lists. Page count and titles come from tabItems, and each page's
 * fragment comes from fragments at the same position, so fragments needs at least as many entries
 * as tabItems.
 */
package com.zenraria.common.base.tabactivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager适配器
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    protected List<Fragment> fragments;
    protected List<TabItem> tabItems;

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<TabItem> tabItems) {
        super(fm);
        this.fragments = fragments;
        this.tabItems = tabItems;
    }

    @Override
    public int getCount() {
        // The count follows tabItems, not fragments; for example, 5 tab items and 5 fragments give
        // 5 pages.
        return tabItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).getTitle();
    }
}
