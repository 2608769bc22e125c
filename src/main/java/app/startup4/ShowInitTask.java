/*
 * Startup task that initializes Evmero with the application on the main thread, with
 * FirstBarrierTask as its barrier. It depends on LiveInitTask alone, which keeps it near the root
 * of the graph that the other tasks form around it.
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

import app.init.EvmeroInit;

/**
 * Evmero setup. Most tasks in this package list this task, so it must never come to depend on any
 * of them.
 */
public final class ShowInitTask extends BaseStartupTask {

  /**
   * Tasks such as ChannelInitTask, PushInitTask and WebViewInitTask put this exact instance in
   * their lists.
   */
  @NotNull
  public static final ShowInitTask INSTANCE = new ShowInitTask();

  @Override
  public void run() {
    // A true applyVoid result returns before Evmero is initialized.
    if (PatchProxy.applyVoid((Object[]) null, this,
        ShowInitTask.class, "1")) {
      return;
    }
    EvmeroInit.initEvmero(App.Companion.requireInstance().getApplication());
  }

  @Override
  public boolean isMainThreadOnly() {
    // True keeps Evmero setup on the main thread.
    return true;
  }

  @NotNull
  @Override
  public List<BarrierTask> barrierTasks() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        ShowInitTask.class, "3");
    // Any non-sentinel PatchProxy result is returned as the barrier list unchanged.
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
        ShowInitTask.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // Adding, for example, CoreInitTask here would close a loop, since CoreInitTask already lists
    // ShowInitTask.
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(LiveInitTask.INSTANCE);
    return dependencies;
  }
}
