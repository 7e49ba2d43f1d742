/*
 * Builds the gold screen's two POST requests, neither with parameters of its own, and passes each
 * reply unparsed to the caller's callback. The constructor only hands the presenter to
 * PresenterHolder.
 */
package goldmodel;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import config.ApiUrls;
import goldcontract.GoldContract;

/**
 * Fetches the user's coins and Alipay account; requests are tagged with this model.
 */
public class GoldModel extends PresenterHolder<GoldContract.IPresenter> implements GoldContract.IModel {

    public GoldModel(GoldContract.IPresenter presenter) {
        super(presenter);
    }

    @Override
    public void loadAlipay(HttpCallBack callBack) {
        HttpRequest.create(ApiUrls.ALIPAY_INFO)
                .setTag(this)
                .post(callBack);
    }

    @Override
    public void loadGold(HttpCallBack callBack) {
        // Same shape as loadAlipay with a different address, so both requests carry this model
        // object as their tag.
        HttpRequest.create(ApiUrls.GOLD_INFO)
                .setTag(this)
                .post(callBack);
    }
}
