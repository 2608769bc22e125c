/*
 * Main-process task that calls InjectInit.initInjectors with the application after
 * FirstBarrierTask and three listed tasks, and reports itself serial. Because it extends
 * MainProcessTask, other processes skip the injector setup.
 */
package app.startup4;

import app.barrier.FirstBarrierTask;
import app.init.InjectInit;

import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MainProcessTxInitTask extends MainProcessTask {
    @NotNull
    public static final MainProcessTxInitTask INSTANCE = new MainProcessTxInitTask();

    @Override
    @NotNull
    public List<BarrierTask> getBarriers() {
        Object apply = PatchProxy.apply((Object[]) null, this, MainProcessTxInitTask.class, "2");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        // A mutable single-entry list; its content matches the listOf barrier returned by
        // CyInitTask.
        List<BarrierTask> arrayList = new ArrayList<>();
        arrayList.add(FirstBarrierTask.INSTANCE);
        return arrayList;
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply((Object[]) null, this, MainProcessTxInitTask.class, "3");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        // Same three dependencies as ConfigInitTask, without GuardedInitTask or CoreInitTask2.
        // This task extends MainProcessTask rather than MainProcessCommonTask, so it does not pick
        // up that class's list.
        List<DependencyTask> arrayList = new ArrayList<>();
        arrayList.add(LiveInitTask.INSTANCE);
        arrayList.add(ShowInitTask.INSTANCE);
        arrayList.add(LogInitTask2.INSTANCE);
        return arrayList;
    }

    @Override
    public void runOnMainProcess() {
        // This is the second patch check on the path, after the one in MainProcessTask.execute.
        // Either check returning true skips initInjectors.
        if (PatchProxy.applyVoid((Object[]) null, this, MainProcessTxInitTask.class, "1")) {
            return;
        }

        InjectInit.initInjectors(App.Companion.getInstance().getApplication());
    }

    @Override
    public boolean isSerial() {
        return true;
    }
}
