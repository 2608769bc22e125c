/*
 * Startup task that initializes the image manager with the application, after the four tasks it
 * lists as dependencies; thread and barrier settings come from BaseStartupTask.
 */
package app.startup4;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.init.ImageManagerInitModule;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ImageInitTask extends BaseStartupTask {

  @NotNull
  public static final ImageInitTask INSTANCE = new ImageInitTask();

  @Override
  public void run() {
    // If applyVoid returns true, the image manager is not initialized by this run.
    if (PatchProxy.applyVoid((Object[]) null, this,
        ImageInitTask.class, "1")) {
      return;
    }
    ImageManagerInitModule.initImageManager(App.Companion.requireInstance().getApplication());
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        ImageInitTask.class, "2");
    // The PatchProxyResult.class sentinel means no replacement; any other value is returned as the
    // list.
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // GuardedInitTask is the one dependency added beyond the LiveInitTask, ShowInitTask and
    // LogInitTask2 set used by CoreInitTask.
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(LiveInitTask.INSTANCE);
    dependencies.add(ShowInitTask.INSTANCE);
    dependencies.add(LogInitTask2.INSTANCE);
    dependencies.add(GuardedInitTask.INSTANCE);
    return dependencies;
  }
}
