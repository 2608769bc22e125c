/*
 * Startup task that calls ApmInitModule.initAppExitReport, with GuardedInitTask as its only
 * declared dependency. Other tasks refer to it through the shared INSTANCE.
 */
package app.startup4;

import com.kuaishou.merchant.core.init.apm.ApmInitModule;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * @description apm 初始化
 */
public final class ApmInitTask extends BaseStartupTask {
    @NotNull
    public static final ApmInitTask INSTANCE = new ApmInitTask();

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        // If PatchProxy.apply returns anything other than the PatchProxyResult.class marker, that
        // value is returned in place of the list below.
        Object apply = PatchProxy.apply((Object[]) null, this, ApmInitTask.class, "2");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        return CollectionsKt.listOf(new DependencyTask[]{GuardedInitTask.INSTANCE});
    }

    @Override
    public void execute() {
        // If applyVoid returns true, the call counts as handled and the report setup is skipped.
        if (PatchProxy.applyVoid((Object[]) null, this, ApmInitTask.class, "1")) {
            return;
        }
        ApmInitModule.initAppExitReport();
    }

}
