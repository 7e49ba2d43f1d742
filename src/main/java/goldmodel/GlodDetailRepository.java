/*
 * Posts the page request through HttpRequest with every parameter sent as text, and passes the
 * caller's callback straight through, so the response reaches the presenter unchanged. Each
 * request is tagged with this repository instance.
 */
package goldmodel;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import api.UrlCons;
import gold.contract.GoldDetailContract;

/**
 * Fetches one page of the user's coin records (type 0 all); requests are tagged with this model.
 */
public class GlodDetailRepository extends PresenterHolder<GoldDetailContract.GoldDetailPresenter> implements GoldDetailContract.GoldDetailModel {

    public GlodDetailRepository(GoldDetailContract.GoldDetailPresenter presenter) {
        super(presenter);
    }

    @Override
    public void fetchGoldDetail(int type, int currPage, int pageSize, HttpCallBack callBack) {
        // type + "" turns each int into text: page 2 of size 20 sends currPage "2" and pageSize
        // "20".
        HttpRequest.create(UrlCons.COINS_DETAIL_URL)
                .addParam("type", type + "")
                .addParam("currPage", currPage + "")
                .addParam("pageSize", pageSize + "")
                .setTag(this)
                .post(callBack);
    }
}
