/*
 * Holds render-thread settings that Gson parses from the annotated JSON keys, plus a factory for a
 * baseline instance and a two-step merge from such a baseline. mergeDefaultConfig picks every
 * field except mRenderThreadInitPriority through CameraConfigUtils, then calls
 * mergeLiveNeedExtendConfig, which alone picks that remaining field. Skipping either call
 * therefore leaves part of the instance unmerged.
 */
package com.kwai.camerasdk.config;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import utils.CameraConfigUtils;

import java.io.Serializable;

public class RenderConfig implements Serializable, Cloneable {
  public static final long serialVersionUID = -5152418833038627020L;

  @SerializedName("enableRenderThread2")
  public int mEnableRenderThread2 = -1;

  @SerializedName("useEglImageTextureReader")
  public int mUseEglimageTextureReader = -1;

  @SerializedName("disableSurfaceViewSaveVideoFrame")
  public int mDisableSurfaceViewSaveVideoFrame = -1;

  @SerializedName("renderThreadPriority")
  public int mRenderThreadPriority = -1;

  @SerializedName("renderThreadInitPriority")
  public int mRenderThreadInitPriority = -1;

  @SerializedName("enableSetDisplayContextOptimization")
  public int mEnableSetDisplayContextOptimization = -1;

  /**
   * Booleans start false and the baseline keeps them false, so they have no separate unset value.
   */
  @SerializedName("enableLiveSetDisplayContextOptimization")
  public boolean mEnableLiveSetDisplayContextOptimization = false;

  @SerializedName("enablePostSteadyBugfix")
  public int mEnablePostSteadyBugfix = -1;

  @SerializedName("enableRenderTaskCheckGlEnv")
  public boolean mEnableRenderTaskCheckGlEnv = false;

  /**
   * Returns a new baseline on each call, or the object from PatchProxy.apply when it is anything
   * other than PatchProxyResult.class. Both thread priorities stay at -1, the same as a fresh
   * instance.
   */
  public static RenderConfig getDefaultConfig() {
    Object obj = PatchProxy.apply(null, null, RenderConfig.class, "1");
    if (obj != PatchProxyResult.class) {
      return (RenderConfig) obj;
    }
    RenderConfig renderConfig = new RenderConfig();
    renderConfig.mEnableRenderThread2 = 0;
    renderConfig.mUseEglimageTextureReader = 0;
    renderConfig.mDisableSurfaceViewSaveVideoFrame = 0;
    renderConfig.mRenderThreadPriority = -1;
    renderConfig.mRenderThreadInitPriority = -1;
    renderConfig.mEnableSetDisplayContextOptimization = 0;
    renderConfig.mEnableLiveSetDisplayContextOptimization = false;
    renderConfig.mEnablePostSteadyBugfix = 0;
    renderConfig.mEnableRenderTaskCheckGlEnv = false;
    return renderConfig;
  }

  /**
   * Checks PatchProxy.applyVoidOneRefs on its own, so when called from mergeDefaultConfig it can
   * return early even after the field picks there have run. Because it is public, it can also be
   * called directly to merge only mRenderThreadInitPriority.
   */
  public void mergeLiveNeedExtendConfig(RenderConfig defaultConfig) {
    if (PatchProxy.applyVoidOneRefs(defaultConfig, this, RenderConfig.class, "3")) {
      return;
    }
    if (defaultConfig != null) {
      mRenderThreadInitPriority = CameraConfigUtils.pickInt(mRenderThreadInitPriority,
          defaultConfig.mRenderThreadInitPriority);
    }
  }

  /**
   * A true result from PatchProxy.applyVoidOneRefs skips both this method's picks and the call to
   * mergeLiveNeedExtendConfig.
   */
  public void mergeDefaultConfig(RenderConfig defaultConfig) {
    if (PatchProxy.applyVoidOneRefs(defaultConfig, this, RenderConfig.class, "2")) {
      return;
    }
    if (defaultConfig != null) {
      mEnableRenderThread2 = CameraConfigUtils.pickInt(mEnableRenderThread2, defaultConfig.mEnableRenderThread2);
      mUseEglimageTextureReader = CameraConfigUtils.pickInt(mUseEglimageTextureReader,
          defaultConfig.mUseEglimageTextureReader);
      mDisableSurfaceViewSaveVideoFrame = CameraConfigUtils.pickInt(mDisableSurfaceViewSaveVideoFrame,
          defaultConfig.mDisableSurfaceViewSaveVideoFrame);
      mRenderThreadPriority = CameraConfigUtils.pickInt(mRenderThreadPriority, defaultConfig.mRenderThreadPriority);
      mEnableSetDisplayContextOptimization = CameraConfigUtils.pickInt(mEnableSetDisplayContextOptimization,
          defaultConfig.mEnableSetDisplayContextOptimization);
      mEnableLiveSetDisplayContextOptimization = CameraConfigUtils.pickBoolean(mEnableLiveSetDisplayContextOptimization,
          defaultConfig.mEnableLiveSetDisplayContextOptimization);
      mEnablePostSteadyBugfix = CameraConfigUtils.pickInt(mEnablePostSteadyBugfix,
          defaultConfig.mEnablePostSteadyBugfix);
      mEnableRenderTaskCheckGlEnv = CameraConfigUtils.pickBoolean(mEnableRenderTaskCheckGlEnv,
          defaultConfig.mEnableRenderTaskCheckGlEnv);
    }
    // Runs even when the baseline is null; the hook then does nothing because of its own null
    // check.
    mergeLiveNeedExtendConfig(defaultConfig);
  }
}
