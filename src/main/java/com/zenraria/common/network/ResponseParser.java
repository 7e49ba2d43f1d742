/*
 * Lets an app split response bodies into code, message and data, judge success codes, and adjust
 * each request before it is sent.
 */
package com.zenraria.common.network;

public interface ResponseParser {
    /**
     * 结果是否为成功响应
     */
    boolean isSuccess(int code);

    /**
     * 解析响应Code
     */
    int parseCode(String result);

    /**
     * 解析响应Message
     */
    String parseMessage(String result);

    /**
     * 解析响应Data
     */
    String parseData(String result);

    /**
     * 请求之前拦截
     */
    void onBeforeRequest(HttpRequest request);
}
