/*
 * React Native package that exposes one view manager, the colour-matrix image filter registered as
 * CMIFColorMatrixImageFilter, and no native modules. getViewManagers returns a spec whose factory
 * builds the manager, while createViewManagers builds one instance directly; both describe the
 * same manager. Every method first asks PatchProxy, and a result other than the
 * PatchProxyResult.class sentinel replaces the normal return.
 */
package rn.modules;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.uimanager.ViewManager;
import com.kuaishou.base_rn.bridges.colorMatrixImageFilters.ColorMatrixImageFilterManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rn.base.ReactPackageBase;

public class ColorMatrixReactPackage extends ReactPackageBase {

  @Override
  public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
    Object o = PatchProxy.applyOneRefs(reactContext, this, ColorMatrixReactPackage.class, "1");
    if (o != PatchProxyResult.class) {
      return (List<ModuleSpec>) o;
    }
    // The package has no native modules, so the module info map at the end is empty too.
    return Collections.emptyList();
  }

  @Override
  public List<ModuleSpec> getViewManagers(ReactApplicationContext reactContext) {
    Object o = PatchProxy.applyOneRefs(reactContext, this, ColorMatrixReactPackage.class, "2");
    if (o != PatchProxyResult.class) {
      return (List<ModuleSpec>) o;
    }
    // viewManagerSpec takes a constructor reference, so the manager is made through that factory
    // rather than here.
    List<ModuleSpec> viewManagers = new ArrayList<>();
    viewManagers.add(
      ModuleSpec.viewManagerSpec(
        ColorMatrixImageFilterManager::new,
        "CMIFColorMatrixImageFilter"
      )
    );
    return viewManagers;
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    Object o = PatchProxy.applyOneRefs(reactContext, this, ColorMatrixReactPackage.class, "3");
    if (o != PatchProxyResult.class) {
      return (List<ViewManager>) o;
    }
    // Builds one instance directly for this path. Collections.singletonList returns a list that
    // cannot be changed.
    return Collections.singletonList((ViewManager) new ColorMatrixImageFilterManager());
  }

  @Override
  public Map<String, ReactModuleInfo> getReactModuleInfos() {
    Object o = PatchProxy.apply(null, this, ColorMatrixReactPackage.class, "4");
    if (o != PatchProxyResult.class) {
      return (Map<String, ReactModuleInfo>) o;
    }
    // Empty, matching the empty native module list.
    return Collections.emptyMap();
  }
}
