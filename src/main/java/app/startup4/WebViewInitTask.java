/*
 * Startup task that passes the application to MisarenInit.initMisaren. Its dependencies,
 * ShowInitTask and SpbInitTask, also pull in ShareInitTask and AnalyticsInitTask through
 * SpbInitTask. Because of this, Misaren comes after the link layer and the NetworkInitializer
 * call.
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

import app.init.MisarenInit;

/**
 * Misaren setup. It runs on the main thread only and is tied to FirstBarrierTask.
 */
public final class WebViewInitTask extends BaseStartupTask {

  @NotNull
  public static final WebViewInitTask INSTANCE = new WebViewInitTask();

  @Override
  public void run() {
    // A true applyVoid result returns before Misaren is initialized.
    if (PatchProxy.applyVoid((Object[]) null, this,
        WebViewInitTask.class, "1")) {
      return;
    }
    MisarenInit.initMisaren(App.Companion.requireInstance().getApplication());
  }

  @Override
  public boolean isMainThreadOnly() {
    return true;
  }

  @NotNull
  @Override
  public List<BarrierTask> barrierTasks() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        WebViewInitTask.class, "3");
    // Any value other than the PatchProxyResult.class sentinel is returned as the barrier list.
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // A new single-entry list is built on every call.
    List<BarrierTask> barrierTasks = new ArrayList<>();
    barrierTasks.add(app.barrier.FirstBarrierTask.INSTANCE);
    return barrierTasks;
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        WebViewInitTask.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // SpbInitTask returns false from isMainThreadOnly while this task returns true, so the two may
    // run on different threads; listing it here still places it first.
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(ShowInitTask.INSTANCE);
    dependencies.add(SpbInitTask.INSTANCE);
    return dependencies;
  }
}
