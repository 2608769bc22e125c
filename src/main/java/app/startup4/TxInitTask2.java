/*
 * Startup task that initializes sharing with the application object after LiveInitTask,
 * ShowInitTask and LogInitTask2; it overrides neither getBarrierTasks nor isAsync, so both come
 * from BaseStartupTask.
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

import app.init.ShareInitializer;

public final class TxInitTask2 extends BaseStartupTask {

    @NotNull
    public static final TxInitTask2 INSTANCE = new TxInitTask2();

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, TxInitTask2.class, "1")) {
            return;
        }

        Application application = App.Companion.getInstance().getApplication();
        // initShare is skipped when App has no application, so sharing stays uninitialized for
        // that run.
        if (application != null) {
            ShareInitializer.initShare(application);
        }
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply(null, this, TxInitTask2.class, "2");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        // GuardedInitTask is not listed, so share setup is not ordered after the share switches
        // are initialized.
        List<DependencyTask> tasks = new ArrayList<DependencyTask>();
        tasks.add(LiveInitTask.INSTANCE);
        tasks.add(ShowInitTask.INSTANCE);
        tasks.add(LogInitTask2.INSTANCE);
        return tasks;
    }
}
