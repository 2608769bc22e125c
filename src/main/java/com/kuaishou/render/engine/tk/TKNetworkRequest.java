/*
 * Sends HTTP GET and POST requests through an OkHttp client taken from the app's network manager,
 * and reports each result to an HttpCallback on the UI thread. Callers call init first to obtain
 * the client, then the setters to fill scheme, host, path, params, headers and request headers,
 * and then get or post, which read that shared state. buildUrl starts from the client's base URL,
 * overrides scheme, host and path, and appends query parameters. post picks a JSON or form body
 * from the stored content type. Responses are packed into HttpResult2 with headers serialized by
 * headersToJson, and disableCallback stops any further delivery.
 */
package com.kuaishou.render.engine.tk;

import utils.LocaleUtils;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.BaseRetrofitClient;
import com.velbeno.utility.Log;
import com.velbeno.utility.TextUtils;

import network.api.NetworkManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import json.GsonFactory;

import tkhttp.ContainerListener;
import tkhttp.HttpCallback;
import tkhttp.HttpErrorResult;
import tkhttp.HttpResult2;

public class TKNetworkRequest implements ContainerListener {

    public static final String JSON_CONTENT_TYPE = "application/json";
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static final String HOST_TYPE_KEY = "hostType";
    /**
     * Stays null until init runs, and buildUrl reads its base URL, so init must come before get or
     * post.
     */
    public BaseRetrofitClient retrofit;
    /**
     * Taken from the retrofit client in init; every request is enqueued on it.
     */
    public OkHttpClient okHttpClient;

    /**
     * Sent as query parameters for GET and as the body for POST.
     */
    public Map<String, String> params;
    public String path;
    public String scheme;
    public String host;

    /**
     * Read on OkHttp's callback thread when a response or failure arrives. The shown code only
     * ever clears it.
     */
    public boolean callbackEnabled = true;
    public Map<String, String> headers;
    /**
     * Set only by setRequestHeaders; while it is null, post sends a form body.
     */
    public String contentType;

    public Gson gson = new GsonFactory().create();

    /**
     * One builder per instance, reused by every get and post, so headers set on it stay for later
     * requests.
     */
    public Request.Builder requestBuilder;

    public TKNetworkRequest() {
        requestBuilder = new Request.Builder();
    }

    @Override
    public void init(Map<String, Object> extra) {
        // When the patch proxy reports it handled the call, the method returns and its own body is
        // skipped; the same pattern opens the other patched methods.
        if (PatchProxy.applyVoidOneRefs(extra, this, TKNetworkRequest.class, "1")) {
            return;
        }
        retrofit = NetworkManager.getInstance()
                .getFactory()
                .create(null, false);
        okHttpClient = retrofit.getOkHttpClient();
    }

    @Override
    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void setHeaders(Map<String, String> header) {
        this.headers = header;
    }

    @Override
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public void setTimeout(int timeout) {
    }

