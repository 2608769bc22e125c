/*
 * Startup task that runs SaberInit on the application only when the application is present and
 * SystemUtil.A accepts it; its one dependency is GuardedInitTask.
 */
package app.startup4;

import android.app.Application;

import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.SystemUtil;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import app.SaberInit;

public final class SystemUtilInitTask extends BaseStartupTask {

  @NotNull
  public static final SystemUtilInitTask INSTANCE = new SystemUtilInitTask();

  @Override
  public void run() {
    // A true applyVoid result returns before either check runs.
    if (PatchProxy.applyVoid((Object[]) null, this,
        SystemUtilInitTask.class, "1")) {
      return;
    }
    Application application = App.Companion.requireInstance().getApplication();
    // The && short-circuits, so SystemUtil.A is never called with a null application; if either
    // test fails, run ends with no setup.
    if (application != null && SystemUtil.A(application)) {
      SaberInit.INSTANCE.init(application);
    }
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        SystemUtilInitTask.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // GuardedInitTask alone, wrapped by listOf in a fixed-size list; a non-sentinel PatchProxy
    // result above takes its place.
    return CollectionsKt.listOf(new DependencyTask[]{GuardedInitTask.INSTANCE});
  }
}
