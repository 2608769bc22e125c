/*
 * Startup task that calls WeaponInitModule.initWeapon with the application after LiveInitTask, its
 * only dependency. It returns no barrier list, unlike the tasks here that wait on
 * FirstBarrierTask.
 */
package app.startup4;

import android.app.Application;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.init.WeaponInitModule;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @description 武器库启动任务
 */
public final class WeaponInitTask extends BaseStartupTask {
    @NotNull
    public static final WeaponInitTask INSTANCE = new WeaponInitTask();

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply((Object[]) null, this, WeaponInitTask.class, "2");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        // A single-entry mutable list, rebuilt on each unpatched call.
        List<DependencyTask> arrayList = new ArrayList<>();
        arrayList.add(LiveInitTask.INSTANCE);
        return arrayList;
    }

    @Override
    public void execute() {
        if (PatchProxy.applyVoid((Object[]) null, this, WeaponInitTask.class, "1")) {
            return;
        }
        Application application = App.Companion.getInstance().getApplication();
        // A null application skips the call without any log, the same guard
        // ConfigInitTask.initConfig uses.
        if (application != (Application) null) {
            WeaponInitModule.initWeapon(application);
        }
    }

}
