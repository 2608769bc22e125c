/*
 * Asynchronous startup task that calls TKInitModule.init() with no arguments once KopInitTask,
 * LogInitTask2 and ImageInitTask are done, and associates itself with FirstBarrierTask. Unlike
 * most tasks here it does not list LiveInitTask or ShowInitTask; it waits for them only through
 * LogInitTask2.
 */
package app.startup4;

import com.kuaishou.merchant.tk.TKInitModule;
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import app.barrier.FirstBarrierTask;

public final class TkInitTask extends BaseStartupTask {

    @NotNull
    public static final TkInitTask INSTANCE = new TkInitTask();

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, TkInitTask.class, "1")) {
            return;
        }

        TKInitModule.init();
    }

    @Override
    @NotNull
    public List<BarrierTask> getBarrierTasks() {
        Object apply = PatchProxy.apply(null, this, TkInitTask.class, "3");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        // Same one-element barrier list as CoreInitTask2, built with listOf and so read-only for
        // callers.
        return CollectionsKt.listOf(new BarrierTask[]{FirstBarrierTask.INSTANCE});
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply(null, this, TkInitTask.class, "2");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        List<DependencyTask> tasks = new ArrayList<DependencyTask>();
        tasks.add(KopInitTask.INSTANCE);
        tasks.add(LogInitTask2.INSTANCE);
        tasks.add(ImageInitTask.INSTANCE);
        return tasks;
    }
}
