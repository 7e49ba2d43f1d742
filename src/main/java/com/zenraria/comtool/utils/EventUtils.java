/*
 * Sends an event id as the "eventid" parameter to the event URL without waiting for a result. Both
 * callbacks are empty, so callers never learn whether the request arrived, and failures are
 * dropped.
 */
package com.zenraria.comtool.utils;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;

import config.ApiUrls;

public class EventUtils {
    public static void postEvent(String eventId) {
        HttpRequest.create(ApiUrls.EVENT_URL)
                .addParam("eventid", eventId)
                .enqueue(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {

                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
    }

    public static void onEvent(String eventId) {
        postEvent(eventId);
    }
}
