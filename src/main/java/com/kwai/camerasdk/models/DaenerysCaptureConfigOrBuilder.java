/*
 * Read-only view of a capture configuration message, where each accessor returns one field. The
 * fields cover output size and aspect ratio, frame rates, stabilization, focus, picture taking,
 * audio sampling and many on/off switches. Enum-typed fields come in pairs, following protobuf's
 * usual scheme: an enum getter plus an int ...Value getter that gives the same field as a plain
 * number. presetConfig is the one field whose type has no ...Value twin, and it alone has a
 * has-check; the scalar fields have no presence test in this interface.
 */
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

public interface DaenerysCaptureConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Aspect ratio appears twice: as the AspectRatio enum here, and as the integer pair
     * getAspectRatioNum over getAspectRatioDen.
     */
    AspectRatio getAspectRatio();

    int getAspectRatioDen();

    int getAspectRatioNum();

    int getAspectRatioValue();

    boolean getAutomaticallyManagerStabilizationMode();

    CaptureDeviceType getBackCaptureDeviceType();

    int getBackCaptureDeviceTypeValue();

    int getBytesPerSample();

    boolean getCamera1UseSurfaceTimestamp();

    /**
     * Returns a DaenerysCaptureStabilizationType, whose six numbered choices run from 0 to 5; the
     * paired Value getter gives the field as a plain int.
     */
    DaenerysCaptureStabilizationType getCamera2StabilizationPreferOisOrEis();

    int getCamera2StabilizationPreferOisOrEisValue();

    boolean getCamera2StabilizationResetImagerReader();

    CameraApiVersion getCameraApiVersion();

    int getCameraApiVersionValue();

    boolean getCameraEnablePboReader();

    CameraOutputDataType getCameraOutputDataType();

    int getCameraOutputDataTypeValue();

    int getCameraPtsVersion();

    /**
     * The front and back cameras each have their own stream type, stabilization mode, capture
     * device type and recording hint, so per-camera settings are read through separate getters.
     */
    CameraStreamType getCameraStreamTypeForBackCamera();

    int getCameraStreamTypeForBackCameraValue();

    CameraStreamType getCameraStreamTypeForFrontCamera();

    int getCameraStreamTypeForFrontCameraValue();

    int getCapturePictureHeight();

    int getCapturePictureWidth();

    DaenerysCaptureStabilizationMode getCaptureStabilizationModeForBackCamera();

    int getCaptureStabilizationModeForBackCameraValue();

    DaenerysCaptureStabilizationMode getCaptureStabilizationModeForFrontCamera();

    int getCaptureStabilizationModeForFrontCameraValue();

    boolean getChangeFocusModeToContinuousVideoWhenManuallyFocusDone();

    int getChannelCount();

    boolean getConfigIsDefault();

    boolean getDisableAddPhotoOutput();

    boolean getDisableCamera2MetadataClean();

    boolean getDisableDropBlackFramesWhenSwitchHdr();

    boolean getDisableSessionPreset();

    boolean getDisableSetAdaptedCameraFps();

    boolean getDisableStabilization();

    DaenerysCaptureEdgeMode getEdgeMode();

    int getEdgeModeValue();

    boolean getEnableCameraFallback1V2();

    boolean getEnableCaptureImageUseZeroShutterLagIfSupport();

    boolean getEnableCopyCameraPixelbuffer();

    boolean getEnableDelayPhotoOutput();

    boolean getEnableDolbyVision();

    boolean getEnableFaceDetectAutoExposure();

    boolean getEnableFreePoolobject();

    boolean getEnableHdr();

    boolean getEnableIosFaceMetadataOutput();

    boolean getEnableMacroAbility();

    boolean getEnablePreRenderFlip();

    boolean getEnableRecordingHintForBackCamera();

    boolean getEnableRecordingHintForFrontCamera();

    boolean getEnableRunningSessionStats();

    boolean getEnableSatCamera();

    boolean getEnableSmoothAutoFocus();

    boolean getEnableSystemTakePicture();

    boolean getEnableTimeStampCorrect();

    boolean getEnableUseNativebuffer();

    boolean getForbidSystemTakePicture();

    boolean getForceOppoVideoMode();

    boolean getFrontCameraUsePhotoOutputOnIOS();

    CaptureDeviceType getFrontCaptureDeviceType();

    int getFrontCaptureDeviceTypeValue();

    /**
     * One of only three float fields, together with the two preferred zoom factors; every other
     * numeric setting here is an int.
     */
    float getLowLightDetectThreshold();

    int getMaxSensorTimestampDiffMs();

    int getMaxSystemTakePictureTimeMs();

    boolean getMirrorFrontCamera();

    boolean getNeedInitPhotoOutput();

    boolean getNotificationUseQueue();

    boolean getOpenSubCamera();

    int getOppoStartPreviewWaitTimeMs();

    float getPreferBackZoomFactor();

    float getPreferFrontZoomFactor();

    boolean getPreferPhotoPreset();

    DaenerysCapturePresetConfig getPresetConfig();

    int getResolutionCaptureHeight();

    int getResolutionCaptureWidth();

    int getResolutionHeight();

    int getResolutionMaxPreviewSize();

    int getResolutionMinPreviewSize();

    int getResolutionWidth();

    int getResumeAutoFocusDelayMs();

    int getResumeAutoFocusSensorThreshold();

    int getSampleRate();

    int getSystemTakePictureFallbackThresholdTimeMs();

    boolean getTakePictureWithoutExif();

    int getTargetFps();

    int getTargetFpsForFrameFilter();

    int getTargetMinFps();

    boolean getUseAspectRatioForTakePicture();

    boolean getUseFrontCamera();

    boolean getUseMaxCaptureSizeForTakePicture();

    boolean getUseYuvOutputForCamera2TakePicture();

    /**
     * presetConfig is the one field with a presence test; check it before relying on
     * getPresetConfig.
     */
    boolean hasPresetConfig();
}
