/*
 * Asynchronous startup task that initializes KRN with the application object. The scheduler starts
 * it only after the five tasks in dependencies() have finished, and getBarrierTasks() associates
 * it with FirstBarrierTask.
 */
package app.startup4;

import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import app.barrier.FirstBarrierTask;
import app.krn2.KrnInitializer;

public final class CoreInitTask2 extends BaseStartupTask {

    @NotNull
    public static final CoreInitTask2 INSTANCE = new CoreInitTask2();

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, CoreInitTask2.class, "1")) {
            return;
        }

        // The application is passed with no null check, unlike LogInitTask2 and TxInitTask2, so
        // whatever App returns reaches initKrn unchanged.
        KrnInitializer.initKrn(App.Companion.getInstance().getApplication());
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply(null, this, CoreInitTask2.class, "2");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        // KopInitTask and ImageInitTask are listed in addition to the three shared by several
        // other tasks, so KRN setup also waits for them.
        List<DependencyTask> tasks = new ArrayList<DependencyTask>();
        tasks.add(LiveInitTask.INSTANCE);
        tasks.add(ShowInitTask.INSTANCE);
        tasks.add(LogInitTask2.INSTANCE);
        tasks.add(ImageInitTask.INSTANCE);
        tasks.add(KopInitTask.INSTANCE);
        return tasks;
    }

    @Override
    @NotNull
    public List<BarrierTask> getBarrierTasks() {
        Object apply = PatchProxy.apply(null, this, CoreInitTask2.class, "3");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        // listOf wraps the array in a one-element read-only list, unlike the mutable ArrayList
        // built in dependencies().
        return CollectionsKt.listOf(new BarrierTask[]{FirstBarrierTask.INSTANCE});
    }
}
