/*
 * Startup task that calls SharedComponentInitializer.INSTANCE.init() unless PatchProxy.applyVoid
 * reports the call as handled. It overrides neither dependencies nor barriers, so it keeps the
 * defaults of its base classes.
 */
package app.startup4;

import app.shared.SharedComponentInitializer;

import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

public final class SharedComponentInitTask extends BaseStartupTask {
    @NotNull
    public static final SharedComponentInitTask INSTANCE = new SharedComponentInitTask();

    @Override
    public void execute() {
        if (PatchProxy.applyVoid((Object[]) null, this, SharedComponentInitTask.class, "1")) {
            return;
        }
        SharedComponentInitializer.INSTANCE.init();
    }
}
