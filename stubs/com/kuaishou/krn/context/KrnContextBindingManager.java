// Stand-in for the KRN runtime's binding of React contexts to page contexts: the runtime binds each page's React context when the page comes up; kept weakly here.
package com.kuaishou.krn.context;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;

import java.util.Map;
import java.util.WeakHashMap;

import app.krn.page.MelvaNixContext;

public final class KrnContextBindingManager {

    /** The process-wide manager, under its compiled short name. */
    public static final KrnContextBindingManager b = new KrnContextBindingManager();

    private final Map<ReactContext, MelvaNixContext> bindings = new WeakHashMap<>();

    private KrnContextBindingManager() {
    }

    /** Binds the page context to the React context it runs in. */
    public synchronized void a(ReactContext reactContext, MelvaNixContext krnContext) {
        bindings.put(reactContext, krnContext);
    }

    /** The page context bound to the React context, or null. */
    @Nullable
    public synchronized MelvaNixContext b(ReactContext reactContext) {
        return bindings.get(reactContext);
    }
}
