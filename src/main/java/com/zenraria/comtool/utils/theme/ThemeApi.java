/*
 * Fetches the theme list for a location and store version and hands it to the caller's callback.
 * Unsuccessful replies report the server message, and request failures report "code:" plus the
 * code. The callback is stored on the instance and read when the reply arrives. Every request
 * shares the constant tag, so cancelRequests cancels pending fetches from all instances.
 */
package com.zenraria.comtool.utils.theme;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import config.ApiUrls;

import java.util.List;

public class ThemeApi {

    private static final String TAG = "ThemeApi";

    private ThemeCallback callback;

    public interface ThemeCallback {
        void onSuccess(List<ThemeBean> data);

        void onError(String msg);
    }

    private ThemeApi() {
    }

    public static ThemeApi getInstance() {
        return new ThemeApi();
    }

    public void fetchThemes(String location, String storeVersion, ThemeCallback callback) {
        this.callback = callback;

        HttpRequest.create(ApiUrls.THEME_LIST_URL)
                .addParam("location", location)
                .addParam("store_version", storeVersion)
                .setTag(TAG)
                .enqueue(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (!result.isSuccess()) {
                            ThemeApi.this.callback.onError(result.getMessage());
                            return;
                        }

                        // The list comes from the "page" field of the reply data, read as a JSON
                        // string and parsed as an array of ThemeBean.
                        List<ThemeBean> themeBeans = JsonUtils.fromJsonList(JsonUtils.getString(result.getData(), "page", ""), ThemeBean[].class);

                        ThemeApi.this.callback.onSuccess(themeBeans);
                    }

                    @Override
                    public void onFailure(int code) {
                        ThemeApi.this.callback.onError("code:" + code);
                    }
                });
    }

    /**
     * This method is static because the tag is a shared constant; it cancels every pending theme
     * request at once.
     */
    public static void cancelRequests() {
        HttpRequest.cancel(TAG);
    }
}
