/*
 * Startup task that hands the application to ShareImageInit.initShareImages, listing LiveInitTask,
 * ShowInitTask and LogInitTask2 as dependencies. Thread choice and barriers are inherited from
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

import app.init.ShareImageInit;

public final class LinkInitTask extends BaseStartupTask {

  @NotNull
  public static final LinkInitTask INSTANCE = new LinkInitTask();

  @Override
  public void run() {
    // A true applyVoid result returns before ShareImageInit is reached.
    if (PatchProxy.applyVoid((Object[]) null, this,
        LinkInitTask.class, "1")) {
      return;
    }
    App requireInstance = App.Companion.requireInstance();
    // The application is read from the App singleton when run executes, not when the task object
    // is created.
    ShareImageInit.initShareImages(requireInstance.getApplication());
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        LinkInitTask.class, "2");
    // Non-sentinel results from PatchProxy.apply take the place of the list built below.
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(LiveInitTask.INSTANCE);
    dependencies.add(ShowInitTask.INSTANCE);
    dependencies.add(LogInitTask2.INSTANCE);
    return dependencies;
  }
}
