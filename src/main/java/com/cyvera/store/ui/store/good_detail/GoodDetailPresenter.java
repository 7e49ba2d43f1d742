/*
 * Connects the detail screen to its model and the network, pushing every result back to the view.
 * Details load through ItemDetailApi with the intent beans passed along. Related goods come from
 * the model's HTTP call, with the "page" array parsed into GoodsBean objects. Collection state and
 * saved records go through the model. onDestroy cancels pending requests and drops the model.
 */
package com.cyvera.store.ui.store.good_detail;

import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.cyvera.store.bean.domain.GoodDetailBean;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.utils.api.ItemDetailApi;

import java.util.List;

/**
 * 商品详情P层
 */
public class GoodDetailPresenter extends ModelViewHolder<GoodDetailContract.GoodDetailModel, GoodDetailContract.GoodDetailView>
        implements GoodDetailContract.GoodDetailPresenter {

    GoodDetailPresenter(GoodDetailContract.GoodDetailView view) {
        super(view);
        this.model = new GoodDetailModel(this);
    }

    @Override
    public void saveRecord(int contentType, int type, GoodDetailBean detail) {
        model.saveRecord(contentType, type, detail);
        // The view is updated right after the model call, using the requested type.
        view.showRecordSaved(contentType, type);
    }

    @Override
    public void checkCollected(String itemId) {
        boolean isCollected = model.isCollected(itemId);
        // isJingxuan and showFriend are fixed values here.
        view.showCollectedState(isCollected, true, false);
    }

    @Override
    public void onDestroy() {
        // Requests tied to the model are cancelled before the model is set to null; ItemDetailApi
        // requests are cancelled separately.
        HttpRequest.cancel(model);
        model = null;
        ItemDetailApi.cancelRequests();
    }

    @Override
    public void showGoodsDetail(String itemId, GoodsBean goodsBean, GoodDetailBean detailBean) {
        ItemDetailApi api = ItemDetailApi.create(itemId);
        api.setGoods(goodsBean);
        api.setDetail(detailBean);
        api.execute(new ItemDetailApi.ItemDetailCallback() {
            @Override
            public void onSuccess(GoodDetailBean bean) {
                view.showDetailInfo(bean);
            }

            @Override
            public void onError(int code, String message) {
                view.showLoadError(message);
            }
        });
    }

    @Override
    public void loadRelatedGoods(String itemid) {
        model.requestRelatedGoods(itemid, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult response) {
                // A non-success response and a network failure both reach view.showToast.
                if (response.isSuccess()) {
                    String content = response.getData();
                    org.json.JSONArray array = JsonUtils.getJsonArray(content, "page");
                    List<GoodsBean> list = JsonUtils.fromJsonArray(array, GoodsBean[].class);
                    view.showGoodsList(list);
                } else {
                    view.showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                view.showToast("");
            }
        });
    }

    @Override
    public void saveDetail(GoodDetailBean detailInfo) {
        model.saveDetail(detailInfo);
    }
}
