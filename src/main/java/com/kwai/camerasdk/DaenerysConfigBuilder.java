/*
 * Provides two static factories that return builders pre-filled with the camera SDK's defaults:
 * one for the recording and encoding pipeline (DaenerysConfig) and one for camera capture
 * (DaenerysCaptureConfig). Callers override single fields before building, and both factories mark
 * the result with setConfigIsDefault(true). The capture factory takes its sensor timestamp limit
 * from MAX_SENSOR_TIME_STAMP_DIFF_MS. Each factory first lets PatchProxy supply a replacement
 * builder.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.models.AdaptiveResolution;
import com.kwai.camerasdk.models.AudioCodecType;
import com.kwai.camerasdk.models.AudioProfile;
import com.kwai.camerasdk.models.Business;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureEdgeMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.DownSamplerGLProcessorApplyStage;
import com.kwai.camerasdk.models.DownSamplerType;
import com.kwai.camerasdk.models.GLSyncTestResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class DaenerysConfigBuilder {
    /**
     * Passed to setMaxSensorTimestampDiffMs in defaultCaptureConfigBuilder, so changing it changes
     * every default capture config.
     */
    public static final int MAX_SENSOR_TIME_STAMP_DIFF_MS = 1000;
    public static final float MIN_FACE_SIZE_RATIO = 0.277f;

    /**
     * Each unpatched call creates a new DaenerysConfig.Builder, so one caller's overrides never
     * reach another caller's builder.
     */
    public static DaenerysConfig.Builder defaultBuilder() {
        // PatchProxy.apply returns the PatchProxyResult.class marker when it has no replacement;
        // any other value is cast and returned as the builder, skipping the defaults below.
        Object apply = PatchProxy.apply(null, null, DaenerysConfigBuilder.class, "1");
        if (apply != PatchProxyResult.class) {
            return (DaenerysConfig.Builder) apply;
        }
        // Audio defaults are 44100 Hz, one channel and two bytes per sample, so raw PCM runs at
        // 44100 × 1 × 2 = 88200 bytes per second (705.6 kbps). The FDK AAC low-profile encoder
        // brings that to 192 kbps with a 20000 Hz cutoff. Video targets 30 fps, with 30 for
        // hardware and 20 for software encoding, at 10000 kbps. Adaptive resolution may drop by a
        // ratio of 0.5 but not below k360P. The -1 priority and timing values and the 0
        // parallel-degree values are passed as they are to whatever reads the config.
        return DaenerysConfig.newBuilder()
                .setUseHardwareEncoder(true)
                .setEnableAdaptiveResolution(true)
                .setDropResolutionLimitRatio(0.5f)
                .setMinAdaptiveResolution(AdaptiveResolution.k360P)
                .setTargetFps(30)
                .setHardwareEncoderRecordingTargetFps(30)
                .setSoftwareEncoderRecordingTargetFps(20)
                .setVideoBitrateKbps(10000)
                .setAudioSampleRate(44100)
                .setAudioChannelCount(1)
                .setAudioBytesPerSample(2)
                .setAudioBitrateKbps(192)
                .setAudioProfile(AudioProfile.kAacLow)
                .setAudioCodec(AudioCodecType.kFdkAac)
                .setAudioCutoff(20000)
                .setLockResolutionWhileRecording(true)
                .setFaceDetectorMinFaceSize(199)
                .setGlsyncTestResult(GLSyncTestResult.kGLSyncNotTested)
                .setEnableBlackImageChecker(false)
                .setEnableFrameAdapter(true)
                .setPrepareMediaRecorder(false)
                .setEnableSingleThreadRenderThread(false)
                .setHardwareEncoderAlignSize(16)
                .setSyncRenderThread(false)
                .setEnableRenderThread2(false)
                .setDisableMediaRecorder(false)
                .setEnableDelayEncodeFrame(true)
                .setEnableEncoderFallback(false)
                .setEnableEncodeH265(false)
                .setEnableFrameMonitor(false)
                .setSubPipelineCount(0)
                .setSharePipelineCpuThread(false)
                .setSharePipelineGpuThread(false)
                .setEnableKgpu(false)
                .setSubBusiness(0)
                .setBusiness(Business.kVideoRecord)
                .setEnableFragmentedMp4(false)
                .setEnableHardwareEncoderColorSpaceSetting(false)
                .setEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail(false)
                .setDownSamplerTypeForGlprocessor(DownSamplerType.kDownSamplerTypeUnknow)
                .setEnableMediaCodecBitrateModeCbr(false)
                .setDownSamplerGlprocessorApplyStage(DownSamplerGLProcessorApplyStage.kApplyStageNone)
                .setEnableAudioVideoMuxerInterval(false)
                .setConfigIsDefault(true)
                .setRenderThreadPriority(-1)
                .setRecorderThreadPriority(-1)
                .setCpuThreadPriority(-1)
                .setRenderThreadInitPriority(-1)
                .setEnableRenderTaskCheckGlEnv(false)
                .setMaxPreviewDelayTime(-1)
                .setDropFlag(-1)
                .setDrainFrameCount(-1)
                .setEnableRecordMultiCamera(true)
                .setCpuThreadMaxParallelDegree(0)
                .setCaptureThreadMaxParallelDegree(0)
                .setEnableUpdateDegradeRenderInfo(false)
                .setEnableCaptureImageTimeout(false)
                .setEnableMultiPublishFrameObserver(false)
                .setEnableTraceManager(false);
    }

    /**
     * Returns a fresh DaenerysCaptureConfig.Builder on each unpatched call, so callers may change
     * it without affecting later defaults.
     */
    public static DaenerysCaptureConfig.Builder defaultCaptureConfigBuilder() {
        // Same PatchProxy guard as defaultBuilder, keyed by "2".
        Object apply = PatchProxy.apply(null, null, DaenerysConfigBuilder.class, "2");
        if (apply != PatchProxyResult.class) {
            return (DaenerysCaptureConfig.Builder) apply;
        }
        // The capture audio settings (44100 Hz, one channel, two bytes per sample) match
        // defaultBuilder's encoder audio settings. Preview is requested at 720×1280 and bounded
        // between 360 and 1280, while capture width and height stay 0. Frame rate targets 30 with
        // a minimum of 0. System still capture is enabled with a 5000 ms limit and a 2000 ms
        // fallback threshold, and the front camera starts selected and mirrored.
        return DaenerysCaptureConfig.newBuilder()
                .setCameraApiVersion(CameraApiVersion.kAndroidCameraAuto)
                .setEnableHdr(false)
                .setTargetFps(30)
                .setTargetMinFps(0)
                .setUseFrontCamera(true)
                .setResolutionCaptureWidth(0)
                .setResolutionCaptureHeight(0)
                .setResolutionWidth(720)
                .setResolutionHeight(1280)
                .setResolutionMaxPreviewSize(1280)
                .setResolutionMinPreviewSize(360)
                .setSampleRate(44100)
                .setChannelCount(1)
                .setBytesPerSample(2)
                .setEnableFaceDetectAutoExposure(true)
                .setEnableRecordingHintForFrontCamera(false)
                .setEnableRecordingHintForBackCamera(false)
                .setEnableCaptureImageUseZeroShutterLagIfSupport(false)
                .setDisableSetAdaptedCameraFps(false)
                .setCaptureStabilizationModeForBackCamera(DaenerysCaptureStabilizationMode.kStabilizationModeOff)
                .setCaptureStabilizationModeForFrontCamera(DaenerysCaptureStabilizationMode.kStabilizationModeOff)
                .setCameraStreamTypeForBackCamera(CameraStreamType.kCameraPreviewStream)
                .setCameraStreamTypeForFrontCamera(CameraStreamType.kCameraPreviewStream)
                .setEnableTimeStampCorrect(true)
                .setEdgeMode(DaenerysCaptureEdgeMode.kEdgeModeDefault)
                .setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(false)
                .setMaxSystemTakePictureTimeMs(5000)
                .setSystemTakePictureFallbackThresholdTimeMs(2000)
                .setForbidSystemTakePicture(false)
                .setFrontCaptureDeviceType(CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera)
                .setBackCaptureDeviceType(CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera)
                .setDisableStabilization(false)
                .setMirrorFrontCamera(true)
                .setCameraOutputDataType(CameraOutputDataType.kCameraOutputDataTypeYuv)
                .setEnableSystemTakePicture(true)
                .setUseAspectRatioForTakePicture(false)
                .setUseMaxCaptureSizeForTakePicture(false)
                .setConfigIsDefault(true)
                .setCamera1UseSurfaceTimestamp(false)
                .setCameraEnablePboReader(false)
                .setCameraPtsVersion(0)
                .setMaxSensorTimestampDiffMs(MAX_SENSOR_TIME_STAMP_DIFF_MS);
    }
}
