/*
 * Declares the three roles of the withdrawal-records screen. The presenter's loadDetails drives
 * the model's paged request, and the view receives either the list or an error text.
 */
package incomecontract;

import com.zenraria.coins.income_detail.model.InComeDetailBean;
import com.zenraria.common.network.HttpCallBack;

import java.util.List;

/**
 * The user's withdrawal records, a page at a time.
 */
public interface InComeDetailContract {

    interface IModel {
        void requestDetails(int page, int count, HttpCallBack callBack);
    }

    interface IView {
        void showDetails(List<InComeDetailBean> details);

        void showDetailsError(String msg);
    }

    interface IPresenter {
        void loadDetails(int page, int count);

        void onDestroy();
    }
}
