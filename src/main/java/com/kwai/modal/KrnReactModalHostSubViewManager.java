/*
 * Exposes KrnReactModalHostSubView to JS as "KrnUseOfficialModalHostView" and maps its
 * "useOfficialModal" prop onto the view's flag. The enclosing KrnReactModalHostView reads the flag
 * only inside its addView, so a value changed after the marker's subtree was added is not seen
 * until another child is added to the host.
 */
package com.kwai.modal;

import androidx.annotation.NonNull;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.facebook.react.uimanager.ThemedReactContext;

@ReactModule(name = KrnReactModalHostSubViewManager.REACT_CLASS)
public class KrnReactModalHostSubViewManager extends ViewGroupManager<KrnReactModalHostSubView> {

  /**
   * Must match the name JS renders and the name passed to ModuleSpec.viewManagerSpec in
   * KrnReactModalPackage.getViewManagers.
   */
  public static final String REACT_CLASS = "KrnUseOfficialModalHostView";

  @Override
  @NonNull
  public String getName() {
    return REACT_CLASS;
  }

  @Override
  @NonNull
  public KrnReactModalHostSubView createViewInstance(@NonNull ThemedReactContext reactContext) {
    Object applyOneRefs = PatchProxy.applyOneRefs(reactContext, this, KrnReactModalHostSubViewManager.class, "1");
    if (applyOneRefs != PatchProxyResult.class) {
      return (KrnReactModalHostSubView) applyOneRefs;
    }
    return new KrnReactModalHostSubView(reactContext);
  }

  @ReactProp(name = "useOfficialModal")
  public void setUseOfficialModal(KrnReactModalHostSubView view, boolean useOfficialModal) {
    // The setter runs unless PatchProxy supports this class and its void hook reports that it
    // handled the call; the boolean is boxed only to pass it to the hook.
    if (!PatchProxy.isSupport(KrnReactModalHostSubViewManager.class) || !PatchProxy.applyVoidTwoRefs(view, Boolean.valueOf(useOfficialModal), this, KrnReactModalHostSubViewManager.class, "2")) {
      view.setUseOfficialModal(useOfficialModal);
    }
  }
}
