/*
 * Startup task that passes two fixed code strings to ElectronicIdAuth.init, with LiveInitTask as
 * its sole dependency.
 */
package app.startup4;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.auth.ElectronicIdAuth;

public final class StatInitTask extends BaseStartupTask {

  @NotNull
  public static final StatInitTask INSTANCE = new StatInitTask();

  /**
   * Passed as the first argument of ElectronicIdAuth.init; it is public, so other code can read
   * the same value.
   */
  @NotNull
  public static final String TASK_CODE_PRIMARY = "00000120";

  /**
   * Passed as the second argument, after TASK_CODE_PRIMARY.
   */
  @NotNull
  public static final String TASK_CODE_SECONDARY = "0012";

  @Override
  public void run() {
    // A true applyVoid result skips the ElectronicIdAuth setup.
    if (PatchProxy.applyVoid((Object[]) null, this,
        StatInitTask.class, "1")) {
      return;
    }
    ElectronicIdAuth.init(TASK_CODE_PRIMARY, TASK_CODE_SECONDARY);
  }

  @NotNull
  @Override
  public List<DependencyTask> dependencies() {
    Object applyResult = PatchProxy.apply((Object[]) null, this,
        StatInitTask.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (List) applyResult;
    }
    // ShowInitTask and LogInitTask2 are not among its dependencies, unlike CoreInitTask or
    // LinkInitTask.
    List<DependencyTask> dependencies = new ArrayList<>();
    dependencies.add(LiveInitTask.INSTANCE);
    return dependencies;
  }
}
