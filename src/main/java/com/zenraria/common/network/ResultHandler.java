/*
 * Runs on the handler's looper and turns each delivered Message into a callback. A what of 200
 * builds an HttpResult and calls onSuccess, any exception there becomes onFailure(200), and every
 * other code goes straight to onFailure.
 */
package com.zenraria.common.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 处理请求返回结果
 */
class ResultHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle bundle = msg.getData();
        String result = bundle.getString("result");
        HttpCallBack callBack = (HttpCallBack) bundle.getSerializable("callBack");

        if (msg.what == 200) {
            try {
                callBack.onSuccess(new HttpResult(result));
            } catch (Exception e) {
                callBack.onFailure(msg.what);
            }
        } else {
            callBack.onFailure(msg.what);
        }
    }
}
