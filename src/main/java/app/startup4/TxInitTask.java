/*
 * Startup task that builds a new AbTestInit and calls initAbTest with the application. It runs
 * after FirstBarrierTask and five listed tasks, and TxCoreInitTask lists it as a dependency.
 */
package app.startup4;

import app.barrier.FirstBarrierTask;
import app.init.AbTestInit;

import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TxInitTask extends BaseStartupTask {
    @NotNull
    public static final TxInitTask INSTANCE = new TxInitTask();

    @Override
    @NotNull
    public List<BarrierTask> getBarriers() {
        Object apply = PatchProxy.apply((Object[]) null, this, TxInitTask.class, "3");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        List<BarrierTask> arrayList = new ArrayList<>();
        arrayList.add(FirstBarrierTask.INSTANCE);
        return arrayList;
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply((Object[]) null, this, TxInitTask.class, "2");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        // Adds MonitorInitTask2 and GuardedInitTask to the LiveInitTask, ShowInitTask,
        // LogInitTask2 trio. The list is rebuilt on each unpatched call.
        List<DependencyTask> arrayList = new ArrayList<>();
        arrayList.add(LiveInitTask.INSTANCE);
        arrayList.add(ShowInitTask.INSTANCE);
        arrayList.add(LogInitTask2.INSTANCE);
        arrayList.add(MonitorInitTask2.INSTANCE);
        arrayList.add(GuardedInitTask.INSTANCE);
        return arrayList;
    }

    @Override
    public void execute() {
        if (PatchProxy.applyVoid((Object[]) null, this, TxInitTask.class, "1")) {
            return;
        }

        // A new AbTestInit is created on each execute and not stored, so this class keeps nothing
        // from it after the call.
        new AbTestInit().initAbTest(App.Companion.getInstance().getApplication());
    }

}
