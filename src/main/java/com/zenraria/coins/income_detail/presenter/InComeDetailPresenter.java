/*
 * Loads one page of withdrawal detail records for the view. loadDetails passes the page and count
 * to the model; on a successful result it reads the "page" array inside the response data, turns
 * it into a list of InComeDetailBean and hands it to showDetails. A server failure passes the
 * server message to showDetailsError, and a transport failure passes "code:<n>". onDestroy cancels
 * through HttpRequest and clears the model, so loadDetails must not run afterwards.
 */
package com.zenraria.coins.income_detail.presenter;

import com.zenraria.coins.income_detail.model.InComeDetailBean;
import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import incomecontract.InComeDetailContract;
import incomemodel.InComeDetailModel;

import java.util.List;

public class InComeDetailPresenter extends ModelViewHolder<InComeDetailContract.IModel, InComeDetailContract.IView> implements InComeDetailContract.IPresenter {
    public InComeDetailPresenter(InComeDetailContract.IView view) {
        super(view);
        model = new InComeDetailModel(this);
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void loadDetails(int page, int count) {
        model.requestDetails(page, count, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                if (httpResult.isSuccess()) {
                    // The records sit under the "page" key of the data object, not at the top
                    // level of the data.
                    List<InComeDetailBean> details = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(httpResult.getData(), "page"), InComeDetailBean[].class);
                    view.showDetails(details);
                } else {
                    view.showDetailsError(httpResult.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                view.showDetailsError("code:" + errorCode);
            }
        });
    }
}
