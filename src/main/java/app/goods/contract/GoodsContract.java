/*
 * Three roles for a paged goods listing: GoodsModel sends the request, GoodsCallback receives the
 * parsed list or an error message, and GoodsView starts a page load with the same keyword,
 * category id, page, page size and sort.
 */
package app.goods.contract;

import com.cyvera.store.bean.domain.GoodsBean;
import com.zenraria.common.network.HttpCallBack;

import java.util.List;

/**
 * A category's goods, paged, by keyword and sort.
 */
public interface GoodsContract {

    interface GoodsModel {
        void requestGoods(String keyword, int cid, int page, int pageSize, int sort, HttpCallBack callBack);
    }

    interface GoodsCallback {
        void showGoodsList(List<GoodsBean> goodsList);

        void showGoodsError(String msg);
    }

    interface GoodsView {
        void showGoodsPage(String keyword, int cid, int page, int pageSize, int sort);

        void onDestroy();
    }
}
