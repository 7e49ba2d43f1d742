/*
 * Connects the gold screen's view to its model: each load method hands the model an HttpCallBack
 * that unpacks the HttpResult and calls exactly one success or error method on the view.
 * loadGoldInfo reads the "name" and "nick" fields from the response data, while loadGoldBean
 * parses the data into a GlodBean. The model is built in the constructor and cleared in onDestroy,
 * so no load method may be called after onDestroy.
 */
package com.zenraria.coins.gold.presenter;

import goldcontract.GoldContract;
import goldmodel.GoldModel;

import com.zenraria.coins.gold.model.GlodBean;
import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

public class GlodPresenter extends ModelViewHolder<GoldContract.IModel, GoldContract.IView> implements GoldContract.IPresenter {
    public GlodPresenter(GoldContract.IView view) {
        super(view);
        // model and view are fields inherited from ModelViewHolder; the model receives this
        // presenter.
        model = new GoldModel(this);
    }

    @Override
    public void onDestroy() {
        // Cancel runs before the model is cleared because HttpRequest.cancel is given the model
        // reference.
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void loadGoldInfo() {
        model.loadAlipay(new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                // A server-side failure passes the server message to the view, while a transport
                // failure (onFailure) passes the text "code:<n>".
                if (!httpResult.isSuccess()) {
                    view.showAlipayError(httpResult.getMsg());
                    return;
                }
                // Missing keys default to "", which GoldActivity.showAlipay treats as no payout
                // account being set.
                String alipay = JsonUtils.getString(httpResult.getData(), "name", "");
                String nick = JsonUtils.getString(httpResult.getData(), "nick", "");
                view.showAlipay(alipay, nick);
            }

            @Override
            public void onFailure(int errorCode) {
                view.showAlipayError("code:" + errorCode);
            }
        });
    }

    @Override
    public void loadGoldBean() {
        model.loadGold(new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                if (!httpResult.isSuccess()) {
                    view.showGoldError(httpResult.getMsg());
                    return;
                }
                GlodBean info = JsonUtils.fromJson(httpResult.getData(), GlodBean.class);
                view.showGold(info);
            }

            @Override
            public void onFailure(int errorCode) {
                view.showGoldError("code:" + errorCode);
            }
        });
    }
}
