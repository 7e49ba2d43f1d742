/*
 * Shows a tab screen of product grids with a leading tab tagged 0, followed by one tab per entry
 * of StoreUtils.getClassifyList. initFragments creates one GoodGvFragment per already-filled tab,
 * in the same order, passing the tab's tag as cid along with nav "5" and span 2. Unlike the
 * similar screens, it leaves window and navigation bar setup to TabActivity.
 */
package com.cyvera.store.ui.store.jutao;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.store.R;
import com.cyvera.store.bean.ClassifyBean;
import com.cyvera.store.ui.store.good_gv.view.GoodGvFragment;
import com.cyvera.store.utils.StoreUtils;

import res.ColorUtils;

import java.util.List;

public class JuTaoActivity extends TabActivity {

    @Override
    protected void initView() {
        super.initView();
        showContent();
        setTitle(R.string.jutaozhuanqu);
    }

    @Override
    protected void initFragments() {
        for (int i = 0; i < tabItems.size(); i++) {
            Fragment fragment = new GoodGvFragment();
            // toString turns the leading tab's int tag 0 into cid "0".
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
        bundle.putString("nav", "5");
        bundle.putInt("span", 2);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
