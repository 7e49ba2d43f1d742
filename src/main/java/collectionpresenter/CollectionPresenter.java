/*
 * Both operations post to the server tagged with this presenter and report back through the
 * CollectionView held by ModelViewHolder. onDestroy cancels everything still pending under that
 * tag. A load ends in showCollections whether it succeeds or fails, while a removal ends in
 * onItemRemoved or a toast.
 */
package collectionpresenter;

import com.cyvera.store.bean.domain.GoodDetailBean;
import com.cyvera.store.bean.state.GoodGen;
import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.ToastUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.goods.convert.GoodConvertKt;
import collection.CollectionContract;
import config.ApiUrls;

/**
 * Loads the records the detail screen kept on the server and removes one on request.
 */
public class CollectionPresenter extends ModelViewHolder<Object, CollectionContract.CollectionView> implements CollectionContract.CollectionPresenterInterface {

    public CollectionPresenter(CollectionContract.CollectionView view) {
        super(view);
    }

    @Override
    public void loadCollections(int type) {
        // Only the first page, of at most 100 records, is requested; anything beyond that is not
        // loaded.
        HttpRequest.create(ApiUrls.COLLECTION_LIST)
                .addParam("type", String.valueOf(type))
                .addParam("currPage", "1")
                .addParam("pageSize", "100")
                .setTag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        List<GoodGen> list = new ArrayList<>();
                        // A non-success code or a missing "page" array leaves the list empty, and
                        // the loop's null check covers both cases.
                        JSONArray page = result.isSuccess() ? JsonUtils.getJsonArray(result.getData(), "page") : null;
                        for (int i = 0; page != null && i < page.length(); i++) {
                            JSONObject record = JsonUtils.getJsonObjectAt(page, i);
                            // Each record is read as a GoodDetailBean and converted. Its id is
                            // then replaced by the record's own "id", or "" when that field is
                            // absent.
                            GoodGen goodGen = GoodConvertKt.toGoodGen(JsonUtils.fromJsonObject(record, GoodDetailBean.class));
                            goodGen.setId(JsonUtils.getString(record, "id", ""));
                            list.add(goodGen);
                        }
                        view.showCollections(list);
                    }

                    @Override
                    public void onFailure(int code) {
                        // A failed request shows an empty list rather than an error.
                        view.showCollections(new ArrayList<>());
                    }
                });
    }

    @Override
    public void removeItem(int type, String id) {
        HttpRequest.create(ApiUrls.COLLECTION_REMOVE)
                .addParam("type", String.valueOf(type))
                .addParam("id", id)
                .setTag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        // The view is told only on success, and nothing here reloads the list.
                        if (result.isSuccess()) {
                            view.onItemRemoved();
                        } else {
                            ToastUtils2.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        // A network failure shows only the numeric code.
                        ToastUtils2.showToast("code:" + code);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels every request tagged with this presenter, so pending replies do not reach a
        // destroyed view.
        HttpRequest.cancel(this);
    }
}
