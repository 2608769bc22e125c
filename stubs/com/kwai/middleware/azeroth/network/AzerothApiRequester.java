// Stand-in for the Azeroth middleware's API requester (the shop's servers are not reached here): it builds the request from the base URL, path, parameters and headers, and reports every call as failed with that request.
package com.kwai.middleware.azeroth.network;

import androidx.annotation.Nullable;

import java.util.Map;

import network.ResultCallback;
import okhttp3.HttpUrl;
import okhttp3.Request;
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
        if (callback != null) {
            callback.onFailure(new AzerothApiException(0, request, sdkName + ": server not reached", null));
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
