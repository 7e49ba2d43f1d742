package com.cyvera.store.ui.store.subject_hot.view;

import com.zenraria.common.base.base.BaseFragment;

public class SubjectHotFragment extends BaseFragment {
   
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViewComponents() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setListeners() {
    }



}
