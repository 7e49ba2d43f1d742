/*
 * Connects the withdraw screen to its model: it sends a withdraw request with the amount and
 * account, and turns each reply into one of two view callbacks. A reply whose isSuccess is false
 * and a transport failure both end in onWithdrawFailed. onDestroy cancels pending requests for the
 * model and drops it.
 */
package com.zenraria.coins.withdraw.presenter;

import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;

import contract.WithDrawContract;

import model.WithDrawModel;

public class WithDrawaPresenter extends ModelViewHolder<WithDrawContract.Model, WithDrawContract.View> implements WithDrawContract.Presenter {

    public WithDrawaPresenter(WithDrawContract.View iView) {
        super(iView);
        model = new WithDrawModel(this);
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void withdraw(double amount, String alipay) {
        model.withdraw(amount, alipay, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                if (httpResult.isSuccess()) {
                    view.onWithdrawSuccess(httpResult.getMsg());
                } else {
                    view.onWithdrawFailed(httpResult.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // No message comes with a transport failure, so the text shown is the numeric
                // code, e.g. "code:500".
                view.onWithdrawFailed("code:" + code);
            }
        });
    }
}
