/*
 * Builds ExoPlayer data source factories for React Native video on top of the app's shared OkHttp
 * client. The create methods build a new factory on every call. The getOrCreate methods cache one
 * factory of each kind in static fields and rebuild it when none exists yet or when a non-empty
 * header map is passed. Every HTTP factory build also points the client's cookie jar at React
 * Native's cookie handler.
 */
package app.video.datasource;

import com.facebook.react.bridge.ReactContext;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.d_2;
import com.google.android.exoplayer2.upstream.g_2;
import com.google.android.exoplayer2.util.h_2;

import java.util.Map;

import network.OkHttpProvider;

import network.PersistentCookieJar;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttpsource.OkHttpDataSourceFactory;

public class DataSourceProvider {
    public static String userAgent;
    public static d_2.a_2 defaultFactory;
    public static d_2.a_2 cachedFactory;
    public static HttpDataSource.b_2 httpFactory;

    public static String getUserAgent(ReactContext context) {
        // The user agent is computed from the first context passed in and then reused, so contexts
        // passed in later do not change it.
        if (userAgent == null) {
            userAgent = h_2.k0(context, "ReactNativeVideo");
        }
        return userAgent;
    }

    public static d_2.a_2 createDataSourceFactory(ReactContext context, DefaultBandwidthMeter bandwidth, Map<String, String> headers) {
        return new g_2(context, bandwidth, createHttpDataSourceFactory(context, bandwidth, headers));
    }

    public static HttpDataSource.b_2 createHttpDataSourceFactory(ReactContext context, DefaultBandwidthMeter bandwidth, Map<String, String> headers) {
        OkHttpClient client = OkHttpProvider.getClient();
        // The cast assumes the shared client was built with a PersistentCookieJar; any other jar
        // type throws ClassCastException here.
        PersistentCookieJar jar = (PersistentCookieJar) client.cookieJar();
        com.facebook.react.modules.network.b_2 cookieHandler = new com.facebook.react.modules.network.b_2(context);
        jar.setDelegate(new JavaNetCookieJar(cookieHandler));
        HttpDataSource.a_2 factory = new OkHttpDataSourceFactory(client, getUserAgent(context), bandwidth);
        // A non-null map, even an empty one, is applied to the new factory; null headers skip this
        // step.
        if (headers != null) {
            factory.b().f(headers);
        }
        return factory;
    }

    public static d_2.a_2 getOrCreateDataSourceFactory(ReactContext context, DefaultBandwidthMeter bandwidth, Map<String, String> headers) {
        // Example: a first call with null headers builds and caches a factory. A later call with
        // one Referer header rebuilds the factory and replaces the cache, so a following call with
        // null headers gets the factory that carries that header.
        if (cachedFactory == null || (headers != null && !headers.isEmpty())) {
            cachedFactory = createDataSourceFactory(context, bandwidth, headers);
        }
        return cachedFactory;
    }

    public static HttpDataSource.b_2 getOrCreateHttpDataSourceFactory(ReactContext context, DefaultBandwidthMeter bandwidth, Map<String, String> headers) {
        if (httpFactory == null || (headers != null && !headers.isEmpty())) {
            httpFactory = createHttpDataSourceFactory(context, bandwidth, headers);
        }
        return httpFactory;
    }
}
