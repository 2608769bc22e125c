/*
 * Its three dependencies are LiveInitTask, ShowInitTask and LogInitTask2, the same set
 * GuardedInitTask and TxInitTask2 declare, so all three tasks wait on the same prerequisites.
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
import popup.toast.PopupInitializer;

/**
 * Sets up the popup environment and toasts (PopupInitializer) after its dependencies and FirstBarrierTask. isAsync is not
 * overridden, so the base class decides threading.
 */
public final class FxInitTask extends BaseStartupTask {

    @NotNull
    public static final FxInitTask INSTANCE = new FxInitTask();

    @Override
    public void run() {
        // When a patch handles run, popups are not initialized here at all.
        if (PatchProxy.applyVoid(null, this, FxInitTask.class, "1")) {
            return;
        }

        // The application goes straight to initPopups with no null check.
        PopupInitializer.initPopups(App.Companion.getInstance().getApplication());
    }

    @Override
    @NotNull
    public List<BarrierTask> getBarrierTasks() {
        // A non-sentinel patch result replaces the whole barrier list, FirstBarrierTask included.
        Object apply = PatchProxy.apply(null, this, FxInitTask.class, "2");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        // A mutable single-element list holding FirstBarrierTask, rebuilt on each call.
        List<BarrierTask> tasks = new ArrayList<BarrierTask>();
        tasks.add(FirstBarrierTask.INSTANCE);
        return tasks;
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply(null, this, FxInitTask.class, "3");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        // LogInitTask2 itself depends on LiveInitTask and ShowInitTask, so listing them here adds
        // no extra wait but keeps the order explicit if that list changes.
        List<DependencyTask> tasks = new ArrayList<DependencyTask>();
        tasks.add(LiveInitTask.INSTANCE);
        tasks.add(ShowInitTask.INSTANCE);
        tasks.add(LogInitTask2.INSTANCE);
        return tasks;
    }
}
