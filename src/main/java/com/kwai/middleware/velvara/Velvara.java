/*
 * Gives middleware code one process-wide entry point for common device, app and account
 * parameters, the logger, and an OkHttp interceptor. Each getCommonParams call reads the SDK init
 * params from Azeroth again and wraps them in a new CommonParams, so params installed later are
 * seen by later calls. CommonParams falls back to empty strings, Build values or Azeroth2's
 * context when there are no init params. The interceptor from ParamsSettings calls getCommonParams
 * on every request, so each request carries the product name and app version current at that
 * moment.
 */
package com.kwai.middleware.velvara;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.Azeroth2;

import java.util.Locale;

import pay.config.InitCommonParams;

/**
 * The middleware hub, as the app's own code reaches it: the common parameters the app installed
 * at start-up, and the hub's logger.
 */
public final class Velvara {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final Velvara INSTANCE = new Velvara();

    private Velvara() {
    }

    public static Velvara get() {
        return INSTANCE;
    }

    /** The common parameters, read from the app's installed set-up at each call. */
    public CommonParams getCommonParams() {
        sdkconfig.InitParams init = Azeroth.d().getSdkInitParams();
        // A null init still yields a CommonParams, just one wrapping nothing, so callers never get
        // null here.
        return new CommonParams(init == null ? null : init.getCommonParams());
    }

    /** Whether the app runs as a debug build (then logs go to the external cache). */
    public boolean isDebugMode() {
        sdkconfig.InitParams init = Azeroth.d().getSdkInitParams();
        // Checking both levels for null makes this false instead of throwing before the app has
        // set up its params.
        return init != null && init.getCommonParams() != null && init.getCommonParams().isDebugMode();
    }

    /** The hub's logger. */
    public Azeroth2.DebugLogger getLogger() {
        return Azeroth2.getLogger();
    }

    /** Device, app and account values; empty strings before the app installed its set-up. */
    public static final class CommonParams implements InitCommonParams {
        @Nullable
        private final sdkconfig.CommonParams params;

        CommonParams(@Nullable sdkconfig.CommonParams params) {
            this.params = params;
        }

        private static String orEmpty(@Nullable String value) {
            return value == null ? "" : value;
        }

        @Override
        public Context getContext() {
            // Without init params the context comes from Azeroth2, so getAppVersion and
            // getProductName still have one to read.
            return params != null ? params.getContext() : Azeroth2.getContext();
        }

        /** The service token (compiled short name). */
        public String n() {
            return getServiceToken();
        }

        @Override
        public String getServiceToken() {
            return params == null ? "" : orEmpty(params.getServiceToken2());
        }

        @Override
        public boolean isTokenEnabled() {
            return params != null && params.isLoggedIn();
        }

        @Override
        public String getUserId() {
            return params == null ? "" : orEmpty(params.getUserId());
        }

        @Override
        public String getSysRelease() {
            // For example, a device on release 13 gives "Android 13".
            return "Android " + Build.VERSION.RELEASE;
        }

        @Override
        public String getChannel() {
            return params == null ? "" : orEmpty(params.getChannel());
        }

        @Override
        public String getDeviceId() {
            return params == null ? "" : orEmpty(params.getDeviceId());
        }

        @Override
        public String getManufacturerAndModel() {
            return Build.MANUFACTURER + "(" + Build.MODEL + ")";
        }

        @Override
        public String getCountryCode() {
            return Locale.getDefault().getCountry();
        }

        @Override
        public String getAppVersion() {
            try {
                Context context = getContext();
                // Flag 0 asks for basic package info only; any failure, such as an unknown package
                // or a null context, returns an empty string instead of reaching the caller.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return orEmpty(info.versionName);
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        public String getProductName() {
            // Without init params this falls back to the package name rather than an empty string,
            // so the interceptor still sets kpn.
            return params == null ? getContext().getPackageName() : orEmpty(params.getProductName());
        }

        @Override
        public String getPlatform() {
            return "ANDROID_PHONE";
        }

        @Override
        public String getLanguage() {
            Locale locale = Locale.getDefault();
            // Joins the default locale's language and country with a hyphen, e.g. "en-US"; a
            // locale with no country gives "en-".
            return locale.getLanguage() + "-" + locale.getCountry();
        }
    }

    /**
     * One instance per Velvara, so every getNetworkSettings caller shares the same settings
     * object.
     */
    private final NetworkSettings networkSettings = new NetworkSettings();

    /** Network settings shared by the middleware's HTTP clients. */
    public NetworkSettings getNetworkSettings() {
        return networkSettings;
    }

    public static final class NetworkSettings {
        private final ParamsSettings params = new ParamsSettings();

        NetworkSettings() {
        }

        public ParamsSettings getParamsSettings() {
            return params;
        }
    }

    public static final class ParamsSettings {
        ParamsSettings() {
        }

        /** An interceptor that adds the product name (kpn) and app version (appver) to each request URL. */
        public okhttp3.Interceptor createParamsInterceptor() {
            return chain -> {
                okhttp3.Request request = chain.request();
                CommonParams params = Velvara.get().getCommonParams();
                okhttp3.HttpUrl.Builder url = request.url().newBuilder();
                String product = params.getProductName();
                // Empty values are skipped so no blank parameter is added; setQueryParameter
                // replaces an existing kpn on the URL instead of adding a second one.
                if (product != null && !product.isEmpty()) {
                    url.setQueryParameter("kpn", product);
                }
                String version = params.getAppVersion();
                if (version != null && !version.isEmpty()) {
                    url.setQueryParameter("appver", version);
                }
                return chain.proceed(request.newBuilder().url(url.build()).build());
            };
        }
    }
}
