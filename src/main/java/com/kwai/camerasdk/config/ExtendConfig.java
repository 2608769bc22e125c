/*
 * Holds camera feature switches and tuning values that Gson parses from the JSON keys named in
 * each annotation, plus a factory for a baseline instance and a merge that fills this instance
 * from such a baseline. Most fields are ints that start at -1. The baseline sets every field to 0,
 * except the string, which stays empty. mergeDefaultConfig passes each field, together with the
 * baseline's field, through the matching CameraConfigUtils pick method, then calls the
 * mergeLiveNeedExtendConfig hook, which is empty here.
 */
package com.kwai.camerasdk.config;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import utils.CameraConfigUtils;

import java.io.Serializable;

public class ExtendConfig implements Serializable, Cloneable {
  /**
   * Ties Java serialization to this class's current form; changing the value makes previously
   * serialized instances fail to deserialize.
   */
  public static final long serialVersionUID = -6824006866077125846L;
  /**
   * Returns a new baseline on each call. If PatchProxy.apply returns anything other than
   * PatchProxyResult.class, that object is returned and the assignments below are skipped.
   */
  public static ExtendConfig getDefaultConfig() {
    Object obj = PatchProxy.apply(null, null, ExtendConfig.class, "1");
    if (obj != PatchProxyResult.class) {
      return (ExtendConfig) obj;
    }
    ExtendConfig defaultConfig = new ExtendConfig();
    defaultConfig.mEnableCameraUnit = 0;
    defaultConfig.mSupportSuperEis = 0;
    defaultConfig.mSupportSuperEisPro = 0;
    defaultConfig.mAllowEisWhenEffectOn = 0;
    defaultConfig.mEnableLowLightBoost = 0;
    defaultConfig.mEnableSATCamera = 0;
    defaultConfig.mEnableBacklightDetection = 0;
    defaultConfig.mEnableCameraKit = 0;
    defaultConfig.mEnableCameraVivoApi = 0;
    defaultConfig.mEnableUltraWideCamera = 0;
    defaultConfig.mDisableAdaptiveResolution = 0;
    // The int literal 0 widens to 0.0f, the same value as the field's initializer.
    defaultConfig.mMinAdaptiveFrameRateRatio = 0;
    defaultConfig.mEnableStannis = 0;
    defaultConfig.mEnableZeroShutterLagTakePicture = 0;
    defaultConfig.mEnableTakePicture = 0;
    defaultConfig.mEnableHdr = 0;
    defaultConfig.mEnableTimeStampCorrect = 0;
    defaultConfig.mEnableDelayEncodeFrame = 0;
    defaultConfig.mDisableSetAdaptedCameraFps = 0;
    defaultConfig.mEnableDenoise = 0;
    defaultConfig.mSensorRate = 0;
    defaultConfig.mOppoStartPreviewWaitTimeMs = 0;
    defaultConfig.mSupportMultiCamera = 0;
    // The empty string also matches the field's initializer, so for this field and
    // mMinAdaptiveFrameRateRatio the baseline and a freshly constructed instance hold the same
    // values.
    defaultConfig.mStannisRecordConfig = "";
    return defaultConfig;
  }

  @SerializedName("enableCameraUnit")
  public int mEnableCameraUnit = -1;

  @SerializedName("supportSuperEis")
  public int mSupportSuperEis = -1;

  @SerializedName("supportSuperEisPro")
  public int mSupportSuperEisPro = -1;

  @SerializedName("allowEisWhenEffectOn")
  public int mAllowEisWhenEffectOn = -1;

  @SerializedName("enableLowLightBoost")
  public int mEnableLowLightBoost = -1;

  @SerializedName("enableSATCamera")
  public int mEnableSATCamera = -1;

  @SerializedName("enableBacklightDetection")
  public int mEnableBacklightDetection = -1;

  @SerializedName("enableCameraKit")
  public int mEnableCameraKit = -1;

  @SerializedName("enableCameraVivoApi")
  public int mEnableCameraVivoApi = -1;

  /**
   * The JSON key differs from the field name, so renaming the field must keep this annotation
   * string unchanged, or the value will no longer be read.
   */
  @SerializedName("enableSuperWideAngle")
  public int mEnableUltraWideCamera = -1;

  @SerializedName("disableAdaptiveResolution")
  public int mDisableAdaptiveResolution = -1;

  /**
   * Unlike the int fields, this float starts at 0.0f rather than -1, and the merge uses pickFloat
   * for it instead of pickInt.
   */
  @SerializedName("minAdaptiveFrameRateRatio")
  public float mMinAdaptiveFrameRateRatio = 0.0f;

  @SerializedName("enableStannis")
  public int mEnableStannis = -1;

  @SerializedName("enableZeroShutterLagTakePicture")
  public int mEnableZeroShutterLagTakePicture = -1;

  @SerializedName("enableTakePicture")
  public int mEnableTakePicture = -1;

  @SerializedName("enableHdr")
  public int mEnableHdr = -1;

  @SerializedName("enableTimeStampCorrect")
  public int mEnableTimeStampCorrect = -1;

  @SerializedName("enableDelayEncodeFrame")
  public int mEnableDelayEncodeFrame = -1;

