/*
 * Startup task that runs ConfigLoader.load() after LiveInitTask completes; threading is left to
 * BaseStartupTask because isAsync is not overridden.
 */
package app.startup4;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.hodor.ConfigLoader;

public final class ConfigLoadTask extends BaseStartupTask {

    @NotNull
    public static final ConfigLoadTask INSTANCE = new ConfigLoadTask();

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, ConfigLoadTask.class, "1")) {
            return;
        }

        ConfigLoader.INSTANCE.load();
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply(null, this, ConfigLoadTask.class, "2");
        // Only the PatchProxyResult.class sentinel means no patch applies; any other value becomes
        // the returned list.
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        // A new list is built on every call, so a caller changing it does not affect later calls.
        List<DependencyTask> tasks = new ArrayList<DependencyTask>();
        tasks.add(LiveInitTask.INSTANCE);
        return tasks;
    }
}
