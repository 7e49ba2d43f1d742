/*
 * Presenter for the login screen with three entry points: password, WeChat, and WeChat binding.
 * Each shows the loading dialog and starts a LoginApi request with this object as its callback.
 * onSuccess and onFail close the dialog and report to the view only while it is still attached.
 * onDestroy cancels requests and drops the view.
 */
package com.cyvera.store.ui.user.login.presenter;

import android.app.Activity;

import com.cyvera.loading.LoadingDialog;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.utils.LoginApi;

import contract.LoginContract;

/**
 * Logs in through the app's LoginApi, with the loading dialog up while the request runs.
 */
public class LoginPresenter implements LoginContract.Presenter, LoginApi.LoginCallback {
    private final Activity activity;
    /**
     * Not final: onDestroy sets it to null, and both callbacks check for that before use.
     */
    private LoginContract.View view;

    public LoginPresenter(Activity activity, LoginContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void login(String name, String password) {
        LoadingDialog.show("", false, activity);
        LoginApi.create(this).loginWithPassword(name, password);
    }

    @Override
    public void bindWechat(String code) {
        LoadingDialog.show("", false, activity);
        // Binding also sends the long returned by CommonPrefs.getSavedLong along with the code.
        LoginApi.create(this).loginWechatBind(code, CommonPrefs.getSavedLong());
    }

    @Override
    public void loginWithWechat(String code) {
        LoadingDialog.show("", false, activity);
        LoginApi.create(this).loginWechat(code);
    }

    @Override
    public void onSuccess() {
        LoadingDialog.dismiss();
        if (view != null) {
            view.onLoginSuccess();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        LoadingDialog.dismiss();
        if (view != null) {
            // An empty message is replaced by the code; for example, code 401 with msg "" shows
            // "code:401".
            view.showError(msg.isEmpty() ? "code:" + code : msg);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels LoginApi requests and then drops the view, so a callback arriving later only
        // dismisses the dialog.
        LoginApi.cancelRequests();
        view = null;
    }
}
