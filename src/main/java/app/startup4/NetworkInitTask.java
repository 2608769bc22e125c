/*
 * Task built on MainProcessCommonTask whose runOnMainProcess fetches a PageViewModel from
 * ServiceRegistry and initializes it with the application. It reports main-thread only and
 * overrides no dependencies.
 */
package app.startup4;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

import app.account.PageViewModel;
import app.service2.ServiceRegistry;

public final class NetworkInitTask extends MainProcessCommonTask {

  @NotNull
  public static final NetworkInitTask INSTANCE = new NetworkInitTask();

  @Override
  public void runOnMainProcess() {
    // A true applyVoid result skips both the service lookup and the init call.
    if (PatchProxy.applyVoid((Object[]) null, this,
        NetworkInitTask.class, "1")) {
      return;
    }
    // the service is looked up by its numeric key
    PageViewModel pageViewModel = (PageViewModel) ServiceRegistry.
        getService(-1296014602);
    // The cast above throws ClassCastException if the registered service is not a PageViewModel;
    // init then receives the application from the App singleton.
    App requireInstance = App.Companion.requireInstance();
    pageViewModel.init(requireInstance.getApplication());
  }

  @Override
  public boolean isMainThreadOnly() {
    return true;
  }
}
