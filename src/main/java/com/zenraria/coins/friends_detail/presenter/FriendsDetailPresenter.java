/*
 * Asks FriendsDetailRemoteModel for one page of friend records of a given type and turns the reply
 * into calls on the view. The "page" array becomes a list of FriendsDetailBean for
 * showFriendsDetails. When the first page was requested, the "count" and "coins" totals are also
 * passed to showPage. Server-reported failures and transport failures both end in showError.
 * onDestroy cancels pending requests and drops the model, so loadDetails can't be used after it.
 */
package com.zenraria.coins.friends_detail.presenter;

import com.zenraria.coins.friends_detail.model.FriendsDetailBean;
import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import java.util.List;

import friends.detail.contract.FriendsDetailContract;
import friends.detail.model.FriendsDetailRemoteModel;

public class FriendsDetailPresenter extends ModelViewHolder<FriendsDetailContract.FriendsDetailModel, FriendsDetailContract.FriendsDetailView> implements FriendsDetailContract.FriendsDetailPresenter {
    public FriendsDetailPresenter(FriendsDetailContract.FriendsDetailView view) {
        super(view);
        model = new FriendsDetailRemoteModel(this);
    }

    @Override
    public void loadDetails(int type, int page, int pageSize) {
        model.fetchFriendsDetail(type, page, pageSize, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.isSuccess()) {
                    // The rows come from the "page" array inside the reply's data, turned into an
                    // array of beans and then into a list.
                    List<FriendsDetailBean> beans = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), FriendsDetailBean[].class);
                    view.showFriendsDetails(beans);
                    // page is the argument this call was made with, captured by the callback, so
                    // totals are read only for a first-page request, whenever its reply arrives.
                    if (page == 1) {
                        // 0 is passed as the fallback for both totals.
                        int count = JsonUtils.getInt(result.getData(), "count", 0);
                        int coins = JsonUtils.getInt(result.getData(), "coins", 0);
                        view.showPage(count, coins);
                    }
                } else {
                    view.showError(result.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // A transport failure carries only a number, so the text is built from it, e.g.
                // 404 becomes "code:404".
                view.showError("code:" + code);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The model is passed to cancel before it is cleared, since after the next line there is
        // no reference left to cancel by.
        HttpRequest.cancel(model);
        model = null;
    }
}
