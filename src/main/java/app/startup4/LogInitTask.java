/*
 * Startup task that calls SecurityInit.initSecurity with the application; it declares no
 * dependencies, barriers or thread rule of its own.
 */
package app.startup4;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

import app.init.SecurityInit;

public final class LogInitTask extends BaseStartupTask {

  @NotNull
  public static final LogInitTask INSTANCE = new LogInitTask();

  @Override
  public void run() {
    // A true applyVoid result skips the security setup entirely.
    if (PatchProxy.applyVoid((Object[]) null, this,
        LogInitTask.class, "1")) {
      return;
    }
    SecurityInit.initSecurity(App.Companion.requireInstance().getApplication());
  }
}
