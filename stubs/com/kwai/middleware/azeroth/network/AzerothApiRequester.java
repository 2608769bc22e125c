// Stand-in for the Azeroth middleware's API requester: a GET of the base URL + path with the parameters and headers, sent over OkHttp; the JSON reply is read by gson into the asked type.
package com.kwai.middleware.azeroth.network;

import androidx.annotation.Nullable;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import network.ResultCallback;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import request.HeaderExtractor;

public class AzerothApiRequester {

    public final String sdkName;
    public final String baseUrl;
    @Nullable
    public final HeaderExtractor headerExtractor;

    AzerothApiRequester(String sdkName, String baseUrl, @Nullable HeaderExtractor headerExtractor) {
        this.sdkName = sdkName;
        this.baseUrl = baseUrl;
        this.headerExtractor = headerExtractor;
    }

    /** A GET of baseUrl + path with the params as query; the callback gets the outcome. */
    public <T> void request(String path, Map<String, String> params, Class<T> responseType, ResultCallback<T> callback) {
        Request request = null;
        HttpUrl url = HttpUrl.parse(baseUrl + path);
        if (url != null) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            Request.Builder builder = new Request.Builder().url(urlBuilder.build());
            if (headerExtractor != null) {
                for (Map.Entry<String, String> header : headerExtractor.getHeaders().entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            request = builder.build();
        }
        if (request == null) {
            deliver(callback, null, new AzerothApiException(0, null, sdkName + ": no URL for " + path, null));
            return;
        }
        Request sent = request;
        CLIENT.newCall(sent).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, new AzerothApiException(0, sent, String.valueOf(e.getMessage()), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String body = r.body() != null ? r.body().string() : "";
                    if (!r.isSuccessful()) {
                        deliver(callback, null, new AzerothApiException(r.code(), sent, r.message(), null));
                    } else {
                        deliver(callback, responseType == String.class ? responseType.cast(body) : GSON.fromJson(body, responseType), null);
                    }
                } catch (Exception e) {
                    deliver(callback, null, new AzerothApiException(response.code(), sent, String.valueOf(e.getMessage()), e));
                }
            }
        });
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private static <T> void deliver(ResultCallback<T> callback, T value, Throwable error) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (error != null) {
                    callback.onFailure(error);
                } else {
                    callback.onSuccess(value);
                }
            });
        }
    }

    public static class Builder {
        private final String sdkName;
        private String baseUrl = "";
        @Nullable
        private HeaderExtractor headerExtractor;

        public Builder(String sdkName) {
            this.sdkName = sdkName;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setHeaderExtractor(HeaderExtractor headerExtractor) {
            this.headerExtractor = headerExtractor;
            return this;
        }

        public AzerothApiRequester build() {
            return new AzerothApiRequester(sdkName, baseUrl, headerExtractor);
        }
    }
}
