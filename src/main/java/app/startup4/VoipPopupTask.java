/*
 * Asynchronous task that initializes the floating VoIP popup manager; it extends MainProcessTask
 * and overrides runOnMainProcess instead of run, so MainProcessTask decides when that body
 * executes. It waits on LiveInitTask, ShowInitTask, LogInitTask2 and GuardedInitTask.
 */
package app.startup4;

import com.kuaishou.merchant.core.rtc.ui.VoipFloatingPopupManager;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class VoipPopupTask extends MainProcessTask {

    @NotNull
    public static final VoipPopupTask INSTANCE = new VoipPopupTask();

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void runOnMainProcess() {
        // If a patch handles this method, the popup manager is not initialized here.
        if (PatchProxy.applyVoid(null, this, VoipPopupTask.class, "1")) {
            return;
        }

        VoipFloatingPopupManager.INSTANCE.init();
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply(null, this, VoipPopupTask.class, "2");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        List<DependencyTask> tasks = new ArrayList<DependencyTask>();
        tasks.add(LiveInitTask.INSTANCE);
        tasks.add(ShowInitTask.INSTANCE);
        tasks.add(LogInitTask2.INSTANCE);
        // Listing GuardedInitTask directly means the popup manager starts only after the share
        // switches step has run.
        tasks.add(GuardedInitTask.INSTANCE);
        return tasks;
    }
}
