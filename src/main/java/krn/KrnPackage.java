/*
 * Declares the React Native native modules and view managers this package contributes, each under
 * the name JavaScript uses to reach it. Both lists hold ModuleSpec providers that capture the same
 * ReactApplicationContext, so each bridge or manager is built lazily when its provider is called,
 * not when the list is made. getReactModuleInfos lists metadata for the same twelve module names
 * that createKrnNativeModules registers, so add or rename a module in both places. Each overridden
 * method first asks PatchProxy for a result and returns that instead whenever it is anything other
 * than the PatchProxyResult.class marker.
 */
package krn;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.kuaishou.base_rn.bridges.appearance.KsAppearanceBridge;
import com.kuaishou.base_rn.bridges.basic.KsRCTBridge;
import com.kuaishou.base_rn.bridges.dynamic.KrnDynamicViewManager;
import com.kuaishou.base_rn.bridges.kid.KIDAlertViewManager;
import com.kuaishou.base_rn.bridges.kid.KIDBridge;
import com.kuaishou.base_rn.bridges.language.KsLanguageBridge;
import com.kuaishou.base_rn.bridges.loading.KrnLoadingBridge;
import com.kuaishou.base_rn.bridges.merchant.KrnMerchantBasicBridge;
import com.kuaishou.base_rn.bridges.merchant.MerchantEngineBridge;
import com.kuaishou.base_rn.bridges.network.KrnNetErrorShowBridge;
import com.kuaishou.base_rn.bridges.network.KrnNetworkBridge;
import com.kuaishou.base_rn.bridges.scrollview.KrnHorizontalScrollViewManager;
import com.kuaishou.base_rn.bridges.scrollview.KrnScrollViewManager;
import com.kuaishou.base_rn.bridges.trackshow.KrnTrackShowViewManager;
import com.kuaishou.base_rn.bridges.userinfo.KrnUserInfoBridge;
import com.kuaishou.base_rn.bridges.viewmanager.KrnSwitchButtonManager;
import com.kuaishou.base_rn.tabs.KrnMultiTabBridge;
import com.kwai.framework.krn.bridges.viewmanager.scrollview.NestedScrollViewManager;
import com.kwai.kds.list.EvtaLioViewManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.reactcommunity.rnlocalize.KrnLocalizeModule;

import app.config2.SwitchConfigManager;

