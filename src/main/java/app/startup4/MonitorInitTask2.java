/*
 * Startup task that runs MonitorInitializer.init on the application, with FirstBarrierTask as its
 * barrier. It does not override isMainThreadOnly, so its thread rule comes from BaseStartupTask.
 * AccountInitTask, ChannelInitTask and PushInitTask each list this instance as a dependency.
 */
package app.startup4;

import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MonitorInitTask2 extends BaseStartupTask {

  @NotNull
  public static final MonitorInitTask2 INSTANCE = new MonitorInitTask2();

  @Override
  public void run() {
    // When applyVoid returns true, monitoring is not initialized by this call.
    if (PatchProxy.applyVoid((Object[]) null, this,
        MonitorInitTask2.class, "1")) {
      return;
    }
    app.monitor.MonitorInitializer.init(App.Companion.requireInstance().getApplication());
  }

  @NotNull
  @Override
  public List<BarrierTask> barrierTasks() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        MonitorInitTask2.class, "3");
    // A result other than the PatchProxyResult.class sentinel is returned as the barrier list.
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    List<BarrierTask> barrierTasks = new ArrayList<>();
    barrierTasks.add(app.barrier.FirstBarrierTask.INSTANCE);
    return barrierTasks;
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        MonitorInitTask2.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // Listing ShareInitTask places it, and through it AnalyticsInitTask, ahead of this task in the
    // dependency graph, and so ahead of every task that lists this one.
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(LiveInitTask.INSTANCE);
    dependencies.add(ShowInitTask.INSTANCE);
    dependencies.add(LogInitTask2.INSTANCE);
    dependencies.add(ShareInitTask.INSTANCE);
    dependencies.add(GuardedInitTask.INSTANCE);
    return dependencies;
  }
}
