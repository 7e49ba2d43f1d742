/*
 * Loads one product record by id through ProductRemoteModel and hands it to the view as a
 * FriendBean parsed from the reply's JSON data. A rejected reply and a transport failure both end
 * in showError, so the view has one error path. onDestroy cancels requests tied to the model and
 * sets it to null, so loadProduct must not be called afterwards.
 */
package com.zenraria.coins.friends.presenter;

import com.zenraria.coins.friends.model.FriendBean;
import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import product.contract.ProductContract;

import product.model.ProductRemoteModel;

public class FriendsPresenter extends ModelViewHolder<ProductContract.ProductModel, ProductContract.ProductView> implements ProductContract.ProductPresenter {

    public FriendsPresenter(ProductContract.ProductView view) {
        super(view);
        model = new ProductRemoteModel(this);
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void loadProduct(String id) {
        model.fetchProduct(id, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.isSuccess()) {
                    // Only the reply's data part is parsed; its message is used only on the
                    // failure branch.
                    FriendBean bean = JsonUtils.fromJson(result.getData(), FriendBean.class);
                    view.showFriend(bean);
                } else {
                    view.showError(result.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // The view receives a text such as "code:404"; FriendsActivity ignores this text
                // and shows a generic error state.
                view.showError("code:" + code);
            }
        });
    }
}
