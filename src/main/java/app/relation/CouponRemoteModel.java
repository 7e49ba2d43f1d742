/*
 * This is the model half of the coupon screen. It holds the CouponPresenter through
 * PresenterHolder and sends one POST per fetchCoupon, leaving the response to the passed callback.
 * relation_id is read from CommonPrefs.getChannel() at call time, and the request is tagged with
 * this object so it can be cancelled by tag.
 */
package app.relation;

import config.ApiConfig;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.utils.CommonPrefs;

import coupon.contract.CouponContract;

/**
 * Posts the item id with the stored channel as relation_id.
 */
public class CouponRemoteModel extends PresenterHolder<CouponContract.CouponPresenter> implements CouponContract.CouponModel {

    public CouponRemoteModel(CouponContract.CouponPresenter iPresenter) {
        super(iPresenter);
    }

    // 网络请求获取优惠券数据
    @Override
    public void fetchCoupon(String itemId, HttpCallBack callBack) {
        // Concatenation turns a null itemId into the text "null" rather than a null value.
        HttpRequest.create(ApiConfig.COUPON_URL)
                .addParam("itemid", "" + itemId)
                .addParam("relation_id", CommonPrefs.getChannel())
                .setTag(this)
                .post(callBack);
    }
}