import krnpackage.BaseKrnPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KrnPackage extends BaseKrnPackage {

  /**
   * The RCTScrollView lambda in createKrnViewManagers calls this, so the FPS listener is read from
   * the context when the manager is built rather than when the spec list is assembled.
   */
  public static NativeModule createScrollViewManager(ReactApplicationContext reactContext) {
    return new KrnScrollViewManager(reactContext.getFpsListener());
  }

  /**
   * Same as createScrollViewManager but for the horizontal manager, which only gets a spec when
   * the switch checked in createKrnViewManagers is on.
   */
  public static NativeModule createHorizontalScrollViewManager(ReactApplicationContext reactContext) {
    return new KrnHorizontalScrollViewManager(reactContext.getFpsListener());
  }

  @Override
  public List<ModuleSpec> createKrnNativeModules(final ReactApplicationContext context) {
    // A result other than the marker replaces the whole list, and none of the registrations below
    // run.
    Object result = PatchProxy.applyOneRefs(context, this, KrnPackage.class, "1");
    if (result != PatchProxyResult.class) {
      return (List<ModuleSpec>) result;
    }
    List<ModuleSpec> moduleSpecList = new ArrayList<>();

    // Each string is the name JavaScript looks the module up by; the lambda creates a new bridge
    // with the captured context only when the spec is resolved.
    moduleSpecList.add(ModuleSpec.nativeModuleSpec("KSURCTNetworkInterface", () -> new KrnNetworkBridge(context)));
    moduleSpecList.add(ModuleSpec.nativeModuleSpec("RNAndroidLoading", () -> new KrnLoadingBridge(context)));
    moduleSpecList.add(ModuleSpec.nativeModuleSpec("KSRCTErrorShowingModule", () -> new KrnNetErrorShowBridge(context)));
    moduleSpecList.add(ModuleSpec.nativeModuleSpec("KSRCTBridge", () -> new KsRCTBridge(context)));
    moduleSpecList.add(ModuleSpec.nativeModuleSpec("KSUserInfo", () -> new KrnUserInfoBridge(context)));
    moduleSpecList.add(ModuleSpec.nativeModuleSpec("KIDBridge", () -> new KIDBridge(context)));
    moduleSpecList.add(ModuleSpec.nativeModuleSpec("RNLocalize", () -> new KrnLocalizeModule(context)));
    moduleSpecList.add(ModuleSpec.nativeModuleSpec("KSAppearance", () -> new KsAppearanceBridge(context)));
    moduleSpecList.add(ModuleSpec.nativeModuleSpec("KSLanguage", () -> new KsLanguageBridge(context)));
    moduleSpecList.add(ModuleSpec.nativeModuleSpec("KrnMultiTabBridge", () -> new KrnMultiTabBridge(context)));
    moduleSpecList.add(ModuleSpec.nativeModuleSpec("KrnMerchantBasicBridge", () -> new KrnMerchantBasicBridge(context)));
    moduleSpecList.add(ModuleSpec.nativeModuleSpec("MerchantEngineBridge", () -> new MerchantEngineBridge(context)));
    return moduleSpecList;
  }

  @Override
  public List<ModuleSpec> createKrnViewManagers(final ReactApplicationContext context) {
    Object result = PatchProxy.applyOneRefs(context, this, KrnPackage.class, "2");
    if (result != PatchProxyResult.class) {
      return (List<ModuleSpec>) result;
    }
    List<ModuleSpec> moduleSpecList = new ArrayList<>();
    // viewManagerSpec takes the provider first and the name second, the reverse of
    // nativeModuleSpec above.
    moduleSpecList.add(ModuleSpec.viewManagerSpec(KrnSwitchButtonManager::new, "RCTSlipSwitchButton"));
    moduleSpecList.add(ModuleSpec.viewManagerSpec(EvtaLioViewManager::new, "EvtaLioView"));
    moduleSpecList.add(ModuleSpec.viewManagerSpec(KrnDynamicViewManager::new, "KrnDynamicHostView"));
    moduleSpecList.add(ModuleSpec.viewManagerSpec(() -> createScrollViewManager(context), "RCTScrollView"));
    // Added only when the switch reads true; the default false means a missing key leaves
    // AndroidHorizontalScrollView out of the returned list.
    if (SwitchConfigManager.getInstance().getBooleanValue("useKrnHorizontalScrollView", false)) {
      moduleSpecList.add(ModuleSpec.viewManagerSpec(() -> createHorizontalScrollViewManager(context), "AndroidHorizontalScrollView"));
    }

    moduleSpecList.add(ModuleSpec.viewManagerSpec(NestedScrollViewManager::new, "NestedScrollView"));
    moduleSpecList.add(ModuleSpec.viewManagerSpec(KIDAlertViewManager::new, "KIDAlertView"));
    moduleSpecList.add(ModuleSpec.viewManagerSpec(KrnTrackShowViewManager::new, "KSRCTViewVisibility"));
    return moduleSpecList;
  }

  @Override
  public Map<String, ReactModuleInfo> getReactModuleInfos() {
    // With no argument to pass, null goes to PatchProxy in its place.
    Object result = PatchProxy.apply(null, this, KrnPackage.class, "3");
    if (result != PatchProxyResult.class) {
      return (Map<String, ReactModuleInfo>) result;
    }
    // Every entry uses all-false flags, and each key equals the name inside its ReactModuleInfo;
    // view managers have no entry here.
    HashMap<String, ReactModuleInfo> hashMap = new HashMap<>();
    hashMap.put("KSURCTNetworkInterface",
        new ReactModuleInfo("KSURCTNetworkInterface", false, false, false));
    hashMap.put("RNAndroidLoading",
        new ReactModuleInfo("RNAndroidLoading", false, false, false));
    hashMap.put("KSRCTErrorShowingModule",
        new ReactModuleInfo("KSRCTErrorShowingModule", false, false, false));
    hashMap.put("KSRCTBridge",
        new ReactModuleInfo("KSRCTBridge", false, false, false));
    hashMap.put("KSUserInfo",
        new ReactModuleInfo("KSUserInfo", false, false, false));
    hashMap.put("KIDBridge",
        new ReactModuleInfo("KIDBridge", false, false, false));
    hashMap.put("RNLocalize",
        new ReactModuleInfo("RNLocalize", false, false, false));
    hashMap.put("KSAppearance",
        new ReactModuleInfo("KSAppearance", false, false, false));
    hashMap.put("KSLanguage",
        new ReactModuleInfo("KSLanguage", false, false, false));
    // These last three come in a different order than in createKrnNativeModules, which doesn't
    // matter for HashMap keys.
    hashMap.put("MerchantEngineBridge",
        new ReactModuleInfo("MerchantEngineBridge", false, false, false));
    hashMap.put(
            "KrnMerchantBasicBridge",
            new ReactModuleInfo("KrnMerchantBasicBridge", false, false, false));
    hashMap.put("KrnMultiTabBridge",
            new ReactModuleInfo("KrnMultiTabBridge", false, false, false));
    return hashMap;
  }
}
