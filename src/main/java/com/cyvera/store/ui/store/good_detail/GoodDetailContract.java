/*
 * Declares the goods detail screen's three roles as nested interfaces. The view renders detail
 * info, collection state, related goods, toasts and load or empty messages. The presenter takes
 * requests and the destroy call. The model fetches related goods through an HttpCallBack and
 * stores records and details.
 */
package com.cyvera.store.ui.store.good_detail;

import com.zenraria.common.network.HttpCallBack;
import com.cyvera.store.bean.domain.GoodDetailBean;
import com.cyvera.store.bean.domain.GoodsBean;

import java.util.List;

public interface GoodDetailContract {
    interface GoodDetailView{
        void showDetailInfo(GoodDetailBean goodDetailBean);
        void showCollectedState(boolean isCollected, boolean isJingxuan, boolean showFriend);
        void showToast(String msg);
        void showGoodsList(List<GoodsBean> list);
        void showRecordSaved(int contentType, int type);
        void showLoadError(String err);
        void showEmptyMessage(String message);
    }
    interface GoodDetailPresenter{
        void saveRecord(int contentType, int type, GoodDetailBean detail);
        void loadRelatedGoods(String itemId);
        void checkCollected(String itemId);
        void saveDetail(GoodDetailBean detail);
        void onDestroy();
        void showGoodsDetail(String itemId, GoodsBean goodsBean, GoodDetailBean detailBean);
    }

    interface GoodDetailModel{
        void requestRelatedGoods(String itemId, HttpCallBack listener);

        void saveRecord(int contentType, int type, GoodDetailBean detail);

        void saveDetail(GoodDetailBean goodDetailsBean);

        /**
         * Answers at once with a boolean, unlike requestRelatedGoods, which reports back through
         * its listener.
         */
        boolean isCollected(String itemid);
    }
}
