/*
 * Startup task that calls KopInitModule.init after FirstBarrierTask and four listed tasks. Its
 * dependencies are the three listed by ConfigInitTask plus GuardedInitTask.
 */
package app.startup4;

import app.barrier.FirstBarrierTask;

import com.kuaishou.kxb.KopInitModule;
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * @description KOP 初始化
 */
public final class KopInitTask extends BaseStartupTask {
    @NotNull
    public static final KopInitTask INSTANCE = new KopInitTask();

    @Override
    @NotNull
    public List<BarrierTask> getBarriers() {
        Object apply = PatchProxy.apply((Object[]) null, this, KopInitTask.class, "3");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        return CollectionsKt.listOf(new BarrierTask[]{FirstBarrierTask.INSTANCE});
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply((Object[]) null, this, KopInitTask.class, "2");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        // LiveInitTask, ShowInitTask and LogInitTask2 come first, then GuardedInitTask. A fresh
        // list is built on every unpatched call.
        List<DependencyTask> arrayList = new ArrayList<>();
        arrayList.add(LiveInitTask.INSTANCE);
        arrayList.add(ShowInitTask.INSTANCE);
        arrayList.add(LogInitTask2.INSTANCE);
        arrayList.add(GuardedInitTask.INSTANCE);
        return arrayList;
    }

    @Override
    public void execute() {
        if (PatchProxy.applyVoid((Object[]) null, this, KopInitTask.class, "1")) {
            return;
        }
        // There is no initialized flag here, so each unpatched execute reaches KopInitModule.init.
        KopInitModule.init();
    }

    /**
     * Reported as serial to the scheduler, where EvrozaInitTask reports false. Keep this if
     * KopInitModule.init must not overlap other tasks.
     */
    @Override
    public boolean isSerial() {
        return true;
    }
}
