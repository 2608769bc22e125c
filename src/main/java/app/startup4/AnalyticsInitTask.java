/*
 * Startup task that runs a new RouterInitializer on the application, listing LiveInitTask,
 * ShowInitTask, LogInitTask2 and GuardedInitTask as dependencies. ShareInitTask lists this
 * instance, so it sits one step before the NetworkInitializer call.
 */
package app.startup4;

import android.app.Application;

import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import idc.RouterInitializer;

public final class AnalyticsInitTask extends BaseStartupTask {

  @NotNull
  public static final AnalyticsInitTask INSTANCE = new AnalyticsInitTask();

  @Override
  public void run() {
    // A true result from applyVoid skips the router setup entirely.
    if (PatchProxy.applyVoid((Object[]) null, this,
        AnalyticsInitTask.class, "2")) {
      return;
    }
    Application application = App.Companion.requireInstance().getApplication();
    // With no application, the router setup is skipped and run returns normally instead of
    // failing.
    if (application != null) {
      new RouterInitializer().init(application);
    }
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        AnalyticsInitTask.class, "1");
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // listOf wraps the four singletons in a fixed-size list; a non-sentinel PatchProxy result
    // above replaces it wholesale.
    return CollectionsKt.listOf(new DependencyTask[]{LiveInitTask.INSTANCE, ShowInitTask.INSTANCE,
        LogInitTask2.INSTANCE, GuardedInitTask.INSTANCE});
  }
}
