package com.zenraria.common.network;

/**
 * 数据请求
 */
public interface HttpExecutor {
    // 取消网络请求
    void cancel(Object tag);

    // 获取
    void get(HttpRequest request, HttpCallBack callBack);

    // 获取文件
    void download(HttpRequest request, HttpCallBack callBack);

    // 提交
    void post(HttpRequest request, HttpCallBack callBack);

    // 上传文件
    void upload(HttpRequest request, HttpCallBack callBack);

}
