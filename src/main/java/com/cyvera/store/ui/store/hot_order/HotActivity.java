/*
 * Shows a titled tab screen of product grids: one leading tab tagged 0, plus one tab per entry of
 * StoreUtils.getClassifyList, each backed by its own GoodGvFragment. initTabItems fills tabItems,
 * and initFragments then builds one fragment per item, so the tab list must be filled before any
 * fragments are made. Each fragment's arguments carry the tab's tag as cid, with nav "2" and span
 * 2.
 */
package com.cyvera.store.ui.store.hot_order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.store.R;
import com.cyvera.store.bean.ClassifyBean;
import com.cyvera.store.ui.store.good_gv.view.GoodGvFragment;
import com.cyvera.store.utils.StoreUtils;

import res.ColorUtils;

import java.util.List;

public class HotActivity extends TabActivity {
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
        setTitle(R.string.baokuandan);
    }

    @Override
    protected void initFragments() {
        // Fragments are added in tab order, so fragment i matches tab i. The leading tab's int tag
        // 0 reaches its fragment as cid "0".
        for (int i = 0; i < tabItems.size(); i++) {
            Fragment fragment = new GoodGvFragment();
            fragment.setArguments(getBundle(tabItems.get(i).getTag().toString()));
            fragments.add(fragment);
        }
    }

    @Override
    protected void initTabItems() {
        List<ClassifyBean> list = StoreUtils.getClassifyList();
        tabItems.add(new TabItem(ColorUtils.getString(R.string.quanbu), 0));
        for (int i = 0; i < list.size(); i++) {
            tabItems.add(new TabItem(list.get(i).getName(), list.get(i).getCid()));
        }
    }

    private Bundle getBundle(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", tag);
        bundle.putString("nav", "2");
        bundle.putInt("span", 2);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
