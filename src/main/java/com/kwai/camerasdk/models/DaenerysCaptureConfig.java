package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class DaenerysCaptureConfig extends GeneratedMessageLite<DaenerysCaptureConfig, DaenerysCaptureConfig.Builder> implements DaenerysCaptureConfigOrBuilder {
    public static final int AUTOMATICALLY_MANAGER_STABILIZATION_MODE_FIELD_NUMBER = 15;
    public static final int BACK_CAPTURE_DEVICE_TYPE_FIELD_NUMBER = 41;
    public static final int BYTES_PER_SAMPLE_FIELD_NUMBER = 9;
    public static final int CAMERA1_USE_SURFACE_TIMESTAMP_FIELD_NUMBER = 69;
    public static final int CAMERA2_STABILIZATION_PREFER_OIS_OR_EIS_FIELD_NUMBER = 79;
    public static final int CAMERA2_STABILIZATION_RESET_IMAGER_READER_FIELD_NUMBER = 67;
    public static final int CAMERA_API_VERSION_FIELD_NUMBER = 11;
    public static final int CAMERA_ENABLE_PBO_READER_FIELD_NUMBER = 70;
    public static final int CAMERA_OUTPUT_DATA_TYPE_FIELD_NUMBER = 53;
    public static final int CAMERA_PTS_VERSION_FIELD_NUMBER = 71;
    public static final int CAMERA_STREAM_TYPE_FOR_BACK_CAMERA_FIELD_NUMBER = 32;
    public static final int CAMERA_STREAM_TYPE_FOR_FRONT_CAMERA_FIELD_NUMBER = 33;
    public static final int CAPTURE_PICTURE_HEIGHT_FIELD_NUMBER = 14;
    public static final int CAPTURE_PICTURE_WIDTH_FIELD_NUMBER = 13;
    public static final int CAPTURE_STABILIZATION_MODE_FOR_BACK_CAMERA_FIELD_NUMBER = 30;
    public static final int CAPTURE_STABILIZATION_MODE_FOR_FRONT_CAMERA_FIELD_NUMBER = 31;
    public static final int CHANGE_FOCUS_MODE_TO_CONTINUOUS_VIDEO_WHEN_MANUALLY_FOCUS_DONE_FIELD_NUMBER = 46;
    public static final int CHANNEL_COUNT_FIELD_NUMBER = 8;
    public static final int CONFIG_IS_DEFAULT_FIELD_NUMBER = 65;
    public static final DaenerysCaptureConfig DEFAULT_INSTANCE;
    public static final int DISABLE_ADD_PHOTO_OUTPUT_FIELD_NUMBER = 82;
    public static final int DISABLE_CAMERA2_METADATA_CLEAN_FIELD_NUMBER = 77;
    public static final int DISABLE_DROP_BLACK_FRAMES_WHEN_SWITCH_HDR_FIELD_NUMBER = 63;
    public static final int DISABLE_SESSION_PRESET_FIELD_NUMBER = 85;
    public static final int DISABLE_SET_ADAPTED_CAMERA_FPS_FIELD_NUMBER = 27;
    public static final int DISABLE_STABILIZATION_FIELD_NUMBER = 51;
    public static final int EDGE_MODE_FIELD_NUMBER = 45;
    public static final int ENABLE_CAMERA_FALLBACK_1V2_FIELD_NUMBER = 68;
    public static final int ENABLE_CAPTURE_IMAGE_USE_ZERO_SHUTTER_LAG_IF_SUPPORT_FIELD_NUMBER = 22;
    public static final int ENABLE_COPY_CAMERA_PIXELBUFFER_FIELD_NUMBER = 57;
    public static final int ENABLE_DELAY_PHOTO_OUTPUT_FIELD_NUMBER = 80;
    public static final int ENABLE_DOLBY_VISION_FIELD_NUMBER = 84;
    public static final int ENABLE_FACE_DETECT_AUTO_EXPOSURE_FIELD_NUMBER = 12;
    public static final int ENABLE_FREE_POOLOBJECT_FIELD_NUMBER = 61;
    public static final int ENABLE_HDR_FIELD_NUMBER = 37;
    public static final int ENABLE_IOS_FACE_METADATA_OUTPUT_FIELD_NUMBER = 26;
    public static final int ENABLE_MACRO_ABILITY_FIELD_NUMBER = 76;
    public static final int ENABLE_PRE_RENDER_FLIP_FIELD_NUMBER = 78;
    public static final int ENABLE_RECORDING_HINT_FOR_BACK_CAMERA_FIELD_NUMBER = 24;
    public static final int ENABLE_RECORDING_HINT_FOR_FRONT_CAMERA_FIELD_NUMBER = 23;
    public static final int ENABLE_RUNNING_SESSION_STATS_FIELD_NUMBER = 83;
    public static final int ENABLE_SAT_CAMERA_FIELD_NUMBER = 55;
    public static final int ENABLE_SMOOTH_AUTO_FOCUS_FIELD_NUMBER = 16;
    public static final int ENABLE_SYSTEM_TAKE_PICTURE_FIELD_NUMBER = 54;
    public static final int ENABLE_TIME_STAMP_CORRECT_FIELD_NUMBER = 38;
    public static final int ENABLE_USE_NATIVEBUFFER_FIELD_NUMBER = 62;
    public static final int FORBID_SYSTEM_TAKE_PICTURE_FIELD_NUMBER = 49;
    public static final int FORCE_OPPO_VIDEO_MODE_FIELD_NUMBER = 64;
    public static final int FRONT_CAMERA_USE_PHOTO_OUTPUT_ON_IOS_FIELD_NUMBER = 59;
    public static final int FRONT_CAPTURE_DEVICE_TYPE_FIELD_NUMBER = 40;
    public static final int LOW_LIGHT_DETECT_THRESHOLD_FIELD_NUMBER = 25;
    public static final int MAX_SENSOR_TIMESTAMP_DIFF_MS_FIELD_NUMBER = 72;
    public static final int MAX_SYSTEM_TAKE_PICTURE_TIME_MS_FIELD_NUMBER = 47;
    public static final int MIRROR_FRONT_CAMERA_FIELD_NUMBER = 52;
    public static final int NEED_INIT_PHOTO_OUTPUT_FIELD_NUMBER = 81;
    public static final int NOTIFICATION_USE_QUEUE_FIELD_NUMBER = 75;
    public static final int OPEN_SUB_CAMERA_FIELD_NUMBER = 56;
    public static final int OPPO_START_PREVIEW_WAIT_TIME_MS_FIELD_NUMBER = 66;
    public static volatile Parser<DaenerysCaptureConfig> PARSER = null;
    public static final int PREFER_BACK_ZOOM_FACTOR_FIELD_NUMBER = 43;
    public static final int PREFER_FRONT_ZOOM_FACTOR_FIELD_NUMBER = 42;
    public static final int PREFER_PHOTO_PRESET_FIELD_NUMBER = 21;
    public static final int PRESET_CONFIG_FIELD_NUMBER = 36;
    public static final int RESOLUTION_CAPTURE_HEIGHT_FIELD_NUMBER = 19;
    public static final int RESOLUTION_CAPTURE_WIDTH_FIELD_NUMBER = 18;
    public static final int RESOLUTION_HEIGHT_FIELD_NUMBER = 3;
    public static final int RESOLUTION_MAX_PREVIEW_SIZE_FIELD_NUMBER = 4;
    public static final int RESOLUTION_MIN_PREVIEW_SIZE_FIELD_NUMBER = 5;
    public static final int RESOLUTION_WIDTH_FIELD_NUMBER = 2;
    public static final int RESUME_AUTO_FOCUS_DELAY_MS_FIELD_NUMBER = 74;
    public static final int RESUME_AUTO_FOCUS_SENSOR_THRESHOLD_FIELD_NUMBER = 73;
    public static final int SAMPLE_RATE_FIELD_NUMBER = 7;
    public static final int SYSTEM_TAKE_PICTURE_FALLBACK_THRESHOLD_TIME_MS_FIELD_NUMBER = 48;
    public static final int TAKE_PICTURE_WITHOUT_EXIF_FIELD_NUMBER = 44;
    public static final int TARGET_FPS_FIELD_NUMBER = 6;
    public static final int TARGET_FPS_FOR_FRAME_FILTER_FIELD_NUMBER = 50;
    public static final int TARGET_MIN_FPS_FIELD_NUMBER = 28;
    public static final int USE_ASPECT_RATIO_FOR_TAKE_PICTURE_FIELD_NUMBER = 58;
    public static final int USE_FRONT_CAMERA_FIELD_NUMBER = 1;
    public static final int USE_MAX_CAPTURE_SIZE_FOR_TAKE_PICTURE_FIELD_NUMBER = 60;
    public static final int USE_YUV_OUTPUT_FOR_CAMERA2_TAKE_PICTURE_FIELD_NUMBER = 39;
    public static final int ASPECT_RATIO_FIELD_NUMBER = 29;
    public static final int ASPECT_RATIO_DEN_FIELD_NUMBER = 35;
    public int aspectRatioDen_;
    public static final int ASPECT_RATIO_NUM_FIELD_NUMBER = 34;
    public int aspectRatioNum_;
    public boolean automaticallyManagerStabilizationMode_;
    public int backCaptureDeviceType_;
    public int bytesPerSample_;
    public boolean camera1UseSurfaceTimestamp_;
    public int camera2StabilizationPreferOisOrEis_;
    public boolean camera2StabilizationResetImagerReader_;
    public int cameraApiVersion_;
    public boolean cameraEnablePboReader_;
    public int cameraOutputDataType_;
    public int cameraPtsVersion_;
    public int cameraStreamTypeForBackCamera_;
    public int cameraStreamTypeForFrontCamera_;
    public int capturePictureHeight_;
    public int capturePictureWidth_;
    public int captureStabilizationModeForBackCamera_;
    public int captureStabilizationModeForFrontCamera_;
    public boolean changeFocusModeToContinuousVideoWhenManuallyFocusDone_;
    public int channelCount_;
    public boolean configIsDefault_;
    public boolean disableAddPhotoOutput_;
    public boolean disableCamera2MetadataClean_;
    public boolean disableDropBlackFramesWhenSwitchHdr_;
    public boolean disableSessionPreset_;
    public boolean disableSetAdaptedCameraFps_;
    public boolean disableStabilization_;
    public int edgeMode_;
    public boolean enableCameraFallback1V2_;
    public boolean enableCaptureImageUseZeroShutterLagIfSupport_;
    public boolean enableCopyCameraPixelbuffer_;
    public boolean enableDelayPhotoOutput_;
    public boolean enableDolbyVision_;
    public boolean enableFaceDetectAutoExposure_;
    public boolean enableFreePoolobject_;
    public boolean enableHdr_;
    public boolean enableIosFaceMetadataOutput_;
    public boolean enableMacroAbility_;
    public boolean enablePreRenderFlip_;
    public boolean enableRecordingHintForBackCamera_;
    public boolean enableRecordingHintForFrontCamera_;
    public boolean enableRunningSessionStats_;
    public boolean enableSatCamera_;
    public boolean enableSmoothAutoFocus_;
    public boolean enableSystemTakePicture_;
    public boolean enableTimeStampCorrect_;
    public boolean enableUseNativebuffer_;
    public boolean forbidSystemTakePicture_;
    public boolean forceOppoVideoMode_;
    public boolean frontCameraUsePhotoOutputOnIOS_;
    public int frontCaptureDeviceType_;
    public float lowLightDetectThreshold_;
    public int maxSensorTimestampDiffMs_;
    public int maxSystemTakePictureTimeMs_;
    public boolean mirrorFrontCamera_;
    public boolean needInitPhotoOutput_;
    public boolean notificationUseQueue_;
    public boolean openSubCamera_;
    public int oppoStartPreviewWaitTimeMs_;
    public float preferBackZoomFactor_;
    public float preferFrontZoomFactor_;
    public boolean preferPhotoPreset_;
    public DaenerysCapturePresetConfig presetConfig_;
    public int resolutionCaptureHeight_;
    public int resolutionCaptureWidth_;
    public int resolutionHeight_;
    public int resolutionMaxPreviewSize_;
    public int resolutionMinPreviewSize_;
    public int resolutionWidth_;
    public int resumeAutoFocusDelayMs_;
    public int resumeAutoFocusSensorThreshold_;
    public int sampleRate_;
    public int systemTakePictureFallbackThresholdTimeMs_;
    public boolean takePictureWithoutExif_;
    public int targetFpsForFrameFilter_;
    public int targetFps_;
    public int targetMinFps_;
    public boolean useAspectRatioForTakePicture_;
    public boolean useFrontCamera_;
    public boolean useMaxCaptureSizeForTakePicture_;
    public boolean useYuvOutputForCamera2TakePicture_;
    public int aspectRatio_;

    static {
        DaenerysCaptureConfig daenerysCaptureConfig = new DaenerysCaptureConfig();
        DEFAULT_INSTANCE = daenerysCaptureConfig;
        GeneratedMessageLite.registerDefaultInstance(DaenerysCaptureConfig.class, daenerysCaptureConfig);
    }

    public static DaenerysCaptureConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void clearAspectRatio() {
        this.aspectRatio_ = 0;
    }

    public final void clearAspectRatioDen() {
        this.aspectRatioDen_ = 0;
    }

    public final void clearAspectRatioNum() {
        this.aspectRatioNum_ = 0;
    }

    public final void clearAutomaticallyManagerStabilizationMode() {
        this.automaticallyManagerStabilizationMode_ = false;
    }

    public final void clearBackCaptureDeviceType() {
        this.backCaptureDeviceType_ = 0;
    }

    public final void clearBytesPerSample() {
        this.bytesPerSample_ = 0;
    }

    public final void clearCamera1UseSurfaceTimestamp() {
        this.camera1UseSurfaceTimestamp_ = false;
    }

    public final void clearCamera2StabilizationPreferOisOrEis() {
        this.camera2StabilizationPreferOisOrEis_ = 0;
    }

    public final void clearCamera2StabilizationResetImagerReader() {
        this.camera2StabilizationResetImagerReader_ = false;
    }

    public final void clearCameraApiVersion() {
        this.cameraApiVersion_ = 0;
    }

    public final void clearCameraEnablePboReader() {
        this.cameraEnablePboReader_ = false;
    }

    public final void clearCameraOutputDataType() {
        this.cameraOutputDataType_ = 0;
    }

    public final void clearCameraPtsVersion() {
        this.cameraPtsVersion_ = 0;
    }

    public final void clearCameraStreamTypeForBackCamera() {
        this.cameraStreamTypeForBackCamera_ = 0;
    }

    public final void clearCameraStreamTypeForFrontCamera() {
        this.cameraStreamTypeForFrontCamera_ = 0;
    }

    public final void clearCapturePictureHeight() {
        this.capturePictureHeight_ = 0;
    }

    public final void clearCapturePictureWidth() {
        this.capturePictureWidth_ = 0;
    }

    public final void clearCaptureStabilizationModeForBackCamera() {
        this.captureStabilizationModeForBackCamera_ = 0;
    }

    public final void clearCaptureStabilizationModeForFrontCamera() {
        this.captureStabilizationModeForFrontCamera_ = 0;
    }

    public final void clearChangeFocusModeToContinuousVideoWhenManuallyFocusDone() {
        this.changeFocusModeToContinuousVideoWhenManuallyFocusDone_ = false;
    }

    public final void clearChannelCount() {
        this.channelCount_ = 0;
    }

    public final void clearConfigIsDefault() {
        this.configIsDefault_ = false;
    }

    public final void clearDisableAddPhotoOutput() {
        this.disableAddPhotoOutput_ = false;
    }

    public final void clearDisableCamera2MetadataClean() {
        this.disableCamera2MetadataClean_ = false;
    }

    public final void clearDisableDropBlackFramesWhenSwitchHdr() {
        this.disableDropBlackFramesWhenSwitchHdr_ = false;
    }

    public final void clearDisableSessionPreset() {
        this.disableSessionPreset_ = false;
    }

    public final void clearDisableSetAdaptedCameraFps() {
        this.disableSetAdaptedCameraFps_ = false;
    }

    public final void clearDisableStabilization() {
        this.disableStabilization_ = false;
    }

    public final void clearEdgeMode() {
        this.edgeMode_ = 0;
    }

    public final void clearEnableCameraFallback1V2() {
        this.enableCameraFallback1V2_ = false;
    }

    public final void clearEnableCaptureImageUseZeroShutterLagIfSupport() {
        this.enableCaptureImageUseZeroShutterLagIfSupport_ = false;
    }

    public final void clearEnableCopyCameraPixelbuffer() {
        this.enableCopyCameraPixelbuffer_ = false;
    }

    public final void clearEnableDelayPhotoOutput() {
        this.enableDelayPhotoOutput_ = false;
    }

    public final void clearEnableDolbyVision() {
        this.enableDolbyVision_ = false;
    }

    public final void clearEnableFaceDetectAutoExposure() {
        this.enableFaceDetectAutoExposure_ = false;
    }

    public final void clearEnableFreePoolobject() {
        this.enableFreePoolobject_ = false;
    }

    public final void clearEnableHdr() {
        this.enableHdr_ = false;
    }

    public final void clearEnableIosFaceMetadataOutput() {
        this.enableIosFaceMetadataOutput_ = false;
    }

    public final void clearEnableMacroAbility() {
        this.enableMacroAbility_ = false;
    }

    public final void clearEnablePreRenderFlip() {
        this.enablePreRenderFlip_ = false;
    }

    public final void clearEnableRecordingHintForBackCamera() {
        this.enableRecordingHintForBackCamera_ = false;
    }

    public final void clearEnableRecordingHintForFrontCamera() {
        this.enableRecordingHintForFrontCamera_ = false;
    }

    public final void clearEnableRunningSessionStats() {
        this.enableRunningSessionStats_ = false;
    }

    public final void clearEnableSatCamera() {
        this.enableSatCamera_ = false;
    }

    public final void clearEnableSmoothAutoFocus() {
        this.enableSmoothAutoFocus_ = false;
    }

    public final void clearEnableSystemTakePicture() {
        this.enableSystemTakePicture_ = false;
    }

    public final void clearEnableTimeStampCorrect() {
        this.enableTimeStampCorrect_ = false;
    }

    public final void clearEnableUseNativebuffer() {
        this.enableUseNativebuffer_ = false;
    }

    public final void clearForbidSystemTakePicture() {
        this.forbidSystemTakePicture_ = false;
    }

    public final void clearForceOppoVideoMode() {
        this.forceOppoVideoMode_ = false;
    }

    public final void clearFrontCameraUsePhotoOutputOnIOS() {
        this.frontCameraUsePhotoOutputOnIOS_ = false;
    }

    public final void clearFrontCaptureDeviceType() {
        this.frontCaptureDeviceType_ = 0;
    }

    public final void clearLowLightDetectThreshold() {
        this.lowLightDetectThreshold_ = 0.0f;
    }

    public final void clearMaxSensorTimestampDiffMs() {
        this.maxSensorTimestampDiffMs_ = 0;
    }

    public final void clearMaxSystemTakePictureTimeMs() {
        this.maxSystemTakePictureTimeMs_ = 0;
    }

    public final void clearMirrorFrontCamera() {
        this.mirrorFrontCamera_ = false;
    }

    public final void clearNeedInitPhotoOutput() {
        this.needInitPhotoOutput_ = false;
    }

    public final void clearNotificationUseQueue() {
        this.notificationUseQueue_ = false;
    }

    public final void clearOpenSubCamera() {
        this.openSubCamera_ = false;
    }

    public final void clearOppoStartPreviewWaitTimeMs() {
        this.oppoStartPreviewWaitTimeMs_ = 0;
    }

    public final void clearPreferBackZoomFactor() {
        this.preferBackZoomFactor_ = 0.0f;
    }

    public final void clearPreferFrontZoomFactor() {
        this.preferFrontZoomFactor_ = 0.0f;
    }

    public final void clearPreferPhotoPreset() {
        this.preferPhotoPreset_ = false;
    }

    public final void clearPresetConfig() {
        this.presetConfig_ = null;
    }

    public final void clearResolutionCaptureHeight() {
        this.resolutionCaptureHeight_ = 0;
    }

    public final void clearResolutionCaptureWidth() {
        this.resolutionCaptureWidth_ = 0;
    }

    public final void clearResolutionHeight() {
        this.resolutionHeight_ = 0;
    }

    public final void clearResolutionMaxPreviewSize() {
        this.resolutionMaxPreviewSize_ = 0;
    }

    public final void clearResolutionMinPreviewSize() {
        this.resolutionMinPreviewSize_ = 0;
    }

    public final void clearResolutionWidth() {
        this.resolutionWidth_ = 0;
    }

    public final void clearResumeAutoFocusDelayMs() {
        this.resumeAutoFocusDelayMs_ = 0;
    }

    public final void clearResumeAutoFocusSensorThreshold() {
        this.resumeAutoFocusSensorThreshold_ = 0;
    }

    public final void clearSampleRate() {
        this.sampleRate_ = 0;
    }

    public final void clearSystemTakePictureFallbackThresholdTimeMs() {
        this.systemTakePictureFallbackThresholdTimeMs_ = 0;
    }

    public final void clearTakePictureWithoutExif() {
        this.takePictureWithoutExif_ = false;
    }

    public final void clearTargetFps() {
        this.targetFps_ = 0;
    }

    public final void clearTargetFpsForFrameFilter() {
        this.targetFpsForFrameFilter_ = 0;
    }

    public final void clearTargetMinFps() {
        this.targetMinFps_ = 0;
    }

    public final void clearUseAspectRatioForTakePicture() {
        this.useAspectRatioForTakePicture_ = false;
    }

    public final void clearUseFrontCamera() {
        this.useFrontCamera_ = false;
    }

    public final void clearUseMaxCaptureSizeForTakePicture() {
        this.useMaxCaptureSizeForTakePicture_ = false;
    }

    public final void clearUseYuvOutputForCamera2TakePicture() {
        this.useYuvOutputForCamera2TakePicture_ = false;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DaenerysCaptureConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000R\u0000\u0000\u0001UR\u0000\u0000\u0000\u0001\u0007\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0004\b\u0004\t\u0004\u000b\f\f\u0007\r\u0004\u000e\u0004\u000f\u0007\u0010\u0007\u0012\u0004\u0013\u0004\u0015\u0007\u0016\u0007\u0017\u0007\u0018\u0007\u0019\u0001\u001a\u0007\u001b\u0007\u001c\u0004\u001d\f\u001e\f\u001f\f \f!\f\"\u0004#\u0004$\t%\u0007&\u0007'\u0007(\f)\f*\u0001+\u0001,\u0007-\f.\u0007/\u00040\u00041\u00072\u00043\u00074\u00075\f6\u00077\u00078\u00079\u0007:\u0007;\u0007<\u0007=\u0007>\u0007?\u0007@\u0007A\u0007B\u0004C\u0007D\u0007E\u0007F\u0007G\u0004H\u0004I\u0004J\u0004K\u0007L\u0007M\u0007N\u0007O\fP\u0007Q\u0007R\u0007S\u0007T\u0007U\u0007", new Object[]{"useFrontCamera_", "resolutionWidth_", "resolutionHeight_", "resolutionMaxPreviewSize_", "resolutionMinPreviewSize_", "targetFps_", "sampleRate_", "channelCount_", "bytesPerSample_", "cameraApiVersion_", "enableFaceDetectAutoExposure_", "capturePictureWidth_", "capturePictureHeight_", "automaticallyManagerStabilizationMode_", "enableSmoothAutoFocus_", "resolutionCaptureWidth_", "resolutionCaptureHeight_", "preferPhotoPreset_", "enableCaptureImageUseZeroShutterLagIfSupport_", "enableRecordingHintForFrontCamera_", "enableRecordingHintForBackCamera_", "lowLightDetectThreshold_", "enableIosFaceMetadataOutput_", "disableSetAdaptedCameraFps_", "targetMinFps_", "aspectRatio_", "captureStabilizationModeForBackCamera_", "captureStabilizationModeForFrontCamera_", "cameraStreamTypeForBackCamera_", "cameraStreamTypeForFrontCamera_", "aspectRatioNum_", "aspectRatioDen_", "presetConfig_", "enableHdr_", "enableTimeStampCorrect_", "useYuvOutputForCamera2TakePicture_", "frontCaptureDeviceType_", "backCaptureDeviceType_", "preferFrontZoomFactor_", "preferBackZoomFactor_", "takePictureWithoutExif_", "edgeMode_", "changeFocusModeToContinuousVideoWhenManuallyFocusDone_", "maxSystemTakePictureTimeMs_", "systemTakePictureFallbackThresholdTimeMs_", "forbidSystemTakePicture_", "targetFpsForFrameFilter_", "disableStabilization_", "mirrorFrontCamera_", "cameraOutputDataType_", "enableSystemTakePicture_", "enableSatCamera_", "openSubCamera_", "enableCopyCameraPixelbuffer_", "useAspectRatioForTakePicture_", "frontCameraUsePhotoOutputOnIOS_", "useMaxCaptureSizeForTakePicture_", "enableFreePoolobject_", "enableUseNativebuffer_", "disableDropBlackFramesWhenSwitchHdr_", "forceOppoVideoMode_", "configIsDefault_", "oppoStartPreviewWaitTimeMs_", "camera2StabilizationResetImagerReader_", "enableCameraFallback1V2_", "camera1UseSurfaceTimestamp_", "cameraEnablePboReader_", "cameraPtsVersion_", "maxSensorTimestampDiffMs_", "resumeAutoFocusSensorThreshold_", "resumeAutoFocusDelayMs_", "notificationUseQueue_", "enableMacroAbility_", "disableCamera2MetadataClean_", "enablePreRenderFlip_", "camera2StabilizationPreferOisOrEis_", "enableDelayPhotoOutput_", "needInitPhotoOutput_", "disableAddPhotoOutput_", "enableRunningSessionStats_", "enableDolbyVision_", "disableSessionPreset_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DaenerysCaptureConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (DaenerysCaptureConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public AspectRatio getAspectRatio() {
        AspectRatio forNumber = AspectRatio.forNumber(this.aspectRatio_);
        return forNumber == null ? AspectRatio.UNRECOGNIZED : forNumber;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getAspectRatioDen() {
        return this.aspectRatioDen_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getAspectRatioNum() {
        return this.aspectRatioNum_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getAspectRatioValue() {
        return this.aspectRatio_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getAutomaticallyManagerStabilizationMode() {
        return this.automaticallyManagerStabilizationMode_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public CaptureDeviceType getBackCaptureDeviceType() {
        CaptureDeviceType forNumber = CaptureDeviceType.forNumber(this.backCaptureDeviceType_);
        return forNumber == null ? CaptureDeviceType.UNRECOGNIZED : forNumber;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getBackCaptureDeviceTypeValue() {
        return this.backCaptureDeviceType_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getBytesPerSample() {
        return this.bytesPerSample_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getCamera1UseSurfaceTimestamp() {
        return this.camera1UseSurfaceTimestamp_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public DaenerysCaptureStabilizationType getCamera2StabilizationPreferOisOrEis() {
        DaenerysCaptureStabilizationType forNumber = DaenerysCaptureStabilizationType.forNumber(this.camera2StabilizationPreferOisOrEis_);
        return forNumber == null ? DaenerysCaptureStabilizationType.UNRECOGNIZED : forNumber;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getCamera2StabilizationPreferOisOrEisValue() {
        return this.camera2StabilizationPreferOisOrEis_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getCamera2StabilizationResetImagerReader() {
        return this.camera2StabilizationResetImagerReader_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public CameraApiVersion getCameraApiVersion() {
        CameraApiVersion forNumber = CameraApiVersion.forNumber(this.cameraApiVersion_);
        return forNumber == null ? CameraApiVersion.UNRECOGNIZED : forNumber;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getCameraApiVersionValue() {
        return this.cameraApiVersion_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getCameraEnablePboReader() {
        return this.cameraEnablePboReader_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public CameraOutputDataType getCameraOutputDataType() {
        CameraOutputDataType forNumber = CameraOutputDataType.forNumber(this.cameraOutputDataType_);
        return forNumber == null ? CameraOutputDataType.UNRECOGNIZED : forNumber;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getCameraOutputDataTypeValue() {
        return this.cameraOutputDataType_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getCameraPtsVersion() {
        return this.cameraPtsVersion_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public CameraStreamType getCameraStreamTypeForBackCamera() {
        CameraStreamType forNumber = CameraStreamType.forNumber(this.cameraStreamTypeForBackCamera_);
        return forNumber == null ? CameraStreamType.UNRECOGNIZED : forNumber;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getCameraStreamTypeForBackCameraValue() {
        return this.cameraStreamTypeForBackCamera_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public CameraStreamType getCameraStreamTypeForFrontCamera() {
        CameraStreamType forNumber = CameraStreamType.forNumber(this.cameraStreamTypeForFrontCamera_);
        return forNumber == null ? CameraStreamType.UNRECOGNIZED : forNumber;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getCameraStreamTypeForFrontCameraValue() {
        return this.cameraStreamTypeForFrontCamera_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getCapturePictureHeight() {
        return this.capturePictureHeight_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getCapturePictureWidth() {
        return this.capturePictureWidth_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForBackCamera() {
        DaenerysCaptureStabilizationMode forNumber = DaenerysCaptureStabilizationMode.forNumber(this.captureStabilizationModeForBackCamera_);
        return forNumber == null ? DaenerysCaptureStabilizationMode.UNRECOGNIZED : forNumber;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getCaptureStabilizationModeForBackCameraValue() {
        return this.captureStabilizationModeForBackCamera_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForFrontCamera() {
        DaenerysCaptureStabilizationMode forNumber = DaenerysCaptureStabilizationMode.forNumber(this.captureStabilizationModeForFrontCamera_);
        return forNumber == null ? DaenerysCaptureStabilizationMode.UNRECOGNIZED : forNumber;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getCaptureStabilizationModeForFrontCameraValue() {
        return this.captureStabilizationModeForFrontCamera_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getChangeFocusModeToContinuousVideoWhenManuallyFocusDone() {
        return this.changeFocusModeToContinuousVideoWhenManuallyFocusDone_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getChannelCount() {
        return this.channelCount_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getConfigIsDefault() {
        return this.configIsDefault_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getDisableAddPhotoOutput() {
        return this.disableAddPhotoOutput_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getDisableCamera2MetadataClean() {
        return this.disableCamera2MetadataClean_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getDisableDropBlackFramesWhenSwitchHdr() {
        return this.disableDropBlackFramesWhenSwitchHdr_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getDisableSessionPreset() {
        return this.disableSessionPreset_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getDisableSetAdaptedCameraFps() {
        return this.disableSetAdaptedCameraFps_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getDisableStabilization() {
        return this.disableStabilization_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public DaenerysCaptureEdgeMode getEdgeMode() {
        DaenerysCaptureEdgeMode forNumber = DaenerysCaptureEdgeMode.forNumber(this.edgeMode_);
        return forNumber == null ? DaenerysCaptureEdgeMode.UNRECOGNIZED : forNumber;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getEdgeModeValue() {
        return this.edgeMode_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableCameraFallback1V2() {
        return this.enableCameraFallback1V2_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableCaptureImageUseZeroShutterLagIfSupport() {
        return this.enableCaptureImageUseZeroShutterLagIfSupport_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableCopyCameraPixelbuffer() {
        return this.enableCopyCameraPixelbuffer_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableDelayPhotoOutput() {
        return this.enableDelayPhotoOutput_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableDolbyVision() {
        return this.enableDolbyVision_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableFaceDetectAutoExposure() {
        return this.enableFaceDetectAutoExposure_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableFreePoolobject() {
        return this.enableFreePoolobject_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableHdr() {
        return this.enableHdr_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableIosFaceMetadataOutput() {
        return this.enableIosFaceMetadataOutput_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableMacroAbility() {
        return this.enableMacroAbility_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnablePreRenderFlip() {
        return this.enablePreRenderFlip_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableRecordingHintForBackCamera() {
        return this.enableRecordingHintForBackCamera_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableRecordingHintForFrontCamera() {
        return this.enableRecordingHintForFrontCamera_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableRunningSessionStats() {
        return this.enableRunningSessionStats_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableSatCamera() {
        return this.enableSatCamera_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableSmoothAutoFocus() {
        return this.enableSmoothAutoFocus_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableSystemTakePicture() {
        return this.enableSystemTakePicture_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableTimeStampCorrect() {
        return this.enableTimeStampCorrect_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getEnableUseNativebuffer() {
        return this.enableUseNativebuffer_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getForbidSystemTakePicture() {
        return this.forbidSystemTakePicture_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getForceOppoVideoMode() {
        return this.forceOppoVideoMode_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getFrontCameraUsePhotoOutputOnIOS() {
        return this.frontCameraUsePhotoOutputOnIOS_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public CaptureDeviceType getFrontCaptureDeviceType() {
        CaptureDeviceType forNumber = CaptureDeviceType.forNumber(this.frontCaptureDeviceType_);
        return forNumber == null ? CaptureDeviceType.UNRECOGNIZED : forNumber;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getFrontCaptureDeviceTypeValue() {
        return this.frontCaptureDeviceType_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public float getLowLightDetectThreshold() {
        return this.lowLightDetectThreshold_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getMaxSensorTimestampDiffMs() {
        return this.maxSensorTimestampDiffMs_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getMaxSystemTakePictureTimeMs() {
        return this.maxSystemTakePictureTimeMs_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getMirrorFrontCamera() {
        return this.mirrorFrontCamera_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getNeedInitPhotoOutput() {
        return this.needInitPhotoOutput_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getNotificationUseQueue() {
        return this.notificationUseQueue_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getOpenSubCamera() {
        return this.openSubCamera_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getOppoStartPreviewWaitTimeMs() {
        return this.oppoStartPreviewWaitTimeMs_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public float getPreferBackZoomFactor() {
        return this.preferBackZoomFactor_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public float getPreferFrontZoomFactor() {
        return this.preferFrontZoomFactor_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getPreferPhotoPreset() {
        return this.preferPhotoPreset_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public DaenerysCapturePresetConfig getPresetConfig() {
        DaenerysCapturePresetConfig daenerysCapturePresetConfig = this.presetConfig_;
        return daenerysCapturePresetConfig == null ? DaenerysCapturePresetConfig.getDefaultInstance() : daenerysCapturePresetConfig;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getResolutionCaptureHeight() {
        return this.resolutionCaptureHeight_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getResolutionCaptureWidth() {
        return this.resolutionCaptureWidth_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getResolutionHeight() {
        return this.resolutionHeight_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getResolutionMaxPreviewSize() {
        return this.resolutionMaxPreviewSize_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getResolutionMinPreviewSize() {
        return this.resolutionMinPreviewSize_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getResolutionWidth() {
        return this.resolutionWidth_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getResumeAutoFocusDelayMs() {
        return this.resumeAutoFocusDelayMs_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getResumeAutoFocusSensorThreshold() {
        return this.resumeAutoFocusSensorThreshold_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getSampleRate() {
        return this.sampleRate_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getSystemTakePictureFallbackThresholdTimeMs() {
        return this.systemTakePictureFallbackThresholdTimeMs_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getTakePictureWithoutExif() {
        return this.takePictureWithoutExif_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getTargetFps() {
        return this.targetFps_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getTargetFpsForFrameFilter() {
        return this.targetFpsForFrameFilter_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public int getTargetMinFps() {
        return this.targetMinFps_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getUseAspectRatioForTakePicture() {
        return this.useAspectRatioForTakePicture_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getUseFrontCamera() {
        return this.useFrontCamera_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getUseMaxCaptureSizeForTakePicture() {
        return this.useMaxCaptureSizeForTakePicture_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean getUseYuvOutputForCamera2TakePicture() {
        return this.useYuvOutputForCamera2TakePicture_;
    }

    @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
    public boolean hasPresetConfig() {
        return this.presetConfig_ != null;
    }

    public final void mergePresetConfig(DaenerysCapturePresetConfig daenerysCapturePresetConfig) {
        Objects.requireNonNull(daenerysCapturePresetConfig);
        DaenerysCapturePresetConfig daenerysCapturePresetConfig2 = this.presetConfig_;
        if (daenerysCapturePresetConfig2 == null || daenerysCapturePresetConfig2 == DaenerysCapturePresetConfig.getDefaultInstance()) {
            this.presetConfig_ = daenerysCapturePresetConfig;
        } else {
            this.presetConfig_ = DaenerysCapturePresetConfig.newBuilder(this.presetConfig_).mergeFrom(daenerysCapturePresetConfig).buildPartial();
        }
    }

    public final void setAspectRatio(AspectRatio aspectRatio) {
        Objects.requireNonNull(aspectRatio);
        this.aspectRatio_ = aspectRatio.getNumber();
    }

    public final void setAspectRatioDen(int value) {
        this.aspectRatioDen_ = value;
    }

    public final void setAspectRatioNum(int value) {
        this.aspectRatioNum_ = value;
    }

    public final void setAspectRatioValue(int value) {
        this.aspectRatio_ = value;
    }

    public final void setAutomaticallyManagerStabilizationMode(boolean value) {
        this.automaticallyManagerStabilizationMode_ = value;
    }

    public final void setBackCaptureDeviceType(CaptureDeviceType captureDeviceType) {
        Objects.requireNonNull(captureDeviceType);
        this.backCaptureDeviceType_ = captureDeviceType.getNumber();
    }

    public final void setBackCaptureDeviceTypeValue(int value) {
        this.backCaptureDeviceType_ = value;
    }

    public final void setBytesPerSample(int value) {
        this.bytesPerSample_ = value;
    }

    public final void setCamera1UseSurfaceTimestamp(boolean value) {
        this.camera1UseSurfaceTimestamp_ = value;
    }

    public final void setCamera2StabilizationPreferOisOrEis(DaenerysCaptureStabilizationType daenerysCaptureStabilizationType) {
        Objects.requireNonNull(daenerysCaptureStabilizationType);
        this.camera2StabilizationPreferOisOrEis_ = daenerysCaptureStabilizationType.getNumber();
    }

    public final void setCamera2StabilizationPreferOisOrEisValue(int value) {
        this.camera2StabilizationPreferOisOrEis_ = value;
    }

    public final void setCamera2StabilizationResetImagerReader(boolean value) {
        this.camera2StabilizationResetImagerReader_ = value;
    }

    public final void setCameraApiVersion(CameraApiVersion cameraApiVersion) {
        Objects.requireNonNull(cameraApiVersion);
        this.cameraApiVersion_ = cameraApiVersion.getNumber();
    }

    public final void setCameraApiVersionValue(int value) {
        this.cameraApiVersion_ = value;
    }

    public final void setCameraEnablePboReader(boolean value) {
        this.cameraEnablePboReader_ = value;
    }

    public final void setCameraOutputDataType(CameraOutputDataType cameraOutputDataType) {
        Objects.requireNonNull(cameraOutputDataType);
        this.cameraOutputDataType_ = cameraOutputDataType.getNumber();
    }

    public final void setCameraOutputDataTypeValue(int value) {
        this.cameraOutputDataType_ = value;
    }

    public final void setCameraPtsVersion(int value) {
        this.cameraPtsVersion_ = value;
    }

    public final void setCameraStreamTypeForBackCamera(CameraStreamType cameraStreamType) {
        Objects.requireNonNull(cameraStreamType);
        this.cameraStreamTypeForBackCamera_ = cameraStreamType.getNumber();
    }

    public final void setCameraStreamTypeForBackCameraValue(int value) {
        this.cameraStreamTypeForBackCamera_ = value;
    }

    public final void setCameraStreamTypeForFrontCamera(CameraStreamType cameraStreamType) {
        Objects.requireNonNull(cameraStreamType);
        this.cameraStreamTypeForFrontCamera_ = cameraStreamType.getNumber();
    }

    public final void setCameraStreamTypeForFrontCameraValue(int value) {
        this.cameraStreamTypeForFrontCamera_ = value;
    }

    public final void setCapturePictureHeight(int value) {
        this.capturePictureHeight_ = value;
    }

    public final void setCapturePictureWidth(int value) {
        this.capturePictureWidth_ = value;
    }

    public final void setCaptureStabilizationModeForBackCamera(DaenerysCaptureStabilizationMode daenerysCaptureStabilizationMode) {
        Objects.requireNonNull(daenerysCaptureStabilizationMode);
        this.captureStabilizationModeForBackCamera_ = daenerysCaptureStabilizationMode.getNumber();
    }

    public final void setCaptureStabilizationModeForBackCameraValue(int value) {
        this.captureStabilizationModeForBackCamera_ = value;
    }

    public final void setCaptureStabilizationModeForFrontCamera(DaenerysCaptureStabilizationMode daenerysCaptureStabilizationMode) {
        Objects.requireNonNull(daenerysCaptureStabilizationMode);
        this.captureStabilizationModeForFrontCamera_ = daenerysCaptureStabilizationMode.getNumber();
    }

    public final void setCaptureStabilizationModeForFrontCameraValue(int value) {
        this.captureStabilizationModeForFrontCamera_ = value;
    }

    public final void setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(boolean value) {
        this.changeFocusModeToContinuousVideoWhenManuallyFocusDone_ = value;
    }

    public final void setChannelCount(int value) {
        this.channelCount_ = value;
    }

    public final void setConfigIsDefault(boolean value) {
        this.configIsDefault_ = value;
    }

    public final void setDisableAddPhotoOutput(boolean value) {
        this.disableAddPhotoOutput_ = value;
    }

    public final void setDisableCamera2MetadataClean(boolean value) {
        this.disableCamera2MetadataClean_ = value;
    }

    public final void setDisableDropBlackFramesWhenSwitchHdr(boolean value) {
        this.disableDropBlackFramesWhenSwitchHdr_ = value;
    }

    public final void setDisableSessionPreset(boolean value) {
        this.disableSessionPreset_ = value;
    }

    public final void setDisableSetAdaptedCameraFps(boolean value) {
        this.disableSetAdaptedCameraFps_ = value;
    }

    public final void setDisableStabilization(boolean value) {
        this.disableStabilization_ = value;
    }

    public final void setEdgeMode(DaenerysCaptureEdgeMode daenerysCaptureEdgeMode) {
        Objects.requireNonNull(daenerysCaptureEdgeMode);
        this.edgeMode_ = daenerysCaptureEdgeMode.getNumber();
    }

    public final void setEdgeModeValue(int value) {
        this.edgeMode_ = value;
    }

    public final void setEnableCameraFallback1V2(boolean value) {
        this.enableCameraFallback1V2_ = value;
    }

    public final void setEnableCaptureImageUseZeroShutterLagIfSupport(boolean value) {
        this.enableCaptureImageUseZeroShutterLagIfSupport_ = value;
    }

    public final void setEnableCopyCameraPixelbuffer(boolean value) {
        this.enableCopyCameraPixelbuffer_ = value;
    }

    public final void setEnableDelayPhotoOutput(boolean value) {
        this.enableDelayPhotoOutput_ = value;
    }

    public final void setEnableDolbyVision(boolean value) {
        this.enableDolbyVision_ = value;
    }

    public final void setEnableFaceDetectAutoExposure(boolean value) {
        this.enableFaceDetectAutoExposure_ = value;
    }

    public final void setEnableFreePoolobject(boolean value) {
        this.enableFreePoolobject_ = value;
    }

    public final void setEnableHdr(boolean value) {
        this.enableHdr_ = value;
    }

    public final void setEnableIosFaceMetadataOutput(boolean value) {
        this.enableIosFaceMetadataOutput_ = value;
    }

    public final void setEnableMacroAbility(boolean value) {
        this.enableMacroAbility_ = value;
    }

    public final void setEnablePreRenderFlip(boolean value) {
        this.enablePreRenderFlip_ = value;
    }

    public final void setEnableRecordingHintForBackCamera(boolean value) {
        this.enableRecordingHintForBackCamera_ = value;
    }

    public final void setEnableRecordingHintForFrontCamera(boolean value) {
        this.enableRecordingHintForFrontCamera_ = value;
    }

    public final void setEnableRunningSessionStats(boolean value) {
        this.enableRunningSessionStats_ = value;
    }

    public final void setEnableSatCamera(boolean value) {
        this.enableSatCamera_ = value;
    }

    public final void setEnableSmoothAutoFocus(boolean value) {
        this.enableSmoothAutoFocus_ = value;
    }

    public final void setEnableSystemTakePicture(boolean value) {
        this.enableSystemTakePicture_ = value;
    }

    public final void setEnableTimeStampCorrect(boolean value) {
        this.enableTimeStampCorrect_ = value;
    }

    public final void setEnableUseNativebuffer(boolean value) {
        this.enableUseNativebuffer_ = value;
    }

    public final void setForbidSystemTakePicture(boolean value) {
        this.forbidSystemTakePicture_ = value;
    }

    public final void setForceOppoVideoMode(boolean value) {
        this.forceOppoVideoMode_ = value;
    }

    public final void setFrontCameraUsePhotoOutputOnIOS(boolean value) {
        this.frontCameraUsePhotoOutputOnIOS_ = value;
    }

    public final void setFrontCaptureDeviceType(CaptureDeviceType captureDeviceType) {
        Objects.requireNonNull(captureDeviceType);
        this.frontCaptureDeviceType_ = captureDeviceType.getNumber();
    }

    public final void setFrontCaptureDeviceTypeValue(int value) {
        this.frontCaptureDeviceType_ = value;
    }

    public final void setLowLightDetectThreshold(float value) {
        this.lowLightDetectThreshold_ = value;
    }

    public final void setMaxSensorTimestampDiffMs(int value) {
        this.maxSensorTimestampDiffMs_ = value;
    }

    public final void setMaxSystemTakePictureTimeMs(int value) {
        this.maxSystemTakePictureTimeMs_ = value;
    }

    public final void setMirrorFrontCamera(boolean value) {
        this.mirrorFrontCamera_ = value;
    }

    public final void setNeedInitPhotoOutput(boolean value) {
        this.needInitPhotoOutput_ = value;
    }

    public final void setNotificationUseQueue(boolean value) {
        this.notificationUseQueue_ = value;
    }

    public final void setOpenSubCamera(boolean value) {
        this.openSubCamera_ = value;
    }

    public final void setOppoStartPreviewWaitTimeMs(int value) {
        this.oppoStartPreviewWaitTimeMs_ = value;
    }

    public final void setPreferBackZoomFactor(float value) {
        this.preferBackZoomFactor_ = value;
    }

    public final void setPreferFrontZoomFactor(float value) {
        this.preferFrontZoomFactor_ = value;
    }

    public final void setPreferPhotoPreset(boolean value) {
        this.preferPhotoPreset_ = value;
    }

    public final void setPresetConfig(DaenerysCapturePresetConfig daenerysCapturePresetConfig) {
        Objects.requireNonNull(daenerysCapturePresetConfig);
        this.presetConfig_ = daenerysCapturePresetConfig;
    }

    public final void setPresetConfig(DaenerysCapturePresetConfig.Builder builder) {
        this.presetConfig_ = builder.build();
    }

    public final void setResolutionCaptureHeight(int value) {
        this.resolutionCaptureHeight_ = value;
    }

    public final void setResolutionCaptureWidth(int value) {
        this.resolutionCaptureWidth_ = value;
    }

    public final void setResolutionHeight(int value) {
        this.resolutionHeight_ = value;
    }

    public final void setResolutionMaxPreviewSize(int value) {
        this.resolutionMaxPreviewSize_ = value;
    }

    public final void setResolutionMinPreviewSize(int value) {
        this.resolutionMinPreviewSize_ = value;
    }

    public final void setResolutionWidth(int value) {
        this.resolutionWidth_ = value;
    }

    public final void setResumeAutoFocusDelayMs(int value) {
        this.resumeAutoFocusDelayMs_ = value;
    }

    public final void setResumeAutoFocusSensorThreshold(int value) {
        this.resumeAutoFocusSensorThreshold_ = value;
    }

    public final void setSampleRate(int value) {
        this.sampleRate_ = value;
    }

    public final void setSystemTakePictureFallbackThresholdTimeMs(int value) {
        this.systemTakePictureFallbackThresholdTimeMs_ = value;
    }

    public final void setTakePictureWithoutExif(boolean value) {
        this.takePictureWithoutExif_ = value;
    }

    public final void setTargetFps(int value) {
        this.targetFps_ = value;
    }

    public final void setTargetFpsForFrameFilter(int value) {
        this.targetFpsForFrameFilter_ = value;
    }

    public final void setTargetMinFps(int value) {
        this.targetMinFps_ = value;
    }

    public final void setUseAspectRatioForTakePicture(boolean value) {
        this.useAspectRatioForTakePicture_ = value;
    }

    public final void setUseFrontCamera(boolean value) {
        this.useFrontCamera_ = value;
    }

    public final void setUseMaxCaptureSizeForTakePicture(boolean value) {
        this.useMaxCaptureSizeForTakePicture_ = value;
    }

    public final void setUseYuvOutputForCamera2TakePicture(boolean value) {
        this.useYuvOutputForCamera2TakePicture_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DaenerysCaptureConfig daenerysCaptureConfig) {
        return DEFAULT_INSTANCE.createBuilder(daenerysCaptureConfig);
    }

    public static DaenerysCaptureConfig parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DaenerysCaptureConfig parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Parser<DaenerysCaptureConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DaenerysCaptureConfig, Builder> implements DaenerysCaptureConfigOrBuilder {
        public Builder() {
            super(DaenerysCaptureConfig.DEFAULT_INSTANCE);
        }

        public Builder clearAspectRatio() {
            copyOnWrite();
            this.instance.clearAspectRatio();
            return this;
        }

        public Builder clearAspectRatioDen() {
            copyOnWrite();
            this.instance.clearAspectRatioDen();
            return this;
        }

        public Builder clearAspectRatioNum() {
            copyOnWrite();
            this.instance.clearAspectRatioNum();
            return this;
        }

        public Builder clearAutomaticallyManagerStabilizationMode() {
            copyOnWrite();
            this.instance.clearAutomaticallyManagerStabilizationMode();
            return this;
        }

        public Builder clearBackCaptureDeviceType() {
            copyOnWrite();
            this.instance.clearBackCaptureDeviceType();
            return this;
        }

        public Builder clearBytesPerSample() {
            copyOnWrite();
            this.instance.clearBytesPerSample();
            return this;
        }

        public Builder clearCamera1UseSurfaceTimestamp() {
            copyOnWrite();
            this.instance.clearCamera1UseSurfaceTimestamp();
            return this;
        }

        public Builder clearCamera2StabilizationPreferOisOrEis() {
            copyOnWrite();
            this.instance.clearCamera2StabilizationPreferOisOrEis();
            return this;
        }

        public Builder clearCamera2StabilizationResetImagerReader() {
            copyOnWrite();
            this.instance.clearCamera2StabilizationResetImagerReader();
            return this;
        }

        public Builder clearCameraApiVersion() {
            copyOnWrite();
            this.instance.clearCameraApiVersion();
            return this;
        }

        public Builder clearCameraEnablePboReader() {
            copyOnWrite();
            this.instance.clearCameraEnablePboReader();
            return this;
        }

        public Builder clearCameraOutputDataType() {
            copyOnWrite();
            this.instance.clearCameraOutputDataType();
            return this;
        }

        public Builder clearCameraPtsVersion() {
            copyOnWrite();
            this.instance.clearCameraPtsVersion();
            return this;
        }

        public Builder clearCameraStreamTypeForBackCamera() {
            copyOnWrite();
            this.instance.clearCameraStreamTypeForBackCamera();
            return this;
        }

        public Builder clearCameraStreamTypeForFrontCamera() {
            copyOnWrite();
            this.instance.clearCameraStreamTypeForFrontCamera();
            return this;
        }

        public Builder clearCapturePictureHeight() {
            copyOnWrite();
            this.instance.clearCapturePictureHeight();
            return this;
        }

        public Builder clearCapturePictureWidth() {
            copyOnWrite();
            this.instance.clearCapturePictureWidth();
            return this;
        }

        public Builder clearCaptureStabilizationModeForBackCamera() {
            copyOnWrite();
            this.instance.clearCaptureStabilizationModeForBackCamera();
            return this;
        }

        public Builder clearCaptureStabilizationModeForFrontCamera() {
            copyOnWrite();
            this.instance.clearCaptureStabilizationModeForFrontCamera();
            return this;
        }

        public Builder clearChangeFocusModeToContinuousVideoWhenManuallyFocusDone() {
            copyOnWrite();
            this.instance.clearChangeFocusModeToContinuousVideoWhenManuallyFocusDone();
            return this;
        }

        public Builder clearChannelCount() {
            copyOnWrite();
            this.instance.clearChannelCount();
            return this;
        }

        public Builder clearConfigIsDefault() {
            copyOnWrite();
            this.instance.clearConfigIsDefault();
            return this;
        }

        public Builder clearDisableAddPhotoOutput() {
            copyOnWrite();
            this.instance.clearDisableAddPhotoOutput();
            return this;
        }

        public Builder clearDisableCamera2MetadataClean() {
            copyOnWrite();
            this.instance.clearDisableCamera2MetadataClean();
            return this;
        }

        public Builder clearDisableDropBlackFramesWhenSwitchHdr() {
            copyOnWrite();
            this.instance.clearDisableDropBlackFramesWhenSwitchHdr();
            return this;
        }

        public Builder clearDisableSessionPreset() {
            copyOnWrite();
            this.instance.clearDisableSessionPreset();
            return this;
        }

        public Builder clearDisableSetAdaptedCameraFps() {
            copyOnWrite();
            this.instance.clearDisableSetAdaptedCameraFps();
            return this;
        }

        public Builder clearDisableStabilization() {
            copyOnWrite();
            this.instance.clearDisableStabilization();
            return this;
        }

        public Builder clearEdgeMode() {
            copyOnWrite();
            this.instance.clearEdgeMode();
            return this;
        }

        public Builder clearEnableCameraFallback1V2() {
            copyOnWrite();
            this.instance.clearEnableCameraFallback1V2();
            return this;
        }

        public Builder clearEnableCaptureImageUseZeroShutterLagIfSupport() {
            copyOnWrite();
            this.instance.clearEnableCaptureImageUseZeroShutterLagIfSupport();
            return this;
        }

        public Builder clearEnableCopyCameraPixelbuffer() {
            copyOnWrite();
            this.instance.clearEnableCopyCameraPixelbuffer();
            return this;
        }

        public Builder clearEnableDelayPhotoOutput() {
            copyOnWrite();
            this.instance.clearEnableDelayPhotoOutput();
            return this;
        }

        public Builder clearEnableDolbyVision() {
            copyOnWrite();
            this.instance.clearEnableDolbyVision();
            return this;
        }

        public Builder clearEnableFaceDetectAutoExposure() {
            copyOnWrite();
            this.instance.clearEnableFaceDetectAutoExposure();
            return this;
        }

        public Builder clearEnableFreePoolobject() {
            copyOnWrite();
            this.instance.clearEnableFreePoolobject();
            return this;
        }

        public Builder clearEnableHdr() {
            copyOnWrite();
            this.instance.clearEnableHdr();
            return this;
        }

        public Builder clearEnableIosFaceMetadataOutput() {
            copyOnWrite();
            this.instance.clearEnableIosFaceMetadataOutput();
            return this;
        }

        public Builder clearEnableMacroAbility() {
            copyOnWrite();
            this.instance.clearEnableMacroAbility();
            return this;
        }

        public Builder clearEnablePreRenderFlip() {
            copyOnWrite();
            this.instance.clearEnablePreRenderFlip();
            return this;
        }

        public Builder clearEnableRecordingHintForBackCamera() {
            copyOnWrite();
            this.instance.clearEnableRecordingHintForBackCamera();
            return this;
        }

        public Builder clearEnableRecordingHintForFrontCamera() {
            copyOnWrite();
            this.instance.clearEnableRecordingHintForFrontCamera();
            return this;
        }

        public Builder clearEnableRunningSessionStats() {
            copyOnWrite();
            this.instance.clearEnableRunningSessionStats();
            return this;
        }

        public Builder clearEnableSatCamera() {
            copyOnWrite();
            this.instance.clearEnableSatCamera();
            return this;
        }

        public Builder clearEnableSmoothAutoFocus() {
            copyOnWrite();
            this.instance.clearEnableSmoothAutoFocus();
            return this;
        }

        public Builder clearEnableSystemTakePicture() {
            copyOnWrite();
            this.instance.clearEnableSystemTakePicture();
            return this;
        }

        public Builder clearEnableTimeStampCorrect() {
            copyOnWrite();
            this.instance.clearEnableTimeStampCorrect();
            return this;
        }

        public Builder clearEnableUseNativebuffer() {
            copyOnWrite();
            this.instance.clearEnableUseNativebuffer();
            return this;
        }

        public Builder clearForbidSystemTakePicture() {
            copyOnWrite();
            this.instance.clearForbidSystemTakePicture();
            return this;
        }

        public Builder clearForceOppoVideoMode() {
            copyOnWrite();
            this.instance.clearForceOppoVideoMode();
            return this;
        }

        public Builder clearFrontCameraUsePhotoOutputOnIOS() {
            copyOnWrite();
            this.instance.clearFrontCameraUsePhotoOutputOnIOS();
            return this;
        }

        public Builder clearFrontCaptureDeviceType() {
            copyOnWrite();
            this.instance.clearFrontCaptureDeviceType();
            return this;
        }

        public Builder clearLowLightDetectThreshold() {
            copyOnWrite();
            this.instance.clearLowLightDetectThreshold();
            return this;
        }

        public Builder clearMaxSensorTimestampDiffMs() {
            copyOnWrite();
            this.instance.clearMaxSensorTimestampDiffMs();
            return this;
        }

        public Builder clearMaxSystemTakePictureTimeMs() {
            copyOnWrite();
            this.instance.clearMaxSystemTakePictureTimeMs();
            return this;
        }

        public Builder clearMirrorFrontCamera() {
            copyOnWrite();
            this.instance.clearMirrorFrontCamera();
            return this;
        }

        public Builder clearNeedInitPhotoOutput() {
            copyOnWrite();
            this.instance.clearNeedInitPhotoOutput();
            return this;
        }

        public Builder clearNotificationUseQueue() {
            copyOnWrite();
            this.instance.clearNotificationUseQueue();
            return this;
        }

        public Builder clearOpenSubCamera() {
            copyOnWrite();
            this.instance.clearOpenSubCamera();
            return this;
        }

        public Builder clearOppoStartPreviewWaitTimeMs() {
            copyOnWrite();
            this.instance.clearOppoStartPreviewWaitTimeMs();
            return this;
        }

        public Builder clearPreferBackZoomFactor() {
            copyOnWrite();
            this.instance.clearPreferBackZoomFactor();
            return this;
        }

        public Builder clearPreferFrontZoomFactor() {
            copyOnWrite();
            this.instance.clearPreferFrontZoomFactor();
            return this;
        }

        public Builder clearPreferPhotoPreset() {
            copyOnWrite();
            this.instance.clearPreferPhotoPreset();
            return this;
        }

        public Builder clearPresetConfig() {
            copyOnWrite();
            this.instance.clearPresetConfig();
            return this;
        }

        public Builder clearResolutionCaptureHeight() {
            copyOnWrite();
            this.instance.clearResolutionCaptureHeight();
            return this;
        }

        public Builder clearResolutionCaptureWidth() {
            copyOnWrite();
            this.instance.clearResolutionCaptureWidth();
            return this;
        }

        public Builder clearResolutionHeight() {
            copyOnWrite();
            this.instance.clearResolutionHeight();
            return this;
        }

        public Builder clearResolutionMaxPreviewSize() {
            copyOnWrite();
            this.instance.clearResolutionMaxPreviewSize();
            return this;
        }

        public Builder clearResolutionMinPreviewSize() {
            copyOnWrite();
            this.instance.clearResolutionMinPreviewSize();
            return this;
        }

        public Builder clearResolutionWidth() {
            copyOnWrite();
            this.instance.clearResolutionWidth();
            return this;
        }

        public Builder clearResumeAutoFocusDelayMs() {
            copyOnWrite();
            this.instance.clearResumeAutoFocusDelayMs();
            return this;
        }

        public Builder clearResumeAutoFocusSensorThreshold() {
            copyOnWrite();
            this.instance.clearResumeAutoFocusSensorThreshold();
            return this;
        }

        public Builder clearSampleRate() {
            copyOnWrite();
            this.instance.clearSampleRate();
            return this;
        }

        public Builder clearSystemTakePictureFallbackThresholdTimeMs() {
            copyOnWrite();
            this.instance.clearSystemTakePictureFallbackThresholdTimeMs();
            return this;
        }

        public Builder clearTakePictureWithoutExif() {
            copyOnWrite();
            this.instance.clearTakePictureWithoutExif();
            return this;
        }

        public Builder clearTargetFps() {
            copyOnWrite();
            this.instance.clearTargetFps();
            return this;
        }

        public Builder clearTargetFpsForFrameFilter() {
            copyOnWrite();
            this.instance.clearTargetFpsForFrameFilter();
            return this;
        }

        public Builder clearTargetMinFps() {
            copyOnWrite();
            this.instance.clearTargetMinFps();
            return this;
        }

        public Builder clearUseAspectRatioForTakePicture() {
            copyOnWrite();
            this.instance.clearUseAspectRatioForTakePicture();
            return this;
        }

        public Builder clearUseFrontCamera() {
            copyOnWrite();
            this.instance.clearUseFrontCamera();
            return this;
        }

        public Builder clearUseMaxCaptureSizeForTakePicture() {
            copyOnWrite();
            this.instance.clearUseMaxCaptureSizeForTakePicture();
            return this;
        }

        public Builder clearUseYuvOutputForCamera2TakePicture() {
            copyOnWrite();
            this.instance.clearUseYuvOutputForCamera2TakePicture();
            return this;
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public AspectRatio getAspectRatio() {
            return this.instance.getAspectRatio();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getAspectRatioDen() {
            return this.instance.getAspectRatioDen();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getAspectRatioNum() {
            return this.instance.getAspectRatioNum();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getAspectRatioValue() {
            return this.instance.getAspectRatioValue();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getAutomaticallyManagerStabilizationMode() {
            return this.instance.getAutomaticallyManagerStabilizationMode();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public CaptureDeviceType getBackCaptureDeviceType() {
            return this.instance.getBackCaptureDeviceType();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getBackCaptureDeviceTypeValue() {
            return this.instance.getBackCaptureDeviceTypeValue();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getBytesPerSample() {
            return this.instance.getBytesPerSample();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getCamera1UseSurfaceTimestamp() {
            return this.instance.getCamera1UseSurfaceTimestamp();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public DaenerysCaptureStabilizationType getCamera2StabilizationPreferOisOrEis() {
            return this.instance.getCamera2StabilizationPreferOisOrEis();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getCamera2StabilizationPreferOisOrEisValue() {
            return this.instance.getCamera2StabilizationPreferOisOrEisValue();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getCamera2StabilizationResetImagerReader() {
            return this.instance.getCamera2StabilizationResetImagerReader();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public CameraApiVersion getCameraApiVersion() {
            return this.instance.getCameraApiVersion();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getCameraApiVersionValue() {
            return this.instance.getCameraApiVersionValue();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getCameraEnablePboReader() {
            return this.instance.getCameraEnablePboReader();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public CameraOutputDataType getCameraOutputDataType() {
            return this.instance.getCameraOutputDataType();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getCameraOutputDataTypeValue() {
            return this.instance.getCameraOutputDataTypeValue();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getCameraPtsVersion() {
            return this.instance.getCameraPtsVersion();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public CameraStreamType getCameraStreamTypeForBackCamera() {
            return this.instance.getCameraStreamTypeForBackCamera();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getCameraStreamTypeForBackCameraValue() {
            return this.instance.getCameraStreamTypeForBackCameraValue();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public CameraStreamType getCameraStreamTypeForFrontCamera() {
            return this.instance.getCameraStreamTypeForFrontCamera();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getCameraStreamTypeForFrontCameraValue() {
            return this.instance.getCameraStreamTypeForFrontCameraValue();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getCapturePictureHeight() {
            return this.instance.getCapturePictureHeight();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getCapturePictureWidth() {
            return this.instance.getCapturePictureWidth();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForBackCamera() {
            return this.instance.getCaptureStabilizationModeForBackCamera();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getCaptureStabilizationModeForBackCameraValue() {
            return this.instance.getCaptureStabilizationModeForBackCameraValue();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForFrontCamera() {
            return this.instance.getCaptureStabilizationModeForFrontCamera();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getCaptureStabilizationModeForFrontCameraValue() {
            return this.instance.getCaptureStabilizationModeForFrontCameraValue();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getChangeFocusModeToContinuousVideoWhenManuallyFocusDone() {
            return this.instance.getChangeFocusModeToContinuousVideoWhenManuallyFocusDone();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getChannelCount() {
            return this.instance.getChannelCount();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getConfigIsDefault() {
            return this.instance.getConfigIsDefault();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getDisableAddPhotoOutput() {
            return this.instance.getDisableAddPhotoOutput();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getDisableCamera2MetadataClean() {
            return this.instance.getDisableCamera2MetadataClean();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getDisableDropBlackFramesWhenSwitchHdr() {
            return this.instance.getDisableDropBlackFramesWhenSwitchHdr();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getDisableSessionPreset() {
            return this.instance.getDisableSessionPreset();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getDisableSetAdaptedCameraFps() {
            return this.instance.getDisableSetAdaptedCameraFps();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getDisableStabilization() {
            return this.instance.getDisableStabilization();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public DaenerysCaptureEdgeMode getEdgeMode() {
            return this.instance.getEdgeMode();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getEdgeModeValue() {
            return this.instance.getEdgeModeValue();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableCameraFallback1V2() {
            return this.instance.getEnableCameraFallback1V2();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableCaptureImageUseZeroShutterLagIfSupport() {
            return this.instance.getEnableCaptureImageUseZeroShutterLagIfSupport();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableCopyCameraPixelbuffer() {
            return this.instance.getEnableCopyCameraPixelbuffer();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableDelayPhotoOutput() {
            return this.instance.getEnableDelayPhotoOutput();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableDolbyVision() {
            return this.instance.getEnableDolbyVision();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableFaceDetectAutoExposure() {
            return this.instance.getEnableFaceDetectAutoExposure();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableFreePoolobject() {
            return this.instance.getEnableFreePoolobject();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableHdr() {
            return this.instance.getEnableHdr();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableIosFaceMetadataOutput() {
            return this.instance.getEnableIosFaceMetadataOutput();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableMacroAbility() {
            return this.instance.getEnableMacroAbility();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnablePreRenderFlip() {
            return this.instance.getEnablePreRenderFlip();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableRecordingHintForBackCamera() {
            return this.instance.getEnableRecordingHintForBackCamera();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableRecordingHintForFrontCamera() {
            return this.instance.getEnableRecordingHintForFrontCamera();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableRunningSessionStats() {
            return this.instance.getEnableRunningSessionStats();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableSatCamera() {
            return this.instance.getEnableSatCamera();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableSmoothAutoFocus() {
            return this.instance.getEnableSmoothAutoFocus();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableSystemTakePicture() {
            return this.instance.getEnableSystemTakePicture();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableTimeStampCorrect() {
            return this.instance.getEnableTimeStampCorrect();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getEnableUseNativebuffer() {
            return this.instance.getEnableUseNativebuffer();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getForbidSystemTakePicture() {
            return this.instance.getForbidSystemTakePicture();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getForceOppoVideoMode() {
            return this.instance.getForceOppoVideoMode();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getFrontCameraUsePhotoOutputOnIOS() {
            return this.instance.getFrontCameraUsePhotoOutputOnIOS();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public CaptureDeviceType getFrontCaptureDeviceType() {
            return this.instance.getFrontCaptureDeviceType();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getFrontCaptureDeviceTypeValue() {
            return this.instance.getFrontCaptureDeviceTypeValue();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public float getLowLightDetectThreshold() {
            return this.instance.getLowLightDetectThreshold();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getMaxSensorTimestampDiffMs() {
            return this.instance.getMaxSensorTimestampDiffMs();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getMaxSystemTakePictureTimeMs() {
            return this.instance.getMaxSystemTakePictureTimeMs();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getMirrorFrontCamera() {
            return this.instance.getMirrorFrontCamera();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getNeedInitPhotoOutput() {
            return this.instance.getNeedInitPhotoOutput();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getNotificationUseQueue() {
            return this.instance.getNotificationUseQueue();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getOpenSubCamera() {
            return this.instance.getOpenSubCamera();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getOppoStartPreviewWaitTimeMs() {
            return this.instance.getOppoStartPreviewWaitTimeMs();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public float getPreferBackZoomFactor() {
            return this.instance.getPreferBackZoomFactor();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public float getPreferFrontZoomFactor() {
            return this.instance.getPreferFrontZoomFactor();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getPreferPhotoPreset() {
            return this.instance.getPreferPhotoPreset();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public DaenerysCapturePresetConfig getPresetConfig() {
            return this.instance.getPresetConfig();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getResolutionCaptureHeight() {
            return this.instance.getResolutionCaptureHeight();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getResolutionCaptureWidth() {
            return this.instance.getResolutionCaptureWidth();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getResolutionHeight() {
            return this.instance.getResolutionHeight();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getResolutionMaxPreviewSize() {
            return this.instance.getResolutionMaxPreviewSize();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getResolutionMinPreviewSize() {
            return this.instance.getResolutionMinPreviewSize();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getResolutionWidth() {
            return this.instance.getResolutionWidth();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getResumeAutoFocusDelayMs() {
            return this.instance.getResumeAutoFocusDelayMs();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getResumeAutoFocusSensorThreshold() {
            return this.instance.getResumeAutoFocusSensorThreshold();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getSampleRate() {
            return this.instance.getSampleRate();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getSystemTakePictureFallbackThresholdTimeMs() {
            return this.instance.getSystemTakePictureFallbackThresholdTimeMs();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getTakePictureWithoutExif() {
            return this.instance.getTakePictureWithoutExif();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getTargetFps() {
            return this.instance.getTargetFps();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getTargetFpsForFrameFilter() {
            return this.instance.getTargetFpsForFrameFilter();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public int getTargetMinFps() {
            return this.instance.getTargetMinFps();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getUseAspectRatioForTakePicture() {
            return this.instance.getUseAspectRatioForTakePicture();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getUseFrontCamera() {
            return this.instance.getUseFrontCamera();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getUseMaxCaptureSizeForTakePicture() {
            return this.instance.getUseMaxCaptureSizeForTakePicture();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean getUseYuvOutputForCamera2TakePicture() {
            return this.instance.getUseYuvOutputForCamera2TakePicture();
        }

        @Override // com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder
        public boolean hasPresetConfig() {
            return this.instance.hasPresetConfig();
        }

        public Builder mergePresetConfig(DaenerysCapturePresetConfig daenerysCapturePresetConfig) {
            copyOnWrite();
            this.instance.mergePresetConfig(daenerysCapturePresetConfig);
            return this;
        }

        public Builder setAspectRatio(AspectRatio aspectRatio) {
            copyOnWrite();
            this.instance.setAspectRatio(aspectRatio);
            return this;
        }

        public Builder setAspectRatioDen(int value) {
            copyOnWrite();
            this.instance.setAspectRatioDen(value);
            return this;
        }

        public Builder setAspectRatioNum(int value) {
            copyOnWrite();
            this.instance.setAspectRatioNum(value);
            return this;
        }

        public Builder setAspectRatioValue(int value) {
            copyOnWrite();
            this.instance.setAspectRatioValue(value);
            return this;
        }

        public Builder setAutomaticallyManagerStabilizationMode(boolean value) {
            copyOnWrite();
            this.instance.setAutomaticallyManagerStabilizationMode(value);
            return this;
        }

        public Builder setBackCaptureDeviceType(CaptureDeviceType captureDeviceType) {
            copyOnWrite();
            this.instance.setBackCaptureDeviceType(captureDeviceType);
            return this;
        }

        public Builder setBackCaptureDeviceTypeValue(int value) {
            copyOnWrite();
            this.instance.setBackCaptureDeviceTypeValue(value);
            return this;
        }

        public Builder setBytesPerSample(int value) {
            copyOnWrite();
            this.instance.setBytesPerSample(value);
            return this;
        }

        public Builder setCamera1UseSurfaceTimestamp(boolean value) {
            copyOnWrite();
            this.instance.setCamera1UseSurfaceTimestamp(value);
            return this;
        }

        public Builder setCamera2StabilizationPreferOisOrEis(DaenerysCaptureStabilizationType daenerysCaptureStabilizationType) {
            copyOnWrite();
            this.instance.setCamera2StabilizationPreferOisOrEis(daenerysCaptureStabilizationType);
            return this;
        }

        public Builder setCamera2StabilizationPreferOisOrEisValue(int value) {
            copyOnWrite();
            this.instance.setCamera2StabilizationPreferOisOrEisValue(value);
            return this;
        }

        public Builder setCamera2StabilizationResetImagerReader(boolean value) {
            copyOnWrite();
            this.instance.setCamera2StabilizationResetImagerReader(value);
            return this;
        }

        public Builder setCameraApiVersion(CameraApiVersion cameraApiVersion) {
            copyOnWrite();
            this.instance.setCameraApiVersion(cameraApiVersion);
            return this;
        }

        public Builder setCameraApiVersionValue(int value) {
            copyOnWrite();
            this.instance.setCameraApiVersionValue(value);
            return this;
        }

        public Builder setCameraEnablePboReader(boolean value) {
            copyOnWrite();
            this.instance.setCameraEnablePboReader(value);
            return this;
        }

        public Builder setCameraOutputDataType(CameraOutputDataType cameraOutputDataType) {
            copyOnWrite();
            this.instance.setCameraOutputDataType(cameraOutputDataType);
            return this;
        }

        public Builder setCameraOutputDataTypeValue(int value) {
            copyOnWrite();
            this.instance.setCameraOutputDataTypeValue(value);
            return this;
        }

        public Builder setCameraPtsVersion(int value) {
            copyOnWrite();
            this.instance.setCameraPtsVersion(value);
            return this;
        }

        public Builder setCameraStreamTypeForBackCamera(CameraStreamType cameraStreamType) {
            copyOnWrite();
            this.instance.setCameraStreamTypeForBackCamera(cameraStreamType);
            return this;
        }

        public Builder setCameraStreamTypeForBackCameraValue(int value) {
            copyOnWrite();
            this.instance.setCameraStreamTypeForBackCameraValue(value);
            return this;
        }

        public Builder setCameraStreamTypeForFrontCamera(CameraStreamType cameraStreamType) {
            copyOnWrite();
            this.instance.setCameraStreamTypeForFrontCamera(cameraStreamType);
            return this;
        }

        public Builder setCameraStreamTypeForFrontCameraValue(int value) {
            copyOnWrite();
            this.instance.setCameraStreamTypeForFrontCameraValue(value);
            return this;
        }

        public Builder setCapturePictureHeight(int value) {
            copyOnWrite();
            this.instance.setCapturePictureHeight(value);
            return this;
        }

        public Builder setCapturePictureWidth(int value) {
            copyOnWrite();
            this.instance.setCapturePictureWidth(value);
            return this;
        }

        public Builder setCaptureStabilizationModeForBackCamera(DaenerysCaptureStabilizationMode daenerysCaptureStabilizationMode) {
            copyOnWrite();
            this.instance.setCaptureStabilizationModeForBackCamera(daenerysCaptureStabilizationMode);
            return this;
        }

        public Builder setCaptureStabilizationModeForBackCameraValue(int value) {
            copyOnWrite();
            this.instance.setCaptureStabilizationModeForBackCameraValue(value);
            return this;
        }

        public Builder setCaptureStabilizationModeForFrontCamera(DaenerysCaptureStabilizationMode daenerysCaptureStabilizationMode) {
            copyOnWrite();
            this.instance.setCaptureStabilizationModeForFrontCamera(daenerysCaptureStabilizationMode);
            return this;
        }

        public Builder setCaptureStabilizationModeForFrontCameraValue(int value) {
            copyOnWrite();
            this.instance.setCaptureStabilizationModeForFrontCameraValue(value);
            return this;
        }

        public Builder setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(boolean value) {
            copyOnWrite();
            this.instance.setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(value);
            return this;
        }

        public Builder setChannelCount(int value) {
            copyOnWrite();
            this.instance.setChannelCount(value);
            return this;
        }

        public Builder setConfigIsDefault(boolean value) {
            copyOnWrite();
            this.instance.setConfigIsDefault(value);
            return this;
        }

        public Builder setDisableAddPhotoOutput(boolean value) {
            copyOnWrite();
            this.instance.setDisableAddPhotoOutput(value);
            return this;
        }

        public Builder setDisableCamera2MetadataClean(boolean value) {
            copyOnWrite();
            this.instance.setDisableCamera2MetadataClean(value);
            return this;
        }

        public Builder setDisableDropBlackFramesWhenSwitchHdr(boolean value) {
            copyOnWrite();
            this.instance.setDisableDropBlackFramesWhenSwitchHdr(value);
            return this;
        }

        public Builder setDisableSessionPreset(boolean value) {
            copyOnWrite();
            this.instance.setDisableSessionPreset(value);
            return this;
        }

        public Builder setDisableSetAdaptedCameraFps(boolean value) {
            copyOnWrite();
            this.instance.setDisableSetAdaptedCameraFps(value);
            return this;
        }

        public Builder setDisableStabilization(boolean value) {
            copyOnWrite();
            this.instance.setDisableStabilization(value);
            return this;
        }

        public Builder setEdgeMode(DaenerysCaptureEdgeMode daenerysCaptureEdgeMode) {
            copyOnWrite();
            this.instance.setEdgeMode(daenerysCaptureEdgeMode);
            return this;
        }

        public Builder setEdgeModeValue(int value) {
            copyOnWrite();
            this.instance.setEdgeModeValue(value);
            return this;
        }

        public Builder setEnableCameraFallback1V2(boolean value) {
            copyOnWrite();
            this.instance.setEnableCameraFallback1V2(value);
            return this;
        }

        public Builder setEnableCaptureImageUseZeroShutterLagIfSupport(boolean value) {
            copyOnWrite();
            this.instance.setEnableCaptureImageUseZeroShutterLagIfSupport(value);
            return this;
        }

        public Builder setEnableCopyCameraPixelbuffer(boolean value) {
            copyOnWrite();
            this.instance.setEnableCopyCameraPixelbuffer(value);
            return this;
        }

        public Builder setEnableDelayPhotoOutput(boolean value) {
            copyOnWrite();
            this.instance.setEnableDelayPhotoOutput(value);
            return this;
        }

        public Builder setEnableDolbyVision(boolean value) {
            copyOnWrite();
            this.instance.setEnableDolbyVision(value);
            return this;
        }

        public Builder setEnableFaceDetectAutoExposure(boolean value) {
            copyOnWrite();
            this.instance.setEnableFaceDetectAutoExposure(value);
            return this;
        }

        public Builder setEnableFreePoolobject(boolean value) {
            copyOnWrite();
            this.instance.setEnableFreePoolobject(value);
            return this;
        }

        public Builder setEnableHdr(boolean value) {
            copyOnWrite();
            this.instance.setEnableHdr(value);
            return this;
        }

        public Builder setEnableIosFaceMetadataOutput(boolean value) {
            copyOnWrite();
            this.instance.setEnableIosFaceMetadataOutput(value);
            return this;
        }

        public Builder setEnableMacroAbility(boolean value) {
            copyOnWrite();
            this.instance.setEnableMacroAbility(value);
            return this;
        }

        public Builder setEnablePreRenderFlip(boolean value) {
            copyOnWrite();
            this.instance.setEnablePreRenderFlip(value);
            return this;
        }

        public Builder setEnableRecordingHintForBackCamera(boolean value) {
            copyOnWrite();
            this.instance.setEnableRecordingHintForBackCamera(value);
            return this;
        }

        public Builder setEnableRecordingHintForFrontCamera(boolean value) {
            copyOnWrite();
            this.instance.setEnableRecordingHintForFrontCamera(value);
            return this;
        }

        public Builder setEnableRunningSessionStats(boolean value) {
            copyOnWrite();
            this.instance.setEnableRunningSessionStats(value);
            return this;
        }

        public Builder setEnableSatCamera(boolean value) {
            copyOnWrite();
            this.instance.setEnableSatCamera(value);
            return this;
        }

        public Builder setEnableSmoothAutoFocus(boolean value) {
            copyOnWrite();
            this.instance.setEnableSmoothAutoFocus(value);
            return this;
        }

        public Builder setEnableSystemTakePicture(boolean value) {
            copyOnWrite();
            this.instance.setEnableSystemTakePicture(value);
            return this;
        }

        public Builder setEnableTimeStampCorrect(boolean value) {
            copyOnWrite();
            this.instance.setEnableTimeStampCorrect(value);
            return this;
        }

        public Builder setEnableUseNativebuffer(boolean value) {
            copyOnWrite();
            this.instance.setEnableUseNativebuffer(value);
            return this;
        }

        public Builder setForbidSystemTakePicture(boolean value) {
            copyOnWrite();
            this.instance.setForbidSystemTakePicture(value);
            return this;
        }

        public Builder setForceOppoVideoMode(boolean value) {
            copyOnWrite();
            this.instance.setForceOppoVideoMode(value);
            return this;
        }

        public Builder setFrontCameraUsePhotoOutputOnIOS(boolean value) {
            copyOnWrite();
            this.instance.setFrontCameraUsePhotoOutputOnIOS(value);
            return this;
        }

        public Builder setFrontCaptureDeviceType(CaptureDeviceType captureDeviceType) {
            copyOnWrite();
            this.instance.setFrontCaptureDeviceType(captureDeviceType);
            return this;
        }

        public Builder setFrontCaptureDeviceTypeValue(int value) {
            copyOnWrite();
            this.instance.setFrontCaptureDeviceTypeValue(value);
            return this;
        }

        public Builder setLowLightDetectThreshold(float value) {
            copyOnWrite();
            this.instance.setLowLightDetectThreshold(value);
            return this;
        }

        public Builder setMaxSensorTimestampDiffMs(int value) {
            copyOnWrite();
            this.instance.setMaxSensorTimestampDiffMs(value);
            return this;
        }

        public Builder setMaxSystemTakePictureTimeMs(int value) {
            copyOnWrite();
            this.instance.setMaxSystemTakePictureTimeMs(value);
            return this;
        }

        public Builder setMirrorFrontCamera(boolean value) {
            copyOnWrite();
            this.instance.setMirrorFrontCamera(value);
            return this;
        }

        public Builder setNeedInitPhotoOutput(boolean value) {
            copyOnWrite();
            this.instance.setNeedInitPhotoOutput(value);
            return this;
        }

        public Builder setNotificationUseQueue(boolean value) {
            copyOnWrite();
            this.instance.setNotificationUseQueue(value);
            return this;
        }

        public Builder setOpenSubCamera(boolean value) {
            copyOnWrite();
            this.instance.setOpenSubCamera(value);
            return this;
        }

        public Builder setOppoStartPreviewWaitTimeMs(int value) {
            copyOnWrite();
            this.instance.setOppoStartPreviewWaitTimeMs(value);
            return this;
        }

        public Builder setPreferBackZoomFactor(float value) {
            copyOnWrite();
            this.instance.setPreferBackZoomFactor(value);
            return this;
        }

        public Builder setPreferFrontZoomFactor(float value) {
            copyOnWrite();
            this.instance.setPreferFrontZoomFactor(value);
            return this;
        }

        public Builder setPreferPhotoPreset(boolean value) {
            copyOnWrite();
            this.instance.setPreferPhotoPreset(value);
            return this;
        }

        public Builder setPresetConfig(DaenerysCapturePresetConfig daenerysCapturePresetConfig) {
            copyOnWrite();
            this.instance.setPresetConfig(daenerysCapturePresetConfig);
            return this;
        }

        public Builder setResolutionCaptureHeight(int value) {
            copyOnWrite();
            this.instance.setResolutionCaptureHeight(value);
            return this;
        }

        public Builder setResolutionCaptureWidth(int value) {
            copyOnWrite();
            this.instance.setResolutionCaptureWidth(value);
            return this;
        }

        public Builder setResolutionHeight(int value) {
            copyOnWrite();
            this.instance.setResolutionHeight(value);
            return this;
        }

        public Builder setResolutionMaxPreviewSize(int value) {
            copyOnWrite();
            this.instance.setResolutionMaxPreviewSize(value);
            return this;
        }

        public Builder setResolutionMinPreviewSize(int value) {
            copyOnWrite();
            this.instance.setResolutionMinPreviewSize(value);
            return this;
        }

        public Builder setResolutionWidth(int value) {
            copyOnWrite();
            this.instance.setResolutionWidth(value);
            return this;
        }

        public Builder setResumeAutoFocusDelayMs(int value) {
            copyOnWrite();
            this.instance.setResumeAutoFocusDelayMs(value);
            return this;
        }

        public Builder setResumeAutoFocusSensorThreshold(int value) {
            copyOnWrite();
            this.instance.setResumeAutoFocusSensorThreshold(value);
            return this;
        }

        public Builder setSampleRate(int value) {
            copyOnWrite();
            this.instance.setSampleRate(value);
            return this;
        }

        public Builder setSystemTakePictureFallbackThresholdTimeMs(int value) {
            copyOnWrite();
            this.instance.setSystemTakePictureFallbackThresholdTimeMs(value);
            return this;
        }

        public Builder setTakePictureWithoutExif(boolean value) {
            copyOnWrite();
            this.instance.setTakePictureWithoutExif(value);
            return this;
        }

        public Builder setTargetFps(int value) {
            copyOnWrite();
            this.instance.setTargetFps(value);
            return this;
        }

        public Builder setTargetFpsForFrameFilter(int value) {
            copyOnWrite();
            this.instance.setTargetFpsForFrameFilter(value);
            return this;
        }

        public Builder setTargetMinFps(int value) {
            copyOnWrite();
            this.instance.setTargetMinFps(value);
            return this;
        }

        public Builder setUseAspectRatioForTakePicture(boolean value) {
            copyOnWrite();
            this.instance.setUseAspectRatioForTakePicture(value);
            return this;
        }

        public Builder setUseFrontCamera(boolean value) {
            copyOnWrite();
            this.instance.setUseFrontCamera(value);
            return this;
        }

        public Builder setUseMaxCaptureSizeForTakePicture(boolean value) {
            copyOnWrite();
            this.instance.setUseMaxCaptureSizeForTakePicture(value);
            return this;
        }

        public Builder setUseYuvOutputForCamera2TakePicture(boolean value) {
            copyOnWrite();
            this.instance.setUseYuvOutputForCamera2TakePicture(value);
            return this;
        }

        public Builder setPresetConfig(DaenerysCapturePresetConfig.Builder builder) {
            copyOnWrite();
            this.instance.setPresetConfig(builder);
            return this;
        }
    }

    public static DaenerysCaptureConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DaenerysCaptureConfig parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static DaenerysCaptureConfig parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DaenerysCaptureConfig parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DaenerysCaptureConfig parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DaenerysCaptureConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DaenerysCaptureConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DaenerysCaptureConfig parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static DaenerysCaptureConfig parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static DaenerysCaptureConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }
}
