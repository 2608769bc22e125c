// Stand-in for the velvara middleware hub: common request parameters, a logger and network settings; no sign-in service here, so user values stay empty until the app sets them.
package com.kwai.middleware.velvara;

import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private final CommonParams commonParams = new CommonParams();
    private final Logger logger = new Logger();
    private final NetworkSettings networkSettings = new NetworkSettings(commonParams);
    private volatile boolean debugMode;

    private a_2() {
    }

    public static a_2 d() {
        return INSTANCE;
    }

    /** Parameters sent with every request. */
    public CommonParams e() {
        return commonParams;
    }

    public Logger i() {
        return logger;
    }

    public NetworkSettings h() {
        return networkSettings;
    }

    /** Debug mode of the hub. */
    public boolean p() {
        return debugMode;
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** User and app values sent with requests; empty until the app fills them in. */
    public static final class CommonParams {
        @Nullable private volatile String token;
        @Nullable private volatile String userId;
        @Nullable private volatile String productName;
        @Nullable private volatile String appVersion;

        /** The signed-in user's service token, or "" when signed out. */
        public String n() {
            String value = token;
            return value == null ? "" : value;
        }

        public String getUserId() {
            String value = userId;
            return value == null ? "" : value;
        }

        public String getProductName() {
            String value = productName;
            return value == null ? "" : value;
        }

        public String getAppVersion() {
            String value = appVersion;
            return value == null ? "" : value;
        }

        public void setToken(@Nullable String value) {
            token = value;
        }

        public void setUserId(@Nullable String value) {
            userId = value;
        }

        public void setProductName(@Nullable String value) {
            productName = value;
        }

        public void setAppVersion(@Nullable String value) {
            appVersion = value;
        }
    }

    /** Writes the hub's messages to logcat. */
    public static final class Logger {
        public void e(String tag, String message, @Nullable Throwable throwable) {
            Log.e(tag, String.valueOf(message), throwable);
        }

        public void e(String tag, String message) {
            Log.e(tag, String.valueOf(message));
        }

        public void i(String tag, String message) {
            Log.i(tag, String.valueOf(message));
        }
    }

    /** Network settings of the hub. */
    public static final class NetworkSettings {
        private final ParamsSettings params;

        NetworkSettings(CommonParams commonParams) {
            this.params = new ParamsSettings(commonParams);
        }

        /** The common-parameter settings of requests. */
        public ParamsSettings c() {
            return params;
        }
    }

    /** Adds the common parameters to requests. */
    public static final class ParamsSettings {
        private final CommonParams commonParams;

        ParamsSettings(CommonParams commonParams) {
            this.commonParams = commonParams;
        }

        /** An interceptor that puts the product name and app version on each request's query. */
        public Interceptor b() {
            return new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl.Builder url = request.url().newBuilder();
                    if (!commonParams.getProductName().isEmpty()) {
                        url.setQueryParameter("kpn", commonParams.getProductName());
                    }
                    if (!commonParams.getAppVersion().isEmpty()) {
                        url.setQueryParameter("appver", commonParams.getAppVersion());
                    }
                    return chain.proceed(request.newBuilder().url(url.build()).build());
                }
            };
        }
    }
}
