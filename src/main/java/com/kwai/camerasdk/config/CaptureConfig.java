/*
 * Holds the capture-stage camera settings: API choice, output data type, stream and stabilization
 * modes per front and back camera, frame-rate targets and timestamp flags. A plain instance starts
 * at -1 or false, and getDefaultConfig supplies a filled baseline. mergeDefaultConfig combines
 * each field through CameraConfigUtils and then calls mergeLiveNeedExtendConfig, which covers only
 * mDisableCamera2MetaDataClean. PatchProxy can short-circuit each of the three methods.
 */
package com.kwai.camerasdk.config;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.CameraConfigUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CaptureConfig implements Serializable, Cloneable {
    public static final long serialVersionUID = -878564745397644032L;
    /**
     * CAMERA_API_NOT_SET is -1 and CAMERA_API_AUTO is 100, both outside the 1 to 5 range used by
     * the concrete choices.
     */
    public static final int CAMERA_API_NOT_SET = -1;
    public static final int CAMERA_API1 = 1;
    public static final int CAMERA_API2 = 2;
    public static final int CAMERA_KIT = 3;
    public static final int CAMERA_UNIT = 4;
    public static final int CAMERA_VIVO = 5;
    public static final int CAMERA_API_AUTO = 100;
    /**
     * The data-type constants also use -1 for not set, so DATA_TYPE_NOT_SET and CAMERA_API_NOT_SET
     * are equal ints.
     */
    public static final int DATA_TYPE_NOT_SET = -1;
    public static final int DATA_TYPE_YUV = 0;
    public static final int DATA_TYPE_TEXTURE = 1;
    public static final int DATA_TYPE_BOTH_YUV_AND_TEXTURE = 2;
    /**
     * SOURCE retention means the IntDef only lets lint check assignments in source code. The
     * annotation is gone at runtime, so Gson or a merge can store any int in these fields.
     */
    @IntDef(
            {CAMERA_API1, CAMERA_API2, CAMERA_KIT, CAMERA_API_NOT_SET, CAMERA_UNIT, CAMERA_VIVO, CAMERA_API_AUTO
            }
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraApiVersion {}

    @IntDef(
            {DATA_TYPE_NOT_SET, DATA_TYPE_YUV, DATA_TYPE_TEXTURE, DATA_TYPE_BOTH_YUV_AND_TEXTURE
            }
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraOutputDataType {}
    /**
     * camera api 版本
     */
    @CameraApiVersion
    @SerializedName("cameraApiVersion")
    public int mCameraApiVersion = DATA_TYPE_NOT_SET;

    /**
     * Like mCameraApiVersion above, this starts at DATA_TYPE_NOT_SET (-1), which has the same
     * value as CAMERA_API_NOT_SET. getDefaultConfig sets mCameraApiVersion to CAMERA_API1 and this
     * field to DATA_TYPE_YUV (0).
     */
    @CameraOutputDataType
    @SerializedName("cameraOutputDataType")
    public int mCameraOutputDataType = DATA_TYPE_NOT_SET;

    @SerializedName("enableRecordingHint")
    public int mEnableRecordingHint = -1 ;

    @SerializedName("recordingHintCameraType")
    public int mRecordingHintCameraType = -1 ;

    /**
     * Front and back cameras are configured separately for stream type and stabilization mode, and
     * getDefaultConfig sets all four of these fields to 0.
     */
    @SerializedName("cameraStreamTypeForFrontCamera")
    public int mCameraStreamTypeForFrontCamera = -1;

    @SerializedName("cameraStreamTypeForBackCamera")
    public int mCameraStreamTypeForBackCamera = -1;

    @SerializedName("captureStabilizationModeForFrontCamera")
    public int mCaptureStabilizationModeForFrontCamera = -1;

    @SerializedName("captureStabilizationModeForBackCamera")
    public int mCaptureStabilizationModeForBackCamera = -1;

    @SerializedName("targetMinFps")
    public int mTargetMinFps = -1;

    @SerializedName("targetFps")
    public int mTargetFps = -1;

    @SerializedName("disableFaceDetectAutoExposure")
    public int mDisableFaceDetectAutoExposure = -1;

    @SerializedName("forceOppoVideoMode")
    public int mForceOppoVideoMode = -1;

    @SerializedName("camera2StabilizationResetImagerReader")
    public int mCamera2StabilizationResetImagerReader = -1;

    @SerializedName("enableCameraFallback1v2")
    public int mEnableCameraFallback1v2 = -1;

    /**
     * These two booleans cannot express not set. Both are combined with mergeBoolean, and
     * mCameraEnablePboReader keeps its false initializer because getDefaultConfig does not assign
     * it.
     */
    @SerializedName("camera1UseSurfaceTimestamp")
    public boolean mCamera1UseSurfaceTimestamp = false;
    @SerializedName("cameraEnablePboReader")
    public boolean mCameraEnablePboReader = false;
    /**
     * mCameraPtsVersion and mMaxSensorTimeStampDiffMs stay -1 even in getDefaultConfig.
     */
    @SerializedName("cameraPtsVersion")
    public int mCameraPtsVersion = -1;

    @SerializedName("maxSensorTimestampDiffMs")
    public int mMaxSensorTimeStampDiffMs = -1;

    /**
     * 是否禁用掉每次拍照都要进行的Camera2MetaData清理和获取逻辑
     */
    @SerializedName("disableCamera2MetaDataClean")
    public int mDisableCamera2MetaDataClean = -1;
    /**
     * Builds a new baseline on each call, unless PatchProxy.apply returns an object other than the
     * PatchProxyResult.class sentinel; in that case that object is cast and returned instead.
     */
    public static CaptureConfig getDefaultConfig() {
        Object o = PatchProxy.apply(null, null, CaptureConfig.class, "1");
        if (o != PatchProxyResult.class) {
            return (CaptureConfig) o;
        }
        CaptureConfig config = new CaptureConfig();
        // The defaults select CAMERA_API1 with DATA_TYPE_YUV output and set the other int switches
        // to 0, apart from the two timestamp fields left at -1.
        config.mCameraApiVersion = CAMERA_API1;
        config.mCameraOutputDataType = DATA_TYPE_YUV;
        config.mEnableRecordingHint = 0;
        config.mRecordingHintCameraType = 0;
        config.mCameraStreamTypeForFrontCamera = 0;
        config.mCameraStreamTypeForBackCamera = 0;
        config.mCaptureStabilizationModeForBackCamera = 0;
        config.mCaptureStabilizationModeForFrontCamera = 0;
        config.mTargetMinFps = 0;
        config.mTargetFps = 0;
        config.mDisableFaceDetectAutoExposure = 0;
        config.mForceOppoVideoMode = 0;
        config.mCamera2StabilizationResetImagerReader = 0;
        config.mEnableCameraFallback1v2 = 0;
        config.mCamera1UseSurfaceTimestamp = false;
        config.mCameraPtsVersion = -1;
        config.mMaxSensorTimeStampDiffMs = -1;
        config.mDisableCamera2MetaDataClean = 0;
        return config;
    }

    /**
     * Combines config into this instance in place: each field gets the result of mergeInt or
     * mergeBoolean called with the current value and config's value. A true PatchProxy result
     * returns before anything is merged. A null config skips these field merges but still reaches
     * mergeLiveNeedExtendConfig, which checks for null again.
     */
    public void mergeDefaultConfig(CaptureConfig config) {
        if (PatchProxy.applyVoidOneRefs(config, this, CaptureConfig.class, "2")) {
            return;
        }

        if (config != null){
            mCameraApiVersion = CameraConfigUtils.mergeInt(
                    mCameraApiVersion, config.mCameraApiVersion);
            mCameraOutputDataType = CameraConfigUtils.mergeInt(
                    mCameraOutputDataType, config.mCameraOutputDataType);
            mEnableRecordingHint = CameraConfigUtils.mergeInt(
            mEnableRecordingHint, config.mEnableRecordingHint);

            mRecordingHintCameraType = CameraConfigUtils.mergeInt(
                    mRecordingHintCameraType, config.mRecordingHintCameraType);
            mCameraStreamTypeForBackCamera = CameraConfigUtils.mergeInt(
                    mCameraStreamTypeForBackCamera, config.mCameraStreamTypeForBackCamera);
            mCameraStreamTypeForFrontCamera = CameraConfigUtils.mergeInt(
                    mCameraStreamTypeForFrontCamera, config.mCameraStreamTypeForFrontCamera);

            mCaptureStabilizationModeForFrontCamera = CameraConfigUtils.mergeInt(
                    mCaptureStabilizationModeForFrontCamera, config.mCaptureStabilizationModeForFrontCamera);
            mCaptureStabilizationModeForBackCamera = CameraConfigUtils.mergeInt(
                    mCaptureStabilizationModeForBackCamera, config.mCaptureStabilizationModeForBackCamera);
            mTargetMinFps = CameraConfigUtils.mergeInt(
                    mTargetMinFps, config.mTargetMinFps);
            mTargetFps = CameraConfigUtils.mergeInt(
                    mTargetFps, config.mTargetFps);

            mDisableFaceDetectAutoExposure = CameraConfigUtils.mergeInt(mDisableFaceDetectAutoExposure, config.mDisableFaceDetectAutoExposure);
            mForceOppoVideoMode = CameraConfigUtils.mergeInt(mForceOppoVideoMode, config.mForceOppoVideoMode);
            mCamera2StabilizationResetImagerReader = CameraConfigUtils.mergeInt(
                    mCamera2StabilizationResetImagerReader, config.mCamera2StabilizationResetImagerReader);

            mEnableCameraFallback1v2 = CameraConfigUtils.mergeInt(mEnableCameraFallback1v2, config.mEnableCameraFallback1v2);
            mCamera1UseSurfaceTimestamp = CameraConfigUtils.mergeBoolean(mCamera1UseSurfaceTimestamp, config.mCamera1UseSurfaceTimestamp);
            mCameraEnablePboReader = CameraConfigUtils.mergeBoolean(mCameraEnablePboReader, config.mCameraEnablePboReader);
            mCameraPtsVersion = CameraConfigUtils.mergeInt(mCameraPtsVersion, config.mCameraPtsVersion);

            mMaxSensorTimeStampDiffMs = CameraConfigUtils.mergeInt(mMaxSensorTimeStampDiffMs, config.mMaxSensorTimeStampDiffMs);
        }

        // This call sits outside the null check, so mDisableCamera2MetaDataClean is combined in
        // every default merge that the proxy does not short-circuit.
        mergeLiveNeedExtendConfig(config);
    }

    /**
     * Merges only mDisableCamera2MetaDataClean. CameraConfig.mergeLiveNeedExtendConfig calls it
     * directly on its mCaptureConfig, and mergeDefaultConfig here calls it as its last step.
     */
    public void mergeLiveNeedExtendConfig(CaptureConfig config) {
        if (PatchProxy.applyVoidOneRefs(config, this, CaptureConfig.class, "3")) {
            return;
        }
        if (config != null){
            mDisableCamera2MetaDataClean = CameraConfigUtils.mergeInt(mDisableCamera2MetaDataClean, config.mDisableCamera2MetaDataClean);
        }
    }
}
