/*
 * Sends password, WeChat and WeChat-bind login requests and turns their responses into calls on
 * one LoginCallback. Every request is tagged with the shared TAG, so the static cancelRequests
 * cancels pending logins from all instances at once. A successful response flows into
 * saveLoginInfo, which stores the user id and channel, notifies the callback and then broadcasts a
 * LOGIN_SUCCESS event. Server rejections pass on the server's code and message, and transport
 * failures pass the error code with an empty message.
 */
package com.zenraria.utils;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

import api.ApiEndpoints;
import event.EventBusHelper;
import event.EventMessage;
import prefs.SpHelper;

/**
 * Each login request ends in exactly one callback: onSuccess through saveLoginInfo, or onFail; one
 * that cancelRequests cancels ends in none.
 */
public class LoginApi {
    private static final String TAG = "LoginApi";
    
    public interface LoginCallback {
        void onSuccess();
        void onFail(int code, String msg);
    }

    /**
     * Set only through create; every outcome calls it without a null check.
     */
    private LoginCallback callback;

    public static LoginApi create(LoginCallback callback) {
        LoginApi api = new LoginApi();
        api.callback = callback;
        return api;
    }

    public void loginWithPassword(String username, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("name", username);
        // Only the MD5 digest of the password is sent, under the key "password".
        params.put("password", Md5Util.md5(password));
        HttpRequest.create(ApiEndpoints.PASSWORD_LOGIN)
                .addParams(params)
                .setTag(TAG)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (result.isSuccess()) {
                            // Only password login records the username, and only after the server
                            // accepts the login.
                            SpHelper.put("store_sp_b", username);
                            saveLoginInfo(result.getData());
                        } else {
                            callback.onFail(result.getCode(), result.getMsg());
                        }
                    }
                    @Override
                    public void onFailure(int errorCode) {
                        // Transport failures carry no server message, so an empty message is
                        // passed.
                        callback.onFail(errorCode, "");
                    }
                });
    }
    public void loginWechat(String wxCode) {
        HttpRequest.create(ApiEndpoints.WECHAT_LOGIN)
                .addParam("code", wxCode)
                .addParam("appid", WechatAuth.getAppId())
                .setTag(TAG)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (result.isSuccess()) {
                            saveLoginInfo(result.getData());
                        } else {
                            callback.onFail(result.getCode(), result.getMsg());
                        }
                    }
                    @Override
                    public void onFailure(int errorCode) {
                        callback.onFail(errorCode, "");
                    }
                });
    }
    /**
     * Same as loginWechat, plus a bind_id parameter that carries the given user id as a decimal
     * string.
     */
    public void loginWechatBind(String wxCode, long userId) {
        HttpRequest.create(ApiEndpoints.WECHAT_BIND_LOGIN)
                .addParam("code", wxCode)
                .addParam("appid", WechatAuth.getAppId())
                .addParam("bind_id", String.valueOf(userId))
                .setTag(TAG)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (result.isSuccess()) {
                            saveLoginInfo(result.getData());
                        } else {
                            callback.onFail(result.getCode(), result.getMsg());
                        }
                    }
                    @Override
                    public void onFailure(int errorCode) {
                        callback.onFail(errorCode, "");
                    }
                });
    }
    
    private void saveLoginInfo(String data) {
        // Missing fields fall back to defaults. Data {"user_id":42} stores user id 42 and an empty
        // channel, and data without user_id stores 0.
        long userId = JsonUtils.getLong(data, "user_id", 0L);
        String relationId = JsonUtils.getString(data, "relation_id", "");
        
        CommonPrefs.saveUserId(userId);
        CommonPrefs.saveChannel(relationId);
        
        // The callback runs before the LOGIN_SUCCESS event is posted, so its onSuccess runs after
        // the id and channel are saved and before the event goes out.
        callback.onSuccess();
        EventMessage eventMessage = new EventMessage();
        eventMessage.key = "LOGIN_SUCCESS";
        EventBusHelper.post(eventMessage);
    }
    
    public static void cancelRequests() {
        HttpRequest.cancel(TAG);
    }
}
