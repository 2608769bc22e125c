// Stand-in for the React Native runtime's manager: keeps the host delegate and config; no JS engine runs here, so events sent to JS are dropped (logged).
package com.kuaishou.krn;

import android.util.Log;

import androidx.annotation.Nullable;

import app.ixbetra.HostDelegate;

public final class KrnRuntime {
    private static final String TAG = "KrnRuntime";
    private static final KrnRuntime INSTANCE = new KrnRuntime();

    @Nullable
    private volatile Object hostDelegate;
    @Nullable
    private volatile Object config;
    private volatile boolean engineReady;

    private KrnRuntime() {
    }

    /** The runtime manager. */
    public static KrnRuntime get() {
        return INSTANCE;
    }

    /**
     * Sets the runtime up with the app's host delegate and the runtime config: the container gets
     * the application the host installed, the delegate's common params and its mode (0: release),
     * then the delegate hears onInit.
     */
    public void init(Object delegate, @Nullable Object config) {
        this.hostDelegate = delegate;
        this.config = config;
        if (delegate instanceof HostDelegate) {
            HostDelegate host = (HostDelegate) delegate;
            KrnBridge2.get().init(KrnBridge.getInstance().getApplication(), host.getCommonParams(), host.getMode() == 0);
            host.onInit();
        }
    }

    /** The script engine is ready; pre-loading would start here. */
    public void onEngineReady() {
        engineReady = true;
    }

    /** Sends an event to every JS instance; there is none here. */
    public void emitToAllInstances(String event, String message) {
        Log.d(TAG, "no JS instance for event " + event);
    }

    /** The host delegate given at set-up, or null. */
    @Nullable
    public Object getHostDelegate() {
        return hostDelegate;
    }

    public boolean isEngineReady() {
        return engineReady;
    }
}
