// Stand-in for the network library's parameter interceptor: adds the common headers and URL params of a Params to every request.
package com.velbeno.retrofit;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {

    /** What every request carries: headers, auth and user headers, client URL parameters. */
    public interface Params {
        @NonNull
        Map<String, String> getHeaders();

        void addAuthHeaders(@NonNull Map<String, String> map);

        void addUserHeaders(@NonNull Map<String, String> map);

        void addClientParams(@NonNull Map<String, String> map);
    }

    private final Params params;

    public ParamsInterceptor(Params params) {
        this.params = params;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (params == null) {
            return chain.proceed(request);
        }
        Map<String, String> headers = new HashMap<>(params.getHeaders());
        params.addAuthHeaders(headers);
        params.addUserHeaders(headers);
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null && request.header(e.getKey()) == null) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        Map<String, String> query = new HashMap<>();
        params.addClientParams(query);
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getKey() != null && e.getValue() != null && request.url().queryParameter(e.getKey()) == null) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return chain.proceed(builder.url(url.build()).build());
    }
}
