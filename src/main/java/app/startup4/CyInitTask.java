/*
 * Startup task that declares no dependencies, waits on FirstBarrierTask and then passes the
 * application to BridgeInit.init. It extends DependencyTask directly rather than BaseStartupTask,
 * so the patched run() of BaseStartupTask is not on its path.
 */
package app.startup4;

import app.barrier.FirstBarrierTask;

import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kyb.bridge.BridgeInit;

import org.jetbrains.annotations.NotNull;

public final class CyInitTask extends DependencyTask {
    @NotNull
    public static final CyInitTask INSTANCE = new CyInitTask();

    @Override
    @NotNull
    public List<BarrierTask> getBarriers() {
        Object apply = PatchProxy.apply((Object[]) null, this, CyInitTask.class, "3");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        return CollectionsKt.listOf(new BarrierTask[]{FirstBarrierTask.INSTANCE});
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply((Object[]) null, this, CyInitTask.class, "2");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        // The list is empty, so only the barrier orders this task. A fresh list is still returned
        // on each call.
        return new ArrayList<>();
    }

    @Override
    public void execute() {
        if (PatchProxy.applyVoid((Object[]) null, this, CyInitTask.class, "1")) {
            return;
        }
        // The application is passed without a null check, so BridgeInit.init receives whatever
        // getApplication() returns.
        BridgeInit.init(App.Companion.getInstance().getApplication());
    }

    /**
     * Reported as serial, like KopInitTask and MainProcessTxInitTask.
     */
    @Override
    public boolean isSerial() {
        return true;
    }
}
