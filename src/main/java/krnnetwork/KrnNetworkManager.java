/*
 * Sends HTTP requests for React Native pages through one OkHttpClient, held by a lazily created
 * singleton. postRequest and getRequest turn a ReadableMap of params into a request through
 * buildRequest and report (error, body) through an RN Callback. request reads url, method, params
 * and headers from one map and settles an RN Promise instead. Each call is asynchronous: the
 * request is built on the caller's thread and the response is handled on OkHttp's callback thread.
 * readBody closes every response it reads. A URL that HttpUrl cannot parse is reported at once,
 * without any network call.
 */
package krnnetwork;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the HTTP requests that RN pages ask for through the network module. GET requests put the
 * params in the query, POST requests send them as a form. Callbacks get (error, body): error is
 * null on success.
 */
public final class KrnNetworkManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile KrnNetworkManager sInstance;

    /**
     * One client serves every request, so its connection pool and dispatcher are shared.
     */
    private final OkHttpClient client = new OkHttpClient();

    private KrnNetworkManager() {
    }

    public static KrnNetworkManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (KrnNetworkManager.class) {
                if (sInstance == null) {
                    sInstance = new KrnNetworkManager();
                }
            }
        }
        return sInstance;
    }

    public void postRequest(String url, ReadableMap params, final Callback callback) {
        final Request request;
        try {
            request = buildRequest("POST", url, params == null ? null : params.toHashMap(), null);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.invoke(e.getMessage(), null);
            }
            return;
        }
        enqueue(request, callback);
    }

    public void getRequest(String url, ReadableMap params, final Callback callback) {
        final Request request;
        try {
            request = buildRequest("GET", url, params == null ? null : params.toHashMap(), null);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.invoke(e.getMessage(), null);
            }
            return;
        }
        enqueue(request, callback);
    }

    /**
     * krnParams holds "url", an optional "method" (GET by default), "params" and "headers". The
     * promise resolves with the response body, or rejects with the HTTP status or the I/O error.
     */
    public void request(ReadableMap krnParams, final Promise promise) {
        // A missing or null url rejects at once; the other keys are optional.
        if (krnParams == null || !krnParams.hasKey("url") || krnParams.isNull("url")) {
            promise.reject("INVALID_PARAMS", "url is missing");
            return;
        }
        // The method is passed on as given. Anything other than POST, in any case, is built as a
        // GET: for example, "PUT" sends a GET with the params in the query.
        String method = krnParams.hasKey("method") && !krnParams.isNull("method")
                ? krnParams.getString("method") : "GET";
        Map<String, Object> params = krnParams.hasKey("params") && !krnParams.isNull("params")
                ? krnParams.getMap("params").toHashMap() : null;
        Map<String, Object> headers = krnParams.hasKey("headers") && !krnParams.isNull("headers")
                ? krnParams.getMap("headers").toHashMap() : null;
        final Request request;
        try {
            // A relative url such as "/api" fails to parse here and rejects with INVALID_PARAMS.
            request = buildRequest(method, krnParams.getString("url"), params, headers);
        } catch (IllegalArgumentException e) {
            promise.reject("INVALID_PARAMS", e);
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // An I/O failure before any response rejects with the code NETWORK_ERROR.
                promise.reject("NETWORK_ERROR", e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String body;
                try {
                    // The body is read before the status is checked, so a failed response's body
                    // can go into the reject message.
                    body = readBody(response);
                } catch (IOException e) {
                    promise.reject("NETWORK_ERROR", e);
                    return;
                }
                if (response.isSuccessful()) {
                    promise.resolve(body);
                } else {
                    // For a non-2xx response, the code is the status as text (for example "404")
                    // and the message is the body.
                    promise.reject(String.valueOf(response.code()), body);
                }
            }
        });
    }

    /**
     * Shared by postRequest and getRequest. With a null callback, the request is still sent and
     * the result is dropped.
     */
    private void enqueue(Request request, final Callback callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (callback != null) {
                    callback.invoke(e.getMessage(), null);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String body;
                try {
                    // The body is read even when no callback listens, so that readBody closes the
                    // response.
                    body = readBody(response);
                } catch (IOException e) {
                    if (callback != null) {
                        callback.invoke(e.getMessage(), null);
                    }
                    return;
                }
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.invoke(null, body);
                } else {
                    // A non-2xx response gives an error such as "HTTP 404", together with the
                    // body.
                    callback.invoke("HTTP " + response.code(), body);
                }
            }
        });
    }

    private static String readBody(Response response) throws IOException {
        ResponseBody body = response.body();
        try {
            // A missing body reads as the empty string. string() loads the whole body into memory.
            return body == null ? "" : body.string();
        } finally {
            // Runs in finally, so the response is closed after both a successful read and a failed
            // one, and its connection is released.
            response.close();
        }
    }

    private static Request buildRequest(String method, String url, Map<String, Object> params,
            Map<String, Object> headers) {
        // Throws IllegalArgumentException for a URL OkHttp cannot parse; each public caller
        // catches it.
        HttpUrl httpUrl = HttpUrl.get(url);
        Request.Builder builder = new Request.Builder();
        // POST puts the params in a form-encoded body. Any other method, including null, becomes a
        // GET with the params appended after any query the url already has.
        if ("POST".equalsIgnoreCase(method)) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    // A null value becomes an empty field (for example, {q: null} sends q=); other
                    // values are sent as their String.valueOf text.
                    form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
            builder.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    urlBuilder.addQueryParameter(e.getKey(),
                            e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
            builder.url(urlBuilder.build()).get();
        }
        if (headers != null) {
            // Headers with a null value are skipped. header() replaces any earlier value of the
            // same name.
            for (Map.Entry<String, Object> e : new HashMap<>(headers).entrySet()) {
                if (e.getValue() != null) {
                    builder.header(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return builder.build();
    }
}
