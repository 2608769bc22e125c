/*
 * Startup task that initializes the IM SDK with the application on the main thread, with
 * FirstBarrierTask as its barrier. Its dependency list has eight entries, including SpbInitTask
 * and AccountInitTask. Because of this, the IM SDK comes after both the link setup and the account
 * setup.
 */
package app.startup4;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.init.IMSDKInitModule;
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ChannelInitTask extends BaseStartupTask {

  @NotNull
  public static final ChannelInitTask INSTANCE = new ChannelInitTask();

  @Override
  public void run() {
    // A true applyVoid result returns before initImSdk is called.
    if (PatchProxy.applyVoid((Object[]) null, this,
        ChannelInitTask.class, "1")) {
      return;
    }
    IMSDKInitModule.initImSdk(App.Companion.requireInstance().getApplication());
  }

  @Override
  public boolean isMainThreadOnly() {
    // Returning true keeps the IM SDK setup on the main thread.
    return true;
  }

  @NotNull
  @Override
  public List<BarrierTask> barrierTasks() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        ChannelInitTask.class, "3");
    // Any result other than the PatchProxyResult.class sentinel is handed back as the barrier list
    // unchanged.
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
        ChannelInitTask.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // Some entries are also reached indirectly: AccountInitTask lists MonitorInitTask2, which
    // lists ShareInitTask, which lists AnalyticsInitTask. Removing MonitorInitTask2 here would
    // therefore not drop it from the chain.
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(LiveInitTask.INSTANCE);
    dependencies.add(ShowInitTask.INSTANCE);
    dependencies.add(LogInitTask2.INSTANCE);
    dependencies.add(TxInitTask.INSTANCE);
    dependencies.add(MonitorInitTask2.INSTANCE);
    dependencies.add(GuardedInitTask.INSTANCE);
    dependencies.add(SpbInitTask.INSTANCE);
    dependencies.add(AccountInitTask.INSTANCE);
    return dependencies;
  }
}
