/*
 * Startup task that calls PayInit.initPay2 with the application, listing LiveInitTask,
 * ShowInitTask and LogInitTask2 as dependencies; thread and barrier settings come from
 * BaseStartupTask.
 */
package app.startup4;

import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.init.PayInit;

public final class ServiceInitTask extends BaseStartupTask {

  @NotNull
  public static final ServiceInitTask INSTANCE = new ServiceInitTask();

  @Override
  public void run() {
    // A true applyVoid result skips the payment setup call.
    if (PatchProxy.applyVoid((Object[]) null, this,
        ServiceInitTask.class, "1")) {
      return;
    }
    PayInit.initPay2(App.Companion.requireInstance().getApplication());
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        ServiceInitTask.class, "2");
    // The PatchProxyResult.class sentinel signals no replacement; any other value becomes the
    // returned list.
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // Same three dependencies as CoreInitTask and LinkInitTask, in a fresh ArrayList per call.
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(LiveInitTask.INSTANCE);
    dependencies.add(ShowInitTask.INSTANCE);
    dependencies.add(LogInitTask2.INSTANCE);
    return dependencies;
  }
}
