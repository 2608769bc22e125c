/*
 * Startup task that runs DvaInitHelper.initDva on the application, listing LiveInitTask,
 * ShowInitTask and LogInitTask2 as dependencies. It overrides no thread or barrier setting, so
 * those come from BaseStartupTask.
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

import app.dva.DvaInitHelper;

public final class CoreInitTask extends BaseStartupTask {

  @NotNull
  public static final CoreInitTask INSTANCE = new CoreInitTask();

  @Override
  public void run() {
    // A true applyVoid result ends run before the application is even read.
    if (PatchProxy.applyVoid((Object[]) null, this,
        CoreInitTask.class, "1")) {
      return;
    }
    App requireInstance = App.Companion.requireInstance();
    Application application = requireInstance.getApplication();
    // initDva runs only for a non-null application; otherwise run ends with nothing done.
    if (application != null) {
      DvaInitHelper.initDva(application);
    }
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        CoreInitTask.class, "2");
    // A non-sentinel PatchProxy result replaces the three-entry list built below.
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // Same three dependencies as LinkInitTask and ServiceInitTask; a fresh ArrayList is returned
    // on each call.
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(LiveInitTask.INSTANCE);
    dependencies.add(ShowInitTask.INSTANCE);
    dependencies.add(LogInitTask2.INSTANCE);
    return dependencies;
  }
}
