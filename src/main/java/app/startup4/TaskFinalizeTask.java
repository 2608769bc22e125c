/*
 * Startup task that calls TaskFinalizer.finish() once LiveInitTask, ShowInitTask, LogInitTask2,
 * GuardedInitTask and ConfigLoadTask have all completed; threading comes from BaseStartupTask.
 */
package app.startup4;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.player2.TaskFinalizer;

public final class TaskFinalizeTask extends BaseStartupTask {

    @NotNull
    public static final TaskFinalizeTask INSTANCE = new TaskFinalizeTask();

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, TaskFinalizeTask.class, "1")) {
            return;
        }

        TaskFinalizer.INSTANCE.finish();
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply(null, this, TaskFinalizeTask.class, "2");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        // The first three entries are already reached through GuardedInitTask, and LiveInitTask
        // also through ConfigLoadTask; listing them directly keeps the wait in place even if those
        // lists change.
        List<DependencyTask> tasks = new ArrayList<DependencyTask>();
        tasks.add(LiveInitTask.INSTANCE);
        tasks.add(ShowInitTask.INSTANCE);
        tasks.add(LogInitTask2.INSTANCE);
        tasks.add(GuardedInitTask.INSTANCE);
        tasks.add(ConfigLoadTask.INSTANCE);
        return tasks;
    }
}
