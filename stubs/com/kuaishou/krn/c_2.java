// Stand-in for the React-Native (KRN) runtime manager: keeps the host delegate and config, no JS engine runs here.
package com.kuaishou.krn;

import androidx.annotation.Nullable;

import app.ixbetra.HostDelegate;

import com.kuaishou.krn.configs.KrnConfig;
import com.kuaishou.krn.event.a_2;

import java.util.HashMap;
import java.util.Map;

public final class c_2 {

    private static final c_2 INSTANCE = new c_2();

    @Nullable
    private volatile HostDelegate hostDelegate;
    @Nullable
    private volatile KrnConfig config;
    private volatile boolean engineReady;

    private c_2() {
    }

    /** The process-wide manager. */
    public static c_2 h() {
        return INSTANCE;
    }

    /** Initializes the runtime with the app's delegate and config; the delegate hears onInit. */
    public void u(HostDelegate delegate, KrnConfig krnConfig) {
        hostDelegate = delegate;
        config = krnConfig;
        if (delegate != null) {
            delegate.onInit();
        }
    }

    /** Called once the JS engine is prepared. */
    public void F() {
        engineReady = true;
    }

    /** Sends an event to the JS side; here it reaches the native listeners of the global event bus. */
    public void E(String event, String message) {
        Map<String, Object> params = new HashMap<>();
        params.put("data", message);
        a_2.b().a(event, params);
    }

    public boolean isEngineReady() {
        return engineReady;
    }

    @Nullable
    public HostDelegate getHostDelegate() {
        return hostDelegate;
    }

    @Nullable
    public KrnConfig getConfig() {
        return config;
    }
}
