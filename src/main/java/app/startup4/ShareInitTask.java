/*
 * Startup task whose run calls NetworkInitializer.init with no arguments, listing LiveInitTask,
 * ShowInitTask, LogInitTask2 and AnalyticsInitTask as dependencies. MonitorInitTask2,
 * RobustInitTask and SpbInitTask list this instance. It therefore sits in the middle of several
 * dependency chains.
 */
package app.startup4;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import api.config.NetworkInitializer;

public final class ShareInitTask extends BaseStartupTask {

  @NotNull
  public static final ShareInitTask INSTANCE = new ShareInitTask();

  @Override
  public void run() {
    // A true applyVoid result means NetworkInitializer.init is not called.
    if (PatchProxy.applyVoid((Object[]) null, this,
        ShareInitTask.class, "1")) {
      return;
    }
    // No application is needed here, so run never touches the App singleton.
    NetworkInitializer.init();
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        ShareInitTask.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // AnalyticsInitTask is the extra entry beyond the Live, Show and Log trio, so router setup
    // comes before this call.
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(LiveInitTask.INSTANCE);
    dependencies.add(ShowInitTask.INSTANCE);
    dependencies.add(LogInitTask2.INSTANCE);
    dependencies.add(AnalyticsInitTask.INSTANCE);
    return dependencies;
  }
}
