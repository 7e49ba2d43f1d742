/*
 * Builds a tabbed goods screen with a first "all" tab tagged 0, followed by one tab per classify
 * entry tagged with its cid. initFragments then makes one GoodGvFragment per tab, in the same
 * order. It reads tabItems, so initTabItems must have filled them first.
 */
package com.cyvera.store.ui.store;

import android.os.Bundle;

import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.store.R;
import com.cyvera.store.bean.ClassifyBean;
import com.cyvera.store.ui.store.good_gv.view.GoodGvFragment;
import com.cyvera.store.utils.StoreUtils;

import res.ColorUtils;

import java.util.List;

public class GoodActivity extends TabActivity {

    @Override
    protected void initTabItems() {
        List<ClassifyBean> cbList = StoreUtils.getClassifyList();

        tabItems.add(new TabItem(ColorUtils.getString(R.string.quanbu), 0));
        for (int i = 0; i < cbList.size(); i++) {
            tabItems.add(new TabItem(cbList.get(i).getName(), cbList.get(i).getCid()));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        showContent();
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initFragments() {
        for (int i = 0; i < tabItems.size(); i++) {
            GoodGvFragment fragment = new GoodGvFragment();
            Bundle bundle = new Bundle();
            // The tab tag becomes the "cid" string, for example "0" for the all tab. The "sort"
            // extra is passed through and is null when the intent lacks it.
            bundle.putString("cid", tabItems.get(i).getTag().toString());
            bundle.putString("sort", getIntent().getStringExtra("sort"));
            // Every tab's grid is given a span of 2.
            bundle.putInt("span", 2);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
