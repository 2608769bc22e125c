/*
 * Registers the modal pieces with React Native: one native module and two view managers, each
 * supplied through a ModuleSpec factory. The first view manager takes the stock "RCTModalHostView"
 * name, so the modal component is backed by KrnReactModalHostManager; the second exposes the
 * marker view that selects the display path. getReactModuleInfos describes only the native module.
 * Each method returns a PatchProxy result instead when one is not the sentinel.
 */
package com.kwai.modal;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import reactpackage.MediaSourceManager;

import rn.base.ReactPackageBase;

public class KrnReactModalPackage extends ReactPackageBase implements MediaSourceManager {
  @Override
  public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
    Object applyOneRefs = PatchProxy.applyOneRefs(reactContext, this, KrnReactModalPackage.class, "1");
    if (applyOneRefs != PatchProxyResult.class) {
      return (List) applyOneRefs;
    }
    List<ModuleSpec> modules = new ArrayList<>();
    // The lambda captures reactContext, so the module is constructed against the context passed to
    // this call.
    modules.add(ModuleSpec.nativeModuleSpec(KrnReactModalModule.CLASS_NAME, () -> new KrnReactModalModule(reactContext)));

    return modules;
  }

  @Override
  public List<ModuleSpec> getViewManagers(ReactApplicationContext reactContext) {
    Object applyOneRefs = PatchProxy.applyOneRefs(reactContext, this, KrnReactModalPackage.class, "2");
    if (applyOneRefs != PatchProxyResult.class) {
      return (List) applyOneRefs;
    }
    List<ModuleSpec> viewManagers = new ArrayList<>();
    // Must match the @ReactModule name on KrnReactModalHostManager.
    viewManagers.add(ModuleSpec.viewManagerSpec(KrnReactModalHostManager::new, "RCTModalHostView"));
    viewManagers.add(ModuleSpec.viewManagerSpec(KrnReactModalHostSubViewManager::new,KrnReactModalHostSubViewManager.REACT_CLASS));
    return viewManagers;
  }

  @Override
  public Map<String, ReactModuleInfo> getReactModuleInfos() {
    Object applyWithRouter = PatchProxy.apply(null, this, KrnReactModalPackage.class, "3");
    if (applyWithRouter != PatchProxyResult.class) {
      return (Map) applyWithRouter;
    }
    Map<String, ReactModuleInfo> map = new HashMap<>();
    // Key and name repeat KrnReactModalModule.CLASS_NAME as a literal, so a rename must change all
    // three places together.
    ReactModuleInfo krnReactModalHostView = new ReactModuleInfo("KrnModalHostView",
        false,
        false,
        false);
    map.put("KrnModalHostView", krnReactModalHostView);
    return map;
  }
}
