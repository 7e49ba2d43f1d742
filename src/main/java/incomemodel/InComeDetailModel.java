/*
 * Implements the withdrawal-records model with one POST per page. The paging numbers go out as
 * text, and the reply goes to the caller's callback.
 */
package incomemodel;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import config.ApiUrls;
import incomecontract.InComeDetailContract;

/**
 * Fetches one page of the user's withdrawals; requests are tagged with this model.
 */
public class InComeDetailModel extends PresenterHolder<InComeDetailContract.IPresenter> implements InComeDetailContract.IModel {

    public InComeDetailModel(InComeDetailContract.IPresenter presenter) {
        super(presenter);
    }

    @Override
    public void requestDetails(int page, int count, HttpCallBack callBack) {
        // page + "" turns each int into decimal text, so page 2 with count 20 is sent as
        // currPage=2 and pageSize=20; the caller decides whether pages count from 0 or 1.
        HttpRequest.create(ApiUrls.WITHDRAW_LIST)
                .addParam("currPage", page + "")
                .addParam("pageSize", count + "")
                .setTag(this)
                .post(callBack);
    }
}
