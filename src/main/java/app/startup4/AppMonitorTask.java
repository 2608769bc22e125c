/*
 * Startup task that initializes WebKit with the application object once GuardedInitTask and
 * CoreInitTask have finished; the scheduler reads dependencies() to place it in the graph before
 * calling run().
 */
package app.startup4;

import android.app.Application;

import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.webkit.WebKitInitHelper;

public final class AppMonitorTask extends BaseStartupTask {

    @NotNull
    public static final AppMonitorTask INSTANCE = new AppMonitorTask();

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, AppMonitorTask.class, "1")) {
            return;
        }

        Application application = App.Companion.getInstance().getApplication();
        // Without an application there is nothing to hand to WebKit setup, so the step is skipped
        // instead of failing.
        if (application != null) {
            WebKitInitHelper.INSTANCE.initWebKit(application);
        }
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply(null, this, AppMonitorTask.class, "2");
        // Any value other than the PatchProxyResult.class sentinel is a patched result and is
        // returned as the dependency list in place of the default one.
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        List<DependencyTask> tasks = new ArrayList<DependencyTask>();
        tasks.add(GuardedInitTask.INSTANCE);
        tasks.add(CoreInitTask.INSTANCE);
        return tasks;
    }
}
