/*
 * Posts goods searches and content lookups to the configured search endpoints, each request tagged
 * with this model and answered through the caller's HttpCallBack.
 */
package goods.model;

import config.ApiConfig;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import goods.contract.GoodsContract;

public class GoodsRemoteModel extends PresenterHolder<GoodsContract.GoodsPresenter> implements GoodsContract.GoodsModel {

    public GoodsRemoteModel(
            GoodsContract.GoodsPresenter presenter
    ) {
        super(presenter);
    }

    /**
     * Sends the keyword as given and the numbers as text under min_id, tb_p and sort; for example
     * minId 0, tbPage 1 and sort 2 post as "0", "1" and "2".
     */
    @Override
    public void fetchGoods(String keyword, long minId, long tbPage, int sort, HttpCallBack callBack) {
        HttpRequest.create(ApiConfig.SEARCH_GOODS)
                .addParam("keyword", keyword)
                .addParam("min_id", minId + "")
                .addParam("tb_p", tbPage + "")
                .addParam("sort", sort + "")
                .setTag(this)
                .post(callBack);
    }

    /**
     * Sends only the content text, with no paging or sort parameters.
     */
    @Override
    public void searchContent(String content, HttpCallBack callBack) {
        HttpRequest.create(ApiConfig.SEARCH_CONTENT)
                .addParam("content", content)
                .setTag(this)
                .post(callBack);
    }
}
