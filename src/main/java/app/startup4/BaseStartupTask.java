/*
 * Base for startup tasks whose run() calls DependencyTask.run() unless PatchProxy.applyVoid
 * reports the call as handled.
 */
package app.startup4;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;

public abstract class BaseStartupTask extends DependencyTask {
    @Override
    public void run() {
        if (PatchProxy.applyVoid((Object[]) null, this, BaseStartupTask.class, "1")) {
            return;
        }
        super.run();
    }
}
