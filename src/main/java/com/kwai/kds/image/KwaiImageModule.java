/*
 * React Native module exposed to JavaScript as "KwaiImageView". Its preload method hands each
 * requested URI to a React Native ImageLoaderModule and reports through a shared PreloadTracker.
 */
package com.kwai.kds.image;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.image.ImageLoaderModule;
import com.kwai.robust.PatchProxy;

import preload.PreloadTracker;

@ReactModule(name = KwaiImageModule.NAME)
public class KwaiImageModule extends ReactContextBaseJavaModule{

  public static final String NAME = "KwaiImageView";

  public ImageLoaderModule mDelegateModule;

  public KwaiImageModule(ReactApplicationContext reactContext) {
    super(reactContext);
    // The delegate is built on the same React context as this module.
    mDelegateModule = new ImageLoaderModule(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void preload(ReadableArray paramsArray, final Promise promise) {

    if (PatchProxy.applyVoidTwoRefs(paramsArray, promise, this, KwaiImageModule.class, "1")) {
      return;
    }

    // The tracker is built with the request count and the caller's promise, and is passed to every
    // prefetch below.
    PreloadTracker tracker = new PreloadTracker(paramsArray.size(), promise);
    for (int i = 0; i < paramsArray.size(); i++) {
      String uri = paramsArray.getMap(i).getString("uri");
      // The URI's hashCode serves as the prefetch request id, so equal URIs get equal ids.
      mDelegateModule.prefetchImage(uri, uri.hashCode(), tracker);
    }
  }

}
