/*
 * Holds sensor rate settings that Gson parses from the annotated JSON keys, plus a factory for a
 * baseline and a merge. The merge passes each field and the baseline's field through a
 * CameraConfigUtils pick method, then calls the empty mergeLiveNeedExtendConfig hook. The baseline
 * assigns the same values the field initializers already give, false and -1.
 */
package com.kwai.camerasdk.config;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import utils.CameraConfigUtils;

import java.io.Serializable;

public class SensorConfig implements Serializable, Cloneable {
  @SerializedName("enable")
  public boolean enable = false;

  @SerializedName("daenerysSensorRateMs")
  public int daenerysSensorRateMs = -1;

  @SerializedName("westerosSensorRateMs")
  public int westerosSensorRateMs = -1;

  @SerializedName("disableWesterosRateConvert")
  public int disableWesterosRateConvert = -1;

  @SerializedName("defaultWesterosSensorType")
  public int defaultWesterosSensorType = -1;

  /**
   * Returns a new instance on each call, unless PatchProxy.apply returns something other than
   * PatchProxyResult.class, in which case that object is returned instead.
   */
  public static SensorConfig getDefaultConfig() {
    Object apply = PatchProxy.apply(null, null, SensorConfig.class, "1");
    if (apply != PatchProxyResult.class) {
      return (SensorConfig) apply;
    }
    SensorConfig defaultConfig = new SensorConfig();
    defaultConfig.enable = false;
    defaultConfig.daenerysSensorRateMs = -1;
    defaultConfig.westerosSensorRateMs = -1;
    defaultConfig.disableWesterosRateConvert = -1;
    defaultConfig.defaultWesterosSensorType = -1;

    return defaultConfig;
  }

  public void mergeLiveNeedExtendConfig(SensorConfig defaultConfig) {
  }

  /**
   * Stops before any pick when PatchProxy.applyVoidOneRefs returns true; a null baseline leaves
   * every field unchanged but still calls the hook.
   */
  public void mergeDefaultConfig(SensorConfig defaultConfig) {
    if (PatchProxy.applyVoidOneRefs(defaultConfig, this, SensorConfig.class, "2")) {
      return;
    }
    if (defaultConfig != null) {
      enable = CameraConfigUtils.pickBoolean(enable, defaultConfig.enable);
      daenerysSensorRateMs = CameraConfigUtils.pickInt(daenerysSensorRateMs, defaultConfig.daenerysSensorRateMs);
      westerosSensorRateMs = CameraConfigUtils.pickInt(westerosSensorRateMs, defaultConfig.westerosSensorRateMs);
      disableWesterosRateConvert = CameraConfigUtils.pickInt(disableWesterosRateConvert, defaultConfig.disableWesterosRateConvert);
      defaultWesterosSensorType = CameraConfigUtils.pickInt(defaultWesterosSensorType, defaultConfig.defaultWesterosSensorType);
    }

    mergeLiveNeedExtendConfig(defaultConfig);
  }

}
