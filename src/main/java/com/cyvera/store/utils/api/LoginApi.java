/*
 * Sends login requests to the server and, on success, stores the session details and announces the
 * login. A caller builds an instance with create, passing the callback used for errors, then calls
 * one of the three login methods. Each method posts to its own ApiUrls endpoint and routes a
 * successful HttpResult to saveLoginInfo. saveLoginInfo writes the user id and channel to
 * CommonPrefs, records an analytics event and posts a LOGIN_SUCCESS EventMessage. Failures,
 * whether the server refuses or the request itself fails, reach the callback's onError.
 */
package com.cyvera.store.utils.api;

import android.app.Activity;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.Md5Util;
import com.cyvera.store.utils.StoreUtils;
import com.umeng.analytics.MobclickAgent;

import config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import event.EventBusHelper;
import event.EventMessage;

import prefs.SpCache;

public class LoginApi {
    /**
     * Attached to password requests only, so cancelRequests cancels those and leaves the WeChat
     * requests running.
     */
    private static final String TAG = "LoginApi";

    private Activity activity;
    private LoginCallback callback;

    /**
     * 登录回调接口
     */
    public interface LoginCallback {
        void onSuccess();
        void onError(int code, String msg);
    }

    /**
     * 创建LoginApi实例
     */
    public static LoginApi create(Activity activity, LoginCallback callback) {
        // Both values are stored as given; callback must be non-null because every failure path
        // calls it without a check.
        LoginApi api = new LoginApi();
        api.activity = activity;
        api.callback = callback;
        return api;
    }

    /**
     * 密码登录
     */
    public void loginWithPassword(String name, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        // Only the MD5 hash of the password goes into the request.
        params.put("password", Md5Util.md5(password));

        HttpRequest.url(ApiUrls.PASSWORD_LOGIN)
                .addParams(params)
                .tag(TAG)
                .execute(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        // On success the callback's onSuccess is not called here; completion is
                        // signalled by the LOGIN_SUCCESS event that saveLoginInfo posts.
                        if (httpResult.isSuccess()) {
                            // 保存登录名
                            SpCache.putString("store_sp_b", name);
                            // 处理登录成功数据
                            saveLoginInfo(httpResult.getData());
                        } else {
                            // A server-side refusal passes the server's own code and message
                            // through.
                            callback.onError(httpResult.getCode(), httpResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int i) {
                        // A request failure reports its int code with an empty message.
                        callback.onError(i, "");
                    }
                });
    }
    /**
     * 微信登录
     */
    public void loginWithWechat(String code) {
        // Sends the code together with the app id from StoreUtils; unlike the password request it
        // carries no tag.
        HttpRequest.url(ApiUrls.WECHAT_LOGIN)
                .addParam("code", code)
                .addParam("appid", StoreUtils.getWxAppId())
                .execute(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            saveLoginInfo(httpResult.getData());
                        } else {
                            callback.onError(httpResult.getCode(), httpResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int i) {
                        callback.onError(i, "");
                    }
                });
    }

    /**
     * 微信绑定登录
     */
    public void loginWithWechatBind(String code, long bindId) {
        HttpRequest.url(ApiUrls.WECHAT_BIND_LOGIN)
                .addParam("code", code)
                .addParam("appid", StoreUtils.getWxAppId())
                .addParam("bind_id", String.valueOf(bindId))
                .execute(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            saveLoginInfo(httpResult.getData());
                        } else {
                            callback.onError(httpResult.getCode(), httpResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int i) {
                        callback.onError(i, "");
                    }
                });
    }

    /**
     * 保存登录信息
     */
    private void saveLoginInfo(String data) {
        // Missing fields fall back to defaults, user_id to 0 and relation_id to an empty string,
        // and those defaults are saved as they are.
        CommonPrefs.saveUserId(JsonUtils.getLong(data, "user_id", 0L));
        CommonPrefs.saveChannel(JsonUtils.getString(data, "relation_id", ""));

        Map<String, String> params = new HashMap<>();
        // The id is read back through CommonPrefs rather than taken from the parsed value.
        params.put("userid", String.valueOf(CommonPrefs.getUserId()));
        MobclickAgent.onEvent(app.AppContext.context, "__login", params);

        EventMessage.reset();
        EventMessage msg = new EventMessage();
        msg.type = "LOGIN_SUCCESS";
        // Posted only after the ids are saved and the analytics event is recorded.
        EventBusHelper.post(msg);
    }

    /**
     * 取消带此标签的请求
     */
    public static void cancelRequests() {
        HttpRequest.cancel(TAG);
    }
}
