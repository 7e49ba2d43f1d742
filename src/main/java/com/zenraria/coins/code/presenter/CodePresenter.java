/*
 * Submits an invite code through CodeModelImpl and reports the outcome to the view through
 * showSuccess or showError. Empty input is rejected locally with a string resource and never
 * reaches the model. A delivered reply counts as a success only when isSuccess holds, and the
 * server message is shown in both cases.
 */
package com.zenraria.coins.code.presenter;

import android.text.TextUtils;

import com.zenraria.coins.R;
import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;

import res.ResUtils;

import codecontract.CodeContract;

import codemodel.CodeModelImpl;

public class CodePresenter extends ModelViewHolder<CodeContract.Model, CodeContract.View> implements CodeContract.Presenter {

    public CodePresenter(CodeContract.View view) {
        super(view);
        model = new CodeModelImpl(this);
    }


    @Override
    public void submitInviteCode(String code) {
        if (TextUtils.isEmpty(code)) {
            // This reply also re-enables the submit button, which the activity disabled before
            // calling in.
            view.showError(ResUtils.getString(R.string.qingshuruyaoqingma));
            return;
        }
        model.submitCode(code, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult response) {
                // A delivered response can still be a rejection, so isSuccess decides which view
                // method receives the server message.
                if (response.isSuccess()) {
                    view.showSuccess(response.getMsg());
                } else {
                    view.showError(response.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // A transport failure shows only the numeric code, for example "code:500".
                view.showError("code:" + errorCode);
            }
        });
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(model);
        model = null;
    }
}
