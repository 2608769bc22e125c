/*
 * Startup task that calls EvrozaInit.init after FirstBarrierTask and four listed tasks. The static
 * initialized flag turns a later execute in the same process into a log line.
 */
package app.startup4;

import app.barrier.FirstBarrierTask;
import app.link2.LinkLogger;
import app.evroza.EvrozaInit;

import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class EvrozaInitTask extends BaseStartupTask {

    @NotNull
    public static final EvrozaInitTask INSTANCE = new EvrozaInitTask();
    /**
     * Static, so it resets only with the process. It is set before EvrozaInit.init runs, so an
     * exception there is never retried.
     */
    public static boolean initialized = false;

    @Override
    @NotNull
    public List<BarrierTask> getBarriers() {
        Object apply = PatchProxy.apply((Object[]) null, this, EvrozaInitTask.class, "3");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        return CollectionsKt.listOf(new BarrierTask[]{FirstBarrierTask.INSTANCE});
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply((Object[]) null, this, EvrozaInitTask.class, "2");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        // Order is CoreInitTask2, TkInitTask, ShareInitTask, SpbInitTask. A new list is built on
        // each unpatched call.
        List<DependencyTask> arrayList = new ArrayList<>();
        arrayList.add(CoreInitTask2.INSTANCE);
        arrayList.add(TkInitTask.INSTANCE);
        arrayList.add(ShareInitTask.INSTANCE);
        arrayList.add(SpbInitTask.INSTANCE);
        return arrayList;
    }

    /**
     * Reports false, where KopInitTask, CyInitTask and MainProcessTxInitTask report true.
     */
    @Override
    public boolean isSerial() {
        return false;
    }

    @Override
    public void execute() {
        if (PatchProxy.applyVoid((Object[]) null, this, EvrozaInitTask.class, "1")) {
            return;
        }
        // Once the flag is true, every later execute logs and returns without touching EvrozaInit.
        if (initialized) {
            LinkLogger.logInfo("EvrozaInitTask has execute");
            return;
        }
        initialized = true;
        EvrozaInit.init();
    }

}
