/*
 * Asynchronous startup task that sets up logging with the application object after LiveInitTask
 * and ShowInitTask finish. Most of the other tasks list it as a dependency, so they run only after
 * it completes.
 */
package app.startup4;

import android.app.Application;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.init.KwaiLogInitModule;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class LogInitTask2 extends BaseStartupTask {

    @NotNull
    public static final LogInitTask2 INSTANCE = new LogInitTask2();

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, LogInitTask2.class, "1")) {
            return;
        }

        Application application = App.Companion.getInstance().getApplication();
        // initLogger is called only when App has an application; with none, the task ends without
        // setting up logging.
        if (application != null) {
            KwaiLogInitModule.initLogger(application);
        }
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply(null, this, LogInitTask2.class, "2");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        // Every task that depends on LogInitTask2 also lists these two directly, except
        // TkInitTask, which reaches them only through this task.
        List<DependencyTask> tasks = new ArrayList<DependencyTask>();
        tasks.add(LiveInitTask.INSTANCE);
        tasks.add(ShowInitTask.INSTANCE);
        return tasks;
    }
}
