/*
 * Shows a tab screen of four product grids split by coupon amount, reachable through the
 * /store/large/coupon route. Each tab's tag holds "min,max"; initFragments splits it into
 * coupon_min and coupon_max for a GoodGvFragment with span 2 and sort "0". The tabs are fixed so
 * they share the bar width, and the indicator is reset with 10 both in initView and in
 * setupTabLayout.
 */
package com.cyvera.store.ui.store.large_coupon;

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

@Route(path = "/store/large/coupon")
public class LargeCouponActivity extends TabActivity {
    @Override
    protected void setupWindow() {
        super.setupWindow();
        // The navigation bar is painted main_gray with light mode on, as on the other store tab
        // screens.
        BarUtils.setNavBarColor(this, com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    protected void initView() {
        super.initView();
        showContent();
        setTitle(R.string.daequan);
        // The tabs divide the bar width rather than scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        TabLayoutUtils.resetTabIndicator(tabLayout, 10);
    }

    @Override
    protected void initFragments() {
        for (int i = 0; i < tabItems.size(); i++) {
            // Each tag needs a comma, or str[1] throws. "200,500" yields coupon_min "200" and
            // coupon_max "500", and the last tab passes coupon_max "-1" unchanged.
            String[] str = tabItems.get(i).getTag().toString().split(",");
            Fragment fragment = new GoodGvFragment();
            fragment.setArguments(getBundle(str[0], str[1]));
            fragments.add(fragment);
        }
    }

    @Override
    protected void initTabItems() {
        tabItems.add(new TabItem("券100", "100,200"));
        tabItems.add(new TabItem("券200", "200,500"));
        tabItems.add(new TabItem("券500", "500,1000"));
        tabItems.add(new TabItem("券1000", "1000,-1"));
    }

    @Override
    protected void setupTabLayout() {
        TabLayoutUtils.resetTabIndicator(tabLayout, 10);
    }

    private Bundle getBundle(String couponMin, String couponMax) {
        Bundle bundle = new Bundle();
        bundle.putInt("span", 2);
        bundle.putString("sort", "0");
        bundle.putString("coupon_min", couponMin);
        bundle.putString("coupon_max", couponMax);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
