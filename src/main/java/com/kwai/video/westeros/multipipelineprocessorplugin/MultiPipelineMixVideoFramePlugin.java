/*
 * Connects a WesterosPlugin to native code in the multipipelineprocessorplugin library.
 * createNativePlugin yields the native handle, releaseNativePlugin frees it, and setSubFrameLayout
 * passes the layout values for one index to that handle. Each method first hands its call to
 * PatchProxy, which can replace the method's body.
 */
package com.kwai.video.westeros.multipipelineprocessorplugin;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.westeros.WesterosPlugin;
import com.kwai.video.westeros.helpers.WesterosSoLoader;

public class MultiPipelineMixVideoFramePlugin extends WesterosPlugin {

  static {
    // Both libraries load once, when the class initializes, so they are ready before any native
    // method is called.
    WesterosSoLoader.loadNative();
    WesterosSoLoader.loadLibrary("multipipelineprocessorplugin");
  }

  @Override
  public long createNativePlugin() {
    Object apply = PatchProxy.apply((Object[]) null, this, MultiPipelineMixVideoFramePlugin.class, "2");
    // PatchProxyResult.class means no replacement ran; any other value is used as the native
    // handle.
    if (apply != PatchProxyResult.class) {
      return ((Number) apply).longValue();
    }
    return nativeCreateMultiPipelineMixVideoFramePlugin();
  }

  @Override  
  public void releaseNativePlugin(long pluginId) {
    // If the patched call reports that it handled the release, the native release is skipped.
    if (PatchProxy.isSupport(MultiPipelineMixVideoFramePlugin.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(pluginId), this, MultiPipelineMixVideoFramePlugin.class, "3")) {
      return;
    }
    nativeReleaseMultiPipelineMixVideoFramePlugin(pluginId);
  }

  public void setSubFrameLayout(int index, float public_x, float public_y, float float_x, float float_y) {
    if (PatchProxy.isSupport(MultiPipelineMixVideoFramePlugin.class) && PatchProxy.applyVoid(new Object[]{Integer.valueOf(index), Float.valueOf(public_x), Float.valueOf(public_y), Float.valueOf(float_x), Float.valueOf(float_y)}, this, MultiPipelineMixVideoFramePlugin.class, "1")) {
      return;
    }
    // With a released plugin or a zero handle the call is dropped without error, so native code
    // never gets a stale handle.
    if (isReleased() || this.nativePlugin == 0) {
      return;
    }
    nativeSetSubFrameLayout(this.nativePlugin, index, public_x, public_y, float_x, float_y);
  }

  public final native long nativeCreateMultiPipelineMixVideoFramePlugin();

  public final native void nativeReleaseMultiPipelineMixVideoFramePlugin(long pluginId);

  public final native void nativeSetSubFrameLayout(long pluginId, int index, float public_x, float public_y, float float_x, float float_y);
}
