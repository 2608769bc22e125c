/*
 * Builds an OkHttp request from a page's pre-request config and wraps it in an Observable. create
 * checks the url and method, then puts params in the query string for GET or in a form body for
 * POST, and adds the headers. The returned Observable makes the call on the io scheduler when
 * subscribed.
 */
package com.kuaishou.base_rn.init.network;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.base_rn.init.preload.RequestConfig;

import java.util.Map;

import app.chunk.ResultWrapper;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns a pre-request config of an RN page into a cold Observable that performs the HTTP call on
 * the io scheduler and emits the body wrapped in a {@link ResultWrapper}. Only GET and POST
 * configs with an absolute http(s) url are supported; others give null.
 */
public final class RequestObservableFactory {

    /**
     * One static client serves every request, so connections are pooled instead of created per
     * call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private RequestObservableFactory() {
    }

    @Nullable
    public static Observable<ResultWrapper<String>> create(RequestConfig config) {
        if (config == null || TextUtils.isEmpty(config.url)) {
            return null;
        }
        // HttpUrl.parse returns null for a malformed or non-http(s) url, so a relative path also
        // ends in null here.
        final HttpUrl url = HttpUrl.parse(config.url);
        if (url == null) {
            return null;
        }
        // A missing method means GET, and upper-casing lets "post" match too. Any other method,
        // such as PUT, returns null below.
        String method = TextUtils.isEmpty(config.method) ? "GET" : config.method.toUpperCase();
        final Request.Builder builder = new Request.Builder();
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            if (config.params != null) {
                for (Map.Entry<String, Object> e : config.params.entrySet()) {
                    // Values are converted with String.valueOf, and null becomes an empty value:
                    // {page: 2, q: null} adds ?page=2&q=.
                    urlBuilder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
            builder.url(urlBuilder.build()).get();
        } else if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            if (config.params != null) {
                for (Map.Entry<String, Object> e : config.params.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
            builder.url(url).post(form.build());
        } else {
            return null;
        }
        if (config.headers != null) {
            for (Map.Entry<String, String> e : config.headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    // header() replaces any earlier value with the same name. Entries with a null
                    // key or value are skipped.
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        final Request request = builder.build();
        // fromCallable delays the network call until subscription, and each new subscriber makes
        // the call again.
        return Observable.fromCallable(() -> {
            long start = System.currentTimeMillis();
            // Try-with-resources closes the response and its body even when the status check below
            // throws.
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                String data = body == null ? "" : body.string();
                if (!response.isSuccessful()) {
                    // A non-2xx status becomes onError with the code and url, and the body read
                    // above is discarded.
                    throw new java.io.IOException("HTTP " + response.code() + " for " + request.url());
                }
                return new ResultWrapper<>(data, response.code(), request.url().toString(),
                        Uri.parse(request.url().toString()).getHost(), start, System.currentTimeMillis());
            }
        }).subscribeOn(Schedulers.io());
    }
}
