/*
 * Sends GET, form POST and multipart requests through one shared OkHttpClient and returns the
 * reply to a SimpleCallback on the main thread. Each public method builds a request on the url
 * from resolve and hands it to send. send adds the token, queues the call, reads the JSON envelope
 * and parses its data into the callback's type argument. Only a 2xx reply whose code is 0 reaches
 * onSuccess and onUiSuccess; network errors, other statuses, parse errors and nonzero codes all go
 * through failure to onUiFailure.
 */
package com.jalmeria.study.a25175Http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmeria.study.a25175Http.base.StatusResult;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous requests to the server. Replies are {"code":0,"msg":"...","data":...}; code 0 is
 * success, any other code a refusal.
 */
public class OKHttpHelper {

    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Every callback is posted through this main-looper handler, so SimpleCallback methods never
     * run on OkHttp's worker threads.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * With the system property study.server set to an origin (e.g. http://127.0.0.1:8123), the
     * url is sent there with its path and query; unset, the url is returned as written.
     */
    public static String resolve(String url) {
        String server = System.getProperty("study.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // Only scheme, host and port are taken from the property; the path and query of url are
        // kept, so the other server receives the same path and query.
        HttpUrl origin = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(origin.scheme()).host(origin.host())
                .port(origin.port()).build().toString();
    }

    public static <T> void get(String url, String token, Map<String, Object> params, SimpleCallback<T> callback) {
        // params are added after any query already in url; null values are skipped and the others
        // become text through String.valueOf.
        HttpUrl.Builder builder = HttpUrl.get(resolve(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(new Request.Builder().url(builder.build()), token, callback);
    }

    public static <T> void post(String url, String token, Map<String, Object> params, SimpleCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(new Request.Builder().url(resolve(url)).post(body.build()), token, callback);
    }

    public static <T> void upload(String url, String token, Map<String, String> params, SimpleCallback<T> callback) {
        // With an empty file list no file part is added, so fileKey and mediaType may be null
        // here.
        upload(url, token, params, null, Collections.<File>emptyList(), null, callback);
    }

    public static <T> void upload(String url, String token, Map<String, String> params, String fileKey, File file,
                                  MediaType mediaType, SimpleCallback<T> callback) {
        upload(url, token, params, fileKey, Collections.singletonList(file), mediaType, callback);
    }

    public static <T> void upload(String url, String token, Map<String, String> params, String fileKey, List<File> files,
                                  MediaType mediaType, SimpleCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // Each file becomes its own part under the same fileKey, carrying the file's name; one
        // mediaType applies to all of them.
        for (File file : files) {
            body.addFormDataPart(fileKey, file.getName(), RequestBody.create(mediaType, file));
        }
        send(new Request.Builder().url(resolve(url)).post(body.build()), token, callback);
    }

    private static <T> void send(Request.Builder request, String token, final SimpleCallback<T> callback) {
        if (token != null && !token.isEmpty()) {
            request.header("Authorization", token);
        }
        // T is read from the callback's generic superclass, so callback must directly extend
        // SimpleCallback with a concrete type argument, as the anonymous classes do; a raw
        // subclass makes this cast throw.
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(callback, -1, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // A non-2xx status is passed on as the code, for example 500, and the body is
                    // not read.
                    failure(callback, response.code(), "服务器错误 " + response.code());
                    response.close();
                    return;
                }
                final int code;
                final String msg;
                final T data;
                try {
                    JSONObject reply = JSON.parseObject(response.body().string());
                    code = reply.getIntValue("code");
                    msg = reply.getString("msg");
                    // When T is StatusResult the data field is ignored and the envelope's own code
                    // and msg become the result; otherwise data is parsed into T.
                    data = type == StatusResult.class ? (T) new StatusResult(code, msg) : reply.<T>getObject("data", type);
                } catch (Exception e) {
                    // Any exception while reading or parsing, including a data field that does not
                    // fit T, reports code -1.
                    failure(callback, -1, "数据解析失败");
                    return;
                }
                // A nonzero envelope code reaches onUiFailure with the server's code and msg;
                // SearchCourseFragment, for one, treats code 1 as an empty result.
                if (code != 0) {
                    failure(callback, code, msg);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both success callbacks run in one posted task, onSuccess first.
                        callback.onSuccess(data, msg);
                        callback.onUiSuccess(data);
                    }
                });
            }
        });
    }

    private static void failure(final SimpleCallback<?> callback, final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUiFailure(code, msg);
            }
        });
    }
}
