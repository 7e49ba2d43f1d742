/*
 * Presenter that forwards password and WeChat logins to a LoginApi and passes its single callback
 * back to the view. Success calls showSuccess, and failure passes the error text to
 * showAccountError. In this class the AccountRemoteModel it creates serves only as the tag that
 * onDestroy cancels HTTP requests by, alongside LoginApi.cancelRequests.
 */
package com.zenraria.user.login.presenter;

import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.utils.LoginApi;

import account.contract.AccountContract;

import account.model.AccountRemoteModel;

public class LoginPresenter extends ModelViewHolder<AccountContract.AccountModel, AccountContract.AccountView> implements AccountContract.AccountPresenter {
    private final LoginApi loginApi;

    public LoginPresenter(AccountContract.AccountView view) {
        super(view);
        model = new AccountRemoteModel(this);

        // The callback is bound once in the constructor, so every login path shares the same
        // success and failure handling.
        loginApi = LoginApi.create(new LoginApi.LoginCallback() {
            @Override
            public void onSuccess() {
                LoginPresenter.this.view.showSuccess();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoginPresenter.this.view.showAccountError(errMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        LoginApi.cancelRequests();
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void bindWechat(String wxCode) {
        // The saved long from CommonPrefs is sent along with the WeChat code. LoginActivity calls
        // this only when that value is above zero.
        loginApi.loginWechatBind(wxCode, CommonPrefs.getSavedLong());
    }

    @Override
    public void login(String account, String password) {
        loginApi.loginWithPassword(account, password);
    }

    @Override
    public void loginWithWechat(String wxCode) {
        loginApi.loginWechat(wxCode);
    }
}
