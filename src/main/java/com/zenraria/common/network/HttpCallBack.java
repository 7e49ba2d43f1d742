package com.zenraria.common.network;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * 请求回调
 */
public abstract class HttpCallBack implements Serializable {
    /**
     * 业务数据异常 | 系统异常 | 网络问题
     *
     * @param code 状态码
     */
    public abstract void onFailure(int code);

    /**
     * 业务数据成功
     *
     * @param result 返回结果
     */
    public abstract void onSuccess(HttpResult result) throws UnsupportedEncodingException;
}
