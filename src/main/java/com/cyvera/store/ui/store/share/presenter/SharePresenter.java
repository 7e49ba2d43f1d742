/*
 * Fetches one coupon by id through CouponRemoteModel and passes the outcome to a CouponView. The
 * view calls selectCoupon, the model's callback parses the response, and the view then gets
 * showCoupon or showEmptyView. onDestroy cancels the model's requests and sets it to null, so
 * selectCoupon must not be called after that.
 */
package com.cyvera.store.ui.store.share.presenter;

import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.cyvera.store.bean.CouponInfoBean;

import app.relation.CouponRemoteModel;

import coupon.contract.CouponContract;

public class SharePresenter extends ModelViewHolder<CouponContract.CouponModel, CouponContract.CouponView>
        implements CouponContract.CouponPresenter {

    public SharePresenter(CouponContract.CouponView view) {
        super(view);
        model = new CouponRemoteModel(this);
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void selectCoupon(String id) {
        model.fetchCoupon(id, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.isSuccess()) {
                    // Only the "coupon_info" object inside the response data is mapped, to a
                    // single CouponInfoBean.
                    CouponInfoBean couponInfo = JsonUtils.fromJsonObject(JsonUtils.getJsonObject(result.getData(), "coupon_info"), CouponInfoBean.class);
                    view.showCoupon(couponInfo);
                } else {
                    // A refused result and a transport failure both end in the empty view, and
                    // neither the message nor the code is passed on.
                    view.showEmptyView();
                }
            }

            @Override
            public void onFailure(int code) {
                view.showEmptyView();
            }
        });
    }
}
