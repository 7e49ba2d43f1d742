/*
 * Adds nothing to BaseFragment: the layout id is 0 and the view, data and listener hooks are all
 * left empty.
 */
package com.cyvera.store.ui.store.select.view;

import com.zenraria.common.base.base.BaseFragment;

public class SelectFragment extends BaseFragment {

    @Override
    protected void initViewComponents() {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setListeners() {
    }
}
