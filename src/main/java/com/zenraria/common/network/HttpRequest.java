/*
 * Collects a request's URL, params, files, download target and tag through chained setters, then
 * hands itself to the shared HttpClient for the chosen verb, which reads this state back through
 * the getters.
 */
package com.zenraria.common.network;

import android.text.TextUtils;

import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.SignUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    // 请求地址
    private String url;
    // 请求参数
    private Map<String, String> params;
    // 下载文件
    private File file;
    // 请求文件
    private Map<String, File> files;
    // 请求标签
    private Object tag;

    private long connectTimeout = 9_000;
    private long readTimeout = 10_000;

    private HttpRequest() {
    }

    /**
     * 创建请求对象
     */
    public static HttpRequest create(String url) {
        // params always starts as an empty map, so addParam and the query builder never see null;
        // files stays null until addFile is called.
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.params = new HashMap<>();
        return request;
    }

    /**
     * 添加请求文件
     */
    public HttpRequest addFile(String name, File file) {
        // A later file with the same name replaces the earlier one.
        if (files == null)
            files = new HashMap<>();
        files.put(name, file);
        return this;
    }

    /**
     * 添加请求参数
     */
    public HttpRequest addParam(String key, String param) {
        // A null value or an empty key is skipped without notice; an existing key is overwritten.
        if (param != null && !TextUtils.isEmpty(key)) {
            params.put(key, param);
        }
        return this;
    }

    /**
     * 添加请求参数
     */
    public HttpRequest addParams(Map<String, String> params) {
        // Entries are copied in, overwriting existing keys; a null or empty map changes nothing.
        if (params != null && !params.isEmpty()) {
            this.params.putAll(params);
        }
        return this;
    }

    /***
     * 取消网络请求
     */
    public static void cancel(Object tag) {
        HttpClient.getInstance().cancel(tag);
    }

    public HttpRequest setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }


    /***
     * 设置文件
     */
    public HttpRequest setFile(File file) {
        // Download writes the body to this file; upload also requires it to exist before sending.
        this.file = file;
        return this;
    }

    public void download(HttpCallBack callBack) {
        HttpClient.getInstance().download(this, callBack);
    }

    public void get(HttpCallBack callBack) {
        HttpClient.getInstance().get(this, callBack);
    }

    long getConnectTimeout() {
        return connectTimeout;
    }

    File getFile() {
        return file;
    }

    Map<String, File> getFiles() {
        return files;
    }

    public Map<String, String> getParams() {
        return params;
    }

    long getReadTimeout() {
        return readTimeout;
    }

    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 打印请求参数
     */
    public HttpRequest printUrl() {
        // Logs the URL in GET form whichever verb is used later.
        LogUtils.logInfo(url + "?" + SignUtils.buildQueryString(params));
        return this;
    }

    public void post(HttpCallBack callBack) {
        HttpClient.getInstance().post(this, callBack);
    }

    public void enqueue(HttpCallBack callBack) {
        post(callBack);
    }

    public HttpRequest setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    /**
     * cancel compares this tag with equals and stops every request carrying it.
     */
    public HttpRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void upload(HttpCallBack callBack) {
        HttpClient.getInstance().upload(this, callBack);
    }
}
