/*
 * Shows a tab screen of four product grids split by price bracket, reachable through the
 * /store/jiu/jiu route. Each tab's tag holds "min,max"; initFragments splits it and passes the two
 * halves as price_min and price_max to a GoodGvFragment with span 2 and sort "0". The tabs use
 * fixed mode so they share the bar width, and setupTabLayout hands the layout to
 * TabLayoutUtils.resetTabIndicator with 10.
 */
package com.cyvera.store.ui.store.jiujiu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.tabs.TabLayout;
import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.common.utils.TabLayoutUtils;
import com.zenraria.store.R;
import com.cyvera.store.ui.store.good_gv.view.GoodGvFragment;

@Route(path = "/store/jiu/jiu")
public class JiuJiuActivity extends TabActivity {
    @Override
    protected void setupWindow() {
        super.setupWindow();
        BarUtils.setNavBarColor(this, com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    protected void initView() {
        super.initView();
        showContent();
        setTitle(R.string.jiukuaijiu);
        // The four tabs share the bar width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void initFragments() {
        for (int i = 0; i < tabItems.size(); i++) {
            // Every tag must contain a comma, or str[1] throws. For example, "10,20" gives
            // price_min "10" and price_max "20".
            String[] str = tabItems.get(i).getTag().toString().split(",");
            Fragment fragment = new GoodGvFragment();
            fragment.setArguments(getBundle(str[0], str[1]));
            fragments.add(fragment);
        }
    }

    @Override
    protected void initTabItems() {
        tabItems.add(new TabItem("9块9", "0,10"));
        tabItems.add(new TabItem("19块9", "10,20"));
        tabItems.add(new TabItem("29块9", "20,30"));
        tabItems.add(new TabItem("39块9", "30,40"));
    }

    @Override
    protected void setupTabLayout() {
        TabLayoutUtils.resetTabIndicator(tabLayout, 10);
    }

    private Bundle getBundle(String priceMin, String priceMax) {
        Bundle bundle = new Bundle();
        // The bounds stay strings exactly as split from the tag; nothing here parses them as
        // numbers.
        bundle.putInt("span", 2);
        bundle.putString("sort", "0");
        bundle.putString("price_min", priceMin);
        bundle.putString("price_max", priceMax);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
