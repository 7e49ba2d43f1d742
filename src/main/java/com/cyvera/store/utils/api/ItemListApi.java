/*
 * Collects parameters for the item list API through chained with* setters, then load posts them.
 * load decodes the "page" array into GoodsBean objects and passes them, with min_id and a
 * caller-chosen source string, to an ItemListCallback. The constructor reads the pid from
 * AliBcUtils once, so values set by a later AliBcUtils.init are not picked up by an existing
 * builder. Each setter ignores null and overwrites an earlier value for the same key. A request
 * tag groups calls so that cancel can drop them.
 */
package com.cyvera.store.utils.api;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.SignUtils;
import com.zenraria.store.R;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.utils.alibc.AliBcUtils;

import config.ApiConfig;

import res.ColorUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 商品列表请求构造器，集中管理请求参数
 */
public class ItemListApi {

    /**
     * This is a HashMap, so each key holds one value and the last setter call wins.
     */
    private final Map<String, String> params = new HashMap<>();
    /**
     * Every instance from create shares this default tag, so cancel on one of them cancels all of
     * them; createWithTag gives a separate group.
     */
    private String tag = "ItemListApi";
    private String source;
    private ItemListCallback callback;

    private ItemListApi() {
        params.put("pid", AliBcUtils.getPid());
    }

    public static ItemListApi create() {
        return new ItemListApi();
    }

    public static ItemListApi createWithTag(String tag) {
        ItemListApi api = new ItemListApi();
        api.tag = tag;
        return api;
    }

    /**
     * The query string includes uuid only after load has run at least once.
     */
    public String buildQuery() {
        return SignUtils.buildQueryString(params);
    }

    public void cancel() {
        HttpRequest.cancel(tag);
    }

    /**
     * source and callback live in fields, so a second load on the same builder before the first
     * answer arrives redirects the first answer to the new source and callback.
     */
    public void load(String source, ItemListCallback callback) {
        this.source = source;
        this.callback = callback;
        // Each load replaces the previous uuid with a new one, so repeated loads never reuse it.
        params.put("uuid", UUID.randomUUID().toString());
        HttpRequest.create(ApiConfig.itemList)
                .addParams(params)
                .setTag(tag)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (result.isSuccess()) {
                            List<GoodsBean> list = JsonUtils.fromJsonArray(
                                    JsonUtils.getJsonArray(result.getData(), "page"), GoodsBean[].class);
                            // When min_id is missing, it defaults to 0, which is passed as the
                            // callback's third argument.
                            int minId = JsonUtils.getInt(result.getData(), "min_id", 0);
                            ItemListApi.this.callback.onSuccess(ItemListApi.this.source, list, minId);
                        } else {
                            ItemListApi.this.callback.onError(ItemListApi.this.source, result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        // The message is the request_error string plus ",code:" and the code, for
                        // example code 404 ends in ",code:404".
                        ItemListApi.this.callback.onError(ItemListApi.this.source, code, ColorUtils.getString(R.string.request_error) + ",code:" + code);
                    }
                });
    }

    /**
     * Every with* setter follows this pattern: null leaves the map unchanged and returns the same
     * builder for chaining.
     */
    public ItemListApi withCid(String cid) {
        if (cid == null) {
            return this;
        }
        params.put("cid", cid);
        return this;
    }

    public ItemListApi withNav(String nav) {
        if (nav == null) {
            return this;
        }
        params.put("nav", nav);
        return this;
    }

    public ItemListApi withSort(String sort) {
        if (sort == null) {
            return this;
        }
        params.put("sort", sort);
        return this;
    }

    public ItemListApi withPriceMin(String min) {
        if (min == null) {
            return this;
        }
        params.put("price_min", min);
        return this;
    }

    public ItemListApi withPriceMax(String max) {
        if (max == null) {
            return this;
        }
        params.put("price_max", max);
        return this;
    }

    public ItemListApi withSaleMin(String min) {
        if (min == null) {
            return this;
        }
        params.put("sale_min", min);
        return this;
    }

    public ItemListApi withSaleMax(String max) {
        if (max == null) {
            return this;
        }
        params.put("sale_max", max);
        return this;
    }

    public ItemListApi withCouponMin(String min) {
        if (min == null) {
            return this;
        }
        params.put("coupon_min", min);
        return this;
    }

    public ItemListApi withCouponMax(String max) {
        if (max == null) {
            return this;
        }
        params.put("coupon_max", max);
        return this;
    }

    public ItemListApi withTkratesMin(String min) {
        if (min == null) {
            return this;
        }
        params.put("tkrates_min", min);
        return this;
    }

    /**
     * The page number is stored as text, so 2 becomes "2".
     */
    public ItemListApi withCurrPage(Integer page) {
        if (page == null) {
            return this;
        }
        params.put("currPage", page.toString());
        return this;
    }

    public ItemListApi withPageSize(Integer size) {
        if (size == null) {
            return this;
        }
        params.put("pageSize", size.toString());
        return this;
    }

    public interface ItemListCallback {
        /**
         * From load, this argument is always the min_id int, boxed as an Integer.
         */
        void onSuccess(String source, List<GoodsBean> list, Object minIdOrExtra);

        void onError(String source, int code, String msg);
    }
}
