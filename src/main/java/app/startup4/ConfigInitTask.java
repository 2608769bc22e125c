/*
 * Startup task that hands token setup to MainThreadExecutor.post instead of doing it inside
 * execute. It declares three dependencies. The posted initConfig reads the application and gives
 * it to TokenInitializer.initToken.
 */
package app.startup4;

import android.app.Application;

import app.init.TokenInitializer;
import app.thread.MainThreadExecutor;

import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ConfigInitTask extends BaseStartupTask {
    @NotNull
    public static final ConfigInitTask INSTANCE = new ConfigInitTask();

    public static final void initConfig() {
        if (PatchProxy.applyVoid((Object[]) null, (Object) null, ConfigInitTask.class, "3")) {
            return;
        }
        Application application = App.Companion.getInstance().getApplication();
        // getApplication() is checked for null. Without an application no token is set and nothing
        // is reported.
        if (application != (Application) null) {
            TokenInitializer.initToken(application);
        }
    }

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply((Object[]) null, this, ConfigInitTask.class, "2");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        // Builds a new mutable list on each unpatched call, in the order LiveInitTask,
        // ShowInitTask, LogInitTask2.
        List<DependencyTask> arrayList = new ArrayList<>();
        arrayList.add(LiveInitTask.INSTANCE);
        arrayList.add(ShowInitTask.INSTANCE);
        arrayList.add(LogInitTask2.INSTANCE);
        return arrayList;
    }

    @Override
    public void execute() {
        if (PatchProxy.applyVoid((Object[]) null, this, ConfigInitTask.class, "1")) {
            return;
        }
        // execute only schedules initConfig. Any patch on initConfig takes effect inside the
        // posted call, not here.
        MainThreadExecutor.post(() -> initConfig());
    }

}
