/*
 * Abstract base for a thermal-state source. init stores the callback before calling the subclass's
 * listen, so the callback is already set once listening starts. Subclasses call notifyChanged to
 * run it and report the level through getCurThermalState.
 */
package com.kwai.video.vallanor.eveinterface;

import com.kwai.robust.PatchProxy;

public abstract class WaynePlatformThermalInterface {
    public Runnable listener;

    public abstract void listen();

    public final void init(Runnable runnable) {
        if (PatchProxy.applyVoidOneRefs(runnable, this, WaynePlatformThermalInterface.class, "1")) {
            return;
        }
        listener = runnable;
        listen();
    }

    public final void notifyChanged() {
        if (PatchProxy.applyVoid(null, this, WaynePlatformThermalInterface.class, "2")) {
            return;
        }
        Runnable runnable = listener;
        if (runnable != null) {
            runnable.run();
        }
    }

    public abstract int getCurThermalState();
}
