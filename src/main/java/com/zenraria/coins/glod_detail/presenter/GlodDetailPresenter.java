/*
 * Asks GlodDetailRepository for one page of gold records and passes the parsed "page" array to
 * showGoldDetails. Server-reported failures and transport failures both go to showGoldError. No
 * totals are read from the reply. onDestroy cancels pending requests and clears the model, so
 * loadGoldDetail can't be called afterwards.
 */
package com.zenraria.coins.glod_detail.presenter;

import com.zenraria.coins.glod_detail.model.GlodDetailBean;
import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import java.util.List;

import goldmodel.GlodDetailRepository;
import gold.contract.GoldDetailContract;

public class GlodDetailPresenter extends ModelViewHolder<GoldDetailContract.GoldDetailModel, GoldDetailContract.GoldDetailView> implements GoldDetailContract.GoldDetailPresenter {
    public GlodDetailPresenter(GoldDetailContract.GoldDetailView view) {
        super(view);
        model = new GlodDetailRepository(this);
    }

    @Override
    public void loadGoldDetail(int page, int pageSize, int type) {
        // Argument order here is page, pageSize, type, unlike FriendsDetailPresenter.loadDetails;
        // the model takes type first.
        model.fetchGoldDetail(type, page, pageSize, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.isSuccess()) {
                    // The rows come from the "page" array in the reply's data, turned into
                    // GlodDetailBean objects and then into a list.
                    List<GlodDetailBean> beans = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), GlodDetailBean[].class);
                    view.showGoldDetails(beans);
                } else {
                    view.showGoldError(result.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // Transport failures carry only a number, so the message is built from it, e.g.
                // 500 becomes "code:500".
                view.showGoldError("code:" + code);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The model is passed to cancel while the reference still exists; it is cleared on the
        // next line.
        HttpRequest.cancel(model);
        model = null;
    }
}
