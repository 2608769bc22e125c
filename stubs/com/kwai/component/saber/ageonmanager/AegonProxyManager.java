// Saber debugging kit (outside code): re-applies the saved network proxy at launch; without the native network stack there is nothing to re-apply, so it only records what was restored.
package com.kwai.component.saber.ageonmanager;

import android.util.Log;

public final class AegonProxyManager {
    /** Holder of the manager (compiled short name). */
    public static final Holder g = new Holder();

    private volatile String restoredUrl = "";

    public static final class Holder {
        private final AegonProxyManager instance = new AegonProxyManager();

        public AegonProxyManager a() {
            return instance;
        }
    }

    private AegonProxyManager() {
    }

    /** Restores the proxy saved last time, if it was switched on. */
    public void c() {
        AegonSpManager sp = AegonSpManager.i.a();
        int type = sp.c();
        restoredUrl = type != 0 && sp.h(type) ? sp.g(type) : "";
        Log.i("AegonProxyManager", "restore proxy type " + type + " url " + restoredUrl);
    }
}
