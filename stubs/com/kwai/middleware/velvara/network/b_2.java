// Stand-in for the velvara middleware's HTTP client factory: builds an OkHttp client for a module, with its host provider, interceptors and retry count.
package com.kwai.middleware.velvara.network;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apihost.ApiHostProvider;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class b_2 {
    private final String module;
    @Nullable private ApiHostProvider hostProvider;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private int retryCount;

    private b_2(String module) {
        this.module = module;
    }

    /** Starts a client for the named module. */
    public static b_2 H(String module) {
        return new b_2(module);
    }

    public String getModule() {
        return module;
    }

    /** Requests go to the provider's current host; on a failure the provider switches host. */
    public b_2 h(@Nullable ApiHostProvider provider) {
        this.hostProvider = provider;
        return this;
    }

    public b_2 i(@Nullable Interceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
        return this;
    }

    /** How many times a request that failed with an I/O error is tried again. */
    public b_2 k(int count) {
        this.retryCount = Math.max(0, count);
        return this;
    }

    /** The OkHttp builder with the host, retry and added interceptors in place. */
    public OkHttpClient.Builder c() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final ApiHostProvider provider = hostProvider;
        final int retries = retryCount;
        if (provider != null) {
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                String host = provider.getHost();
                HttpUrl url = host == null || host.isEmpty() ? null : HttpUrl.parse(
                        host.contains("://") ? host : request.url().scheme() + "://" + host);
                if (url != null) {
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(url.scheme()).host(url.host()).port(url.port()).build()).build();
                }
                return chain.proceed(request);
            });
        }
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (retries > 0) {
            builder.addInterceptor(chain -> proceedWithRetry(chain, retries, provider));
        }
        return builder;
    }

    private static Response proceedWithRetry(Interceptor.Chain chain, int retries,
            @Nullable ApiHostProvider provider) throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt <= retries; attempt++) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                last = e;
                if (provider != null) {
                    provider.switchHost();
                }
            }
        }
        throw last;
    }
}
