/*
 * Process-wide holder for SDK settings and plugged-in collaborators, reached through an eagerly
 * built singleton. init5 must run first: it stores the InitParams and the Application taken from
 * their CommonParams. Until then getInitParams throws RuntimeException, and so do getCommonParams2
 * and the isLocalMode, isMetricsEnabled and isDebugEnabled checks built on it. getAppConfig throws
 * too unless setAppConfig ran. setStarted(true) then triggers startSdk, which starts
 * ServiceBootstrap services outside local mode. The createBridge methods build JS bridges tied to
 * the shared GardaTro runtime.
 */
package app.bridge7;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalnedex.core.api.IDownloadListener;
import com.zalnedex.core.bridge.IsolatePool;

import java.io.File;

import app.render.AppContextHolder;

import tkconfig.AppConfig;
import tkconfig.CommonParams;
import tkconfig.EventListener;
import tkconfig.InitParams;
import tkconfig.Monitor;
import tkconfig.Reporter;
import tkconfig.ResourceDownloader;
import tkconfig.ResourceProvider;
import tkconfig.RuntimeInfoProvider;

import tkguard.StartupGuard;

import tkjank.JankManager;

import tklog.DebugLog2;

import gardatro.GardaTro;

import tkservice.ServiceBootstrap;

public class ZalnedexApi {

    public final static ZalnedexApi instance = new ZalnedexApi();

    /**
     * Static, unlike the other fields. It is assigned in init5 and is null before that call.
     */
    public static Application application;
    public ResourceProvider resourceProvider;
    public RuntimeInfoProvider errorHandler;
    public Reporter reporter;
    public EventListener eventListener;
    public ResourceDownloader downloader;
    public Monitor monitor;
    public JankManager jankManager;
    public GardaTro runtime;
    public InitParams initParams;
    public CommonParams commonParams;
    public AppConfig appConfig;
    /**
     * Volatile, so a flag set on one thread is seen by startSdk running on another.
     */
    public volatile boolean started = false;

    public static ZalnedexApi getInstance() {
        return instance;
    }

    /**
     * Acts only on a real change. A repeated call with the same value returns at once, and a
     * change from false to true runs startSdk. Setting false only clears the flag and undoes
     * nothing that startSdk began. Example: calling setStarted(true) twice runs startSdk once.
     */
    public void setStarted(boolean started) {
        if (this.started == started) {
            return;
        }
        this.started = started;
        if (this.started) {
            startSdk();
        }
    }

    public void setJankManager(JankManager jankManager) {
        this.jankManager = jankManager;
    }

    public void setResourceProvider(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }

    public void setAppConfig(AppConfig config) {
        appConfig = config;
    }

    public void download(String url, File dest, IDownloadListener listener) {
        // Without a downloader set through setDownloader, the request is dropped and the listener
        // is never called.
        if (downloader != null) {
            downloader.download(url, dest, listener);
        }
    }

    public void startSdk() {
        // Stops a direct call from starting services before setStarted(true).
        if (!started) {
            return;
        }
        // isLocalMode reads CommonParams, so this line throws if init5 has not run.
        if (!isLocalMode()) {
            if (ServiceBootstrap.isEnabled()) {
                ServiceBootstrap.init(getApplication());
            }
            if (ZalnedexApi.getInstance().isMetricsEnabled()) {
                ServiceBootstrap.startMetrics();
            }
            // These three start whenever the SDK is not in local mode; service init and metrics
            // each also depend on their own flag.
            ServiceBootstrap.startJankMonitor();
            ServiceBootstrap.startResourceCache();
            ServiceBootstrap.startDebugTools();
        }
        DebugLog2.flush();
    }

    //
    // Getters and setters
    //

    public Application getApplication() {
        // The guard runs before the field is read, and the value stays null until init5.
        StartupGuard.check();
        return application;
    }

    public CommonParams getCommonParams2() {
        // Copied from InitParams on first use and then cached; the first call throws if init5 has
        // not run.
        if (commonParams == null) {
            commonParams = getInitParams().getCommonParams();
        }
        return commonParams;
    }

    public RuntimeInfoProvider getErrorHandler() {
        return errorHandler;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public JankManager getJankManager() {
        return jankManager;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    public GardaTro getRuntime() {
        return runtime;
    }

    public InitParams getInitParams() {
        StartupGuard.check();
        if (initParams == null) {
            throw new RuntimeException("TKInitParams cannot be null! Please invoke ZalnedexApi.getInstance().init() first!");
        }
        return initParams;
    }

    public AppConfig getAppConfig() {
        // A config given through setAppConfig takes priority. Otherwise it is read from InitParams
        // once and cached.
        if (appConfig == null) {
            appConfig = getInitParams().getAppConfig();
        }
        return appConfig;
    }

    public void init5(@NonNull InitParams tkInitParams) {
        // The first call wins, and later calls change nothing even if they pass different params.
        if (initParams != null) {
            return;
        }
        initParams = tkInitParams;
        // The same Application is passed to AppContextHolder, so code that reads it there shares
        // this context.
        application = tkInitParams.getCommonParams().getContext();
        AppContextHolder.setContext(application);
    }

    public boolean isMetricsEnabled() {
        return getCommonParams2().isMetricsEnabled();
    }

    public boolean isDebugEnabled() {
        return getCommonParams2().isDebugMode();
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isLocalMode() {
        return getCommonParams2().isLocalMode();
    }

    public Monitor getMonitor() {
        return monitor;
    }

    /**
     * Creates a JS context bridge attached to the given container view and calls onCreate on it.
     * Falls back to the container's context when no context is given.
     */
    public com.zalnedex.core.bridge.b_2 createBridgeWithView(Context context, boolean useJavaScriptCore,
                                           IsolatePool.b_2 callback, @NonNull ViewGroup containerView, String tag) {
        if (context == null) {
            context = containerView.getContext();
        }
        // runtime is the object configureRuntime created, or null if configureRuntime has not been
        // called yet.
        com.zalnedex.core.bridge.b_2 bridge = new com.zalnedex.core.bridge.b_2(context, useJavaScriptCore, callback, containerView, runtime, tag);
        bridge.onCreate();
        return bridge;
    }

    /**
     * Creates a JS context bridge without a container view and calls onCreate on it.
     */
    public com.zalnedex.core.bridge.b_2 createBridge(@NonNull Context context,
                                    boolean useJavaScriptCore,
                                    IsolatePool.b_2 callback, String tag) {
        com.zalnedex.core.bridge.b_2 bridge = new com.zalnedex.core.bridge.b_2(context, useJavaScriptCore, callback, runtime, tag);
        bridge.onCreate();
        return bridge;
    }

    @Deprecated
    public com.zalnedex.core.bridge.b_2 createDefaultBridge(boolean useJavaScriptCore,
                                           IsolatePool.b_2 callback, String tag) {
        // Uses the Application stored by init5 as the context, so it needs init5 to have run.
        return createBridge(getApplication(), useJavaScriptCore, callback, tag);
    }

    public void configureRuntime(boolean isSodaPlayerSetted) {
        // The runtime is created once and reused. configure runs again on every call with the new
        // flag.
        if (runtime == null) {
            runtime = GardaTro.create();
        }
        runtime.configure(isSodaPlayerSetted);
    }

    public void setDownloader(ResourceDownloader downloader) {
        this.downloader = downloader;
    }

    public void setErrorHandler(RuntimeInfoProvider errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }
}
