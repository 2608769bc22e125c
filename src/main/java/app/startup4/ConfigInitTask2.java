/*
 * Startup task that installs the RxJava error handler for the application; it overrides neither
 * dependencies nor barriers, so those come from BaseStartupTask.
 */
package app.startup4;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.init.RxJavaPluginInitModule;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

public final class ConfigInitTask2 extends BaseStartupTask {

  @NotNull
  public static final ConfigInitTask2 INSTANCE = new ConfigInitTask2();

  @Override
  public void run() {
    // A true result from applyVoid skips installing the handler.
    if (PatchProxy.applyVoid((Object[]) null, this,
        ConfigInitTask2.class, "1")) {
      return;
    }
    RxJavaPluginInitModule
        .installRxJavaErrorHandler(App.Companion.requireInstance().getApplication());
  }
}
