/*
 * Sends HTTP requests through one shared OkHttp client and hands every outcome back as a status
 * code through a Handler. Each public verb goes to validate, which checks connectivity, the URL
 * scheme and the required files. It then goes to execute, which lets the configured parser adjust
 * the request, builds the OkHttp request for the verb and enqueues it. Failures found before
 * sending and results from the network both pass through deliver, so callbacks run on the
 * handler's thread rather than on OkHttp's. Negative codes mark local failures; any other code is
 * the HTTP status.
 */
package com.zenraria.common.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenraria.common.utils.DeviceUtils;
import com.zenraria.common.utils.FileUtils;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.SignUtils;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient implements HttpExecutor {
    private static final String UPLOAD = "upload";
    private static final String POST = "post";
    private static final String GET = "get";
    private static final String DOWNLOAD = "download";

    private static HttpExecutor instance;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * first creates the singleton; that thread must have a looper.
     */
    private Handler handler = new ResultHandler();

    /**
     * These millisecond values are fixed when the shared client is built and apply to every call
     * it makes.
     */
    private final long connectTimeout = 9_000;
    private final long readTimeout = 10_000;

    private OkHttpClient client;

    private HttpClient() {
        client = createClient(connectTimeout, readTimeout);
    }

    private void validate(String method, HttpRequest request, HttpCallBack callBack) {
        if (!DeviceUtils.isNetworkConnected()) {
            deliver(-2_000, null, callBack);
            return;
        } else if (TextUtils.isEmpty(request.getUrl()) || !(request.getUrl().startsWith("http://") || request.getUrl().startsWith("https://"))) {
            deliver(-4_000, null, callBack);
            return;
        }

        switch (method) {
            case UPLOAD:
                // Upload needs both an existing file from setFile and a non-empty map from
                // addFile; only the map is put into the body, and a null or empty map yields
                // -4000.
                if (request.getFile() == null || !request.getFile().exists()) {
                    deliver(-3_000, null, callBack);
                    return;
                } else if (request.getFiles() == null || request.getFiles().isEmpty()) {
                    deliver(-4_000, null, callBack);
                    return;
                }
                break;
            case DOWNLOAD:
                // Download only needs a target File object, which may not exist yet because the
                // body is written to it later.
                if (request.getFile() == null) {
                    deliver(-3_000, null, callBack);
                    return;
                }
                break;
        }
        execute(method, request, callBack);
    }

    private void execute(String method, HttpRequest request, final HttpCallBack callBack) {
        final String URL;
        Request.Builder build = null;

        // Runs before the verb switch, so params the parser adds end up in the body or the query
        // string.
        if (HttpConfig.parser != null)
            HttpConfig.parser.onBeforeRequest(request);

        switch (method) {
            case UPLOAD:
                build = buildUploadRequest(request.getParams(), request.getFiles());
                URL = request.getUrl();
                build.url(URL);
                break;
            case POST:
                build = buildPostRequest(request.getParams());
                URL = request.getUrl();
                build.url(URL);
                break;
            case DOWNLOAD:
                build = new Request.Builder();
                URL = request.getUrl();
                build.url(URL);
                break;
            case GET:
                build = buildGetRequest();
                // GET carries params in the query; the '?' is appended even when params is empty.
                URL = request.getUrl() + "?" + SignUtils.buildQueryString(request.getParams());
                build.url(URL);
                break;
            default:
                break;
        }

        // The tag from HttpRequest.setTag is what cancel matches against.
        build.tag(request.getTag());
        client.newCall(build.build()).enqueue(new Callback() {
            String method;
            HttpRequest request;
            HttpCallBack callBack;

            // Copies the arguments into fields and returns this, so the configured callback can be
            // passed straight to enqueue.
            public Callback configure(String method, HttpRequest request, HttpCallBack callBack) {
                this.method = method;
                this.request = request;
                this.callBack = callBack;
                return this;
            }

            @Override
            public void onFailure(final Call call, IOException e) {
                // A call stopped through cancel fails with this message, and it is dropped, so the
                // caller gets no callback at all.
                if ("Canceled".equals(e.getMessage()))
                    return;

                LogUtils.logException(e);
                deliver(-1_000, null, callBack);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // Only 200 counts as success; any other status, e.g. 404, becomes onFailure(404)
                // with no body.
                if (response.code() != 200) {
                    response.close();
                    deliver(response.code(), null, callBack);
                    return;
                }

                // A body that breaks off while being read fails like a call that never answered.
                try {
                    if (DOWNLOAD.equals(method)) {
                        writeDownloadFile(request.getFile(), response, callBack);
                    } else {
                        deliver(200, response.body().string(), callBack);
                    }
                } catch (IOException e) {
                    deliver(-1_000, null, callBack);
                }
            }
        }.configure(method, request, callBack));
    }

    /**
     * Lazily creates the single instance with double-checked locking; every HttpRequest verb goes
     * through it.
     */
    public static HttpExecutor getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    @Override
    public void get(HttpRequest request, HttpCallBack callBack) {
        validate(GET, request, callBack);
    }

    @Override
    public void download(HttpRequest request, HttpCallBack callBack) {
        validate(DOWNLOAD, request, callBack);
    }

    @Override
    public void post(HttpRequest request, HttpCallBack callBack) {
        validate(POST, request, callBack);
    }

    @Override
    public void upload(HttpRequest request, HttpCallBack callBack) {
        validate(UPLOAD, request, callBack);
    }

    @Override
    public void cancel(Object tag) {
        // Scans both the queued and the running calls and cancels each one whose request tag
        // equals this tag, so all requests sharing a tag stop; a null tag cancels nothing.
        if (tag == null)
            return;

        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Puts the code into what, and the body and callback into a Bundle under the keys that
     * ResultHandler reads back.
     */
    private void deliver(int code, String data, HttpCallBack callBack) {
        Message message = Message.obtain();
        message.what = code;

        Bundle bundle = new Bundle();
        bundle.putString("result", data);
        bundle.putSerializable("callBack", callBack);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    private void writeDownloadFile(File file, Response response, HttpCallBack callBack) throws IOException {
        byte[] bytes = response.body().bytes();
        // The whole body is held in memory before saving; a failed save reports -1000 like a
        // network failure, and success reports 200 with null data.
        deliver(FileUtils.saveBytes(file.getAbsolutePath(), bytes) ? 200 : -1000, null, callBack);
    }

    private Request.Builder buildPostRequest(Map<String, String> params) {
        FormBody.Builder formBody = new FormBody.Builder();
        Iterator<String> keys = params.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            formBody.add(key, params.get(key));
        }
        return new Request.Builder().post(formBody.build());
    }

    private Request.Builder buildGetRequest() {
        return new Request.Builder();
    }

    /**
     * Each file becomes a form part named by its map key and carrying its own file name; the plain
     * params follow as text parts.
     */
    private Request.Builder buildUploadRequest(Map<String, String> params, Map<String, File> files) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Iterator<String> keys = files.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            File file = files.get(key);
            RequestBody fileBody = RequestBody.create(MediaType
                    .parse("downLoadFile/*"), file);
            multipartBuilder.addFormDataPart(key, file.getName(), fileBody);
        }

        keys = params.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            multipartBuilder.addFormDataPart(key, params.get(key));
        }

        return new Request.Builder().post(multipartBuilder.build());
    }

    /**
     * The cookie jar is part of the one shared client, so cookies carry across all calls it makes.
     */
    private OkHttpClient createClient(long connectTimeout, long readTimeout) {
        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .cookieJar(new SharedCookieJar())
                .build();
    }
}
