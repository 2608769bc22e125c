// Stand-in for the Azeroth middleware's API client: no back-end is reachable here, so every request reports failure to its callback.
package com.kwai.middleware.azeroth.network;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import network.ResultCallback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import params.ParamsProcessor;

public class b_2 {
    private final String sdkName;
    @Nullable private final String host;
    private final boolean useHttps;
    private final Gson gson;

    b_2(b_3 builder) {
        this.sdkName = builder.sdkName;
        this.host = builder.host;
        this.useHttps = builder.useHttps;
        this.gson = builder.gsonConfig.builder.create();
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
        return host == null ? null : (useHttps ? "https://" : "http://") + host;
    }

    public <T> void get(String path, @Nullable Map<String, String> params, Class<T> type,
            @Nullable ResultCallback<T> callback) {
        fail(path, callback);
    }

    public <T> void post(String path, @Nullable Map<String, String> params, Class<T> type,
            @Nullable ResultCallback<T> callback) {
        fail(path, callback);
    }

    public <T> void postMultipart(String path, @Nullable Map<String, String> queries,
            @Nullable Map<String, String> params, MultipartBody body, Class<T> type,
            @Nullable ResultCallback<T> callback) {
        fail(path, callback);
    }

    private <T> void fail(String path, @Nullable ResultCallback<T> callback) {
        if (callback != null) {
            callback.onFailure(new IOException("service not available: " + sdkName + " " + path));
        }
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
