/*
 * Registers a view manager under the stock modal name "RCTModalHostView" that creates
 * KrnReactModalHostView instances, so modal components rendered from JS get the variant that can
 * show either a dialog or a fragment.
 */
package com.kwai.modal;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.facebook.react.views.modal.ReactModalHostView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.facebook.react.uimanager.ThemedReactContext;

@ReactModule(name = "RCTModalHostView")
public class KrnReactModalHostManager extends ReactModalHostManager {
  @Override
  public ReactModalHostView createViewInstance(ThemedReactContext reactContext) {
    // Any PatchProxy result other than the PatchProxyResult.class sentinel is returned as the
    // view; otherwise a new KrnReactModalHostView is built on the themed context.
    Object applyOneRefs = PatchProxy.applyOneRefs(reactContext, this, KrnReactModalHostManager.class, "1");
    if (applyOneRefs != PatchProxyResult.class) {
      return (ReactModalHostView) applyOneRefs;
    }
    return new KrnReactModalHostView(reactContext);
  }
}
