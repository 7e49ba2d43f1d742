/*
 * Supplies the recyclerview layout as a shop tab page; loading, view setup and listeners are all
 * empty, so the page shows the bare layout.
 */
package com.cyvera.store.ui.shop;

import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.store.R;

public class ShopTab1Frament extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViewComponents() {

    }

    @Override
    protected void setListeners() {

    }
}
