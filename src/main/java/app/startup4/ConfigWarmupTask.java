/*
 * Startup task that calls ConfigPreloader.preload(); it overrides neither dependencies() nor
 * isAsync, so ordering and threading come from BaseStartupTask.
 */
package app.startup4;

import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

import app.hodor.ConfigPreloader;

public final class ConfigWarmupTask extends BaseStartupTask {

    @NotNull
    public static final ConfigWarmupTask INSTANCE = new ConfigWarmupTask();

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, ConfigWarmupTask.class, "1")) {
            return;
        }

        ConfigPreloader.INSTANCE.preload();
    }
}
