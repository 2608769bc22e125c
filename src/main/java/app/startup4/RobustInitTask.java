/*
 * Startup task that creates a RobustInitModule and initializes it with the application on the main
 * thread. Its only dependency is ShareInitTask, which lists AnalyticsInitTask. As a result it also
 * comes after AnalyticsInitTask.
 */
package app.startup4;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.init.RobustInitModule;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class RobustInitTask extends BaseStartupTask {

  @NotNull
  public static final RobustInitTask INSTANCE = new RobustInitTask();

  @Override
  public void run() {
    // A true applyVoid result skips creating the module.
    if (PatchProxy.applyVoid((Object[]) null, this,
        RobustInitTask.class, "1")) {
      return;
    }
    // A new module object is built on each run, and no reference to it is kept here.
    new RobustInitModule().init(App.Companion.requireInstance().getApplication());
  }

  @Override
  public boolean isMainThreadOnly() {
    // True pins the module setup to the main thread.
    return true;
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        RobustInitTask.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // ShareInitTask is the sole entry, so the Live, Show and Log tasks reach this task only
    // through ShareInitTask's own list.
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(ShareInitTask.INSTANCE);
    return dependencies;
  }
}
