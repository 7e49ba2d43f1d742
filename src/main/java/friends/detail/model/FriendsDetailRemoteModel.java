/*
 * Sends the friends-detail page request to the coins friends-detail endpoint and hands the answer
 * to the caller's HttpCallBack.
 */
package friends.detail.model;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import coins.CoinsApi;
import friends.detail.contract.FriendsDetailContract;

public class FriendsDetailRemoteModel extends PresenterHolder<FriendsDetailContract.FriendsDetailPresenter> implements FriendsDetailContract.FriendsDetailModel {

    public FriendsDetailRemoteModel(
            FriendsDetailContract.FriendsDetailPresenter presenter
    ) {
        super(presenter);
    }

    /**
     * Each int is turned into text with + "", so type 1, page 2 and size 20 post as "1", "2" and
     * "20"; the tag ties the request to this model so HttpRequest.cancel with it can drop the
     * request.
     */
    @Override
    public void fetchFriendsDetail(int type, int currPage, int pageSize, HttpCallBack callBack) {
        HttpRequest.create(CoinsApi.FRIENDS_DETAIL)
                .addParam("type",type+"")
                .addParam("currPage",currPage+"")
                .addParam("pageSize",pageSize+"")
                .setTag(this)
                .post(callBack);
    }
}
