/*
 * This is the model half of the user info screen, holding a UserInfoView through PresenterHolder.
 */
package app.userinfo.presenter;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import app.userinfo.contract.UserInfoContract;
import config.ApiConfig;

/**
 * Fetches the logged-in user's info; requests are tagged with this model so the screen can cancel
 * them.
 */
public class UserInfoPresenter extends PresenterHolder<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoModel {

    public UserInfoPresenter(UserInfoContract.UserInfoView presenter) {
        super(presenter);
    }

    @Override
    public void requestUserInfo(HttpCallBack callBack) {
        // The request carries no parameters of its own, and its response goes only to the passed
        // callback.
        HttpRequest.create(ApiConfig.userInfoUrl)
                .setTag(this)
                .post(callBack);
    }
}
