// Stand-in for the Azeroth middleware's API client: GET or form POST of the params to host + path over OkHttp, the JSON reply read by gson into the asked type; a reply whose "result" is not 1 fails with the server's error.
package com.kwai.middleware.azeroth.network;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import network.ResultCallback;
import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import params.ParamsProcessor;
import response.ErrorBody;

public class b_2 {
    private final String sdkName;
    @Nullable private final String host;
    private final boolean useHttps;
    private final Gson gson;
    private final OkHttpClient client;
    @Nullable private final ParamsProcessor params;

    /** The cookies the servers set (the passport's sign-in), kept for the process as a device keeps them. */
    static final CookieJar COOKIES = new CookieJar() {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            for (Cookie cookie : list) {
                cookies.removeIf(c -> c.name().equals(cookie.name()) && c.domain().equals(cookie.domain()));
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> matching = new ArrayList<>();
            for (Cookie cookie : cookies) {
                if (cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
            return matching;
        }
    };

    b_2(b_3 builder) {
        this.sdkName = builder.sdkName;
        this.host = builder.host;
        this.useHttps = builder.useHttps;
        this.gson = builder.gsonConfig.builder.create();
        this.client = builder.okHttpBuilder.cookieJar(COOKIES).retryOnConnectionFailure(builder.retry).build();
        this.params = builder.params;
    }

    public String getSdkName() {
        return sdkName;
    }

    public Gson getGson() {
        return gson;
    }

    /** Base url of the requests, or null when no host was set. */
    @Nullable
    public String getBaseUrl() {
        if (host == null) {
            return null;
        }
        return host.contains("://") ? host : (useHttps ? "https://" : "http://") + host;
    }

    public <T> void get(String path, @Nullable Map<String, String> params, Class<T> type,
            @Nullable ResultCallback<T> callback) {
        HttpUrl url = url(path, params, callback);
        if (url != null) {
            send(new Request.Builder().url(url).get().build(), type, callback);
        }
    }

    public <T> void post(String path, @Nullable Map<String, String> params, Class<T> type,
            @Nullable ResultCallback<T> callback) {
        HttpUrl url = url(path, null, callback);
        if (url != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : withCommonParams(params).entrySet()) {
                if (e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            send(new Request.Builder().url(url).post(form.build()).build(), type, callback);
        }
    }

    public <T> void postMultipart(String path, @Nullable Map<String, String> queries,
            @Nullable Map<String, String> params, MultipartBody body, Class<T> type,
            @Nullable ResultCallback<T> callback) {
        HttpUrl url = url(path, queries, callback);
        if (url != null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        multipart.addFormDataPart(e.getKey(), e.getValue());
                    }
                }
            }
            for (MultipartBody.Part part : body.parts()) {
                multipart.addPart(part);
            }
            send(new Request.Builder().url(url).post(multipart.build()).build(), type, callback);
        }
    }

    private Map<String, String> withCommonParams(@Nullable Map<String, String> map) {
        Map<String, String> all = params != null ? params.buildParams() : new java.util.HashMap<>();
        if (map != null) {
            all.putAll(map);
        }
        return all;
    }

    @Nullable
    private <T> HttpUrl url(String path, @Nullable Map<String, String> query, @Nullable ResultCallback<T> callback) {
        String base = getBaseUrl();
        HttpUrl url = base == null ? null : HttpUrl.parse(base + (path.startsWith("/") ? path : "/" + path));
        if (url == null) {
            deliver(callback, null, new IOException(sdkName + ": no host for " + path));
            return null;
        }
        HttpUrl.Builder builder = url.newBuilder();
        if (query != null) {
            for (Map.Entry<String, String> e : withCommonParams(query).entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }

    /** Sends the request; the callback hears on the main thread, as the app's screens expect. */
    private <T> void send(Request request, Class<T> type, @Nullable ResultCallback<T> callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, new AzerothApiException(e, request, 0, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String body = r.body() != null ? r.body().string() : "";
                    if (!r.isSuccessful()) {
                        deliver(callback, null, new AzerothApiException(null, request, r.code(), r.message()));
                        return;
                    }
                    JsonElement json = JsonParser.parseString(body);
                    if (json.isJsonObject() && json.getAsJsonObject().has("result")
                            && json.getAsJsonObject().get("result").getAsInt() != 1) {
                        JsonObject object = json.getAsJsonObject();
                        String message = object.has("error_msg") ? object.get("error_msg").getAsString() : "";
                        deliver(callback, null, new AzerothResponseException(
                                new ErrorBody<>(object, object.get("result").getAsInt(), message)));
                        return;
                    }
                    T value = type == String.class ? type.cast(body) : gson.fromJson(json, type);
                    deliver(callback, value, null);
                } catch (Exception e) {
                    deliver(callback, null, new AzerothApiException(e, request, response.code(), String.valueOf(e.getMessage())));
                }
            }
        });
    }

    private static <T> void deliver(@Nullable ResultCallback<T> callback, @Nullable T value, @Nullable Throwable error) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.onFailure(error);
            } else {
                callback.onSuccess(value);
            }
        });
    }

    /** Gson settings of a client being built. */
    public static final class GsonConfig {
        final GsonBuilder builder = new GsonBuilder();

        public GsonConfig h(Type type, Object typeAdapter) {
            builder.registerTypeAdapter(type, typeAdapter);
            return this;
        }

        public GsonConfig i(TypeAdapterFactory factory) {
            builder.registerTypeAdapterFactory(factory);
            return this;
        }
    }

    /** Builder of a client: gson and OkHttp settings, host and scheme. */
    public static class b_3 {
        final String sdkName;
        final GsonConfig gsonConfig = new GsonConfig();
        final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        @Nullable ParamsProcessor params;
        @Nullable String appKey;
        @Nullable String host;
        boolean debug;
        boolean useHttps = true;
        boolean retry = true;

        public b_3(String sdkName) {
            this.sdkName = sdkName;
        }

        public b_3 withParams(@Nullable ParamsProcessor processor) {
            this.params = processor;
            return this;
        }

        public b_3 withAppKey(@Nullable String key) {
            this.appKey = key;
            return this;
        }

        public b_3 withDebug(boolean isDebug) {
            this.debug = isDebug;
            return this;
        }

        /** Gson settings of the client. */
        public GsonConfig b() {
            return gsonConfig;
        }

        /** OkHttp settings of the client. */
        public OkHttpClient.Builder c() {
            return okHttpBuilder;
        }

        public b_3 setUseHttps(boolean https) {
            this.useHttps = https;
            return this;
        }

        /** Whether failed requests are retried. */
        public b_3 l(boolean retryOnFailure) {
            this.retry = retryOnFailure;
            return this;
        }

        /** Host the requests go to. */
        public b_3 o(String apiHost) {
            this.host = apiHost;
            return this;
        }

        public b_2 build() {
            return new b_2(this);
        }

        public b_2 a() {
            return build();
        }
    }
}
