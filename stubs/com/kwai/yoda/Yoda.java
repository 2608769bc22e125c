// Stand-in for the web container SDK entry point: keeps the init config and registries; no engine runs here.
package com.kwai.yoda;

import android.app.Application;

import androidx.annotation.Nullable;

import com.kwai.yoda.hybrid.AppConfigHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Yoda {
    private static final Yoda INSTANCE = new Yoda();

    private volatile YodaInitConfig config;
    private volatile Application application;
    private final List<Object> functionRegistries = new ArrayList<>();
    private volatile boolean coldStart = true;
    private volatile boolean firstCreateWebView = true;
    private volatile long lastRequestTimestamp;

    public static Yoda get() {
        return INSTANCE;
    }

    public synchronized void initConfig(Application context, YodaInitConfig initConfig) {
        application = context;
        config = initConfig;
        if (appConfigHandler == null) {
            appConfigHandler = new AppConfigHandler();
        }
    }

    private volatile AppConfigHandler appConfigHandler;

    /** The business config of the container; null until initConfig has run. */
    @Nullable
    public AppConfigHandler getAppConfigHandler() {
        return appConfigHandler;
    }

    @Nullable
    public YodaInitConfig getConfig() {
        return config;
    }

    @Nullable
    public Application getApplication() {
        return application;
    }

    /** Registries of custom bridge functions, in the order they were added. */
    public void addCustomFunctionRegistry(Object registry) {
        synchronized (functionRegistries) {
            functionRegistries.add(registry);
        }
    }

    public boolean isColdStart() {
        return coldStart;
    }

    public void setColdStart(boolean value) {
        coldStart = value;
    }

    /** True until the first web view has been created; reading it does not change it. */
    public boolean isFirstCreateWebView() {
        return firstCreateWebView;
    }

    public boolean isDebugMode() {
        return false;
    }

    public long getLastRequestTimestamp() {
        return lastRequestTimestamp;
    }

    /**
     * The handler of the offline packages; the stand-in starts none, so this is null and nothing
     * is downloaded for a page.
     */
    @Nullable
    public com.kwai.yoda.offline.OfflinePackageHandler getOfflinePackageHandler() {
        return null;
    }

    /** No offline packages are installed here, so no local file serves any url. */
    @Nullable
    public File getOfflineFileByUrl(@Nullable String pageUrl, @Nullable String resourceUrl) {
        return null;
    }

    private final YodaApi yodaApi = new YodaApi();

    private volatile com.kwai.yoda.session.logger.webviewload.SdkInitInfo initSDKInfo;
    private volatile syvaria.SyvaRiaManager yodaStorage;

    /** The container's init timings, made on first use. */
    public synchronized com.kwai.yoda.session.logger.webviewload.SdkInitInfo getInitSDKInfo() {
        if (initSDKInfo == null) {
            initSDKInfo = new com.kwai.yoda.session.logger.webviewload.SdkInitInfo();
        }
        return initSDKInfo;
    }

    /** Where the container keeps offline package infos, made on first use. */
    public synchronized syvaria.SyvaRiaManager getYodaStorage() {
        if (yodaStorage == null) {
            yodaStorage = new syvaria.SyvaRiaManager();
        }
        return yodaStorage;
    }

    /** The container's network helpers. */
    public YodaApi getYodaApi() {
        return yodaApi;
    }

    /** Network helpers of the container: g() gives the HTTP side. */
    public static final class YodaApi {
        private final Http http = new Http();
        private final network.UpdateApi updateApi = new NoServerUpdateApi();

        /** The package-update API; no hybrid update server is reached from here. */
        public network.UpdateApi getUpdateApi() {
            return updateApi;
        }

        public Http g() {
            return http;
        }
    }

    /** Stands in for the hybrid update server: every check fails as if the server were unreachable. */
    private static final class NoServerUpdateApi implements network.UpdateApi {
        @Override
        public io.reactivex.Observable<api.TypedHolder<com.kwai.yoda.model.AppConfigParams>> checkAppUpdate(String param) {
            return io.reactivex.Observable.error(new java.io.IOException("no hybrid update server"));
        }

        @Override
        public io.reactivex.Observable<api.TypedHolder<app.offline2.HybridPackageList>> checkPackageUpdate(boolean isLowPhone, boolean isCrashFailOver, String param) {
            return io.reactivex.Observable.error(new java.io.IOException("no hybrid update server"));
        }
    }

    /** The HTTP client the container loads page resources with. */
    public static final class Http {
        private volatile okhttp3.OkHttpClient client;

        public okhttp3.OkHttpClient b() {
            okhttp3.OkHttpClient current = client;
            if (current == null) {
                synchronized (this) {
                    if (client == null) {
                        client = new okhttp3.OkHttpClient();
                    }
                    current = client;
                }
            }
            return current;
        }
    }
}
