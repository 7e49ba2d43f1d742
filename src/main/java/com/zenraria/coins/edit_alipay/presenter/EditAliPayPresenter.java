/*
 * Checks that an account and a nickname are both non-empty, sends them through a remote profile
 * model, and reports the result to the view as either a success message or a failure message. The
 * constructor binds a new ProfileEditRemoteModel to this presenter. onDestroy cancels requests
 * tied to that model and then sets it to null, so submitAccount must not be called after it.
 */
package com.zenraria.coins.edit_alipay.presenter;

import android.text.TextUtils;

import com.zenraria.coins.R;
import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;

import res.ColorUtils;

import profile.model.ProfileEditRemoteModel;

import alipay.EditAliPayContract;

public class EditAliPayPresenter extends ModelViewHolder<EditAliPayContract.Model, EditAliPayContract.View> implements EditAliPayContract.Presenter {

    public EditAliPayPresenter(EditAliPayContract.View view) {
        super(view);
        model = new ProfileEditRemoteModel(this);
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void submitAccount(String account, String nick) {
        // Each empty check returns before any request is made, so the view gets exactly one
        // failure message and no network call.
        if(TextUtils.isEmpty(account)){
            view.onSaveFailed(ColorUtils.getString(R.string.qingshuruzhifubaozhanghao));
            return;
        }
        if(TextUtils.isEmpty(nick)){
            view.onSaveFailed(ColorUtils.getString(R.string.qingshuruzhifubaonicheng));
            return;
        }

        model.updateProfile(account, nick, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                // A reply can arrive but still report failure; its message goes to the view as is.
                if (result.isSuccess()) {
                    view.onSaveSuccess(result.getMsg());
                } else {
                    view.onSaveFailed(result.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // When the transport fails there is no server message, so the view shows the
                // numeric code instead, for example "code:500".
                view.onSaveFailed("code:" + code);
            }
        });
    }
}
