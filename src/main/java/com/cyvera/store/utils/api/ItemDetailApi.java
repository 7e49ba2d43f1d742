/*
 * Supplies a GoodDetailBean for one item id through an ItemDetailCallback. It tries, in order, a
 * detail set with setDetail, the disk cache entry under "store_h" plus the id, a GoodsBean
 * injected with setGoods, and finally the itemDetail API. Every non-cached path ends in
 * buildDetailFromGoods. That method maps the goods fields into a new detail, caches it and reports
 * success, or reports error -120004 when there are no goods or no title. execute stores the
 * callback before choosing a path, so it is the entry point.
 */
package com.cyvera.store.utils.api;

import android.text.TextUtils;

import config.ApiConfig;

import com.zenraria.common.diskcache.DiskCache;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.cyvera.store.bean.domain.GoodDetailBean;
import com.cyvera.store.bean.domain.GoodsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemDetailApi {
    /**
     * One tag is shared by all instances, so cancelRequests cancels every pending detail request,
     * not just one.
     */
    private static final String TAG = "ItemDetailApi";

    private String itemId;
    private ItemDetailApi.ItemDetailCallback callback;
    /**
     * Only setDetail fills this field. Built details go to the disk cache instead, so a second
     * execute on the same instance reads them from disk.
     */
    private GoodDetailBean detailBean;
    private GoodsBean goodsBean;

    public GoodDetailBean getDetail() {
        return this.detailBean;
    }

    public void setDetail(GoodDetailBean detail) {
        this.detailBean = detail;
    }

    /**
     * 外部注入商品详情，优先使用
     */
    public void setGoods(GoodsBean goods) {
        this.goodsBean = goods;
    }

    public static ItemDetailApi create(String itemId) {
        ItemDetailApi api = new ItemDetailApi();
        api.itemId = itemId;
        return api;
    }

    private void requestDetail() {
        // Injected goods skip the network entirely.
        if (this.goodsBean != null) {
            buildDetailFromGoods();
            return;
        }

        HttpRequest.create(ApiConfig.itemDetail)
                .setTag(TAG)
                .addParam("itemid", this.itemId)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        // On a non-success result, goodsBean stays null, because a request is only
                        // made when it was null, so the next step reports the -120004 error.
                        if (result.isSuccess()) {
                            goodsBean = JsonUtils.fromJsonObject(
                                    JsonUtils.getJsonObject(result.getData(), "itemDetail"), GoodsBean.class);
                        }
                        buildDetailFromGoods();
                    }

                    @Override
                    public void onFailure(int code) {
                        // A transport failure also goes through the builder, which then reports
                        // the -120004 error.
                        buildDetailFromGoods();
                    }
                });
    }

    private void buildDetailFromGoods() {
        GoodDetailBean detail = new GoodDetailBean();
        if (this.goodsBean == null || TextUtils.isEmpty(this.goodsBean.getItemtitle())) {
            callback.onError(-120004, "暂无商品");
            return;
        }
        detail.setItemid(this.goodsBean.getItemid());
        detail.setCid(this.goodsBean.getFqcat());
        detail.setVideoid(this.goodsBean.getVideoid());
        detail.setItemtitle(this.goodsBean.getItemtitle());
        detail.setItemsale(this.goodsBean.getItemsale());
        detail.setItemprice(this.goodsBean.getItemprice());
        detail.setItemendprice(this.goodsBean.getItemendprice());
        detail.setItemdesc(this.goodsBean.getItemdesc());
        detail.setCouponmoney(this.goodsBean.getCouponmoney());
        detail.setTkrates(this.goodsBean.getTkrates());
        detail.setItemsale2(this.goodsBean.getItemsale2());
        // With no taobao_image value, the gallery is just itempic. Otherwise the value is split on
        // commas, so "a.jpg,b.jpg" gives two images, in a fixed-size list.
        if (TextUtils.isEmpty(this.goodsBean.getTaobao_image())) {
            List<String> list = new ArrayList<String>();
            list.add(this.goodsBean.getItempic());
            detail.setImages(list);
        } else {
            detail.setImages(Arrays.asList(this.goodsBean.getTaobao_image().split(",")));
        }
        detail.setShoptype(this.goodsBean.getShoptype());
        detail.setShopname(this.goodsBean.getShopname());
        // The shop icon is derived from the item picture, for example "x.jpg" becomes
        // "x.jpg_50x50.jpg".
        detail.setShopicon(this.goodsBean.getItempic() + "_50x50.jpg");
        if (!TextUtils.isEmpty(this.goodsBean.getShopid())) {
            // A non-numeric shopid makes Long.parseLong throw a NumberFormatException.
            detail.setShopid(Long.parseLong(this.goodsBean.getShopid()));
        }
        // The description URL uses the id given to create, not the goods' own itemid.
        detail.setTaobaoDescUrl("https://mdetail.tmall.com/templates/pages/desc?id=" + this.itemId);
        detail.setCouponurl(this.goodsBean.getCouponurl());
        // Same key execute reads, so later lookups for this item skip the request.
        DiskCache.getInstance().put("store_h" + this.itemId, detail);
        callback.onSuccess(detail);
    }

    public void execute(ItemDetailApi.ItemDetailCallback callback) {
        this.callback = callback;
        if (detailBean != null) {
            callback.onSuccess(detailBean);
            return;
        }
        GoodDetailBean diskDetail = DiskCache.getInstance().get("store_h" + this.itemId, GoodDetailBean.class);
        // A cached entry counts only when its itemid is non-empty; otherwise the request path
        // runs.
        if (!TextUtils.isEmpty(diskDetail.getItemid())) {
            this.callback.onSuccess(diskDetail);
        } else {
            requestDetail();
        }
    }

    public static void cancelRequests() {
        HttpRequest.cancel(TAG);
    }

    public interface ItemDetailCallback {
        void onSuccess(GoodDetailBean bean);
        void onError(int code, String msg);
    }
}
