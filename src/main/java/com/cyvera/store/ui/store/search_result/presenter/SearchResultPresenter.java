/*
 * Turns remote goods responses into list data for a GoodsView. searchGoods pages through keyword
 * results, reading the next min_id and tb_p cursors from each response and passing them to
 * showGoods; on failure it passes a null list with the cursors it was asked for. setKeyword
 * screens pasted text. Only text of at most 600 characters that contains "http" or a run of ten
 * ASCII letters or digits goes to a content lookup, whose entries become GoodGen items with
 * computed commission and discount labels. Every other outcome reports a code to showSortType.
 * onDestroy cancels the model's requests and drops the model, so no search may follow it.
 */
package com.cyvera.store.ui.store.search_result.presenter;

import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.NumberFormatter;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.bean.state.GoodGen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import goods.contract.GoodsContract;
import goods.model.GoodsRemoteModel;
import tracker.GoodsTracker;

public class SearchResultPresenter extends ModelViewHolder<GoodsContract.GoodsModel, GoodsContract.GoodsView> implements GoodsContract.GoodsPresenter {
    public SearchResultPresenter(GoodsContract.GoodsView v) {
        super(v);
        this.model = new GoodsRemoteModel(this);
    }

    /**
     * Returns the net price after commission as tenths of the original price, followed by 折, or an
     * empty string when that ratio is above 9.8. With rate 20, price 100 and originalPrice 120,
     * commission is 10 and d = 90 × 10 / 120.01 ≈ 7.499. The added 0.01 keeps the divisor above
     * zero when originalPrice is 0; for a positive net price that gives a large d and so an empty
     * label.
     */
    private String calcDiscount(double rate, double price, double originalPrice) {
        double d = (price - calcCommission(rate, price)) * 10 / (originalPrice + 0.01);
        if (d > 9.8) {
            return "";
        }
        return NumberFormatter.formatOneDecimal(d) + "折";
    }

    /**
     * Half of rate percent of price: rate 20 on price 100 gives 20 × 0.01 × 100 × 0.5 = 10.
     */
    private Double calcCommission(double rate, double price) {
        return rate * 0.01 * price * 0.5;
    }

    /**
     * True once ten ASCII letters or digits appear in a row; any other character (space,
     * punctuation, non-ASCII letter) resets the count. "abc-1234567890" resets at '-' and reaches
     * 10 on its last digit, while an empty string returns false.
     */
    private boolean hasLongAlnumRun(String str) {
        int runLen = 0;
        String alnum = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        for (int i = 0; i < str.length(); i++) {
            if (alnum.contains(str.substring(i, i + 1))) {
                runLen++;
            } else {
                runLen = 0;
            }
            if (runLen >= 10) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void searchGoods(final String q, final long minId, final long page, int sortType) {
        model.fetchGoods(q, minId, page, sortType, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                // Missing cursors default to 1, the value the activity treats as the first page.
                long nextTbPage = com.zenraria.common.utils.JsonUtils.getLong(httpResult.getData(), "tb_p", 1);
                long nextMinId = com.zenraria.common.utils.JsonUtils.getLong(httpResult.getData(), "min_id", 1);
                List<GoodsBean> goods = com.zenraria.common.utils.JsonUtils.fromJsonArray(com.zenraria.common.utils.JsonUtils.getJsonArray(httpResult.getData(), "page"), GoodsBean[].class);
                view.showGoods(goods, nextMinId, nextTbPage);
            }

            @Override
            public void onFailure(int code) {
                // On failure the view gets no list (null, a failed load) with the cursor it asked
                // for, so the next request repeats the same page.
                view.showGoods(null, minId, page);
            }
        });
    }

    @Override
    public void setKeyword(final String q) {
        // Text over 600 characters is rejected with code -1 before any network call.
        if (q.length() > 600) {
            view.showSortType(-1);
            return;
        }
        // Only link-like text or text carrying a long code goes to the content lookup; anything
        // else ends with code -2 below.
        if (q.contains("http") || hasLongAlnumRun(q)) {
            model.searchContent(q, new HttpCallBack() {
                @Override
                public void onSuccess(HttpResult httpResult) {
                    // A delivered response that is not marked successful reports its own code
                    // instead of a list.
                    if (httpResult.isSuccess()) {
                        List<GoodGen> result = new ArrayList<>();
                        JSONArray page = JsonUtils.getJsonArray(httpResult.getData(), "page");
                        // A missing "page" array yields an empty result list rather than an error,
                        // so showGoodGen still runs.
                        if (page == null) page = new JSONArray();
                        for (int i = 0; i < page.length(); i++) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = page.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // item_end_price drives both the commission and the discount
                            // numerator, while item_price is the discount denominator.
                            double rate = JsonUtils.getDouble(jsonObject, "rates");
                            double price = JsonUtils.getDouble(jsonObject, "item_end_price");
                            double itemPrice = JsonUtils.getDouble(jsonObject, "item_price");
                            double commission = SearchResultPresenter.this.calcCommission(rate, price);
                            String discount = SearchResultPresenter.this.calcDiscount(rate, price, itemPrice);
                            String coupon = JsonUtils.getString(jsonObject, "coupon_money");
                            String priceStr = NumberFormatter.formatOneDecimal(price);
                            String itemId = JsonUtils.getString(jsonObject, "item_id");
                            String pic = JsonUtils.getString(jsonObject, "item_pic");
                            String itemPriceStr = NumberFormatter.formatOneDecimal(itemPrice);
                            String monthSale = JsonUtils.getString(jsonObject, "month_sale");
                            String monthSale2 = JsonUtils.getString(jsonObject, "month_sale");
                            String title = JsonUtils.getString(jsonObject, "item_title");
                            String shortTitle = JsonUtils.getString(jsonObject, "item_title");
                            String shopName = JsonUtils.getString(jsonObject, "shop_name");
                            int platType = JsonUtils.getInt(jsonObject, "plat_type");
                            // plat_type indexes this table directly, so 3 maps to 4; a value below
                            // 0 or above 4 throws ArrayIndexOutOfBoundsException.
                            int platform = new int[]{0, 0, 2, 4, 5}[platType];
                            String images = JsonUtils.getString(jsonObject, "item_pic");
                            String commissionStr = NumberFormatter.formatNumber(commission, "0.##");
                            String rateStr = NumberFormatter.formatNumber(rate, "0.##");
                            String clickUrl = JsonUtils.getString(jsonObject, "click_url");
                            GoodGen goodGen = new GoodGen(coupon, discount, priceStr, itemId, pic, itemPriceStr, monthSale, monthSale2, title, shortTitle, shopName, platform, images, commissionStr, rateStr, "-1", clickUrl);

                            result.add(goodGen);
                            GoodsTracker.track(0, 1, goodGen);
                        }
                        view.showGoodGen(result);
                    } else {
                        view.showSortType(httpResult.getCode());
                    }
                }

                @Override
                public void onFailure(int code) {
                    view.showSortType(code);
                }
            });
            return;
        }
        view.showSortType(-2);
    }

    @Override
    public void onDestroy() {
        // After this the model is null, so searchGoods or setKeyword on this presenter would throw
        // NullPointerException.
        HttpRequest.cancel(this.model);
        model = null;
    }
}
