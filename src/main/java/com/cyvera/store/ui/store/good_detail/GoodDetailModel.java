/*
 * Model behind the goods detail presenter. Related goods and record changes go out as POST
 * requests tagged with this model, while the favourite id list and viewed details are written to
 * DiskCache. saveRecord writes the local list first and then posts to the server without waiting.
 * The outcome of that request never feeds back into the local list.
 */
package com.cyvera.store.ui.store.good_detail;

import com.cyvera.store.bean.domain.GoodDetailBean;
import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.diskcache.DiskCache;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;

import java.util.List;

import config.ApiUrls;

/**
 * The detail screen's data: related goods from the server, and its records there: favourites
 * (content type 1; type 1 adds, -1 removes) and the goods whose coupon was taken (content type 0,
 * kept as history). Which goods are favourites is also kept on the device, so the screen can ask
 * at once.
 */
public class GoodDetailModel extends PresenterHolder<GoodDetailContract.GoodDetailPresenter> implements GoodDetailContract.GoodDetailModel {
    /**
     * DiskCache key of the favourite item-id list that saveRecord and isCollected share.
     */
    private static final String COLLECTED_KEY = "store_c";

    public GoodDetailModel(GoodDetailContract.GoodDetailPresenter presenter) {
        super(presenter);
    }

    @Override
    public void requestRelatedGoods(String itemId, HttpCallBack listener) {
        // setTag(this) marks the request as belonging to this model instance; the caller's
        // listener receives the result directly.
        HttpRequest.create(ApiUrls.RELATED_GOODS)
                .addParam("itemid", itemId)
                .setTag(this)
                .post(listener);
    }

    @Override
    public void saveRecord(int contentType, int type, GoodDetailBean detail) {
        // remove is true only for a favourite with a negative type; a coupon-taken record (content
        // type 0) always goes to COLLECTION_ADD.
        boolean remove = contentType == 1 && type < 0;
        List<String> collected = DiskCache.getInstance().get(COLLECTED_KEY, String[].class);
        if (contentType == 1) {
            // Removing before adding keeps each id at most once: favouriting the same goods twice
            // leaves a single entry, at the end of the list.
            collected.remove(detail.getItemid());
            if (!remove) {
                collected.add(detail.getItemid());
            }
            DiskCache.getInstance().put(COLLECTED_KEY, collected);
        }
        // The server type is "1" for favourites and "2" for any other content type, so content
        // type 0 sends "2". Success and failure are both ignored, so the local list stays changed
        // whatever the request returns.
        HttpRequest.create(remove ? ApiUrls.COLLECTION_REMOVE : ApiUrls.COLLECTION_ADD)
                .addParam("type", contentType == 1 ? "1" : "2")
                .addParam("itemid", detail.getItemid())
                .setTag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                    }

                    @Override
                    public void onFailure(int code) {
                    }
                });
    }

    @Override
    public void saveDetail(GoodDetailBean goodDetailsBean) {
        // Each detail is cached under its own key, store_h followed by the item id, so viewing the
        // same goods again overwrites the earlier copy.
        DiskCache.getInstance().put("store_h" + goodDetailsBean.getItemid(), goodDetailsBean);
    }

    @Override
    public boolean isCollected(String itemid) {
        List<String> collected = DiskCache.getInstance().get(COLLECTED_KEY, String[].class);
        return collected.contains(itemid);
    }
}
