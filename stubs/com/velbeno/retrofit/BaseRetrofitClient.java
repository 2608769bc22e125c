// Stand-in for the network library's API client: one API host's base URL and the OkHttp client requests to it go through.
package com.velbeno.retrofit;

import okhttp3.OkHttpClient;

/** An API host and its HTTP client. */
public class BaseRetrofitClient {
    private final String baseUrl;
    private final OkHttpClient okHttpClient;

    public BaseRetrofitClient(String baseUrl, OkHttpClient okHttpClient) {
        this.baseUrl = baseUrl;
        this.okHttpClient = okHttpClient;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
