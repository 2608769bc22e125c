/*
 * Keeps one process-wide NetworkConfig, offers static helpers that build a Retrofit through
 * RetrofitProvider and create service interfaces from it, and exposes environment values read from
 * an AppEnvironment. Each patchable method first calls PatchProxy, and if the result is anything
 * other than the PatchProxyResult.class marker, that value is returned and the normal path is
 * skipped. The instance getters dereference service, so setService must run before them; otherwise
 * they throw NullPointerException unless a PatchProxy result takes over.
 */
package app.network;

import android.content.Context;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;
import com.velbeno.retrofit.MediaSourceManager;

import retrofit2.Retrofit;

public class NetworkConfig {

    /**
     * The nested class's static field is created when the holder class is first initialised, so
     * the shared instance is built once, on first use.
     */
    public static final class InstanceHolder {
        public static final NetworkConfig INSTANCE = new NetworkConfig();

        public static NetworkConfig getInstance() {
            return INSTANCE;
        }
    }

    public static NetworkConfig getInstance() {
        Object apply = PatchProxy.apply(null, null, NetworkConfig.class, "1");
        return apply != PatchProxyResult.class ? (NetworkConfig) apply : InstanceHolder.getInstance();
    }

    public static final int MODE_DEFAULT = 13;
    public static final int MODE_STRICT = 15;

    /**
     * Each call runs build() on the builder returned by RetrofitProvider.createRetrofit, so no
     * Retrofit is kept between calls, and createService builds a new one every time it is called.
     */
    public static Retrofit buildRetrofit(MediaSourceManager mediaSourceManager) {
        Object apply = PatchProxy.applyOneRefs(mediaSourceManager, null, NetworkConfig.class, "8");
        return apply != PatchProxyResult.class
                ? (Retrofit) apply
                : RetrofitProvider.createRetrofit(mediaSourceManager).build();
    }

    public static <T> T createService(MediaSourceManager mediaSourceManager, Class<T> klass) {
        Object apply = PatchProxy.applyTwoRefs(mediaSourceManager, klass, null, NetworkConfig.class, "9");
        return apply != PatchProxyResult.class
                ? (T) apply
                : buildRetrofit(mediaSourceManager).create(klass);
    }

    /** The same as createService. */
    public static <T> T create(MediaSourceManager mediaSourceManager, Class<T> klass) {
        return createService(mediaSourceManager, klass);
    }

    public NetworkConfig() { }

    public Gson getGson() {
        Object apply = PatchProxy.apply(null, this, NetworkConfig.class, "7");
        return apply != PatchProxyResult.class
                ? (Gson) apply
                : service.getGson();
    }

    public boolean isTestEnv() {
        Object apply = PatchProxy.apply(null, this, NetworkConfig.class, "3");
        return apply != PatchProxyResult.class
                ? (Boolean) apply
                : service.isLowMemoryDevice();
    }

    public boolean isLogEnabled() {
        Object apply = PatchProxy.apply(null, this, NetworkConfig.class, "4");
        return apply != PatchProxyResult.class
                ? (Boolean) apply
                : service.isDebugBuild();
    }

    public boolean isPrivacyMode() {
        Object apply = PatchProxy.apply(null, this, NetworkConfig.class, "5");
        return apply != PatchProxyResult.class
                ? (Boolean) apply
                : service.isEmulator();
    }

    public boolean isFlagEnabled() {
        Object apply = PatchProxy.apply(null, this, NetworkConfig.class, "6");
        return apply != PatchProxyResult.class
                ? (Boolean) apply
                : service.isTablet();
    }

    public Context getContext() {
        Object apply = PatchProxy.apply(null, this, NetworkConfig.class, "2");
        return apply != PatchProxyResult.class
                ? (Context) apply
                : service.getContext();
    }

    /**
     * Public and mutable, so it can be replaced by direct assignment as well as through
     * setService; each getter reads whichever value is current at the time of the call.
     */
    public AppEnvironment service;

    @API(level = APIAccessLevel.DEPRECATED)
    public void setService(AppEnvironment appEnvironment) {
        service = appEnvironment;
    }

    @API(level = APIAccessLevel.DEPRECATED)
    public AppEnvironment getService() {
        return service;
    }
}
