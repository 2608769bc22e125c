/*
 * Holds frame-drop settings that Gson fills from the JSON keys named in the annotations, plus a
 * factory for a baseline instance and a merge that fills this instance from such a baseline. Every
 * int field starts at -1 and supportSubBusiness starts at null, so a key missing from the JSON
 * leaves that starting value in place. mergeDefaultConfig passes each field, together with the
 * baseline's field, through CameraConfigUtils and stores the result, then calls the
 * mergeLiveNeedExtendConfig hook, which is empty here.
 */
package com.kwai.camerasdk.config;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import utils.CameraConfigUtils;

import java.io.Serializable;

public class DropConfig implements Serializable, Cloneable {
  public static final long serialVersionUID = 690602802362102253L;
  /**
   * Builds a new baseline on each call, including a new one-element array, so one caller changing
   * its result does not change another caller's copy. When PatchProxy.apply returns anything other
   * than PatchProxyResult.class, that object is returned instead and none of the assignments below
   * run.
   */
  public static DropConfig getDefaultConfig() {
    Object obj = PatchProxy.apply(null, null, DropConfig.class, "1");
    if (obj != PatchProxyResult.class) {
      return (DropConfig) obj;
    }
    DropConfig defaultDropConfig = new DropConfig();
    defaultDropConfig.dropType = 0;
    defaultDropConfig.renderMaxDropAllQueueSize = 0;
    defaultDropConfig.renderAllowDropQueueSize = 0;
    defaultDropConfig.recorderMaxDropAllQueueSize = 0;
    defaultDropConfig.recorderAllowDropQueueSize = 0;
    defaultDropConfig.maxPreviewDelayTime = -1;
    defaultDropConfig.dropFlag = -1;
    defaultDropConfig.drainFrameCount = -1;
    // Unlike the int fields, the array field has no initializer, so an instance parsed without
    // this key holds null and gets a copy of this array during the merge.
    defaultDropConfig.supportSubBusiness = new int[] {
        1
    };
    defaultDropConfig.outputFrameNoWhile = 0;
    return defaultDropConfig;
  }

  @SerializedName("dropType")
  public int dropType = -1;

  @SerializedName("renderMaxDropAllQueueSize")
  public int renderMaxDropAllQueueSize = -1;

  @SerializedName("renderAllowDropQueueSize")
  public int renderAllowDropQueueSize = -1;

  @SerializedName("recorderMaxDropAllQueueSize")
  public int recorderMaxDropAllQueueSize = -1;

  @SerializedName("recorderAllowDropQueueSize")
  public int recorderAllowDropQueueSize = -1;

  @SerializedName("maxPreviewDelayTime")
  public int maxPreviewDelayTime = -1;

  @SerializedName("dropFlag")
  public int dropFlag = -1;

  @SerializedName("drainFrameCount")
  public int drainFrameCount = -1;

  @SerializedName("supportSubBusiness")
  public int[] supportSubBusiness;

  @SerializedName("outputFrameNoWhile")
  public int outputFrameNoWhile = -1;

  public void mergeLiveNeedExtendConfig(DropConfig defautltConfig) {
  }

  public void mergeDefaultConfig(DropConfig defautltConfig) {
    // A true result from PatchProxy.applyVoidOneRefs ends the method before any field or the hook
    // below is touched.
    if (PatchProxy.applyVoidOneRefs(defautltConfig, this, DropConfig.class, "2")) {
      return;
    }
    // A null baseline skips all field merging, but the hook call after this block still runs.
    if (defautltConfig != null) {
      dropType = CameraConfigUtils.pickInt(dropType, defautltConfig.dropType);
      renderMaxDropAllQueueSize = CameraConfigUtils.pickInt(renderMaxDropAllQueueSize, defautltConfig.renderMaxDropAllQueueSize);
      renderAllowDropQueueSize = CameraConfigUtils.pickInt(renderAllowDropQueueSize, defautltConfig.renderAllowDropQueueSize);
      recorderMaxDropAllQueueSize = CameraConfigUtils.pickInt(recorderMaxDropAllQueueSize, defautltConfig.recorderMaxDropAllQueueSize);
      recorderAllowDropQueueSize = CameraConfigUtils.pickInt(recorderAllowDropQueueSize, defautltConfig.recorderAllowDropQueueSize);
      maxPreviewDelayTime = CameraConfigUtils.pickInt(maxPreviewDelayTime, defautltConfig.maxPreviewDelayTime);
      dropFlag = CameraConfigUtils.pickInt(dropFlag, defautltConfig.dropFlag);
      drainFrameCount = CameraConfigUtils.pickInt(drainFrameCount, defautltConfig.drainFrameCount);
      outputFrameNoWhile = CameraConfigUtils.pickInt(outputFrameNoWhile, defautltConfig.outputFrameNoWhile);
      // The default's array is used only when this instance has none, and is copied so the two
      // instances do not share the same array object.
      if (supportSubBusiness == null && defautltConfig.supportSubBusiness != null) {
        // For example, a parsed instance with no array gets its own [1] from the baseline, while
        // an empty array [] is not null and is kept as it is.
        supportSubBusiness = defautltConfig.supportSubBusiness.clone();
      }
    }
    mergeLiveNeedExtendConfig(defautltConfig);
  }
}
