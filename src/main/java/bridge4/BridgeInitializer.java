/*
 * Sets up the bridge center at startup. It builds the configuration with the app's context, JSON
 * serializer, profiler and exception handler, loads a remotely switched blacklist and installs the
 * "Kwai" namespace alias that checks it. The order shown configures the center with
 * BridgeCenter.init before registerAll adds the app's bridges.
 */
package bridge4;

import com.kuaishou.base_rn.bridges.bridgeCenter.BridgeProfilerListener;
import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.SystemUtil;

import app.config2.SwitchConfigManagerImpl;
import app.config9.MerchantAppConfig;
import bridge.config.BridgeConfig;
import bridge2.MerchantBridgeRegistry;

import java.util.ArrayList;
import java.util.List;

public class BridgeInitializer {
  public static final String MODULE_TAG = "BridgeCenter-initModule";
  /**
   * Entries are "module#action" keys, and each call to init adds to the existing contents.
   */
  public static final List<String> blackList = new ArrayList<>();

  public static void init() {
    if (PatchProxy.applyVoid(null, null, BridgeInitializer.class, "1")) {
      return;
    }

    BridgeConfig.Builder builder = new BridgeConfig.Builder()
                       .setDebug(MerchantAppConfig.isDebugBuild())
                       .setGlobalContext(new KwaiBridgeContext())
                       .setJsonHelper(new GsonSerializer())
                       .setOpenProfiler(true)
                       .setProfilerListener(new BridgeProfilerListener())
                       .setExceptionHandler(new BridgeExceptionHandler())
                       .setCheckDuplicationRegister(SystemUtil.isDevelop());

    // A missing switch value yields null, which the next check ignores, leaving the list
    // unchanged.
    List<String> wholeBlackList = (List<String>) SwitchConfigManagerImpl.getInstance().getValue("bridgeCenterKwaiBlackList", List.class, null);
    if (wholeBlackList != null && !wholeBlackList.isEmpty()) {
      blackList.addAll(wholeBlackList);
    }
    // For example, module "tool" with action "share" is allowed unless "tool#share" was listed.
    builder.setGlobalNamespaceAlias("Kwai", (module, action) -> isAllowed(module, action));
    BridgeCenter.init(builder.build());
    MerchantBridgeRegistry.registerAll();

  }

  public static boolean isAllowed(String module, String action) {
    return !blackList.contains(module + "#" + action);
  }
}
