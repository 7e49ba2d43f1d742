/*
 * Sits between a goods list view and GoodsPresenter, which it creates and keeps as its model.
 * showGoodsPage forwards a page request to requestGoods. A reply becomes either a GoodsBean list
 * parsed from the data's "page" array or an error message. onDestroy cancels requests tagged with
 * the model and drops it, so showGoodsPage must not be called afterwards.
 */
package com.cyvera.store.ui.store.classify_detail.presenter;

import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.R;
import com.cyvera.store.bean.domain.GoodsBean;

import app.goods.contract.GoodsContract;
import app.goods.presenter.GoodsPresenter;

import res.ColorUtils;

import java.util.List;

public class ClassifyDetailPressenter extends ModelViewHolder<GoodsContract.GoodsModel, GoodsContract.GoodsCallback> implements GoodsContract.GoodsView {

    public ClassifyDetailPressenter(GoodsContract.GoodsCallback view) {
        super(view);
        model = new GoodsPresenter(this);
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(model);
        // With model null, any later showGoodsPage would throw a NullPointerException.
        model = null;
    }

    @Override
    public void showGoodsPage(String keyword, int cid, int page, int pageSize, int sort) {
        model.requestGoods(keyword, cid, page, pageSize, sort, new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                // A failure with code 500, for example, yields the request_error text followed by
                // ",code:500".
                String msg = ColorUtils.getString(R.string.request_error) + ",code:" + code;
                view.showGoodsError(msg);
            }

            @Override
            public void onSuccess(HttpResult result) {
                // A reply flagged unsuccessful passes its own msg to the view and is never parsed.
                if (!result.isSuccess()) {
                    view.showGoodsError(result.getMsg());
                    return;
                }

                List<GoodsBean> list = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), GoodsBean[].class);
                view.showGoodsList(list);
            }
        });
    }
}
