package com.cyvera.store.ui.store.good_detail;

import com.zenraria.common.network.HttpCallBack;
import com.cyvera.store.bean.domain.GoodDetailBean;
import com.cyvera.store.bean.domain.GoodsBean;

import java.util.List;

/**
 * Contract for the good-detail screen. The view only renders, the presenter decides, and the model
 * fetches and caches detail data.
 */
public interface GoodDetailContract {
    interface GoodDetailView{
        void showDetailInfo(GoodDetailBean goodDetailBean);
        void setButtonsVisible(boolean share, boolean coupon, boolean collect);
        void showToast(String msg);
        void showGoodsList(List<GoodsBean> list);
        void setPageInfo(int currentPage, int pageSize);
        void showLoadError(String err);
        void showEmptyMessage(String message);
    }
    interface GoodDetailPresenter{
        void handleDetail(int contentType, int type, GoodDetailBean goodsBean);
        void showMessage(String msg);
        void showError(String msg);
        void showDetail(GoodDetailBean goodsBean);
        void onDestroy();
        void showGoodsDetail(String goodsid, GoodsBean goodsID, GoodDetailBean jumpCouponLink);
    }

    interface GoodDetailModel{
        void requestDetail(String id, HttpCallBack listener);

        void cacheDetail(int contentType, int type, GoodDetailBean detail);

        void saveDetail(GoodDetailBean goodDetailsBean);

        /**
         * The cache lookup is keyed by item id, not by the detail object.
         */
        boolean hasCache(String itemid);
    }
}
