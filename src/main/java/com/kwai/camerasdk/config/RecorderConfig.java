/*
 * Holds video recorder and encoder settings that Gson parses from the annotated JSON keys, plus a
 * factory for a baseline and a merge that fills this instance from one. Int fields start at -1,
 * the codec string starts empty and the two booleans start false. mergeDefaultConfig passes each
 * field and the baseline's field through the CameraConfigUtils pick method for its type, then
 * calls the mergeLiveNeedExtendConfig hook, which is empty here.
 */
package com.kwai.camerasdk.config;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import utils.CameraConfigUtils;

import java.io.Serializable;

public class RecorderConfig implements Serializable, Cloneable {
  /**
   * Within this class, this constant is used only as the baseline value of
   * mHardwareRecordFpsForHighFrameRate.
   */
  public static final int DEFAULT_RECORD_FPS_FOR_HIGH_FRAME_RATE = 60;
  public static final long serialVersionUID = -6908094433057814836L;

  /**
   * The JSON key here is enableMediaRecorderEarlyPrepare, not the field name, and videoCodecConfig
   * below also differs from mVideoCodeConfig; keep the annotation strings when renaming these
   * fields.
   */
  @SerializedName("enableMediaRecorderEarlyPrepare")
  public int mEnablePrepareMediaRecorder = -1;

  @SerializedName("hardwareEncoderAlignSize")
  public int mHardwareEncoderAlignSize = -1;

  @SerializedName("hardwareRecordFpsForHighFrameRate")
  public int mHardwareRecordFpsForHighFrameRate = -1;

  @SerializedName("videoBitrate")
  public int mVideoBitrate = -1;

  @SerializedName("enableHardwareEncoderColorSpaceSetting")
  public int mEnableHardwareEncoderColorSpaceSetting = -1;

  @SerializedName("enableMediacodecBitrateModeCbr")
  public int mEnableMediaCodecBitrateModeCbr = -1;

  @SerializedName("disableFallbackSoftwareEncoder")
  public int mDisableFallbackSoftwareEncoder = -1;

  @SerializedName("videoCodecConfig")
  public String mVideoCodeConfig = "";

  @SerializedName("enableAudioVideoMuxerInterval")
  public int mEnableAudioVideoMuxerInterval = -1;

  @SerializedName("recorderThreadPriority")
  public int mRecorderThreadPriority = -1;

  /**
   * Booleans have no -1 state: both the initializer and the baseline are false.
   */
  @SerializedName("bugfixMetricNoReset")
  public boolean mBugfixMetricNoReset = false;

  @SerializedName("enableCaptureImageTimeout")
  public boolean mEnableCaptureImageTimeout = false;

  /**
   * Returns a new baseline on each call, or the object PatchProxy.apply produced when it is
   * anything other than PatchProxyResult.class. The baseline sets mEnablePrepareMediaRecorder to
   * 1, mHardwareEncoderAlignSize to 16 and mHardwareRecordFpsForHighFrameRate to 60, while the
   * thread priority stays at -1, the same as a fresh instance.
   */
  public static RecorderConfig getDefaultConfig() {
    Object obj = PatchProxy.apply(null, null, RecorderConfig.class, "1");
    if (obj != PatchProxyResult.class) {
      return (RecorderConfig) obj;
    }
    RecorderConfig recorderConfig = new RecorderConfig();
    recorderConfig.mEnablePrepareMediaRecorder = 1;
    recorderConfig.mHardwareEncoderAlignSize = 16;
    recorderConfig.mHardwareRecordFpsForHighFrameRate = DEFAULT_RECORD_FPS_FOR_HIGH_FRAME_RATE;
    recorderConfig.mVideoBitrate = 0;
    recorderConfig.mEnableHardwareEncoderColorSpaceSetting = 0;
    recorderConfig.mEnableMediaCodecBitrateModeCbr = 0;
    recorderConfig.mDisableFallbackSoftwareEncoder = 0;
    recorderConfig.mVideoCodeConfig = "";
    recorderConfig.mEnableAudioVideoMuxerInterval = 0;
    recorderConfig.mRecorderThreadPriority = -1;
    recorderConfig.mBugfixMetricNoReset = false;
    recorderConfig.mEnableCaptureImageTimeout = false;
    return recorderConfig;
  }

  public void mergeLiveNeedExtendConfig(RecorderConfig defaultConfig) {
  }

  /**
   * Returns at once when PatchProxy.applyVoidOneRefs returns true; a null baseline skips the field
   * picks but still reaches the hook. For example, a parsed instance whose JSON left out
   * hardwareEncoderAlignSize enters with -1 and passes it to pickInt together with the baseline's
   * 16.
   */
  public void mergeDefaultConfig(RecorderConfig defaultConfig) {
    if (PatchProxy.applyVoidOneRefs(defaultConfig, this, RecorderConfig.class, "2")) {
      return;
    }
    if (defaultConfig != null) {
      mEnablePrepareMediaRecorder = CameraConfigUtils.pickInt(mEnablePrepareMediaRecorder,
          defaultConfig.mEnablePrepareMediaRecorder);
      mHardwareEncoderAlignSize = CameraConfigUtils.pickInt(mHardwareEncoderAlignSize,
          defaultConfig.mHardwareEncoderAlignSize);
      mHardwareRecordFpsForHighFrameRate = CameraConfigUtils.pickInt(mHardwareRecordFpsForHighFrameRate,
          defaultConfig.mHardwareRecordFpsForHighFrameRate);
      mVideoBitrate = CameraConfigUtils.pickInt(mVideoBitrate, defaultConfig.mVideoBitrate);
      mEnableHardwareEncoderColorSpaceSetting = CameraConfigUtils.pickInt(mEnableHardwareEncoderColorSpaceSetting,
          defaultConfig.mEnableHardwareEncoderColorSpaceSetting);
      mEnableMediaCodecBitrateModeCbr = CameraConfigUtils.pickInt(mEnableMediaCodecBitrateModeCbr,
          defaultConfig.mEnableMediaCodecBitrateModeCbr);
      mDisableFallbackSoftwareEncoder = CameraConfigUtils.pickInt(mDisableFallbackSoftwareEncoder,
          defaultConfig.mDisableFallbackSoftwareEncoder);
      mVideoCodeConfig = CameraConfigUtils.pickString(mVideoCodeConfig, defaultConfig.mVideoCodeConfig);
      mEnableAudioVideoMuxerInterval = CameraConfigUtils.pickInt(mEnableAudioVideoMuxerInterval,
          defaultConfig.mEnableAudioVideoMuxerInterval);
      mRecorderThreadPriority = CameraConfigUtils.pickInt(mRecorderThreadPriority, defaultConfig.mRecorderThreadPriority);
      mBugfixMetricNoReset = CameraConfigUtils.pickBoolean(mBugfixMetricNoReset, defaultConfig.mBugfixMetricNoReset);
      mEnableCaptureImageTimeout = CameraConfigUtils.pickBoolean(mEnableCaptureImageTimeout, defaultConfig.mEnableCaptureImageTimeout);
    }
    mergeLiveNeedExtendConfig(defaultConfig);
  }
}
