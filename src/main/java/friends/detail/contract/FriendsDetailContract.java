/*
 * Declares the friends-detail MVP roles: the presenter loads one page of details by type, page and
 * size, the model fetches that page over HTTP with a callback, and the view shows the list, the
 * page position or an error.
 */
package friends.detail.contract;

import com.zenraria.coins.friends_detail.model.FriendsDetailBean;
import com.zenraria.common.network.HttpCallBack;

import java.util.List;

public interface FriendsDetailContract {

    interface FriendsDetailPresenter {
        void loadDetails(int type, int currPage, int pageSize);
        void onDestroy();
    }

    interface FriendsDetailView {
        void showFriendsDetails(List<FriendsDetailBean> details);
        void showPage(int currPage, int pageNum);

        void showError(String message);
    }

    interface FriendsDetailModel {
        void fetchFriendsDetail(int type, int currPage, int pageSize, HttpCallBack callBack);
    }
}
