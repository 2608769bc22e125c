/*
 * Builds the OkHttp clients used for network calls. Two shared clients are made once, when the
 * class loads. Both get 30-second timeouts, a custom DNS resolver and a logging interceptor. build
 * installs a natively built SSL socket factory for the configured host only when the asset host
 * list is not empty. DEFAULT and REPORT differ only in that DEFAULT limits its dispatcher to one
 * asynchronous call at a time.
 */
package com.pingan.pabrlib.http.ok;

import com.pingan.pabrlib.Global;
import com.pingan.pabrlib.http.ApiDns;
import com.pingan.pabrlib.http.HttpUrls;
import com.pingan.pabrlib.util.CollectionUtils;
import com.pingan.pabrlib.util.Log;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpClients {

    /**
     * Value is in seconds and is used for the connect, read and write timeouts alike.
     */
    public static final int CONNECT_TIMEOUT = 30;
    public static final OkHttpClient DEFAULT;
    public static final OkHttpClient REPORT;
    static {
        // Passing true caps this client's dispatcher at one running asynchronous call; REPORT
        // below keeps OkHttp's default limit.
        DEFAULT = build(true, new LoggingInterceptor());
        REPORT = build(false, new LoggingInterceptor());
    }

    public static OkHttpClient defaultClient() {
        return DEFAULT;
    }

    public static OkHttpClient reportClient() {
        return REPORT;
    }

    /**
     * Each call makes a new client with its own dispatcher and connection pool. Interceptors are
     * added as application interceptors in the order given, so the first one sees the request
     * first.
     */
    public static OkHttpClient build(boolean isNormal, Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);

        //当需要校验证书时才新建SSL
        builder.dns(new ApiDns());
        // If parsing the host URL or building the factory throws, the error is logged and
        // swallowed, and the client keeps OkHttp's default SSL setup; a null factory has the same
        // effect.
        if (!CollectionUtils.isEmpty(Global.assetsHosts)) {
            try {
                URI uri = new URI(HttpUrls.getHostUrl());
                SSLSocketFactory sslSocketFactory = buildSSLSocketFactory(uri.getHost());
                if (null != sslSocketFactory) {
                    builder.sslSocketFactory(sslSocketFactory);
                }
            } catch (Exception e) {
                Log.e(" builder.sslSocketFactory:");
            }
        }

        if (!CollectionUtils.isEmpty(interceptors)) {
            for (Interceptor interceptor : interceptors) {
                builder.interceptors().add(interceptor);
            }
        }

        OkHttpClient okHttpClient = builder.build();
        // The dispatcher limit applies only to enqueued calls; synchronous execute calls are not
        // held back by it.
        if (isNormal) {
            okHttpClient.dispatcher().setMaxRequests(1);
        }
        return okHttpClient;
    }

    /**
     * Implemented natively; build accepts a null result and catches any exception it throws.
     */
    public static native SSLSocketFactory buildSSLSocketFactory(String host);

    /**
     * For each call, logs the method, status, URL, elapsed milliseconds and full response body. On
     * an I/O failure it logs the method, URL and elapsed time instead, then rethrows. The private
     * constructor means only the enclosing class can create one.
     */
    public static class LoggingInterceptor implements Interceptor {

        private LoggingInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long t1 = System.nanoTime();
            try {
                Response response = chain.proceed(request);
                // The nanoTime difference divided by 1e6 gives milliseconds; for example,
                // 1,234,000 ns is logged as 1.2ms.
                double time = (System.nanoTime() - t1) / 1e6;
                // string() reads the body stream to the end. The response is therefore rebuilt
                // below with a new body made from the same text and content type. Without that,
                // callers would get a body that has already been consumed.
                String content = response.body().string();
                String requestLog = String.format("Request method is %s received %d response for %s in %.1fms body is %s %n",
                        request.method(), response.code(), request.url(), time, content);
                Log.w("OkHttpClient", requestLog);
                return response.newBuilder().body(ResponseBody.create(response.body().contentType(), content)).build();
            } catch (IOException e) {
                e.printStackTrace();
                double time1 = (System.nanoTime() - t1) / 1e6;
                String errorLog = String.format("Failed to request method is %s receive response for %s in %.1fms",
                        request.method(), request.url(), time1);
                Log.e("OkHttpClient", errorLog, e);
                throw e;
            }
        }
    }
}
