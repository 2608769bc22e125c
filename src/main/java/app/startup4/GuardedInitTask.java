/*
 * Asynchronous startup task that initializes the merchant share switches at most once, using the
 * static initialized flag as a guard. It waits for LiveInitTask, ShowInitTask and LogInitTask2 and
 * is associated with FirstBarrierTask; AppMonitorTask, TaskFinalizeTask and VoipPopupTask each
 * list it as a dependency.
 */
package app.startup4;

import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.barrier.FirstBarrierTask;
import merchant.share.MerchantShareSwitches;

public final class GuardedInitTask extends BaseStartupTask {

    /**
     * Static and shared by every instance; it is public and not final, so other code can read or
     * reset it, and while it is true run does nothing.
     */
    public static boolean initialized = false;

    @NotNull
    public static final GuardedInitTask INSTANCE = new GuardedInitTask();

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, GuardedInitTask.class, "1")) {
            return;
        }

        // only initialise once
        if (initialized) {
            return;
        }
        // The flag is set before init is called, so if MerchantShareSwitches.init throws, later
        // runs still return early and do not retry.
        initialized = true;

        MerchantShareSwitches.init(App.Companion.getInstance().getApplication());
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply(null, this, GuardedInitTask.class, "2");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        List<DependencyTask> tasks = new ArrayList<DependencyTask>();
        tasks.add(LiveInitTask.INSTANCE);
        tasks.add(ShowInitTask.INSTANCE);
        tasks.add(LogInitTask2.INSTANCE);
        return tasks;
    }

    @Override
    @NotNull
    public List<BarrierTask> getBarrierTasks() {
        Object apply = PatchProxy.apply(null, this, GuardedInitTask.class, "3");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        List<BarrierTask> tasks = new ArrayList<BarrierTask>();
        tasks.add(FirstBarrierTask.INSTANCE);
        return tasks;
    }
}