    @Override
    public void post(HttpCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, TKNetworkRequest.class, "3")) {
            return;
        }
        HttpUrl httpUrl = buildUrl(true);
        final RequestBody requestBody;
        // The comparison is exact: a Content-Type of "application/json; charset=utf-8" does not
        // match, so such a request falls through to a form body.
        if (JSON_CONTENT_TYPE.equals(contentType)) {
            String json = gson.toJson(params);
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, json);
        } else {
            // Each value goes through String.valueOf. When there are no params an empty form body
            // is still built, because an OkHttp POST needs a non-null body.
            if ((params != null && params.size() > 0)) {
                FormBody.Builder builder = new FormBody.Builder();
                for (String key : params.keySet()) {
                    builder.add(key, String.valueOf(params.get(key)));
                }
                requestBody = builder.build();
            } else {
                requestBody = new FormBody.Builder().build();
            }
        }
        Request request = requestBuilder
                .url(httpUrl)
                .post(requestBody)
                .build();
        // enqueue returns at once. OkHttp invokes onFailure or onResponse on its own thread, which
        // is why delivery is posted to the UI thread.
        okHttpClient.newCall(request).enqueue(new Callback() {

            public static void notifySuccess(HttpCallback callback, HttpResult2 result2) {
                callback.onSuccess(result2);
            }

            // The error message carries the full stack trace text of the IOException, not just its
            // message.
            public static void notifyFailure(IOException e, HttpCallback callback)  {
                HttpErrorResult result = new HttpErrorResult();
                result.message = Log.getStackTraceString(e);
                callback.onFailure(result);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.applyVoidTwoRefs(call, e, this, getClass(), "1")) {
                    return;
                }
                // With a null callback the request still runs and its outcome is dropped.
                if (callback != null) {
                    if (isCallbackEnabled()) {
                        Log.log("zalnedex", "post onFailure callback2JS");
                        LocaleUtils.runOnUiThread(() -> notifyFailure(e, callback));
                    } else {
                        Log.log("zalnedex", "post onFailure disable callback2JS");
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "2")) {
                    return;
                }
                if (callback != null) {
                    HttpResult2 result = new HttpResult2();
                    result.headers = headersToJson(response.headers());
                    // Reading the body with string() consumes and closes it. This happens before
                    // the enabled check, so the body is read even when delivery is disabled, and
                    // an IOException here propagates out of onResponse.
                    result.body = response.body().string();
                    result.code = response.code();
                    if (isCallbackEnabled()) {
                        Log.log("zalnedex", "post onResponse callback2JS");
                        LocaleUtils.runOnUiThread(() -> notifySuccess(callback, result));
                    } else {
                        Log.log("zalnedex", "post onResponse disable callback2JS");
                    }
                }
            }
        });
    }

    @Override
    public void get(HttpCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, TKNetworkRequest.class, "4")) {
            return;
        }
        // Passing false makes buildUrl append params to the query string.
        HttpUrl httpUrl = buildUrl(false);
        Request request = requestBuilder
                .url(httpUrl)
                .get()
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {

            public static void notifySuccess(HttpCallback callback, HttpResult2 result2) {
                callback.onSuccess(result2);
            }

            public static void notifyFailure(IOException e, HttpCallback callback)  {
                HttpErrorResult result = new HttpErrorResult();
                result.message = Log.getStackTraceString(e);
                callback.onFailure(result);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.applyVoidTwoRefs(call, e, this, getClass(), "1")) {
                    return;
                }
                // Unlike post, get also prints the stack trace before the callback handling.
                e.printStackTrace();
                if (callback != null) {
                    if (isCallbackEnabled()) {
                        Log.log("zalnedex", "get onFailure callback2JS");
                        LocaleUtils.runOnUiThread(() -> notifyFailure(e, callback));
                    } else {
                        Log.log("zalnedex", "get onFailure disable callback2JS");
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "2")) {
                    return;
                }
                if (callback != null) {
                    HttpResult2 result = new HttpResult2();
                    result.headers = headersToJson(response.headers());
                    result.body = response.body().string();
                    result.code = response.code();
                    if (isCallbackEnabled()) {
                        Log.log("zalnedex", "get onResponse callback2JS");
                        LocaleUtils.runOnUiThread(() -> notifySuccess(callback, result));
                    } else {
                        Log.log("zalnedex", "get onResponse disable callback2JS");
                    }
                }
            }
        });
    }

    @Override
    public void setRequestHeaders(Map<String, String> headers) {
        if (PatchProxy.applyVoidOneRefs(headers, this, TKNetworkRequest.class, "2")) {
            return;
        }
        // A null or empty map leaves both the builder's headers and contentType untouched.
        if (headers == null || headers.size() <= 0) {
            return;
        }
        // Headers.of replaces all headers on the shared builder rather than adding to them.
        requestBuilder.headers(Headers.of(headers));
        // Map lookup is case-sensitive, so only these two spellings are found; for example,
        // "CONTENT-TYPE" would not set contentType.
        String type = headers.get("Content-Type");
        if (TextUtils.isEmpty(type)) {
            type = headers.get("content-type");
        }
        // If neither key holds a value, any content type stored by an earlier call is kept.
        if (!TextUtils.isEmpty(type)) {
            contentType = type;
        }
    }

    public final HttpUrl buildUrl(boolean post) {

        if (PatchProxy.isSupport(TKNetworkRequest.class)) {
            Object patchResult = PatchProxy.applyOneRefs(post, this, TKNetworkRequest.class, "6");
            if (patchResult != PatchProxyResult.class) {
                return (HttpUrl) patchResult;
            }
        }
        // Example: a base URL ending in "/api/" with path "/feed" becomes ".../api/feed"; the
        // leading slash is dropped so the result has no double slash.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(retrofit.getBaseUrl())
                .newBuilder();
        if (!TextUtils.isEmpty(scheme)) {
            httpBuilder.scheme(scheme);
        }
        if (!TextUtils.isEmpty(host)) {
            httpBuilder.host(host);
        }
        if (!TextUtils.isEmpty(path)) {
            String baseUrl = httpBuilder.build().toString();
            if (baseUrl.endsWith("/") && path.startsWith("/")) {
                // The trimmed path is written back into the field, so later calls see it without
                // its leading slash.
                path = path.substring(1);
            }
            httpBuilder = HttpUrl.parse(baseUrl + path)
                    .newBuilder();
        }

        // Keys that are null or empty are skipped. A null value is sent as the text "null" because
        // of String.valueOf.
        if (!post && params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                httpBuilder.addQueryParameter(key, String.valueOf(params.get(key)));
            }
        }

        // values set through setHeaders are always sent as query parameters
        if (this.headers != null && this.headers.size() > 0) {
            for (String key : this.headers.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                httpBuilder.addQueryParameter(key, String.valueOf(this.headers.get(key)));
            }
        }
        return httpBuilder.build();
    }

    @Override
    public void disableCallback() {
        callbackEnabled = false;
    }

    private boolean isCallbackEnabled() {
        return callbackEnabled;
    }

    /**
     * Builds a name-to-value map and serializes it with Gson; a null Headers gives null.
     * Headers.get returns the last value for a name, so two Set-Cookie headers leave only the
     * second in the JSON, and HashMap gives no fixed key order.
     */
    public final String headersToJson(Headers headers) {
        Object patchResult = PatchProxy.applyOneRefs(headers, this, TKNetworkRequest.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        if (headers != null) {
            Set<String> keys = headers.names();
            Map<String, String> map = new HashMap<>();
            for (String key : keys) {
                map.put(key, headers.get(key));
            }
            return gson.toJson(map);
        }
        return null;
    }

}
