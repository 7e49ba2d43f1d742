/*
 * Declares the gold-detail MVP roles: the presenter loads a page of records by type, page and
 * size, the model fetches it over HTTP, and the view shows the GlodDetailBean list or an error.
 */
package gold.contract;

import com.zenraria.coins.glod_detail.model.GlodDetailBean;
import com.zenraria.common.network.HttpCallBack;

import java.util.List;

public interface GoldDetailContract {
    interface GoldDetailPresenter {
        void loadGoldDetail(int type, int currPage, int pageSize);

        void onDestroy();

    }

    interface GoldDetailView {
        void showGoldDetails(List<GlodDetailBean> goldDetailBeans);

        void showGoldError(String message);
    }

    interface GoldDetailModel {
        void fetchGoldDetail(int type, int currPage, int pageSize, HttpCallBack callBack);
    }
}
