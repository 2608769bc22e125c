package com.kuaishou.krn;

import android.content.Context;

import com.google.gson.Gson;

import java.util.concurrent.CopyOnWriteArrayList;

import app.ixbetra.AppInfo;
import krn.nsr.NsrHostDelegate;

/**
 * Host side of the KRN container: the application context and app info the host installs at
 * start, the shared Gson, the build mode, and the channel that carries native events to the JS
 * pages (every registered receiver gets each event).
 */
public final class KrnBridge2 {

    /** Receives the native events sent to KRN pages. */
    public interface EventReceiver {
        void onEvent(String name, Object data);
    }

    private static final KrnBridge2 INSTANCE = new KrnBridge2();

    private final Gson gson = new Gson();
    private final CopyOnWriteArrayList<EventReceiver> receivers = new CopyOnWriteArrayList<>();
    private volatile Context context;
    private volatile AppInfo appInfo;
    private volatile boolean releaseMode = true;
    private final Config config = new Config();
    private final NsrProvider nsrProvider = new NsrProvider();

    private KrnBridge2() {
    }

    public static KrnBridge2 get() {
        return INSTANCE;
    }

    public static KrnBridge2 getInstance() {
        return INSTANCE;
    }

    /** Installs the host's context and app info; [releaseMode] false turns on debug behaviour. */
    public void init(Context context, AppInfo appInfo, boolean releaseMode) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appInfo = appInfo;
        this.releaseMode = releaseMode;
    }

    public Context getContext() {
        return context;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public Gson getGson() {
        return gson;
    }

    public boolean isReleaseMode() {
        return releaseMode;
    }

    public boolean isReleaseBuild() {
        return releaseMode;
    }

    /** Sends a native event to the KRN pages. */
    public void emitEvent(String name, Object data) {
        for (EventReceiver receiver : receivers) {
            receiver.onEvent(name, data);
        }
    }

    /** Same as {@link #emitEvent}. */
    public void sendEvent(String name, Object data) {
        emitEvent(name, data);
    }

    /** Page defaults of the container. */
    public Config getConfig() {
        return config;
    }

    /** Page defaults: whether a page whose launch model names no preload flag preloads its bundle. Off until the host turns it on. */
    public static final class Config {
        private volatile boolean preloadEnabled;

        public boolean isPreloadEnabled() {
            return preloadEnabled;
        }

        public void setPreloadEnabled(boolean preloadEnabled) {
            this.preloadEnabled = preloadEnabled;
        }
    }

    /** The NSR hooks the host installs. */
    public NsrProvider getNsrProvider() {
        return nsrProvider;
    }

    /** The host's NSR delegate: this app installs none, so it is null. */
    public static final class NsrProvider {
        public NsrHostDelegate getHostDelegate() {
            return null;
        }
    }
}
