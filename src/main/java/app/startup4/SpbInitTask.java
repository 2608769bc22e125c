/*
 * Startup task that wires up the link layer behind a static executed flag, so repeated run calls
 * do the setup at most once. It explicitly returns false from isMainThreadOnly, yet still names
 * FirstBarrierTask as its barrier. It lists CoreInitTask2, TkInitTask and ShareInitTask as
 * dependencies.
 */
package app.startup4;

import android.app.Application;

import com.kuaishou.link.LinkManager;
import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bowl.launcher.BowlLauncher;
import app.evroza.EvroZaManager;
import app.link2.LinkLogger;
import app.link.router.LinkLoaderHolder;
import api.config.RetrofitConfig;
import app.scheduler.SchedulerHolder;
import app.util.TroubleShootingInitializer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Sets up LinkManager, then relaunches BowlLauncher and starts troubleshooting and EvroZaManager.
 * ChannelInitTask and WebViewInitTask wait on this task.
 */
public final class SpbInitTask extends BaseStartupTask {

  /**
   * ChannelInitTask and WebViewInitTask refer to this exact instance.
   */
  @NotNull
  public static final SpbInitTask INSTANCE = new SpbInitTask();

  // set on the first run so later runs only log
  public static boolean executed;

  @Override
  public void run() {
    // A true applyVoid result returns before the executed flag is checked or set.
    if (PatchProxy.applyVoid((Object[]) null, this,
        SpbInitTask.class, "1")) {
      return;
    }
    // On a second call only the log line below runs, and none of the setup steps do.
    if (executed) {
      LinkLogger.logInfo("SpbInitTask has execute");
      return;
    }
    // The flag is set before any setup step, so if a later step throws, subsequent runs still skip
    // all of them.
    executed = true;
    App.Companion companion = App.Companion;
    Application application = companion.requireInstance().getApplication();
    // Only the lifecycle registration depends on this null check; LinkManager.init below fetches
    // the application again on its own.
    if (application != null) {
      application.registerActivityLifecycleCallbacks(LinkManager.INSTANCE);
    }
    LinkLogger.logInfo("SpbInitTask execute");
    LinkLoaderHolder holder = new LinkLoaderHolder();
    // The client is set before the holder reaches LinkManager.init, so init receives a holder that
    // already has it.
    holder.setClient(new RetrofitConfig(SchedulerHolder.INSTANCE));
    LinkManager.INSTANCE.init(companion.requireInstance().getApplication(), holder);
    // These three calls run only after LinkManager.init has returned, in this order.
    BowlLauncher.getInstance().relaunch();
    TroubleShootingInitializer.Companion.init();
    EvroZaManager.getInstance().start();
  }

  @Override
  public boolean isMainThreadOnly() {
    // Explicitly false, unlike the true returned by ChannelInitTask and WebViewInitTask, both of
    // which depend on this task.
    return false;
  }

  @NotNull
  @Override
  public List<BarrierTask> barrierTasks() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        SpbInitTask.class, "3");
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // FirstBarrierTask alone, as a fixed-size list from listOf.
    return CollectionsKt.listOf(new BarrierTask[]{app.barrier.FirstBarrierTask.INSTANCE});
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        SpbInitTask.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // Through ShareInitTask, AnalyticsInitTask is also pulled in ahead of this task.
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(CoreInitTask2.INSTANCE);
    dependencies.add(TkInitTask.INSTANCE);
    dependencies.add(ShareInitTask.INSTANCE);
    return dependencies;
  }
}
