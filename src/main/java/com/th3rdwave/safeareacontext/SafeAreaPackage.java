/*
 * Registers the two safe-area view managers with React Native, under the names RNCSafeAreaProvider
 * and RNCSafeAreaView, while reporting no native modules and an empty module-info map.
 */
package com.th3rdwave.safeareacontext;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import reactpackage.ModuleSpecReactPackage;

public class SafeAreaPackage extends ModuleSpecReactPackage {
  @Override
  public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  public static NativeModule createSafeAreaProviderManager(ReactApplicationContext reactContext) {
    return new SafeAreaProviderManager(reactContext);
  }

  @Override
  public Map<String, ReactModuleInfo> getReactModuleInfos() {
    return Collections.emptyMap();
  }

  @Override
  public List<ModuleSpec> getViewManagers(ReactApplicationContext reactContext) {
    List<ModuleSpec> moduleSpecList = new ArrayList<>();
    // Each spec holds a factory, so a manager is built only when requested; the provider's factory
    // captures reactContext, while the view manager uses its no-argument constructor.
    moduleSpecList.add(ModuleSpec.viewManagerSpec(
      () -> createSafeAreaProviderManager(reactContext),
      "RNCSafeAreaProvider")
    );
    moduleSpecList.add(ModuleSpec.viewManagerSpec(
      SafeAreaViewManager::new,
      "RNCSafeAreaView")
    );
    return moduleSpecList;
  }
}
