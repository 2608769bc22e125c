/*
 * Startup task that initializes PushInitializer with the application on the main thread, with
 * FirstBarrierTask as its barrier. Its six dependencies match the first six of ChannelInitTask's,
 * without SpbInitTask and AccountInitTask. Because of this, push setup does not list the link or
 * account tasks.
 */
package app.startup4;

import android.app.Application;

import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.push.PushInitializer;

import org.jetbrains.annotations.NotNull;

public final class PushInitTask extends BaseStartupTask {

  /**
   * Singleton instance; no dependency list shown here refers to it.
   */
  @NotNull
  public static final PushInitTask INSTANCE = new PushInitTask();

  @Override
  public void run() {
    // A true applyVoid result returns before the application is read.
    if (PatchProxy.applyVoid((Object[]) null, this,
        PushInitTask.class, "2")) {
      return;
    }
    Application application = App.Companion.requireInstance().getApplication();
    // Without an application, push setup is skipped and run returns normally.
    if (application != null) {
      PushInitializer.INSTANCE.init(application);
    }
  }

  @Override
  public boolean isMainThreadOnly() {
    // True keeps PushInitializer.init on the main thread.
    return true;
  }

  @NotNull
  @Override
  public List<BarrierTask> barrierTasks() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        PushInitTask.class, "3");
    // Anything other than the PatchProxyResult.class sentinel is returned as the barrier list.
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // FirstBarrierTask alone, in a fixed-size list from listOf.
    return CollectionsKt.listOf(new BarrierTask[]{app.barrier.FirstBarrierTask.INSTANCE});
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        PushInitTask.class, "1");
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // MonitorInitTask2 is listed directly and itself lists ShareInitTask, so push setup also comes
    // after that task.
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(LiveInitTask.INSTANCE);
    dependencies.add(ShowInitTask.INSTANCE);
    dependencies.add(LogInitTask2.INSTANCE);
    dependencies.add(TxInitTask.INSTANCE);
    dependencies.add(MonitorInitTask2.INSTANCE);
    dependencies.add(GuardedInitTask.INSTANCE);
    return dependencies;
  }
}