  @SerializedName("disableSetAdaptedCameraFps")
  public int mDisableSetAdaptedCameraFps = -1;

  @SerializedName("enableDenoise")
  public int mEnableDenoise = -1;

  @SerializedName("sensorRate")
  public int mSensorRate = -1;

  @SerializedName("oppoStartPreviewWaitTimeMs")
  public int mOppoStartPreviewWaitTimeMs = -1;

  @SerializedName("supportMultiCamera")
  public int mSupportMultiCamera = -1;

  /**
   * The only String field in this class; the merge uses pickString for it.
   */
  @SerializedName("stannisRecordConfig")
  public String mStannisRecordConfig = "";

  /**
   * Empty hook that runs at the end of mergeDefaultConfig. Because it is public and not final, a
   * subclass can override it to merge more fields.
   */
  public void mergeLiveNeedExtendConfig(ExtendConfig defaultConfig) {
  }

  /**
   * Copies nothing and skips the hook when PatchProxy.applyVoidOneRefs returns true. With a null
   * baseline every field keeps its current value, yet mergeLiveNeedExtendConfig is still called
   * with null, so any override of it must accept null.
   */
  public void mergeDefaultConfig(ExtendConfig defaultConfig) {
    if (PatchProxy.applyVoidOneRefs(defaultConfig, this, ExtendConfig.class, "2")) {
      return;
    }
    if (defaultConfig != null) {
      mEnableCameraUnit = CameraConfigUtils.pickInt(mEnableCameraUnit, defaultConfig.mEnableCameraUnit);
      mSupportSuperEis = CameraConfigUtils.pickInt(mSupportSuperEis, defaultConfig.mSupportSuperEis);
      mSupportSuperEisPro = CameraConfigUtils.pickInt(mSupportSuperEisPro, defaultConfig.mSupportSuperEisPro);
      mAllowEisWhenEffectOn = CameraConfigUtils.pickInt(mAllowEisWhenEffectOn, defaultConfig.mAllowEisWhenEffectOn);
      mEnableLowLightBoost = CameraConfigUtils.pickInt(mEnableLowLightBoost, defaultConfig.mEnableLowLightBoost);
      mEnableSATCamera = CameraConfigUtils.pickInt(mEnableSATCamera, defaultConfig.mEnableSATCamera);
      mEnableBacklightDetection = CameraConfigUtils.pickInt(mEnableBacklightDetection, defaultConfig.mEnableBacklightDetection);
      mEnableCameraKit = CameraConfigUtils.pickInt(mEnableCameraKit, defaultConfig.mEnableCameraKit);
      mEnableCameraVivoApi = CameraConfigUtils.pickInt(mEnableCameraVivoApi, defaultConfig.mEnableCameraVivoApi);
      mEnableUltraWideCamera = CameraConfigUtils.pickInt(mEnableUltraWideCamera, defaultConfig.mEnableUltraWideCamera);
      mDisableAdaptiveResolution = CameraConfigUtils.pickInt(mDisableAdaptiveResolution, defaultConfig.mDisableAdaptiveResolution);
      // Each pick takes this instance's value first and the baseline's second, and its result
      // replaces this instance's field.
      mMinAdaptiveFrameRateRatio = CameraConfigUtils.pickFloat(mMinAdaptiveFrameRateRatio, defaultConfig.mMinAdaptiveFrameRateRatio);
      mEnableStannis = CameraConfigUtils.pickInt(mEnableStannis, defaultConfig.mEnableStannis);
      mEnableZeroShutterLagTakePicture = CameraConfigUtils.pickInt(mEnableZeroShutterLagTakePicture, defaultConfig.mEnableZeroShutterLagTakePicture);
      mEnableTakePicture = CameraConfigUtils.pickInt(mEnableTakePicture, defaultConfig.mEnableTakePicture);
      mEnableHdr = CameraConfigUtils.pickInt(mEnableHdr, defaultConfig.mEnableHdr);
      mEnableTimeStampCorrect = CameraConfigUtils.pickInt(mEnableTimeStampCorrect, defaultConfig.mEnableTimeStampCorrect);
      mEnableDelayEncodeFrame = CameraConfigUtils.pickInt(mEnableDelayEncodeFrame, defaultConfig.mEnableDelayEncodeFrame);
      mDisableSetAdaptedCameraFps = CameraConfigUtils.pickInt(mDisableSetAdaptedCameraFps, defaultConfig.mDisableSetAdaptedCameraFps);
      mEnableDenoise = CameraConfigUtils.pickInt(mEnableDenoise, defaultConfig.mEnableDenoise);
      mSensorRate = CameraConfigUtils.pickInt(mSensorRate, defaultConfig.mSensorRate);
      mOppoStartPreviewWaitTimeMs = CameraConfigUtils.pickInt(mOppoStartPreviewWaitTimeMs, defaultConfig.mOppoStartPreviewWaitTimeMs);
      mSupportMultiCamera = CameraConfigUtils.pickInt(mSupportMultiCamera, defaultConfig.mSupportMultiCamera);
      mStannisRecordConfig = CameraConfigUtils.pickString(mStannisRecordConfig, defaultConfig.mStannisRecordConfig);
    }
    mergeLiveNeedExtendConfig(defaultConfig);
  }
}
