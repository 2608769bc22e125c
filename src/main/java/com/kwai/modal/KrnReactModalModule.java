/*
 * Native module named "KrnModalHostView" with no callable methods. It only exposes to JS the
 * constant canIUse set to true.
 */
package com.kwai.modal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name = KrnReactModalModule.CLASS_NAME)
public class KrnReactModalModule extends ReactContextBaseJavaModule {

  /**
   * Must equal the ModuleSpec name and the literal ReactModuleInfo key used in
   * KrnReactModalPackage.
   */
  public static final String CLASS_NAME = "KrnModalHostView";

  public KrnReactModalModule(ReactApplicationContext context) {
    super(context);
  }

  @Override
  @Nullable
  public Map<String, Object> getConstants() {
    // A non-sentinel PatchProxy result replaces the constants; otherwise a new HashMap is built on
    // each call.
    Object applyWithRouter = PatchProxy.apply(null, this, KrnReactModalModule.class, "1");

    if (applyWithRouter != PatchProxyResult.class) {
      return (Map) applyWithRouter;
    }

    Map<String, Object> constants = new HashMap<>();
    constants.put("canIUse", Boolean.TRUE);

    return constants;
  }

  @Override
  @NonNull
  public String getName() {
    return CLASS_NAME;
  }
}
