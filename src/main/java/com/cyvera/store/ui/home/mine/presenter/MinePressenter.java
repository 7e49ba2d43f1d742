/*
 * Connects the user-info model to a view callback. showLoading asks the model for user info, turns
 * a successful result's data into a UserInfoBean and passes it to the view's showUserInfo.
 * onDestroy passes the model to HttpRequest.cancel and then drops it, so showLoading must not be
 * called after onDestroy.
 */
package com.cyvera.store.ui.home.mine.presenter;

import app.userinfo.contract.UserInfoContract;
import app.userinfo.presenter.UserInfoPresenter;
import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.cyvera.store.bean.UserInfoBean;

public class MinePressenter extends ModelViewHolder<UserInfoContract.UserInfoModel, UserInfoContract.UserInfoCallback> implements UserInfoContract.UserInfoView {

    public MinePressenter(UserInfoContract.UserInfoCallback view) {
        super(view);
        this.model = new UserInfoPresenter(this);
    }


    @Override
    public void onDestroy() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void showLoading() {
        model.requestUserInfo(new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                // Results that are not successful, and failed requests, leave the view unchanged.
                if (result.isSuccess()) {
                    // 更新用户信息
                    UserInfoBean infoBean = JsonUtils.fromJson(result.getData(), UserInfoBean.class);
                    view.showUserInfo(infoBean);
                }
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }
}
