/*
 * Startup task that sets up the emotion SDK with the application and then the passport manager's
 * token callbacks, in that order, inside one run call. It reports main-thread only, names
 * FirstBarrierTask as its barrier, and lists LiveInitTask, MonitorInitTask2 and LogInitTask2 as
 * dependencies. ChannelInitTask puts this instance in its own dependency list.
 */
package app.startup4;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.init.EmotionInitModule;
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AccountInitTask extends BaseStartupTask {

  /**
   * Shared singleton; ChannelInitTask refers to this exact instance in its dependency list.
   */
  @NotNull
  public static final AccountInitTask INSTANCE = new AccountInitTask();

  @Override
  public void run() {
    // When PatchProxy.applyVoid returns true, run returns at once and neither init call below is
    // made.
    if (PatchProxy.applyVoid((Object[]) null, this,
        AccountInitTask.class, "1")) {
      return;
    }
    EmotionInitModule.initEmotionSdk(App.Companion.requireInstance().getApplication());
    // The passport's account managers get their configs before any task asks for the account.
    MerchantPassportManager.INSTANCE.initTokenCallbacks();
  }

  @Override
  public boolean isMainThreadOnly() {
    return true;
  }

  @NotNull
  @Override
  public List<BarrierTask> barrierTasks() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        AccountInitTask.class, "3");
    // PatchProxyResult.class is the sentinel for no replacement; any other result is returned as
    // the list through an unchecked cast, with its elements not checked here.
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // A new list holding only FirstBarrierTask is built on every call.
    List<BarrierTask> barrierTasks = new ArrayList<>();
    barrierTasks.add(app.barrier.FirstBarrierTask.INSTANCE);
    return barrierTasks;
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        AccountInitTask.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // MonitorInitTask2 itself lists ShareInitTask, so ShareInitTask also ends up ahead of this
    // task in the dependency graph.
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(LiveInitTask.INSTANCE);
    dependencies.add(MonitorInitTask2.INSTANCE);
    dependencies.add(LogInitTask2.INSTANCE);
    return dependencies;
  }
}
