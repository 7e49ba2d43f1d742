/*
 * Screen that registers itself as the view of a UserInfoPresenter, creating the presenter in
 * initData and releasing it on destroy.
 */
package com.cyvera.store.utils.copy.view;

import com.zenraria.common.base.base.BaseActivity;

import contract.UserInfoContract;
import presenter.UserInfoPresenter;

/**
 *用户信息
 */
public class UserInfoActivity extends BaseActivity implements UserInfoContract.View {

    private UserInfoContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new UserInfoPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initData having set the presenter; clearing the field afterwards drops the
        // activity's reference to it.
        presenter.onDestroy();
        presenter = null;
    }
}
