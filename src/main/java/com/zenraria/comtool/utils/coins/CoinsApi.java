/*
 * Asks the coins endpoint to award coins for a task type. On a successful reply it shows the coin
 * toast and posts a "GET_COINS_SUCCESS" event. Failed requests and unsuccessful replies are
 * ignored. getInstance returns a new object on every call, and that object becomes the request's
 * tag.
 */
package com.zenraria.comtool.utils.coins;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.comtool.utils.CoinsToast;

import config.ApiUrls;

import event.EventBusHelper;
import event.EventMessage;

public class CoinsApi {
    private CoinsApi() {
    }

    public static CoinsApi getInstance() {
        return new CoinsApi();
    }

    public void earnCoins(final int tid, String ext) {
        HttpRequest.create(ApiUrls.COINS_URL)
                .addParam("type_id", tid + "")
                .addParam("ext", ext)
                .setTag(this)
                .enqueue(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (!result.isSuccess()) {
                            return;
                        }
                        int coins = JsonUtils.getInt(result.getData(), "coins", 0);
                        CoinsToast.showCoinsToast(coins);
                        EventMessage msg = new EventMessage();
                        msg.action = "GET_COINS_SUCCESS";
                        // The payload has two elements: index 0 is the type id and index 1 is the
                        // coins, which is 0 when the reply has no coins field.
                        msg.data = new int[]{tid, coins};
                        EventBusHelper.post(msg);
                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
    }

}
