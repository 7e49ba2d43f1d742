/*
 * Implements the withdrawal model with one POST that carries the amount and the Alipay account.
 * The reply is handed to the caller's callback.
 */
package model;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.utils.NumberFormatter;

import config.ApiUrls;
import contract.WithDrawContract;

/**
 * Sends a withdrawal (amount in yuan, the Alipay account); requests are tagged with this model.
 */
public class WithDrawModel extends PresenterHolder<WithDrawContract.Presenter> implements WithDrawContract.Model {

    public WithDrawModel(WithDrawContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void withdraw(double amount, String alipay, HttpCallBack callBack) {
        // The amount is sent as text formatted with the pattern "0.##" rather than as the raw
        // double; the account string goes unchanged.
        HttpRequest.create(ApiUrls.WITHDRAW)
                .addParam("amount", NumberFormatter.formatNumber(amount, "0.##"))
                .addParam("alipay", alipay)
                .setTag(this)
                .post(callBack);
    }
}
