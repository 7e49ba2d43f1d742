/*
 * This is the model half of the goods listing. It holds a GoodsView through PresenterHolder and
 * turns each requestGoods call into one POST to ApiUrls.CLASSIFY_GOODS, leaving the response
 * entirely to the passed callback.
 */
package app.goods.presenter;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import app.goods.contract.GoodsContract;
import config.ApiUrls;

/**
 * Fetches a page of a category's goods; requests are tagged with this model.
 */
public class GoodsPresenter extends PresenterHolder<GoodsContract.GoodsView> implements GoodsContract.GoodsModel {

    public GoodsPresenter(GoodsContract.GoodsView presenter) {
        super(presenter);
    }

    @Override
    public void requestGoods(String keyword, int cid, int page, int pageSize, int sort, HttpCallBack callBack) {
        // Every number goes out as decimal text, and the page is sent as currPage. Tagging with
        // this object lets all of its requests be cancelled together by tag.
        HttpRequest.create(ApiUrls.CLASSIFY_GOODS)
                .addParam("keyword", keyword)
                .addParam("cid", String.valueOf(cid))
                .addParam("currPage", String.valueOf(page))
                .addParam("pageSize", String.valueOf(pageSize))
                .addParam("sort", String.valueOf(sort))
                .setTag(this)
                .post(callBack);
    }
}
