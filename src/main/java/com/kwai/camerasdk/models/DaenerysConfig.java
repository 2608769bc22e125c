package com.kwai.camerasdk.models;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class DaenerysConfig extends GeneratedMessageLite<DaenerysConfig, DaenerysConfig.Builder> implements DaenerysConfigOrBuilder {
    public static final int BACKGROUND_SYNC_GL_FINISH_FIELD_NUMBER = 229;
    public static final int BACKGROUND_SYNC_GL_FINISH_TIMEOUT_MS_FIELD_NUMBER = 230;
    public static final int BUGFIX_METRIC_NO_RESET_FIELD_NUMBER = 227;
    public static final int BUSINESS_FIELD_NUMBER = 3;
    public static final int CAPTURE_THREAD_MAX_PARALLEL_DEGREE_FIELD_NUMBER = 116;
    public static final int COLOR_SPACE_FIELD_NUMBER = 702;
    public static final int CONFIG_IS_DEFAULT_FIELD_NUMBER = 1000;
    public static final int CPU_THREAD_MAX_PARALLEL_DEGREE_FIELD_NUMBER = 115;
    public static final int CPU_THREAD_PRIORITY_FIELD_NUMBER = 714;
    public static final int DISABLE_ADAPTER_LIMIT_RESOLUTION_FIELD_NUMBER = 114;
    public static final int DISABLE_ADD_PHOTO_OUTPUT_FIELD_NUMBER = 814;
    public static final int DISABLE_DEVICE_MONITOR_FIELD_NUMBER = 811;
    public static final int DISABLE_MEDIA_RECORDER_FIELD_NUMBER = 222;
    public static final int DISABLE_RECORDER_IN_LIVE_BIZ_FIELD_NUMBER = 228;
    public static final int DISABLE_SURFACE_VIEW_SAVE_VIDEO_FRAME_FIELD_NUMBER = 711;
    public static final int DOWN_SAMPLER_GLPROCESSOR_APPLY_STAGE_FIELD_NUMBER = 705;
    public static final int DOWN_SAMPLER_TYPE_FOR_GLPROCESSOR_FIELD_NUMBER = 704;
    public static final int DRAIN_FRAME_COUNT_FIELD_NUMBER = 808;
    public static final int DROP_FLAG_FIELD_NUMBER = 806;
    public static final int DROP_OUTPUT_FRAME_NO_WHILE_FIELD_NUMBER = 807;
    public static final int DROP_RESOLUTION_LIMIT_RATIO_FIELD_NUMBER = 104;
    public static final int DROP_SUPPORT_SUB_BUSINESS_FIELD_NUMBER = 809;
    public static final int DROP_TYPE_FIELD_NUMBER = 800;
    public static final int ENABLE_ADAPTIVE_RESOLUTION_FIELD_NUMBER = 105;
    public static final int ENABLE_ALTERNATE_INVERSE_TONE_MAPPING_FIELD_NUMBER = 817;
    public static final int ENABLE_AUDIO_VIDEO_MUXER_INTERVAL_FIELD_NUMBER = 710;
    public static final int ENABLE_BLACK_IMAGE_CHECKER_FIELD_NUMBER = 108;
    public static final int ENABLE_CAPTURE_IMAGE_TIMEOUT_FIELD_NUMBER = 724;
    public static final int ENABLE_CPU_SHARE_CAPTURE_THREAD_FIELD_NUMBER = 703;
    public static final int ENABLE_DELAY_ENCODE_FRAME_FIELD_NUMBER = 209;
    public static final int ENABLE_DELAY_PHOTO_OUTPUT_FIELD_NUMBER = 813;
    public static final int ENABLE_ENCODER_FALLBACK_FIELD_NUMBER = 224;
    public static final int ENABLE_ENCODE_H265_FIELD_NUMBER = 210;
    public static final int ENABLE_FACE_DETECT_CONTEXT_THREAD_FIELD_NUMBER = 701;
    public static final int ENABLE_FALLBACK_SOFTWARE_ENCODER_WHEN_HARDWARE_ENCODER_INIT_FAIL_FIELD_NUMBER = 226;
    public static final int ENABLE_FRAGMENTED_MP4_FIELD_NUMBER = 225;
    public static final int ENABLE_FRAME_ADAPTER_FIELD_NUMBER = 109;
    public static final int ENABLE_FRAME_MONITOR_FIELD_NUMBER = 7;
    public static final int ENABLE_GL_ERROR_CHECK_FIELD_NUMBER = 709;
    public static final int ENABLE_HARDWARE_ENCODER_COLOR_SPACE_SETTING_FIELD_NUMBER = 602;
    public static final int ENABLE_HDR_FIELD_NUMBER = 706;
    public static final int ENABLE_KGPU_FIELD_NUMBER = 9;
    public static final int ENABLE_LIVE_STEADY_BUGFIX_FIELD_NUMBER = 726;
    public static final int ENABLE_LOG_LOCK_FIELD_NUMBER = 723;
    public static final int ENABLE_MACRO_ABILITY_FIELD_NUMBER = 810;
    public static final int ENABLE_MEDIA_CODEC_BITRATE_MODE_CBR_FIELD_NUMBER = 708;
    public static final int ENABLE_MULTI_PUBLISH_FRAME_OBSERVER_FIELD_NUMBER = 721;
    public static final int ENABLE_OPENGLES_3_FIELD_NUMBER = 5;
    public static final int ENABLE_POST_STEADY_BUGFIX_FIELD_NUMBER = 727;
    public static final int ENABLE_PRE_RENDER_FLIP_FIELD_NUMBER = 728;
    public static final int ENABLE_PROCESSOR_REPORT_FIELD_NUMBER = 712;
    public static final int ENABLE_RECORD_MULTI_CAMERA_FIELD_NUMBER = 10;
    public static final int ENABLE_RECORD_RAW_VIDEO_FIELD_NUMBER = 2;
    public static final int ENABLE_RENDER_TASK_CHECK_GL_ENV_FIELD_NUMBER = 729;
    public static final int ENABLE_RENDER_THREAD_2_FIELD_NUMBER = 112;
    public static final int ENABLE_RENDER_THREAD_ULTRA_PRIORITY_FIELD_NUMBER = 113;
    public static final int ENABLE_RUNNING_SESSION_STATS_FIELD_NUMBER = 815;
    public static final int ENABLE_SET_DISPLAY_CONTEXT_OPTIMIZATION_FIELD_NUMBER = 722;
    public static final int ENABLE_SINGLE_THREAD_RENDER_THREAD_FIELD_NUMBER = 4;
    public static final int ENABLE_SMARTLY_ADJUST_THREAD_PRIORITY_FIELD_NUMBER = 6;
    public static final int ENABLE_TETRIS_FIELD_NUMBER = 819;
    public static final int ENABLE_TRACE_MANAGER_FIELD_NUMBER = 725;
    public static final int ENABLE_UNLOCK_PROCESSOR_FIELD_NUMBER = 713;
    public static final int ENABLE_UPDATE_DEGRADE_RENDER_INFO_FIELD_NUMBER = 720;
    public static final int ENABLE_VIDEO_UTIL_CROP_SUB_SIZE_FIELD_NUMBER = 812;
    public static final int FACE_DETECTOR_MIN_FACE_SIZE_FIELD_NUMBER = 300;
    public static final int GLSYNC_TEST_RESULT_FIELD_NUMBER = 1;
    public static final int HARDWARE_ENCODER_ALIGN_SIZE_FIELD_NUMBER = 221;
    public static final int HARDWARE_ENCODER_RECORDING_TARGET_FPS_FIELD_NUMBER = 216;
    public static final int HARDWARE_RECORD_MAX_PIXELS_FIELD_NUMBER = 218;
    public static final int LOCK_RESOLUTION_WHILE_RECORDING_FIELD_NUMBER = 207;
    public static final int MAX_PREVIEW_DELAY_TIME_FIELD_NUMBER = 805;
    public static final int MIN_ADAPTIVE_RESOLUTION_FIELD_NUMBER = 106;
    public static final int MULTI_THREAD_PROCESS_FIELD_NUMBER = 110;
    public static final int PREPARE_MEDIA_RECORDER_FIELD_NUMBER = 219;
    public static final int RECORDER_ALLOW_DROP_QUEUE_SIZE_FIELD_NUMBER = 804;
    public static final int RECORDER_MAX_DROP_ALL_QUEUE_SIZE_FIELD_NUMBER = 803;
    public static final int RECORDER_THREAD_PRIORITY_FIELD_NUMBER = 717;
    public static final int RENDER_ALLOW_DROP_QUEUE_SIZE_FIELD_NUMBER = 802;
    public static final int RENDER_MAX_DROP_ALL_QUEUE_SIZE_FIELD_NUMBER = 801;
    public static final int RENDER_THREAD_INIT_PRIORITY_FIELD_NUMBER = 715;
    public static final int RENDER_THREAD_PRIORITY_FIELD_NUMBER = 716;
    public static final int REPORT_MAX_INTERVAL_MS_FIELD_NUMBER = 816;
    public static final int RESET_ENCODE_TIMEOUT_MS_FIELD_NUMBER = 231;
    public static final int SENSOR_RATE_FIELD_NUMBER = 700;
    public static final int SHARE_PIPELINE_CPU_THREAD_FIELD_NUMBER = 600;
    public static final int SHARE_PIPELINE_GPU_THREAD_FIELD_NUMBER = 601;
    public static final int SOFTWARE_ENCODER_RECORDING_TARGET_FPS_FIELD_NUMBER = 215;
    public static final int SOFTWARE_RECORD_MAX_PIXELS_FIELD_NUMBER = 217;
    public static final int STATS_SESSION_ID_FIELD_NUMBER = 500;
    public static final int STEADY_CONTINUE_DURATION_FIELD_NUMBER = 719;
    public static final int STEADY_PTS_GAP_MS_FIELD_NUMBER = 718;
    public static final int SUB_BUSINESS_FIELD_NUMBER = 707;
    public static final int SUB_PIPELINE_COUNT_FIELD_NUMBER = 8;
    public static final int SYNC_RENDER_THREAD_FIELD_NUMBER = 111;
    public static final int TARGET_FPS_FIELD_NUMBER = 103;
    public static final int TETRIS_EDIT_MODE_FIELD_NUMBER = 818;
    public static final int USE_ARKIT_FIELD_NUMBER = 401;
    public static final int USE_EGLIMAGE_TEXTURE_READER_FIELD_NUMBER = 223;
    public static final int USE_HARDWARE_ENCODER_FIELD_NUMBER = 201;
    public static final int VIDEO_BITRATE_KBPS_FIELD_NUMBER = 202;
    public static final int VIDEO_CODEC_CONFIG_FIELD_NUMBER = 208;
    public static final int AUDIO_SAMPLE_RATE_FIELD_NUMBER = 203;
    public static final int AUDIO_CHANNEL_COUNT_FIELD_NUMBER = 204;
    public static final int AUDIO_BYTES_PER_SAMPLE_FIELD_NUMBER = 205;
    public static final int AUDIO_BITRATE_KBPS_FIELD_NUMBER = 206;
    public static final int AUDIO_PROFILE_FIELD_NUMBER = 213;
    public static final int AUDIO_CODEC_FIELD_NUMBER = 214;
    public static final int AUDIO_CUTOFF_FIELD_NUMBER = 220;
    public static final DaenerysConfig DEFAULT_INSTANCE;
    public static volatile Parser<DaenerysConfig> PARSER;
    public int audioBitrateKbps_;
    public int audioBytesPerSample_;
    public int audioChannelCount_;
    public int audioCodec_;
    public int audioCutoff_;
    public int audioProfile_;
    public int audioSampleRate_;
    public int backgroundSyncGlFinishTimeoutMs_;
    public boolean backgroundSyncGlFinish_;
    public boolean bugfixMetricNoReset_;
    public int business_;
    public int captureThreadMaxParallelDegree_;
    public int colorSpace_;
    public boolean configIsDefault_;
    public int cpuThreadMaxParallelDegree_;
    public int cpuThreadPriority_;
    public boolean disableAdapterLimitResolution_;
    public boolean disableAddPhotoOutput_;
    public boolean disableDeviceMonitor_;
    public boolean disableMediaRecorder_;
    public boolean disableRecorderInLiveBiz_;
    public boolean disableSurfaceViewSaveVideoFrame_;
    public int downSamplerGlprocessorApplyStage_;
    public int downSamplerTypeForGlprocessor_;
    public int drainFrameCount_;
    public int dropFlag_;
    public boolean dropOutputFrameNoWhile_;
    public float dropResolutionLimitRatio_;
    public int dropType_;
    public boolean enableAdaptiveResolution_;
    public boolean enableAlternateInverseToneMapping_;
    public boolean enableAudioVideoMuxerInterval_;
    public boolean enableBlackImageChecker_;
    public boolean enableCaptureImageTimeout_;
    public boolean enableCpuShareCaptureThread_;
    public boolean enableDelayEncodeFrame_;
    public boolean enableDelayPhotoOutput_;
    public boolean enableEncodeH265_;
    public boolean enableEncoderFallback_;
    public boolean enableFaceDetectContextThread_;
    public boolean enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_;
    public boolean enableFragmentedMp4_;
    public boolean enableFrameAdapter_;
    public boolean enableFrameMonitor_;
    public boolean enableGlErrorCheck_;
    public boolean enableHardwareEncoderColorSpaceSetting_;
    public boolean enableHdr_;
    public boolean enableKgpu_;
    public boolean enableLiveSteadyBugfix_;
    public boolean enableLogLock_;
    public boolean enableMacroAbility_;
    public boolean enableMediaCodecBitrateModeCbr_;
    public boolean enableMultiPublishFrameObserver_;
    public boolean enableOpengles3_;
    public boolean enablePostSteadyBugfix_;
    public boolean enablePreRenderFlip_;
    public boolean enableProcessorReport_;
    public boolean enableRecordMultiCamera_;
    public boolean enableRecordRawVideo_;
    public boolean enableRenderTaskCheckGlEnv_;
    public boolean enableRenderThread2_;
    public boolean enableRenderThreadUltraPriority_;
    public boolean enableRunningSessionStats_;
    public boolean enableSetDisplayContextOptimization_;
    public boolean enableSingleThreadRenderThread_;
    public boolean enableSmartlyAdjustThreadPriority_;
    public boolean enableTetris_;
    public boolean enableTraceManager_;
    public boolean enableUnlockProcessor_;
    public boolean enableUpdateDegradeRenderInfo_;
    public boolean enableVideoUtilCropSubSize_;
    public int faceDetectorMinFaceSize_;
    public int glsyncTestResult_;
    public int hardwareEncoderAlignSize_;
    public int hardwareEncoderRecordingTargetFps_;
    public int hardwareRecordMaxPixels_;
    public boolean lockResolutionWhileRecording_;
    public int maxPreviewDelayTime_;
    public int minAdaptiveResolution_;
    public boolean multiThreadProcess_;
    public boolean prepareMediaRecorder_;
    public int recorderAllowDropQueueSize_;
    public int recorderMaxDropAllQueueSize_;
    public int recorderThreadPriority_;
    public int renderAllowDropQueueSize_;
    public int renderMaxDropAllQueueSize_;
    public int renderThreadInitPriority_;
    public int renderThreadPriority_;
    public int reportMaxIntervalMs_;
    public int resetEncodeTimeoutMs_;
    public int sensorRate_;
    public boolean sharePipelineCpuThread_;
    public boolean sharePipelineGpuThread_;
    public int softwareEncoderRecordingTargetFps_;
    public int softwareRecordMaxPixels_;
    public int steadyContinueDuration_;
    public int steadyPtsGapMs_;
    public int subBusiness_;
    public int subPipelineCount_;
    public boolean syncRenderThread_;
    public int targetFps_;
    public boolean tetrisEditMode_;
    public boolean useArkit_;
    public boolean useEglimageTextureReader_;
    public boolean useHardwareEncoder_;
    public int videoBitrateKbps_;
    public int dropSupportSubBusinessMemoizedSerializedSize = -1;
    public String videoCodecConfig_ = "";
    public String statsSessionId_ = "";
    public Internal.IntList dropSupportSubBusiness_ = GeneratedMessageLite.emptyIntList();

    public static final class Builder extends GeneratedMessageLite.Builder<DaenerysConfig, Builder> implements DaenerysConfigOrBuilder {
        public Builder() {
            super(DaenerysConfig.DEFAULT_INSTANCE);
        }

        public final Builder addAllDropSupportSubBusiness(Iterable<? extends Integer> iterable) {
            copyOnWrite();
            this.instance.addAllDropSupportSubBusiness(iterable);
            return this;
        }

        public final Builder addDropSupportSubBusiness(int i) {
            copyOnWrite();
            this.instance.addDropSupportSubBusiness(i);
            return this;
        }

        public final Builder clearAudioBitrateKbps() {
            copyOnWrite();
            this.instance.clearAudioBitrateKbps();
            return this;
        }

        public final Builder clearAudioBytesPerSample() {
            copyOnWrite();
            this.instance.clearAudioBytesPerSample();
            return this;
        }

        public final Builder clearAudioChannelCount() {
            copyOnWrite();
            this.instance.clearAudioChannelCount();
            return this;
        }

        public final Builder clearAudioCodec() {
            copyOnWrite();
            this.instance.clearAudioCodec();
            return this;
        }

        public final Builder clearAudioCutoff() {
            copyOnWrite();
            this.instance.clearAudioCutoff();
            return this;
        }

        public final Builder clearAudioProfile() {
            copyOnWrite();
            this.instance.clearAudioProfile();
            return this;
        }

        public final Builder clearAudioSampleRate() {
            copyOnWrite();
            this.instance.clearAudioSampleRate();
            return this;
        }

        public final Builder clearBackgroundSyncGlFinish() {
            copyOnWrite();
            this.instance.clearBackgroundSyncGlFinish();
            return this;
        }

        public final Builder clearBackgroundSyncGlFinishTimeoutMs() {
            copyOnWrite();
            this.instance.clearBackgroundSyncGlFinishTimeoutMs();
            return this;
        }

        public final Builder clearBugfixMetricNoReset() {
            copyOnWrite();
            this.instance.clearBugfixMetricNoReset();
            return this;
        }

        public final Builder clearBusiness() {
            copyOnWrite();
            this.instance.clearBusiness();
            return this;
        }

        public final Builder clearCaptureThreadMaxParallelDegree() {
            copyOnWrite();
            this.instance.clearCaptureThreadMaxParallelDegree();
            return this;
        }

        public final Builder clearColorSpace() {
            copyOnWrite();
            this.instance.clearColorSpace();
            return this;
        }

        public final Builder clearConfigIsDefault() {
            copyOnWrite();
            this.instance.clearConfigIsDefault();
            return this;
        }

        public final Builder clearCpuThreadMaxParallelDegree() {
            copyOnWrite();
            this.instance.clearCpuThreadMaxParallelDegree();
            return this;
        }

        public final Builder clearCpuThreadPriority() {
            copyOnWrite();
            this.instance.clearCpuThreadPriority();
            return this;
        }

        public final Builder clearDisableAdapterLimitResolution() {
            copyOnWrite();
            this.instance.clearDisableAdapterLimitResolution();
            return this;
        }

        public final Builder clearDisableAddPhotoOutput() {
            copyOnWrite();
            this.instance.clearDisableAddPhotoOutput();
            return this;
        }

        public final Builder clearDisableDeviceMonitor() {
            copyOnWrite();
            this.instance.clearDisableDeviceMonitor();
            return this;
        }

        public final Builder clearDisableMediaRecorder() {
            copyOnWrite();
            this.instance.clearDisableMediaRecorder();
            return this;
        }

        public final Builder clearDisableRecorderInLiveBiz() {
            copyOnWrite();
            this.instance.clearDisableRecorderInLiveBiz();
            return this;
        }

        public final Builder clearDisableSurfaceViewSaveVideoFrame() {
            copyOnWrite();
            this.instance.clearDisableSurfaceViewSaveVideoFrame();
            return this;
        }

        public final Builder clearDownSamplerGlprocessorApplyStage() {
            copyOnWrite();
            this.instance.clearDownSamplerGlprocessorApplyStage();
            return this;
        }

        public final Builder clearDownSamplerTypeForGlprocessor() {
            copyOnWrite();
            this.instance.clearDownSamplerTypeForGlprocessor();
            return this;
        }

        public final Builder clearDrainFrameCount() {
            copyOnWrite();
            this.instance.clearDrainFrameCount();
            return this;
        }

        public final Builder clearDropFlag() {
            copyOnWrite();
            this.instance.clearDropFlag();
            return this;
        }

        public final Builder clearDropOutputFrameNoWhile() {
            copyOnWrite();
            this.instance.clearDropOutputFrameNoWhile();
            return this;
        }

        public final Builder clearDropResolutionLimitRatio() {
            copyOnWrite();
            this.instance.clearDropResolutionLimitRatio();
            return this;
        }

        public final Builder clearDropSupportSubBusiness() {
            copyOnWrite();
            this.instance.clearDropSupportSubBusiness();
            return this;
        }

        public final Builder clearDropType() {
            copyOnWrite();
            this.instance.clearDropType();
            return this;
        }

        public final Builder clearEnableAdaptiveResolution() {
            copyOnWrite();
            this.instance.clearEnableAdaptiveResolution();
            return this;
        }

        public final Builder clearEnableAlternateInverseToneMapping() {
            copyOnWrite();
            this.instance.clearEnableAlternateInverseToneMapping();
            return this;
        }

        public final Builder clearEnableAudioVideoMuxerInterval() {
            copyOnWrite();
            this.instance.clearEnableAudioVideoMuxerInterval();
            return this;
        }

        public final Builder clearEnableBlackImageChecker() {
            copyOnWrite();
            this.instance.clearEnableBlackImageChecker();
            return this;
        }

        public final Builder clearEnableCaptureImageTimeout() {
            copyOnWrite();
            this.instance.clearEnableCaptureImageTimeout();
            return this;
        }

        public final Builder clearEnableCpuShareCaptureThread() {
            copyOnWrite();
            this.instance.clearEnableCpuShareCaptureThread();
            return this;
        }

        public final Builder clearEnableDelayEncodeFrame() {
            copyOnWrite();
            this.instance.clearEnableDelayEncodeFrame();
            return this;
        }

        public final Builder clearEnableDelayPhotoOutput() {
            copyOnWrite();
            this.instance.clearEnableDelayPhotoOutput();
            return this;
        }

        public final Builder clearEnableEncodeH265() {
            copyOnWrite();
            this.instance.clearEnableEncodeH265();
            return this;
        }

        public final Builder clearEnableEncoderFallback() {
            copyOnWrite();
            this.instance.clearEnableEncoderFallback();
            return this;
        }

        public final Builder clearEnableFaceDetectContextThread() {
            copyOnWrite();
            this.instance.clearEnableFaceDetectContextThread();
            return this;
        }

        public final Builder clearEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail() {
            copyOnWrite();
            this.instance.clearEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail();
            return this;
        }

        public final Builder clearEnableFragmentedMp4() {
            copyOnWrite();
            this.instance.clearEnableFragmentedMp4();
            return this;
        }

        public final Builder clearEnableFrameAdapter() {
            copyOnWrite();
            this.instance.clearEnableFrameAdapter();
            return this;
        }

        public final Builder clearEnableFrameMonitor() {
            copyOnWrite();
            this.instance.clearEnableFrameMonitor();
            return this;
        }

        public final Builder clearEnableGlErrorCheck() {
            copyOnWrite();
            this.instance.clearEnableGlErrorCheck();
            return this;
        }

        public final Builder clearEnableHardwareEncoderColorSpaceSetting() {
            copyOnWrite();
            this.instance.clearEnableHardwareEncoderColorSpaceSetting();
            return this;
        }

        public final Builder clearEnableHdr() {
            copyOnWrite();
            this.instance.clearEnableHdr();
            return this;
        }

        public final Builder clearEnableKgpu() {
            copyOnWrite();
            this.instance.clearEnableKgpu();
            return this;
        }

        public final Builder clearEnableLiveSteadyBugfix() {
            copyOnWrite();
            this.instance.clearEnableLiveSteadyBugfix();
            return this;
        }

        public final Builder clearEnableLogLock() {
            copyOnWrite();
            this.instance.clearEnableLogLock();
            return this;
        }

        public final Builder clearEnableMacroAbility() {
            copyOnWrite();
            this.instance.clearEnableMacroAbility();
            return this;
        }

        public final Builder clearEnableMediaCodecBitrateModeCbr() {
            copyOnWrite();
            this.instance.clearEnableMediaCodecBitrateModeCbr();
            return this;
        }

        public final Builder clearEnableMultiPublishFrameObserver() {
            copyOnWrite();
            this.instance.clearEnableMultiPublishFrameObserver();
            return this;
        }

        public final Builder clearEnableOpengles3() {
            copyOnWrite();
            this.instance.clearEnableOpengles3();
            return this;
        }

        public final Builder clearEnablePostSteadyBugfix() {
            copyOnWrite();
            this.instance.clearEnablePostSteadyBugfix();
            return this;
        }

        public final Builder clearEnablePreRenderFlip() {
            copyOnWrite();
            this.instance.clearEnablePreRenderFlip();
            return this;
        }

        public final Builder clearEnableProcessorReport() {
            copyOnWrite();
            this.instance.clearEnableProcessorReport();
            return this;
        }

        public final Builder clearEnableRecordMultiCamera() {
            copyOnWrite();
            this.instance.clearEnableRecordMultiCamera();
            return this;
        }

        public final Builder clearEnableRecordRawVideo() {
            copyOnWrite();
            this.instance.clearEnableRecordRawVideo();
            return this;
        }

        public final Builder clearEnableRenderTaskCheckGlEnv() {
            copyOnWrite();
            this.instance.clearEnableRenderTaskCheckGlEnv();
            return this;
        }

        public final Builder clearEnableRenderThread2() {
            copyOnWrite();
            this.instance.clearEnableRenderThread2();
            return this;
        }

        public final Builder clearEnableRenderThreadUltraPriority() {
            copyOnWrite();
            this.instance.clearEnableRenderThreadUltraPriority();
            return this;
        }

        public final Builder clearEnableRunningSessionStats() {
            copyOnWrite();
            this.instance.clearEnableRunningSessionStats();
            return this;
        }

        public final Builder clearEnableSetDisplayContextOptimization() {
            copyOnWrite();
            this.instance.clearEnableSetDisplayContextOptimization();
            return this;
        }

        public final Builder clearEnableSingleThreadRenderThread() {
            copyOnWrite();
            this.instance.clearEnableSingleThreadRenderThread();
            return this;
        }

        public final Builder clearEnableSmartlyAdjustThreadPriority() {
            copyOnWrite();
            this.instance.clearEnableSmartlyAdjustThreadPriority();
            return this;
        }

        public final Builder clearEnableTetris() {
            copyOnWrite();
            this.instance.clearEnableTetris();
            return this;
        }

        public final Builder clearEnableTraceManager() {
            copyOnWrite();
            this.instance.clearEnableTraceManager();
            return this;
        }

        public final Builder clearEnableUnlockProcessor() {
            copyOnWrite();
            this.instance.clearEnableUnlockProcessor();
            return this;
        }

        public final Builder clearEnableUpdateDegradeRenderInfo() {
            copyOnWrite();
            this.instance.clearEnableUpdateDegradeRenderInfo();
            return this;
        }

        public final Builder clearEnableVideoUtilCropSubSize() {
            copyOnWrite();
            this.instance.clearEnableVideoUtilCropSubSize();
            return this;
        }

        public final Builder clearFaceDetectorMinFaceSize() {
            copyOnWrite();
            this.instance.clearFaceDetectorMinFaceSize();
            return this;
        }

        public final Builder clearGlsyncTestResult() {
            copyOnWrite();
            this.instance.clearGlsyncTestResult();
            return this;
        }

        public final Builder clearHardwareEncoderAlignSize() {
            copyOnWrite();
            this.instance.clearHardwareEncoderAlignSize();
            return this;
        }

        public final Builder clearHardwareEncoderRecordingTargetFps() {
            copyOnWrite();
            this.instance.clearHardwareEncoderRecordingTargetFps();
            return this;
        }

        public final Builder clearHardwareRecordMaxPixels() {
            copyOnWrite();
            this.instance.clearHardwareRecordMaxPixels();
            return this;
        }

        public final Builder clearLockResolutionWhileRecording() {
            copyOnWrite();
            this.instance.clearLockResolutionWhileRecording();
            return this;
        }

        public final Builder clearMaxPreviewDelayTime() {
            copyOnWrite();
            this.instance.clearMaxPreviewDelayTime();
            return this;
        }

        public final Builder clearMinAdaptiveResolution() {
            copyOnWrite();
            this.instance.clearMinAdaptiveResolution();
            return this;
        }

        public final Builder clearMultiThreadProcess() {
            copyOnWrite();
            this.instance.clearMultiThreadProcess();
            return this;
        }

        public final Builder clearPrepareMediaRecorder() {
            copyOnWrite();
            this.instance.clearPrepareMediaRecorder();
            return this;
        }

        public final Builder clearRecorderAllowDropQueueSize() {
            copyOnWrite();
            this.instance.clearRecorderAllowDropQueueSize();
            return this;
        }

        public final Builder clearRecorderMaxDropAllQueueSize() {
            copyOnWrite();
            this.instance.clearRecorderMaxDropAllQueueSize();
            return this;
        }

        public final Builder clearRecorderThreadPriority() {
            copyOnWrite();
            this.instance.clearRecorderThreadPriority();
            return this;
        }

        public final Builder clearRenderAllowDropQueueSize() {
            copyOnWrite();
            this.instance.clearRenderAllowDropQueueSize();
            return this;
        }

        public final Builder clearRenderMaxDropAllQueueSize() {
            copyOnWrite();
            this.instance.clearRenderMaxDropAllQueueSize();
            return this;
        }

        public final Builder clearRenderThreadInitPriority() {
            copyOnWrite();
            this.instance.clearRenderThreadInitPriority();
            return this;
        }

        public final Builder clearRenderThreadPriority() {
            copyOnWrite();
            this.instance.clearRenderThreadPriority();
            return this;
        }

        public final Builder clearReportMaxIntervalMs() {
            copyOnWrite();
            this.instance.clearReportMaxIntervalMs();
            return this;
        }

        public final Builder clearResetEncodeTimeoutMs() {
            copyOnWrite();
            this.instance.clearResetEncodeTimeoutMs();
            return this;
        }

        public final Builder clearSensorRate() {
            copyOnWrite();
            this.instance.clearSensorRate();
            return this;
        }

        public final Builder clearSharePipelineCpuThread() {
            copyOnWrite();
            this.instance.clearSharePipelineCpuThread();
            return this;
        }

        public final Builder clearSharePipelineGpuThread() {
            copyOnWrite();
            this.instance.clearSharePipelineGpuThread();
            return this;
        }

        public final Builder clearSoftwareEncoderRecordingTargetFps() {
            copyOnWrite();
            this.instance.clearSoftwareEncoderRecordingTargetFps();
            return this;
        }

        public final Builder clearSoftwareRecordMaxPixels() {
            copyOnWrite();
            this.instance.clearSoftwareRecordMaxPixels();
            return this;
        }

        public final Builder clearStatsSessionId() {
            copyOnWrite();
            this.instance.clearStatsSessionId();
            return this;
        }

        public final Builder clearSteadyContinueDuration() {
            copyOnWrite();
            this.instance.clearSteadyContinueDuration();
            return this;
        }

        public final Builder clearSteadyPtsGapMs() {
            copyOnWrite();
            this.instance.clearSteadyPtsGapMs();
            return this;
        }

        public final Builder clearSubBusiness() {
            copyOnWrite();
            this.instance.clearSubBusiness();
            return this;
        }

        public final Builder clearSubPipelineCount() {
            copyOnWrite();
            this.instance.clearSubPipelineCount();
            return this;
        }

        public final Builder clearSyncRenderThread() {
            copyOnWrite();
            this.instance.clearSyncRenderThread();
            return this;
        }

        public final Builder clearTargetFps() {
            copyOnWrite();
            this.instance.clearTargetFps();
            return this;
        }

        public final Builder clearTetrisEditMode() {
            copyOnWrite();
            this.instance.clearTetrisEditMode();
            return this;
        }

        public final Builder clearUseArkit() {
            copyOnWrite();
            this.instance.clearUseArkit();
            return this;
        }

        public final Builder clearUseEglimageTextureReader() {
            copyOnWrite();
            this.instance.clearUseEglimageTextureReader();
            return this;
        }

        public final Builder clearUseHardwareEncoder() {
            copyOnWrite();
            this.instance.clearUseHardwareEncoder();
            return this;
        }

        public final Builder clearVideoBitrateKbps() {
            copyOnWrite();
            this.instance.clearVideoBitrateKbps();
            return this;
        }

        public final Builder clearVideoCodecConfig() {
            copyOnWrite();
            this.instance.clearVideoCodecConfig();
            return this;
        }

        public final int getAudioBitrateKbps() {
            return this.instance.getAudioBitrateKbps();
        }

        public final int getAudioBytesPerSample() {
            return this.instance.getAudioBytesPerSample();
        }

        public final int getAudioChannelCount() {
            return this.instance.getAudioChannelCount();
        }

        public final AudioCodecType getAudioCodec() {
            return this.instance.getAudioCodec();
        }

        public final int getAudioCodecValue() {
            return this.instance.getAudioCodecValue();
        }

        public final int getAudioCutoff() {
            return this.instance.getAudioCutoff();
        }

        public final AudioProfile getAudioProfile() {
            return this.instance.getAudioProfile();
        }

        public final int getAudioProfileValue() {
            return this.instance.getAudioProfileValue();
        }

        public final int getAudioSampleRate() {
            return this.instance.getAudioSampleRate();
        }

        public final boolean getBackgroundSyncGlFinish() {
            return this.instance.getBackgroundSyncGlFinish();
        }

        public final int getBackgroundSyncGlFinishTimeoutMs() {
            return this.instance.getBackgroundSyncGlFinishTimeoutMs();
        }

        public final boolean getBugfixMetricNoReset() {
            return this.instance.getBugfixMetricNoReset();
        }

        public final Business getBusiness() {
            return this.instance.getBusiness();
        }

        public final int getBusinessValue() {
            return this.instance.getBusinessValue();
        }

        public final int getCaptureThreadMaxParallelDegree() {
            return this.instance.getCaptureThreadMaxParallelDegree();
        }

        public final ColorSpace getColorSpace() {
            return this.instance.getColorSpace();
        }

        public final int getColorSpaceValue() {
            return this.instance.getColorSpaceValue();
        }

        public final boolean getConfigIsDefault() {
            return this.instance.getConfigIsDefault();
        }

        public final int getCpuThreadMaxParallelDegree() {
            return this.instance.getCpuThreadMaxParallelDegree();
        }

        public final int getCpuThreadPriority() {
            return this.instance.getCpuThreadPriority();
        }

        public final boolean getDisableAdapterLimitResolution() {
            return this.instance.getDisableAdapterLimitResolution();
        }

        public final boolean getDisableAddPhotoOutput() {
            return this.instance.getDisableAddPhotoOutput();
        }

        public final boolean getDisableDeviceMonitor() {
            return this.instance.getDisableDeviceMonitor();
        }

        public final boolean getDisableMediaRecorder() {
            return this.instance.getDisableMediaRecorder();
        }

        public final boolean getDisableRecorderInLiveBiz() {
            return this.instance.getDisableRecorderInLiveBiz();
        }

        public final boolean getDisableSurfaceViewSaveVideoFrame() {
            return this.instance.getDisableSurfaceViewSaveVideoFrame();
        }

        public final DownSamplerGLProcessorApplyStage getDownSamplerGlprocessorApplyStage() {
            return this.instance.getDownSamplerGlprocessorApplyStage();
        }

        public final int getDownSamplerGlprocessorApplyStageValue() {
            return this.instance.getDownSamplerGlprocessorApplyStageValue();
        }

        public final DownSamplerType getDownSamplerTypeForGlprocessor() {
            return this.instance.getDownSamplerTypeForGlprocessor();
        }

        public final int getDownSamplerTypeForGlprocessorValue() {
            return this.instance.getDownSamplerTypeForGlprocessorValue();
        }

        public final int getDrainFrameCount() {
            return this.instance.getDrainFrameCount();
        }

        public final int getDropFlag() {
            return this.instance.getDropFlag();
        }

        public final boolean getDropOutputFrameNoWhile() {
            return this.instance.getDropOutputFrameNoWhile();
        }

        public final float getDropResolutionLimitRatio() {
            return this.instance.getDropResolutionLimitRatio();
        }

        public final int getDropSupportSubBusiness(int i) {
            return this.instance.getDropSupportSubBusiness(i);
        }

        public final int getDropSupportSubBusinessCount() {
            return this.instance.getDropSupportSubBusinessCount();
        }

        public final List<Integer> getDropSupportSubBusinessList() {
            return Collections.unmodifiableList(this.instance.getDropSupportSubBusinessList());
        }

        public final int getDropType() {
            return this.instance.getDropType();
        }

        public final boolean getEnableAdaptiveResolution() {
            return this.instance.getEnableAdaptiveResolution();
        }

        public final boolean getEnableAlternateInverseToneMapping() {
            return this.instance.getEnableAlternateInverseToneMapping();
        }

        public final boolean getEnableAudioVideoMuxerInterval() {
            return this.instance.getEnableAudioVideoMuxerInterval();
        }

        public final boolean getEnableBlackImageChecker() {
            return this.instance.getEnableBlackImageChecker();
        }

        public final boolean getEnableCaptureImageTimeout() {
            return this.instance.getEnableCaptureImageTimeout();
        }

        public final boolean getEnableCpuShareCaptureThread() {
            return this.instance.getEnableCpuShareCaptureThread();
        }

        public final boolean getEnableDelayEncodeFrame() {
            return this.instance.getEnableDelayEncodeFrame();
        }

        public final boolean getEnableDelayPhotoOutput() {
            return this.instance.getEnableDelayPhotoOutput();
        }

        public final boolean getEnableEncodeH265() {
            return this.instance.getEnableEncodeH265();
        }

        public final boolean getEnableEncoderFallback() {
            return this.instance.getEnableEncoderFallback();
        }

        public final boolean getEnableFaceDetectContextThread() {
            return this.instance.getEnableFaceDetectContextThread();
        }

        public final boolean getEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail() {
            return this.instance.getEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail();
        }

        public final boolean getEnableFragmentedMp4() {
            return this.instance.getEnableFragmentedMp4();
        }

        public final boolean getEnableFrameAdapter() {
            return this.instance.getEnableFrameAdapter();
        }

        public final boolean getEnableFrameMonitor() {
            return this.instance.getEnableFrameMonitor();
        }

        public final boolean getEnableGlErrorCheck() {
            return this.instance.getEnableGlErrorCheck();
        }

        public final boolean getEnableHardwareEncoderColorSpaceSetting() {
            return this.instance.getEnableHardwareEncoderColorSpaceSetting();
        }

        public final boolean getEnableHdr() {
            return this.instance.getEnableHdr();
        }

        public final boolean getEnableKgpu() {
            return this.instance.getEnableKgpu();
        }

        public final boolean getEnableLiveSteadyBugfix() {
            return this.instance.getEnableLiveSteadyBugfix();
        }

        public final boolean getEnableLogLock() {
            return this.instance.getEnableLogLock();
        }

        public final boolean getEnableMacroAbility() {
            return this.instance.getEnableMacroAbility();
        }

        public final boolean getEnableMediaCodecBitrateModeCbr() {
            return this.instance.getEnableMediaCodecBitrateModeCbr();
        }

        public final boolean getEnableMultiPublishFrameObserver() {
            return this.instance.getEnableMultiPublishFrameObserver();
        }

        public final boolean getEnableOpengles3() {
            return this.instance.getEnableOpengles3();
        }

        public final boolean getEnablePostSteadyBugfix() {
            return this.instance.getEnablePostSteadyBugfix();
        }

        public final boolean getEnablePreRenderFlip() {
            return this.instance.getEnablePreRenderFlip();
        }

        public final boolean getEnableProcessorReport() {
            return this.instance.getEnableProcessorReport();
        }

        public final boolean getEnableRecordMultiCamera() {
            return this.instance.getEnableRecordMultiCamera();
        }

        public final boolean getEnableRecordRawVideo() {
            return this.instance.getEnableRecordRawVideo();
        }

        public final boolean getEnableRenderTaskCheckGlEnv() {
            return this.instance.getEnableRenderTaskCheckGlEnv();
        }

        public final boolean getEnableRenderThread2() {
            return this.instance.getEnableRenderThread2();
        }

        public final boolean getEnableRenderThreadUltraPriority() {
            return this.instance.getEnableRenderThreadUltraPriority();
        }

        public final boolean getEnableRunningSessionStats() {
            return this.instance.getEnableRunningSessionStats();
        }

        public final boolean getEnableSetDisplayContextOptimization() {
            return this.instance.getEnableSetDisplayContextOptimization();
        }

        public final boolean getEnableSingleThreadRenderThread() {
            return this.instance.getEnableSingleThreadRenderThread();
        }

        public final boolean getEnableSmartlyAdjustThreadPriority() {
            return this.instance.getEnableSmartlyAdjustThreadPriority();
        }

        public final boolean getEnableTetris() {
            return this.instance.getEnableTetris();
        }

        public final boolean getEnableTraceManager() {
            return this.instance.getEnableTraceManager();
        }

        public final boolean getEnableUnlockProcessor() {
            return this.instance.getEnableUnlockProcessor();
        }

        public final boolean getEnableUpdateDegradeRenderInfo() {
            return this.instance.getEnableUpdateDegradeRenderInfo();
        }

        public final boolean getEnableVideoUtilCropSubSize() {
            return this.instance.getEnableVideoUtilCropSubSize();
        }

        public final int getFaceDetectorMinFaceSize() {
            return this.instance.getFaceDetectorMinFaceSize();
        }

        public final GLSyncTestResult getGlsyncTestResult() {
            return this.instance.getGlsyncTestResult();
        }

        public final int getGlsyncTestResultValue() {
            return this.instance.getGlsyncTestResultValue();
        }

        public final int getHardwareEncoderAlignSize() {
            return this.instance.getHardwareEncoderAlignSize();
        }

        public final int getHardwareEncoderRecordingTargetFps() {
            return this.instance.getHardwareEncoderRecordingTargetFps();
        }

        public final int getHardwareRecordMaxPixels() {
            return this.instance.getHardwareRecordMaxPixels();
        }

        public final boolean getLockResolutionWhileRecording() {
            return this.instance.getLockResolutionWhileRecording();
        }

        public final int getMaxPreviewDelayTime() {
            return this.instance.getMaxPreviewDelayTime();
        }

        public final AdaptiveResolution getMinAdaptiveResolution() {
            return this.instance.getMinAdaptiveResolution();
        }

        public final int getMinAdaptiveResolutionValue() {
            return this.instance.getMinAdaptiveResolutionValue();
        }

        public final boolean getMultiThreadProcess() {
            return this.instance.getMultiThreadProcess();
        }

        public final boolean getPrepareMediaRecorder() {
            return this.instance.getPrepareMediaRecorder();
        }

        public final int getRecorderAllowDropQueueSize() {
            return this.instance.getRecorderAllowDropQueueSize();
        }

        public final int getRecorderMaxDropAllQueueSize() {
            return this.instance.getRecorderMaxDropAllQueueSize();
        }

        public final int getRecorderThreadPriority() {
            return this.instance.getRecorderThreadPriority();
        }

        public final int getRenderAllowDropQueueSize() {
            return this.instance.getRenderAllowDropQueueSize();
        }

        public final int getRenderMaxDropAllQueueSize() {
            return this.instance.getRenderMaxDropAllQueueSize();
        }

        public final int getRenderThreadInitPriority() {
            return this.instance.getRenderThreadInitPriority();
        }

        public final int getRenderThreadPriority() {
            return this.instance.getRenderThreadPriority();
        }

        public final int getReportMaxIntervalMs() {
            return this.instance.getReportMaxIntervalMs();
        }

        public final int getResetEncodeTimeoutMs() {
            return this.instance.getResetEncodeTimeoutMs();
        }

        public final int getSensorRate() {
            return this.instance.getSensorRate();
        }

        public final boolean getSharePipelineCpuThread() {
            return this.instance.getSharePipelineCpuThread();
        }

        public final boolean getSharePipelineGpuThread() {
            return this.instance.getSharePipelineGpuThread();
        }

        public final int getSoftwareEncoderRecordingTargetFps() {
            return this.instance.getSoftwareEncoderRecordingTargetFps();
        }

        public final int getSoftwareRecordMaxPixels() {
            return this.instance.getSoftwareRecordMaxPixels();
        }

        public final String getStatsSessionId() {
            return this.instance.getStatsSessionId();
        }

        public final ByteString getStatsSessionIdBytes() {
            return this.instance.getStatsSessionIdBytes();
        }

        public final int getSteadyContinueDuration() {
            return this.instance.getSteadyContinueDuration();
        }

        public final int getSteadyPtsGapMs() {
            return this.instance.getSteadyPtsGapMs();
        }

        public final int getSubBusiness() {
            return this.instance.getSubBusiness();
        }

        public final int getSubPipelineCount() {
            return this.instance.getSubPipelineCount();
        }

        public final boolean getSyncRenderThread() {
            return this.instance.getSyncRenderThread();
        }

        public final int getTargetFps() {
            return this.instance.getTargetFps();
        }

        public final boolean getTetrisEditMode() {
            return this.instance.getTetrisEditMode();
        }

        public final boolean getUseArkit() {
            return this.instance.getUseArkit();
        }

        public final boolean getUseEglimageTextureReader() {
            return this.instance.getUseEglimageTextureReader();
        }

        public final boolean getUseHardwareEncoder() {
            return this.instance.getUseHardwareEncoder();
        }

        public final int getVideoBitrateKbps() {
            return this.instance.getVideoBitrateKbps();
        }

        public final String getVideoCodecConfig() {
            return this.instance.getVideoCodecConfig();
        }

        public final ByteString getVideoCodecConfigBytes() {
            return this.instance.getVideoCodecConfigBytes();
        }

        public final Builder setAudioBitrateKbps(int i) {
            copyOnWrite();
            this.instance.setAudioBitrateKbps(i);
            return this;
        }

        public final Builder setAudioBytesPerSample(int i) {
            copyOnWrite();
            this.instance.setAudioBytesPerSample(i);
            return this;
        }

        public final Builder setAudioChannelCount(int i) {
            copyOnWrite();
            this.instance.setAudioChannelCount(i);
            return this;
        }

        public final Builder setAudioCodec(AudioCodecType audioCodecType) {
            copyOnWrite();
            this.instance.setAudioCodec(audioCodecType);
            return this;
        }

        public final Builder setAudioCodecValue(int i) {
            copyOnWrite();
            this.instance.setAudioCodecValue(i);
            return this;
        }

        public final Builder setAudioCutoff(int i) {
            copyOnWrite();
            this.instance.setAudioCutoff(i);
            return this;
        }

        public final Builder setAudioProfile(AudioProfile audioProfile) {
            copyOnWrite();
            this.instance.setAudioProfile(audioProfile);
            return this;
        }

        public final Builder setAudioProfileValue(int i) {
            copyOnWrite();
            this.instance.setAudioProfileValue(i);
            return this;
        }

        public final Builder setAudioSampleRate(int i) {
            copyOnWrite();
            this.instance.setAudioSampleRate(i);
            return this;
        }

        public final Builder setBackgroundSyncGlFinish(boolean z) {
            copyOnWrite();
            this.instance.setBackgroundSyncGlFinish(z);
            return this;
        }

        public final Builder setBackgroundSyncGlFinishTimeoutMs(int i) {
            copyOnWrite();
            this.instance.setBackgroundSyncGlFinishTimeoutMs(i);
            return this;
        }

        public final Builder setBugfixMetricNoReset(boolean z) {
            copyOnWrite();
            this.instance.setBugfixMetricNoReset(z);
            return this;
        }

        public final Builder setBusiness(Business business) {
            copyOnWrite();
            this.instance.setBusiness(business);
            return this;
        }

        public final Builder setBusinessValue(int i) {
            copyOnWrite();
            this.instance.setBusinessValue(i);
            return this;
        }

        public final Builder setCaptureThreadMaxParallelDegree(int i) {
            copyOnWrite();
            this.instance.setCaptureThreadMaxParallelDegree(i);
            return this;
        }

        public final Builder setColorSpace(ColorSpace colorSpace) {
            copyOnWrite();
            this.instance.setColorSpace(colorSpace);
            return this;
        }

        public final Builder setColorSpaceValue(int i) {
            copyOnWrite();
            this.instance.setColorSpaceValue(i);
            return this;
        }

        public final Builder setConfigIsDefault(boolean z) {
            copyOnWrite();
            this.instance.setConfigIsDefault(z);
            return this;
        }

        public final Builder setCpuThreadMaxParallelDegree(int i) {
            copyOnWrite();
            this.instance.setCpuThreadMaxParallelDegree(i);
            return this;
        }

        public final Builder setCpuThreadPriority(int i) {
            copyOnWrite();
            this.instance.setCpuThreadPriority(i);
            return this;
        }

        public final Builder setDisableAdapterLimitResolution(boolean z) {
            copyOnWrite();
            this.instance.setDisableAdapterLimitResolution(z);
            return this;
        }

        public final Builder setDisableAddPhotoOutput(boolean z) {
            copyOnWrite();
            this.instance.setDisableAddPhotoOutput(z);
            return this;
        }

        public final Builder setDisableDeviceMonitor(boolean z) {
            copyOnWrite();
            this.instance.setDisableDeviceMonitor(z);
            return this;
        }

        public final Builder setDisableMediaRecorder(boolean z) {
            copyOnWrite();
            this.instance.setDisableMediaRecorder(z);
            return this;
        }

        public final Builder setDisableRecorderInLiveBiz(boolean z) {
            copyOnWrite();
            this.instance.setDisableRecorderInLiveBiz(z);
            return this;
        }

        public final Builder setDisableSurfaceViewSaveVideoFrame(boolean z) {
            copyOnWrite();
            this.instance.setDisableSurfaceViewSaveVideoFrame(z);
            return this;
        }

        public final Builder setDownSamplerGlprocessorApplyStage(DownSamplerGLProcessorApplyStage downSamplerGLProcessorApplyStage) {
            copyOnWrite();
            this.instance.setDownSamplerGlprocessorApplyStage(downSamplerGLProcessorApplyStage);
            return this;
        }

        public final Builder setDownSamplerGlprocessorApplyStageValue(int i) {
            copyOnWrite();
            this.instance.setDownSamplerGlprocessorApplyStageValue(i);
            return this;
        }

        public final Builder setDownSamplerTypeForGlprocessor(DownSamplerType downSamplerType) {
            copyOnWrite();
            this.instance.setDownSamplerTypeForGlprocessor(downSamplerType);
            return this;
        }

        public final Builder setDownSamplerTypeForGlprocessorValue(int i) {
            copyOnWrite();
            this.instance.setDownSamplerTypeForGlprocessorValue(i);
            return this;
        }

        public final Builder setDrainFrameCount(int i) {
            copyOnWrite();
            this.instance.setDrainFrameCount(i);
            return this;
        }

        public final Builder setDropFlag(int i) {
            copyOnWrite();
            this.instance.setDropFlag(i);
            return this;
        }

        public final Builder setDropOutputFrameNoWhile(boolean z) {
            copyOnWrite();
            this.instance.setDropOutputFrameNoWhile(z);
            return this;
        }

        public final Builder setDropResolutionLimitRatio(float f) {
            copyOnWrite();
            this.instance.setDropResolutionLimitRatio(f);
            return this;
        }

        public final Builder setDropSupportSubBusiness(int i, int i2) {
            copyOnWrite();
            this.instance.setDropSupportSubBusiness(i, i2);
            return this;
        }

        public final Builder setDropType(int i) {
            copyOnWrite();
            this.instance.setDropType(i);
            return this;
        }

        public final Builder setEnableAdaptiveResolution(boolean z) {
            copyOnWrite();
            this.instance.setEnableAdaptiveResolution(z);
            return this;
        }

        public final Builder setEnableAlternateInverseToneMapping(boolean z) {
            copyOnWrite();
            this.instance.setEnableAlternateInverseToneMapping(z);
            return this;
        }

        public final Builder setEnableAudioVideoMuxerInterval(boolean z) {
            copyOnWrite();
            this.instance.setEnableAudioVideoMuxerInterval(z);
            return this;
        }

        public final Builder setEnableBlackImageChecker(boolean z) {
            copyOnWrite();
            this.instance.setEnableBlackImageChecker(z);
            return this;
        }

        public final Builder setEnableCaptureImageTimeout(boolean z) {
            copyOnWrite();
            this.instance.setEnableCaptureImageTimeout(z);
            return this;
        }

        public final Builder setEnableCpuShareCaptureThread(boolean z) {
            copyOnWrite();
            this.instance.setEnableCpuShareCaptureThread(z);
            return this;
        }

        public final Builder setEnableDelayEncodeFrame(boolean z) {
            copyOnWrite();
            this.instance.setEnableDelayEncodeFrame(z);
            return this;
        }

        public final Builder setEnableDelayPhotoOutput(boolean z) {
            copyOnWrite();
            this.instance.setEnableDelayPhotoOutput(z);
            return this;
        }

        public final Builder setEnableEncodeH265(boolean z) {
            copyOnWrite();
            this.instance.setEnableEncodeH265(z);
            return this;
        }

        public final Builder setEnableEncoderFallback(boolean z) {
            copyOnWrite();
            this.instance.setEnableEncoderFallback(z);
            return this;
        }

        public final Builder setEnableFaceDetectContextThread(boolean z) {
            copyOnWrite();
            this.instance.setEnableFaceDetectContextThread(z);
            return this;
        }

        public final Builder setEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail(boolean z) {
            copyOnWrite();
            this.instance.setEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail(z);
            return this;
        }

        public final Builder setEnableFragmentedMp4(boolean z) {
            copyOnWrite();
            this.instance.setEnableFragmentedMp4(z);
            return this;
        }

        public final Builder setEnableFrameAdapter(boolean z) {
            copyOnWrite();
            this.instance.setEnableFrameAdapter(z);
            return this;
        }

        public final Builder setEnableFrameMonitor(boolean z) {
            copyOnWrite();
            this.instance.setEnableFrameMonitor(z);
            return this;
        }

        public final Builder setEnableGlErrorCheck(boolean z) {
            copyOnWrite();
            this.instance.setEnableGlErrorCheck(z);
            return this;
        }

        public final Builder setEnableHardwareEncoderColorSpaceSetting(boolean z) {
            copyOnWrite();
            this.instance.setEnableHardwareEncoderColorSpaceSetting(z);
            return this;
        }

        public final Builder setEnableHdr(boolean z) {
            copyOnWrite();
            this.instance.setEnableHdr(z);
            return this;
        }

        public final Builder setEnableKgpu(boolean z) {
            copyOnWrite();
            this.instance.setEnableKgpu(z);
            return this;
        }

        public final Builder setEnableLiveSteadyBugfix(boolean z) {
            copyOnWrite();
            this.instance.setEnableLiveSteadyBugfix(z);
            return this;
        }

        public final Builder setEnableLogLock(boolean z) {
            copyOnWrite();
            this.instance.setEnableLogLock(z);
            return this;
        }

        public final Builder setEnableMacroAbility(boolean z) {
            copyOnWrite();
            this.instance.setEnableMacroAbility(z);
            return this;
        }

        public final Builder setEnableMediaCodecBitrateModeCbr(boolean z) {
            copyOnWrite();
            this.instance.setEnableMediaCodecBitrateModeCbr(z);
            return this;
        }

        public final Builder setEnableMultiPublishFrameObserver(boolean z) {
            copyOnWrite();
            this.instance.setEnableMultiPublishFrameObserver(z);
            return this;
        }

        public final Builder setEnableOpengles3(boolean z) {
            copyOnWrite();
            this.instance.setEnableOpengles3(z);
            return this;
        }

        public final Builder setEnablePostSteadyBugfix(boolean z) {
            copyOnWrite();
            this.instance.setEnablePostSteadyBugfix(z);
            return this;
        }

        public final Builder setEnablePreRenderFlip(boolean z) {
            copyOnWrite();
            this.instance.setEnablePreRenderFlip(z);
            return this;
        }

        public final Builder setEnableProcessorReport(boolean z) {
            copyOnWrite();
            this.instance.setEnableProcessorReport(z);
            return this;
        }

        public final Builder setEnableRecordMultiCamera(boolean z) {
            copyOnWrite();
            this.instance.setEnableRecordMultiCamera(z);
            return this;
        }

        public final Builder setEnableRecordRawVideo(boolean z) {
            copyOnWrite();
            this.instance.setEnableRecordRawVideo(z);
            return this;
        }

        public final Builder setEnableRenderTaskCheckGlEnv(boolean z) {
            copyOnWrite();
            this.instance.setEnableRenderTaskCheckGlEnv(z);
            return this;
        }

        public final Builder setEnableRenderThread2(boolean z) {
            copyOnWrite();
            this.instance.setEnableRenderThread2(z);
            return this;
        }

        public final Builder setEnableRenderThreadUltraPriority(boolean z) {
            copyOnWrite();
            this.instance.setEnableRenderThreadUltraPriority(z);
            return this;
        }

        public final Builder setEnableRunningSessionStats(boolean z) {
            copyOnWrite();
            this.instance.setEnableRunningSessionStats(z);
            return this;
        }

        public final Builder setEnableSetDisplayContextOptimization(boolean z) {
            copyOnWrite();
            this.instance.setEnableSetDisplayContextOptimization(z);
            return this;
        }

        public final Builder setEnableSingleThreadRenderThread(boolean z) {
            copyOnWrite();
            this.instance.setEnableSingleThreadRenderThread(z);
            return this;
        }

        public final Builder setEnableSmartlyAdjustThreadPriority(boolean z) {
            copyOnWrite();
            this.instance.setEnableSmartlyAdjustThreadPriority(z);
            return this;
        }

        public final Builder setEnableTetris(boolean z) {
            copyOnWrite();
            this.instance.setEnableTetris(z);
            return this;
        }

        public final Builder setEnableTraceManager(boolean z) {
            copyOnWrite();
            this.instance.setEnableTraceManager(z);
            return this;
        }

        public final Builder setEnableUnlockProcessor(boolean z) {
            copyOnWrite();
            this.instance.setEnableUnlockProcessor(z);
            return this;
        }

        public final Builder setEnableUpdateDegradeRenderInfo(boolean z) {
            copyOnWrite();
            this.instance.setEnableUpdateDegradeRenderInfo(z);
            return this;
        }

        public final Builder setEnableVideoUtilCropSubSize(boolean z) {
            copyOnWrite();
            this.instance.setEnableVideoUtilCropSubSize(z);
            return this;
        }

        public final Builder setFaceDetectorMinFaceSize(int i) {
            copyOnWrite();
            this.instance.setFaceDetectorMinFaceSize(i);
            return this;
        }

        public final Builder setGlsyncTestResult(GLSyncTestResult gLSyncTestResult) {
            copyOnWrite();
            this.instance.setGlsyncTestResult(gLSyncTestResult);
            return this;
        }

        public final Builder setGlsyncTestResultValue(int i) {
            copyOnWrite();
            this.instance.setGlsyncTestResultValue(i);
            return this;
        }

        public final Builder setHardwareEncoderAlignSize(int i) {
            copyOnWrite();
            this.instance.setHardwareEncoderAlignSize(i);
            return this;
        }

        public final Builder setHardwareEncoderRecordingTargetFps(int i) {
            copyOnWrite();
            this.instance.setHardwareEncoderRecordingTargetFps(i);
            return this;
        }

        public final Builder setHardwareRecordMaxPixels(int i) {
            copyOnWrite();
            this.instance.setHardwareRecordMaxPixels(i);
            return this;
        }

        public final Builder setLockResolutionWhileRecording(boolean z) {
            copyOnWrite();
            this.instance.setLockResolutionWhileRecording(z);
            return this;
        }

        public final Builder setMaxPreviewDelayTime(int i) {
            copyOnWrite();
            this.instance.setMaxPreviewDelayTime(i);
            return this;
        }

        public final Builder setMinAdaptiveResolution(AdaptiveResolution adaptiveResolution) {
            copyOnWrite();
            this.instance.setMinAdaptiveResolution(adaptiveResolution);
            return this;
        }

        public final Builder setMinAdaptiveResolutionValue(int i) {
            copyOnWrite();
            this.instance.setMinAdaptiveResolutionValue(i);
            return this;
        }

        public final Builder setMultiThreadProcess(boolean z) {
            copyOnWrite();
            this.instance.setMultiThreadProcess(z);
            return this;
        }

        public final Builder setPrepareMediaRecorder(boolean z) {
            copyOnWrite();
            this.instance.setPrepareMediaRecorder(z);
            return this;
        }

        public final Builder setRecorderAllowDropQueueSize(int i) {
            copyOnWrite();
            this.instance.setRecorderAllowDropQueueSize(i);
            return this;
        }

        public final Builder setRecorderMaxDropAllQueueSize(int i) {
            copyOnWrite();
            this.instance.setRecorderMaxDropAllQueueSize(i);
            return this;
        }

        public final Builder setRecorderThreadPriority(int i) {
            copyOnWrite();
            this.instance.setRecorderThreadPriority(i);
            return this;
        }

        public final Builder setRenderAllowDropQueueSize(int i) {
            copyOnWrite();
            this.instance.setRenderAllowDropQueueSize(i);
            return this;
        }

        public final Builder setRenderMaxDropAllQueueSize(int i) {
            copyOnWrite();
            this.instance.setRenderMaxDropAllQueueSize(i);
            return this;
        }

        public final Builder setRenderThreadInitPriority(int i) {
            copyOnWrite();
            this.instance.setRenderThreadInitPriority(i);
            return this;
        }

        public final Builder setRenderThreadPriority(int i) {
            copyOnWrite();
            this.instance.setRenderThreadPriority(i);
            return this;
        }

        public final Builder setReportMaxIntervalMs(int i) {
            copyOnWrite();
            this.instance.setReportMaxIntervalMs(i);
            return this;
        }

        public final Builder setResetEncodeTimeoutMs(int i) {
            copyOnWrite();
            this.instance.setResetEncodeTimeoutMs(i);
            return this;
        }

        public final Builder setSensorRate(int i) {
            copyOnWrite();
            this.instance.setSensorRate(i);
            return this;
        }

        public final Builder setSharePipelineCpuThread(boolean z) {
            copyOnWrite();
            this.instance.setSharePipelineCpuThread(z);
            return this;
        }

        public final Builder setSharePipelineGpuThread(boolean z) {
            copyOnWrite();
            this.instance.setSharePipelineGpuThread(z);
            return this;
        }

        public final Builder setSoftwareEncoderRecordingTargetFps(int i) {
            copyOnWrite();
            this.instance.setSoftwareEncoderRecordingTargetFps(i);
            return this;
        }

        public final Builder setSoftwareRecordMaxPixels(int i) {
            copyOnWrite();
            this.instance.setSoftwareRecordMaxPixels(i);
            return this;
        }

        public final Builder setStatsSessionId(String str) {
            copyOnWrite();
            this.instance.setStatsSessionId(str);
            return this;
        }

        public final Builder setStatsSessionIdBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setStatsSessionIdBytes(byteString);
            return this;
        }

        public final Builder setSteadyContinueDuration(int i) {
            copyOnWrite();
            this.instance.setSteadyContinueDuration(i);
            return this;
        }

        public final Builder setSteadyPtsGapMs(int i) {
            copyOnWrite();
            this.instance.setSteadyPtsGapMs(i);
            return this;
        }

        public final Builder setSubBusiness(int i) {
            copyOnWrite();
            this.instance.setSubBusiness(i);
            return this;
        }

        public final Builder setSubPipelineCount(int i) {
            copyOnWrite();
            this.instance.setSubPipelineCount(i);
            return this;
        }

        public final Builder setSyncRenderThread(boolean z) {
            copyOnWrite();
            this.instance.setSyncRenderThread(z);
            return this;
        }

        public final Builder setTargetFps(int i) {
            copyOnWrite();
            this.instance.setTargetFps(i);
            return this;
        }

        public final Builder setTetrisEditMode(boolean z) {
            copyOnWrite();
            this.instance.setTetrisEditMode(z);
            return this;
        }

        public final Builder setUseArkit(boolean z) {
            copyOnWrite();
            this.instance.setUseArkit(z);
            return this;
        }

        public final Builder setUseEglimageTextureReader(boolean z) {
            copyOnWrite();
            this.instance.setUseEglimageTextureReader(z);
            return this;
        }

        public final Builder setUseHardwareEncoder(boolean z) {
            copyOnWrite();
            this.instance.setUseHardwareEncoder(z);
            return this;
        }

        public final Builder setVideoBitrateKbps(int i) {
            copyOnWrite();
            this.instance.setVideoBitrateKbps(i);
            return this;
        }

        public final Builder setVideoCodecConfig(String str) {
            copyOnWrite();
            this.instance.setVideoCodecConfig(str);
            return this;
        }

        public final Builder setVideoCodecConfigBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setVideoCodecConfigBytes(byteString);
            return this;
        }
    }

    static {
        DaenerysConfig daenerysConfig = new DaenerysConfig();
        DEFAULT_INSTANCE = daenerysConfig;
        GeneratedMessageLite.registerDefaultInstance(DaenerysConfig.class, daenerysConfig);
    }

    public static DaenerysConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DaenerysConfig parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DaenerysConfig parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<DaenerysConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void addAllDropSupportSubBusiness(Iterable<? extends Integer> iterable) {
        ensureDropSupportSubBusinessIsMutable();
        AbstractMessageLite.addAll(iterable, this.dropSupportSubBusiness_);
    }

    public final void addDropSupportSubBusiness(int i) {
        ensureDropSupportSubBusinessIsMutable();
        this.dropSupportSubBusiness_.addInt(i);
    }

    public final void clearAudioBitrateKbps() {
        this.audioBitrateKbps_ = 0;
    }

    public final void clearAudioBytesPerSample() {
        this.audioBytesPerSample_ = 0;
    }

    public final void clearAudioChannelCount() {
        this.audioChannelCount_ = 0;
    }

    public final void clearAudioCodec() {
        this.audioCodec_ = 0;
    }

    public final void clearAudioCutoff() {
        this.audioCutoff_ = 0;
    }

    public final void clearAudioProfile() {
        this.audioProfile_ = 0;
    }

    public final void clearAudioSampleRate() {
        this.audioSampleRate_ = 0;
    }

    public final void clearBackgroundSyncGlFinish() {
        this.backgroundSyncGlFinish_ = false;
    }

    public final void clearBackgroundSyncGlFinishTimeoutMs() {
        this.backgroundSyncGlFinishTimeoutMs_ = 0;
    }

    public final void clearBugfixMetricNoReset() {
        this.bugfixMetricNoReset_ = false;
    }

    public final void clearBusiness() {
        this.business_ = 0;
    }

    public final void clearCaptureThreadMaxParallelDegree() {
        this.captureThreadMaxParallelDegree_ = 0;
    }

    public final void clearColorSpace() {
        this.colorSpace_ = 0;
    }

    public final void clearConfigIsDefault() {
        this.configIsDefault_ = false;
    }

    public final void clearCpuThreadMaxParallelDegree() {
        this.cpuThreadMaxParallelDegree_ = 0;
    }

    public final void clearCpuThreadPriority() {
        this.cpuThreadPriority_ = 0;
    }

    public final void clearDisableAdapterLimitResolution() {
        this.disableAdapterLimitResolution_ = false;
    }

    public final void clearDisableAddPhotoOutput() {
        this.disableAddPhotoOutput_ = false;
    }

    public final void clearDisableDeviceMonitor() {
        this.disableDeviceMonitor_ = false;
    }

    public final void clearDisableMediaRecorder() {
        this.disableMediaRecorder_ = false;
    }

    public final void clearDisableRecorderInLiveBiz() {
        this.disableRecorderInLiveBiz_ = false;
    }

    public final void clearDisableSurfaceViewSaveVideoFrame() {
        this.disableSurfaceViewSaveVideoFrame_ = false;
    }

    public final void clearDownSamplerGlprocessorApplyStage() {
        this.downSamplerGlprocessorApplyStage_ = 0;
    }

    public final void clearDownSamplerTypeForGlprocessor() {
        this.downSamplerTypeForGlprocessor_ = 0;
    }

    public final void clearDrainFrameCount() {
        this.drainFrameCount_ = 0;
    }

    public final void clearDropFlag() {
        this.dropFlag_ = 0;
    }

    public final void clearDropOutputFrameNoWhile() {
        this.dropOutputFrameNoWhile_ = false;
    }

    public final void clearDropResolutionLimitRatio() {
        this.dropResolutionLimitRatio_ = 0.0f;
    }

    public final void clearDropSupportSubBusiness() {
        this.dropSupportSubBusiness_ = GeneratedMessageLite.emptyIntList();
    }

    public final void clearDropType() {
        this.dropType_ = 0;
    }

    public final void clearEnableAdaptiveResolution() {
        this.enableAdaptiveResolution_ = false;
    }

    public final void clearEnableAlternateInverseToneMapping() {
        this.enableAlternateInverseToneMapping_ = false;
    }

    public final void clearEnableAudioVideoMuxerInterval() {
        this.enableAudioVideoMuxerInterval_ = false;
    }

    public final void clearEnableBlackImageChecker() {
        this.enableBlackImageChecker_ = false;
    }

    public final void clearEnableCaptureImageTimeout() {
        this.enableCaptureImageTimeout_ = false;
    }

    public final void clearEnableCpuShareCaptureThread() {
        this.enableCpuShareCaptureThread_ = false;
    }

    public final void clearEnableDelayEncodeFrame() {
        this.enableDelayEncodeFrame_ = false;
    }

    public final void clearEnableDelayPhotoOutput() {
        this.enableDelayPhotoOutput_ = false;
    }

    public final void clearEnableEncodeH265() {
        this.enableEncodeH265_ = false;
    }

    public final void clearEnableEncoderFallback() {
        this.enableEncoderFallback_ = false;
    }

    public final void clearEnableFaceDetectContextThread() {
        this.enableFaceDetectContextThread_ = false;
    }

    public final void clearEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail() {
        this.enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_ = false;
    }

    public final void clearEnableFragmentedMp4() {
        this.enableFragmentedMp4_ = false;
    }

    public final void clearEnableFrameAdapter() {
        this.enableFrameAdapter_ = false;
    }

    public final void clearEnableFrameMonitor() {
        this.enableFrameMonitor_ = false;
    }

    public final void clearEnableGlErrorCheck() {
        this.enableGlErrorCheck_ = false;
    }

    public final void clearEnableHardwareEncoderColorSpaceSetting() {
        this.enableHardwareEncoderColorSpaceSetting_ = false;
    }

    public final void clearEnableHdr() {
        this.enableHdr_ = false;
    }

    public final void clearEnableKgpu() {
        this.enableKgpu_ = false;
    }

    public final void clearEnableLiveSteadyBugfix() {
        this.enableLiveSteadyBugfix_ = false;
    }

    public final void clearEnableLogLock() {
        this.enableLogLock_ = false;
    }

    public final void clearEnableMacroAbility() {
        this.enableMacroAbility_ = false;
    }

    public final void clearEnableMediaCodecBitrateModeCbr() {
        this.enableMediaCodecBitrateModeCbr_ = false;
    }

    public final void clearEnableMultiPublishFrameObserver() {
        this.enableMultiPublishFrameObserver_ = false;
    }

    public final void clearEnableOpengles3() {
        this.enableOpengles3_ = false;
    }

    public final void clearEnablePostSteadyBugfix() {
        this.enablePostSteadyBugfix_ = false;
    }

    public final void clearEnablePreRenderFlip() {
        this.enablePreRenderFlip_ = false;
    }

    public final void clearEnableProcessorReport() {
        this.enableProcessorReport_ = false;
    }

    public final void clearEnableRecordMultiCamera() {
        this.enableRecordMultiCamera_ = false;
    }

    public final void clearEnableRecordRawVideo() {
        this.enableRecordRawVideo_ = false;
    }

    public final void clearEnableRenderTaskCheckGlEnv() {
        this.enableRenderTaskCheckGlEnv_ = false;
    }

    public final void clearEnableRenderThread2() {
        this.enableRenderThread2_ = false;
    }

    public final void clearEnableRenderThreadUltraPriority() {
        this.enableRenderThreadUltraPriority_ = false;
    }

    public final void clearEnableRunningSessionStats() {
        this.enableRunningSessionStats_ = false;
    }

    public final void clearEnableSetDisplayContextOptimization() {
        this.enableSetDisplayContextOptimization_ = false;
    }

    public final void clearEnableSingleThreadRenderThread() {
        this.enableSingleThreadRenderThread_ = false;
    }

    public final void clearEnableSmartlyAdjustThreadPriority() {
        this.enableSmartlyAdjustThreadPriority_ = false;
    }

    public final void clearEnableTetris() {
        this.enableTetris_ = false;
    }

    public final void clearEnableTraceManager() {
        this.enableTraceManager_ = false;
    }

    public final void clearEnableUnlockProcessor() {
        this.enableUnlockProcessor_ = false;
    }

    public final void clearEnableUpdateDegradeRenderInfo() {
        this.enableUpdateDegradeRenderInfo_ = false;
    }

    public final void clearEnableVideoUtilCropSubSize() {
        this.enableVideoUtilCropSubSize_ = false;
    }

    public final void clearFaceDetectorMinFaceSize() {
        this.faceDetectorMinFaceSize_ = 0;
    }

    public final void clearGlsyncTestResult() {
        this.glsyncTestResult_ = 0;
    }

    public final void clearHardwareEncoderAlignSize() {
        this.hardwareEncoderAlignSize_ = 0;
    }

    public final void clearHardwareEncoderRecordingTargetFps() {
        this.hardwareEncoderRecordingTargetFps_ = 0;
    }

    public final void clearHardwareRecordMaxPixels() {
        this.hardwareRecordMaxPixels_ = 0;
    }

    public final void clearLockResolutionWhileRecording() {
        this.lockResolutionWhileRecording_ = false;
    }

    public final void clearMaxPreviewDelayTime() {
        this.maxPreviewDelayTime_ = 0;
    }

    public final void clearMinAdaptiveResolution() {
        this.minAdaptiveResolution_ = 0;
    }

    public final void clearMultiThreadProcess() {
        this.multiThreadProcess_ = false;
    }

    public final void clearPrepareMediaRecorder() {
        this.prepareMediaRecorder_ = false;
    }

    public final void clearRecorderAllowDropQueueSize() {
        this.recorderAllowDropQueueSize_ = 0;
    }

    public final void clearRecorderMaxDropAllQueueSize() {
        this.recorderMaxDropAllQueueSize_ = 0;
    }

    public final void clearRecorderThreadPriority() {
        this.recorderThreadPriority_ = 0;
    }

    public final void clearRenderAllowDropQueueSize() {
        this.renderAllowDropQueueSize_ = 0;
    }

    public final void clearRenderMaxDropAllQueueSize() {
        this.renderMaxDropAllQueueSize_ = 0;
    }

    public final void clearRenderThreadInitPriority() {
        this.renderThreadInitPriority_ = 0;
    }

    public final void clearRenderThreadPriority() {
        this.renderThreadPriority_ = 0;
    }

    public final void clearReportMaxIntervalMs() {
        this.reportMaxIntervalMs_ = 0;
    }

    public final void clearResetEncodeTimeoutMs() {
        this.resetEncodeTimeoutMs_ = 0;
    }

    public final void clearSensorRate() {
        this.sensorRate_ = 0;
    }

    public final void clearSharePipelineCpuThread() {
        this.sharePipelineCpuThread_ = false;
    }

    public final void clearSharePipelineGpuThread() {
        this.sharePipelineGpuThread_ = false;
    }

    public final void clearSoftwareEncoderRecordingTargetFps() {
        this.softwareEncoderRecordingTargetFps_ = 0;
    }

    public final void clearSoftwareRecordMaxPixels() {
        this.softwareRecordMaxPixels_ = 0;
    }

    public final void clearStatsSessionId() {
        this.statsSessionId_ = getDefaultInstance().getStatsSessionId();
    }

    public final void clearSteadyContinueDuration() {
        this.steadyContinueDuration_ = 0;
    }

    public final void clearSteadyPtsGapMs() {
        this.steadyPtsGapMs_ = 0;
    }

    public final void clearSubBusiness() {
        this.subBusiness_ = 0;
    }

    public final void clearSubPipelineCount() {
        this.subPipelineCount_ = 0;
    }

    public final void clearSyncRenderThread() {
        this.syncRenderThread_ = false;
    }

    public final void clearTargetFps() {
        this.targetFps_ = 0;
    }

    public final void clearTetrisEditMode() {
        this.tetrisEditMode_ = false;
    }

    public final void clearUseArkit() {
        this.useArkit_ = false;
    }

    public final void clearUseEglimageTextureReader() {
        this.useEglimageTextureReader_ = false;
    }

    public final void clearUseHardwareEncoder() {
        this.useHardwareEncoder_ = false;
    }

    public final void clearVideoBitrateKbps() {
        this.videoBitrateKbps_ = 0;
    }

    public final void clearVideoCodecConfig() {
        this.videoCodecConfig_ = getDefaultInstance().getVideoCodecConfig();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DaenerysConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"glsyncTestResult_", "enableRecordRawVideo_", "business_", "enableSingleThreadRenderThread_", "enableOpengles3_", "enableSmartlyAdjustThreadPriority_", "enableFrameMonitor_", "subPipelineCount_", "enableKgpu_", "enableRecordMultiCamera_", "targetFps_", "dropResolutionLimitRatio_", "enableAdaptiveResolution_", "minAdaptiveResolution_", "enableBlackImageChecker_", "enableFrameAdapter_", "multiThreadProcess_", "syncRenderThread_", "enableRenderThread2_", "enableRenderThreadUltraPriority_", "disableAdapterLimitResolution_", "cpuThreadMaxParallelDegree_", "captureThreadMaxParallelDegree_", "useHardwareEncoder_", "videoBitrateKbps_", "audioSampleRate_", "audioChannelCount_", "audioBytesPerSample_", "audioBitrateKbps_", "lockResolutionWhileRecording_", "videoCodecConfig_", "enableDelayEncodeFrame_", "enableEncodeH265_", "audioProfile_", "audioCodec_", "softwareEncoderRecordingTargetFps_", "hardwareEncoderRecordingTargetFps_", "softwareRecordMaxPixels_", "hardwareRecordMaxPixels_", "prepareMediaRecorder_", "audioCutoff_", "hardwareEncoderAlignSize_", "disableMediaRecorder_", "useEglimageTextureReader_", "enableEncoderFallback_", "enableFragmentedMp4_", "enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_", "bugfixMetricNoReset_", "disableRecorderInLiveBiz_", "backgroundSyncGlFinish_", "backgroundSyncGlFinishTimeoutMs_", "resetEncodeTimeoutMs_", "faceDetectorMinFaceSize_", "useArkit_", "statsSessionId_", "sharePipelineCpuThread_", "sharePipelineGpuThread_", "enableHardwareEncoderColorSpaceSetting_", "sensorRate_", "enableFaceDetectContextThread_", "colorSpace_", "enableCpuShareCaptureThread_", "downSamplerTypeForGlprocessor_", "downSamplerGlprocessorApplyStage_", "enableHdr_", "subBusiness_", "enableMediaCodecBitrateModeCbr_", "enableGlErrorCheck_", "enableAudioVideoMuxerInterval_", "disableSurfaceViewSaveVideoFrame_", "enableProcessorReport_", "enableUnlockProcessor_", "cpuThreadPriority_", "renderThreadInitPriority_", "renderThreadPriority_", "recorderThreadPriority_", "steadyPtsGapMs_", "steadyContinueDuration_", "enableUpdateDegradeRenderInfo_", "enableMultiPublishFrameObserver_", "enableSetDisplayContextOptimization_", "enableLogLock_", "enableCaptureImageTimeout_", "enableTraceManager_", "enableLiveSteadyBugfix_", "enablePostSteadyBugfix_", "enablePreRenderFlip_", "enableRenderTaskCheckGlEnv_", "dropType_", "renderMaxDropAllQueueSize_", "renderAllowDropQueueSize_", "recorderMaxDropAllQueueSize_", "recorderAllowDropQueueSize_", "maxPreviewDelayTime_", "dropFlag_", "dropOutputFrameNoWhile_", "drainFrameCount_", "dropSupportSubBusiness_", "enableMacroAbility_", "disableDeviceMonitor_", "enableVideoUtilCropSubSize_", "enableDelayPhotoOutput_", "disableAddPhotoOutput_", "enableRunningSessionStats_", "reportMaxIntervalMs_", "enableAlternateInverseToneMapping_", "tetrisEditMode_", "enableTetris_", "configIsDefault_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0m\0\0\u0001\u03e8m\0\u0001\0\u0001\f\u0002\u0007\u0003\f\u0004\u0007\u0005\u0007\u0006\u0007\u0007\u0007\b\u0004\t\u0007\n\u0007g\u0004h\u0001i\u0007j\fl\u0007m\u0007n\u0007o\u0007p\u0007q\u0007r\u0007s\u0004t\u0004\u00c9\u0007\u00ca\u000b\u00cb\u000b\u00cc\u000b\u00cd\u000b\u00ce\u000b\u00cf\u0007\u00d0\u0208\u00d1\u0007\u00d2\u0007\u00d5\f\u00d6\f\u00d7\u0004\u00d8\u0004\u00d9\u0004\u00da\u0004\u00db\u0007\u00dc\u000b\u00dd\u0004\u00de\u0007\u00df\u0007\u00e0\u0007\u00e1\u0007\u00e2\u0007\u00e3\u0007\u00e4\u0007\u00e5\u0007\u00e6\u0004\u00e7\u0004\u012c\u0004\u0191\u0007\u01f4\u0208\u0258\u0007\u0259\u0007\u025a\u0007\u02bc\u0004\u02bd\u0007\u02be\f\u02bf\u0007\u02c0\f\u02c1\f\u02c2\u0007\u02c3\u0004\u02c4\u0007\u02c5\u0007\u02c6\u0007\u02c7\u0007\u02c8\u0007\u02c9\u0007\u02ca\u0004\u02cb\u0004\u02cc\u0004\u02cd\u0004\u02ce\u0004\u02cf\u0004\u02d0\u0007\u02d1\u0007\u02d2\u0007\u02d3\u0007\u02d4\u0007\u02d5\u0007\u02d6\u0007\u02d7\u0007\u02d8\u0007\u02d9\u0007\u0320\u0004\u0321\u0004\u0322\u0004\u0323\u0004\u0324\u0004\u0325\u0004\u0326\u0004\u0327\u0007\u0328\u0004\u0329'\u032a\u0007\u032b\u0007\u032c\u0007\u032d\u0007\u032e\u0007\u032f\u0007\u0330\u0004\u0331\u0007\u0332\u0007\u0333\u0007\u03e8\u0007", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DaenerysConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (DaenerysConfig.class) {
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

    public final void ensureDropSupportSubBusinessIsMutable() {
        Internal.IntList intList = this.dropSupportSubBusiness_;
        if (intList.isModifiable()) {
            return;
        }
        this.dropSupportSubBusiness_ = GeneratedMessageLite.mutableCopy(intList);
    }

    public final int getAudioBitrateKbps() {
        return this.audioBitrateKbps_;
    }

    public final int getAudioBytesPerSample() {
        return this.audioBytesPerSample_;
    }

    public final int getAudioChannelCount() {
        return this.audioChannelCount_;
    }

    public final AudioCodecType getAudioCodec() {
        AudioCodecType forNumber = AudioCodecType.forNumber(this.audioCodec_);
        return forNumber == null ? AudioCodecType.UNRECOGNIZED : forNumber;
    }

    public final int getAudioCodecValue() {
        return this.audioCodec_;
    }

    public final int getAudioCutoff() {
        return this.audioCutoff_;
    }

    public final AudioProfile getAudioProfile() {
        AudioProfile forNumber = AudioProfile.forNumber(this.audioProfile_);
        return forNumber == null ? AudioProfile.UNRECOGNIZED : forNumber;
    }

    public final int getAudioProfileValue() {
        return this.audioProfile_;
    }

    public final int getAudioSampleRate() {
        return this.audioSampleRate_;
    }

    public final boolean getBackgroundSyncGlFinish() {
        return this.backgroundSyncGlFinish_;
    }

    public final int getBackgroundSyncGlFinishTimeoutMs() {
        return this.backgroundSyncGlFinishTimeoutMs_;
    }

    public final boolean getBugfixMetricNoReset() {
        return this.bugfixMetricNoReset_;
    }

    public final Business getBusiness() {
        Business forNumber = Business.forNumber(this.business_);
        return forNumber == null ? Business.UNRECOGNIZED : forNumber;
    }

    public final int getBusinessValue() {
        return this.business_;
    }

    public final int getCaptureThreadMaxParallelDegree() {
        return this.captureThreadMaxParallelDegree_;
    }

    public final ColorSpace getColorSpace() {
        ColorSpace forNumber = ColorSpace.forNumber(this.colorSpace_);
        return forNumber == null ? ColorSpace.UNRECOGNIZED : forNumber;
    }

    public final int getColorSpaceValue() {
        return this.colorSpace_;
    }

    public final boolean getConfigIsDefault() {
        return this.configIsDefault_;
    }

    public final int getCpuThreadMaxParallelDegree() {
        return this.cpuThreadMaxParallelDegree_;
    }

    public final int getCpuThreadPriority() {
        return this.cpuThreadPriority_;
    }

    public final boolean getDisableAdapterLimitResolution() {
        return this.disableAdapterLimitResolution_;
    }

    public final boolean getDisableAddPhotoOutput() {
        return this.disableAddPhotoOutput_;
    }

    public final boolean getDisableDeviceMonitor() {
        return this.disableDeviceMonitor_;
    }

    public final boolean getDisableMediaRecorder() {
        return this.disableMediaRecorder_;
    }

    public final boolean getDisableRecorderInLiveBiz() {
        return this.disableRecorderInLiveBiz_;
    }

    public final boolean getDisableSurfaceViewSaveVideoFrame() {
        return this.disableSurfaceViewSaveVideoFrame_;
    }

    public final DownSamplerGLProcessorApplyStage getDownSamplerGlprocessorApplyStage() {
        DownSamplerGLProcessorApplyStage forNumber = DownSamplerGLProcessorApplyStage.forNumber(this.downSamplerGlprocessorApplyStage_);
        return forNumber == null ? DownSamplerGLProcessorApplyStage.UNRECOGNIZED : forNumber;
    }

    public final int getDownSamplerGlprocessorApplyStageValue() {
        return this.downSamplerGlprocessorApplyStage_;
    }

    public final DownSamplerType getDownSamplerTypeForGlprocessor() {
        DownSamplerType forNumber = DownSamplerType.forNumber(this.downSamplerTypeForGlprocessor_);
        return forNumber == null ? DownSamplerType.UNRECOGNIZED : forNumber;
    }

    public final int getDownSamplerTypeForGlprocessorValue() {
        return this.downSamplerTypeForGlprocessor_;
    }

    public final int getDrainFrameCount() {
        return this.drainFrameCount_;
    }

    public final int getDropFlag() {
        return this.dropFlag_;
    }

    public final boolean getDropOutputFrameNoWhile() {
        return this.dropOutputFrameNoWhile_;
    }

    public final float getDropResolutionLimitRatio() {
        return this.dropResolutionLimitRatio_;
    }

    public final int getDropSupportSubBusiness(int i) {
        return this.dropSupportSubBusiness_.getInt(i);
    }

    public final int getDropSupportSubBusinessCount() {
        return this.dropSupportSubBusiness_.size();
    }

    public final List<Integer> getDropSupportSubBusinessList() {
        return this.dropSupportSubBusiness_;
    }

    public final int getDropType() {
        return this.dropType_;
    }

    public final boolean getEnableAdaptiveResolution() {
        return this.enableAdaptiveResolution_;
    }

    public final boolean getEnableAlternateInverseToneMapping() {
        return this.enableAlternateInverseToneMapping_;
    }

    public final boolean getEnableAudioVideoMuxerInterval() {
        return this.enableAudioVideoMuxerInterval_;
    }

    public final boolean getEnableBlackImageChecker() {
        return this.enableBlackImageChecker_;
    }

    public final boolean getEnableCaptureImageTimeout() {
        return this.enableCaptureImageTimeout_;
    }

    public final boolean getEnableCpuShareCaptureThread() {
        return this.enableCpuShareCaptureThread_;
    }

    public final boolean getEnableDelayEncodeFrame() {
        return this.enableDelayEncodeFrame_;
    }

    public final boolean getEnableDelayPhotoOutput() {
        return this.enableDelayPhotoOutput_;
    }

    public final boolean getEnableEncodeH265() {
        return this.enableEncodeH265_;
    }

    public final boolean getEnableEncoderFallback() {
        return this.enableEncoderFallback_;
    }

    public final boolean getEnableFaceDetectContextThread() {
        return this.enableFaceDetectContextThread_;
    }

    public final boolean getEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail() {
        return this.enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_;
    }

    public final boolean getEnableFragmentedMp4() {
        return this.enableFragmentedMp4_;
    }

    public final boolean getEnableFrameAdapter() {
        return this.enableFrameAdapter_;
    }

    public final boolean getEnableFrameMonitor() {
        return this.enableFrameMonitor_;
    }

    public final boolean getEnableGlErrorCheck() {
        return this.enableGlErrorCheck_;
    }

    public final boolean getEnableHardwareEncoderColorSpaceSetting() {
        return this.enableHardwareEncoderColorSpaceSetting_;
    }

    public final boolean getEnableHdr() {
        return this.enableHdr_;
    }

    public final boolean getEnableKgpu() {
        return this.enableKgpu_;
    }

    public final boolean getEnableLiveSteadyBugfix() {
        return this.enableLiveSteadyBugfix_;
    }

    public final boolean getEnableLogLock() {
        return this.enableLogLock_;
    }

    public final boolean getEnableMacroAbility() {
        return this.enableMacroAbility_;
    }

    public final boolean getEnableMediaCodecBitrateModeCbr() {
        return this.enableMediaCodecBitrateModeCbr_;
    }

    public final boolean getEnableMultiPublishFrameObserver() {
        return this.enableMultiPublishFrameObserver_;
    }

    public final boolean getEnableOpengles3() {
        return this.enableOpengles3_;
    }

    public final boolean getEnablePostSteadyBugfix() {
        return this.enablePostSteadyBugfix_;
    }

    public final boolean getEnablePreRenderFlip() {
        return this.enablePreRenderFlip_;
    }

    public final boolean getEnableProcessorReport() {
        return this.enableProcessorReport_;
    }

    public final boolean getEnableRecordMultiCamera() {
        return this.enableRecordMultiCamera_;
    }

    public final boolean getEnableRecordRawVideo() {
        return this.enableRecordRawVideo_;
    }

    public final boolean getEnableRenderTaskCheckGlEnv() {
        return this.enableRenderTaskCheckGlEnv_;
    }

    public final boolean getEnableRenderThread2() {
        return this.enableRenderThread2_;
    }

    public final boolean getEnableRenderThreadUltraPriority() {
        return this.enableRenderThreadUltraPriority_;
    }

    public final boolean getEnableRunningSessionStats() {
        return this.enableRunningSessionStats_;
    }

    public final boolean getEnableSetDisplayContextOptimization() {
        return this.enableSetDisplayContextOptimization_;
    }

    public final boolean getEnableSingleThreadRenderThread() {
        return this.enableSingleThreadRenderThread_;
    }

    public final boolean getEnableSmartlyAdjustThreadPriority() {
        return this.enableSmartlyAdjustThreadPriority_;
    }

    public final boolean getEnableTetris() {
        return this.enableTetris_;
    }

    public final boolean getEnableTraceManager() {
        return this.enableTraceManager_;
    }

    public final boolean getEnableUnlockProcessor() {
        return this.enableUnlockProcessor_;
    }

    public final boolean getEnableUpdateDegradeRenderInfo() {
        return this.enableUpdateDegradeRenderInfo_;
    }

    public final boolean getEnableVideoUtilCropSubSize() {
        return this.enableVideoUtilCropSubSize_;
    }

    public final int getFaceDetectorMinFaceSize() {
        return this.faceDetectorMinFaceSize_;
    }

    public final GLSyncTestResult getGlsyncTestResult() {
        GLSyncTestResult forNumber = GLSyncTestResult.forNumber(this.glsyncTestResult_);
        return forNumber == null ? GLSyncTestResult.UNRECOGNIZED : forNumber;
    }

    public final int getGlsyncTestResultValue() {
        return this.glsyncTestResult_;
    }

    public final int getHardwareEncoderAlignSize() {
        return this.hardwareEncoderAlignSize_;
    }

    public final int getHardwareEncoderRecordingTargetFps() {
        return this.hardwareEncoderRecordingTargetFps_;
    }

    public final int getHardwareRecordMaxPixels() {
        return this.hardwareRecordMaxPixels_;
    }

    public final boolean getLockResolutionWhileRecording() {
        return this.lockResolutionWhileRecording_;
    }

    public final int getMaxPreviewDelayTime() {
        return this.maxPreviewDelayTime_;
    }

    public final AdaptiveResolution getMinAdaptiveResolution() {
        AdaptiveResolution forNumber = AdaptiveResolution.forNumber(this.minAdaptiveResolution_);
        return forNumber == null ? AdaptiveResolution.UNRECOGNIZED : forNumber;
    }

    public final int getMinAdaptiveResolutionValue() {
        return this.minAdaptiveResolution_;
    }

    public final boolean getMultiThreadProcess() {
        return this.multiThreadProcess_;
    }

    public final boolean getPrepareMediaRecorder() {
        return this.prepareMediaRecorder_;
    }

    public final int getRecorderAllowDropQueueSize() {
        return this.recorderAllowDropQueueSize_;
    }

    public final int getRecorderMaxDropAllQueueSize() {
        return this.recorderMaxDropAllQueueSize_;
    }

    public final int getRecorderThreadPriority() {
        return this.recorderThreadPriority_;
    }

    public final int getRenderAllowDropQueueSize() {
        return this.renderAllowDropQueueSize_;
    }

    public final int getRenderMaxDropAllQueueSize() {
        return this.renderMaxDropAllQueueSize_;
    }

    public final int getRenderThreadInitPriority() {
        return this.renderThreadInitPriority_;
    }

    public final int getRenderThreadPriority() {
        return this.renderThreadPriority_;
    }

    public final int getReportMaxIntervalMs() {
        return this.reportMaxIntervalMs_;
    }

    public final int getResetEncodeTimeoutMs() {
        return this.resetEncodeTimeoutMs_;
    }

    public final int getSensorRate() {
        return this.sensorRate_;
    }

    public final boolean getSharePipelineCpuThread() {
        return this.sharePipelineCpuThread_;
    }

    public final boolean getSharePipelineGpuThread() {
        return this.sharePipelineGpuThread_;
    }

    public final int getSoftwareEncoderRecordingTargetFps() {
        return this.softwareEncoderRecordingTargetFps_;
    }

    public final int getSoftwareRecordMaxPixels() {
        return this.softwareRecordMaxPixels_;
    }

    public final String getStatsSessionId() {
        return this.statsSessionId_;
    }

    public final ByteString getStatsSessionIdBytes() {
        return ByteString.copyFromUtf8(this.statsSessionId_);
    }

    public final int getSteadyContinueDuration() {
        return this.steadyContinueDuration_;
    }

    public final int getSteadyPtsGapMs() {
        return this.steadyPtsGapMs_;
    }

    public final int getSubBusiness() {
        return this.subBusiness_;
    }

    public final int getSubPipelineCount() {
        return this.subPipelineCount_;
    }

    public final boolean getSyncRenderThread() {
        return this.syncRenderThread_;
    }

    public final int getTargetFps() {
        return this.targetFps_;
    }

    public final boolean getTetrisEditMode() {
        return this.tetrisEditMode_;
    }

    public final boolean getUseArkit() {
        return this.useArkit_;
    }

    public final boolean getUseEglimageTextureReader() {
        return this.useEglimageTextureReader_;
    }

    public final boolean getUseHardwareEncoder() {
        return this.useHardwareEncoder_;
    }

    public final int getVideoBitrateKbps() {
        return this.videoBitrateKbps_;
    }

    public final String getVideoCodecConfig() {
        return this.videoCodecConfig_;
    }

    public final ByteString getVideoCodecConfigBytes() {
        return ByteString.copyFromUtf8(this.videoCodecConfig_);
    }

    public final void setAudioBitrateKbps(int i) {
        this.audioBitrateKbps_ = i;
    }

    public final void setAudioBytesPerSample(int i) {
        this.audioBytesPerSample_ = i;
    }

    public final void setAudioChannelCount(int i) {
        this.audioChannelCount_ = i;
    }

    public final void setAudioCodec(AudioCodecType audioCodecType) {
        Objects.requireNonNull(audioCodecType);
        this.audioCodec_ = audioCodecType.getNumber();
    }

    public final void setAudioCodecValue(int i) {
        this.audioCodec_ = i;
    }

    public final void setAudioCutoff(int i) {
        this.audioCutoff_ = i;
    }

    public final void setAudioProfile(AudioProfile audioProfile) {
        Objects.requireNonNull(audioProfile);
        this.audioProfile_ = audioProfile.getNumber();
    }

    public final void setAudioProfileValue(int i) {
        this.audioProfile_ = i;
    }

    public final void setAudioSampleRate(int i) {
        this.audioSampleRate_ = i;
    }

    public final void setBackgroundSyncGlFinish(boolean z) {
        this.backgroundSyncGlFinish_ = z;
    }

    public final void setBackgroundSyncGlFinishTimeoutMs(int i) {
        this.backgroundSyncGlFinishTimeoutMs_ = i;
    }

    public final void setBugfixMetricNoReset(boolean z) {
        this.bugfixMetricNoReset_ = z;
    }

    public final void setBusiness(Business business) {
        Objects.requireNonNull(business);
        this.business_ = business.getNumber();
    }

    public final void setBusinessValue(int i) {
        this.business_ = i;
    }

    public final void setCaptureThreadMaxParallelDegree(int i) {
        this.captureThreadMaxParallelDegree_ = i;
    }

    public final void setColorSpace(ColorSpace colorSpace) {
        Objects.requireNonNull(colorSpace);
        this.colorSpace_ = colorSpace.getNumber();
    }

    public final void setColorSpaceValue(int i) {
        this.colorSpace_ = i;
    }

    public final void setConfigIsDefault(boolean z) {
        this.configIsDefault_ = z;
    }

    public final void setCpuThreadMaxParallelDegree(int i) {
        this.cpuThreadMaxParallelDegree_ = i;
    }

    public final void setCpuThreadPriority(int i) {
        this.cpuThreadPriority_ = i;
    }

    public final void setDisableAdapterLimitResolution(boolean z) {
        this.disableAdapterLimitResolution_ = z;
    }

    public final void setDisableAddPhotoOutput(boolean z) {
        this.disableAddPhotoOutput_ = z;
    }

    public final void setDisableDeviceMonitor(boolean z) {
        this.disableDeviceMonitor_ = z;
    }

    public final void setDisableMediaRecorder(boolean z) {
        this.disableMediaRecorder_ = z;
    }

    public final void setDisableRecorderInLiveBiz(boolean z) {
        this.disableRecorderInLiveBiz_ = z;
    }

    public final void setDisableSurfaceViewSaveVideoFrame(boolean z) {
        this.disableSurfaceViewSaveVideoFrame_ = z;
    }

    public final void setDownSamplerGlprocessorApplyStage(DownSamplerGLProcessorApplyStage downSamplerGLProcessorApplyStage) {
        Objects.requireNonNull(downSamplerGLProcessorApplyStage);
        this.downSamplerGlprocessorApplyStage_ = downSamplerGLProcessorApplyStage.getNumber();
    }

    public final void setDownSamplerGlprocessorApplyStageValue(int i) {
        this.downSamplerGlprocessorApplyStage_ = i;
    }

    public final void setDownSamplerTypeForGlprocessor(DownSamplerType downSamplerType) {
        Objects.requireNonNull(downSamplerType);
        this.downSamplerTypeForGlprocessor_ = downSamplerType.getNumber();
    }

    public final void setDownSamplerTypeForGlprocessorValue(int i) {
        this.downSamplerTypeForGlprocessor_ = i;
    }

    public final void setDrainFrameCount(int i) {
        this.drainFrameCount_ = i;
    }

    public final void setDropFlag(int i) {
        this.dropFlag_ = i;
    }

    public final void setDropOutputFrameNoWhile(boolean z) {
        this.dropOutputFrameNoWhile_ = z;
    }

    public final void setDropResolutionLimitRatio(float f) {
        this.dropResolutionLimitRatio_ = f;
    }

    public final void setDropSupportSubBusiness(int i, int i2) {
        ensureDropSupportSubBusinessIsMutable();
        this.dropSupportSubBusiness_.setInt(i, i2);
    }

    public final void setDropType(int i) {
        this.dropType_ = i;
    }

    public final void setEnableAdaptiveResolution(boolean z) {
        this.enableAdaptiveResolution_ = z;
    }

    public final void setEnableAlternateInverseToneMapping(boolean z) {
        this.enableAlternateInverseToneMapping_ = z;
    }

    public final void setEnableAudioVideoMuxerInterval(boolean z) {
        this.enableAudioVideoMuxerInterval_ = z;
    }

    public final void setEnableBlackImageChecker(boolean z) {
        this.enableBlackImageChecker_ = z;
    }

    public final void setEnableCaptureImageTimeout(boolean z) {
        this.enableCaptureImageTimeout_ = z;
    }

    public final void setEnableCpuShareCaptureThread(boolean z) {
        this.enableCpuShareCaptureThread_ = z;
    }

    public final void setEnableDelayEncodeFrame(boolean z) {
        this.enableDelayEncodeFrame_ = z;
    }

    public final void setEnableDelayPhotoOutput(boolean z) {
        this.enableDelayPhotoOutput_ = z;
    }

    public final void setEnableEncodeH265(boolean z) {
        this.enableEncodeH265_ = z;
    }

    public final void setEnableEncoderFallback(boolean z) {
        this.enableEncoderFallback_ = z;
    }

    public final void setEnableFaceDetectContextThread(boolean z) {
        this.enableFaceDetectContextThread_ = z;
    }

    public final void setEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail(boolean z) {
        this.enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_ = z;
    }

    public final void setEnableFragmentedMp4(boolean z) {
        this.enableFragmentedMp4_ = z;
    }

    public final void setEnableFrameAdapter(boolean z) {
        this.enableFrameAdapter_ = z;
    }

    public final void setEnableFrameMonitor(boolean z) {
        this.enableFrameMonitor_ = z;
    }

    public final void setEnableGlErrorCheck(boolean z) {
        this.enableGlErrorCheck_ = z;
    }

    public final void setEnableHardwareEncoderColorSpaceSetting(boolean z) {
        this.enableHardwareEncoderColorSpaceSetting_ = z;
    }

    public final void setEnableHdr(boolean z) {
        this.enableHdr_ = z;
    }

    public final void setEnableKgpu(boolean z) {
        this.enableKgpu_ = z;
    }

    public final void setEnableLiveSteadyBugfix(boolean z) {
        this.enableLiveSteadyBugfix_ = z;
    }

    public final void setEnableLogLock(boolean z) {
        this.enableLogLock_ = z;
    }

    public final void setEnableMacroAbility(boolean z) {
        this.enableMacroAbility_ = z;
    }

    public final void setEnableMediaCodecBitrateModeCbr(boolean z) {
        this.enableMediaCodecBitrateModeCbr_ = z;
    }

    public final void setEnableMultiPublishFrameObserver(boolean z) {
        this.enableMultiPublishFrameObserver_ = z;
    }

    public final void setEnableOpengles3(boolean z) {
        this.enableOpengles3_ = z;
    }

    public final void setEnablePostSteadyBugfix(boolean z) {
        this.enablePostSteadyBugfix_ = z;
    }

    public final void setEnablePreRenderFlip(boolean z) {
        this.enablePreRenderFlip_ = z;
    }

    public final void setEnableProcessorReport(boolean z) {
        this.enableProcessorReport_ = z;
    }

    public final void setEnableRecordMultiCamera(boolean z) {
        this.enableRecordMultiCamera_ = z;
    }

    public final void setEnableRecordRawVideo(boolean z) {
        this.enableRecordRawVideo_ = z;
    }

    public final void setEnableRenderTaskCheckGlEnv(boolean z) {
        this.enableRenderTaskCheckGlEnv_ = z;
    }

    public final void setEnableRenderThread2(boolean z) {
        this.enableRenderThread2_ = z;
    }

    public final void setEnableRenderThreadUltraPriority(boolean z) {
        this.enableRenderThreadUltraPriority_ = z;
    }

    public final void setEnableRunningSessionStats(boolean z) {
        this.enableRunningSessionStats_ = z;
    }

    public final void setEnableSetDisplayContextOptimization(boolean z) {
        this.enableSetDisplayContextOptimization_ = z;
    }

    public final void setEnableSingleThreadRenderThread(boolean z) {
        this.enableSingleThreadRenderThread_ = z;
    }

    public final void setEnableSmartlyAdjustThreadPriority(boolean z) {
        this.enableSmartlyAdjustThreadPriority_ = z;
    }

    public final void setEnableTetris(boolean z) {
        this.enableTetris_ = z;
    }

    public final void setEnableTraceManager(boolean z) {
        this.enableTraceManager_ = z;
    }

    public final void setEnableUnlockProcessor(boolean z) {
        this.enableUnlockProcessor_ = z;
    }

    public final void setEnableUpdateDegradeRenderInfo(boolean z) {
        this.enableUpdateDegradeRenderInfo_ = z;
    }

    public final void setEnableVideoUtilCropSubSize(boolean z) {
        this.enableVideoUtilCropSubSize_ = z;
    }

    public final void setFaceDetectorMinFaceSize(int i) {
        this.faceDetectorMinFaceSize_ = i;
    }

    public final void setGlsyncTestResult(GLSyncTestResult gLSyncTestResult) {
        Objects.requireNonNull(gLSyncTestResult);
        this.glsyncTestResult_ = gLSyncTestResult.getNumber();
    }

    public final void setGlsyncTestResultValue(int i) {
        this.glsyncTestResult_ = i;
    }

    public final void setHardwareEncoderAlignSize(int i) {
        this.hardwareEncoderAlignSize_ = i;
    }

    public final void setHardwareEncoderRecordingTargetFps(int i) {
        this.hardwareEncoderRecordingTargetFps_ = i;
    }

    public final void setHardwareRecordMaxPixels(int i) {
        this.hardwareRecordMaxPixels_ = i;
    }

    public final void setLockResolutionWhileRecording(boolean z) {
        this.lockResolutionWhileRecording_ = z;
    }

    public final void setMaxPreviewDelayTime(int i) {
        this.maxPreviewDelayTime_ = i;
    }

    public final void setMinAdaptiveResolution(AdaptiveResolution adaptiveResolution) {
        Objects.requireNonNull(adaptiveResolution);
        this.minAdaptiveResolution_ = adaptiveResolution.getNumber();
    }

    public final void setMinAdaptiveResolutionValue(int i) {
        this.minAdaptiveResolution_ = i;
    }

    public final void setMultiThreadProcess(boolean z) {
        this.multiThreadProcess_ = z;
    }

    public final void setPrepareMediaRecorder(boolean z) {
        this.prepareMediaRecorder_ = z;
    }

    public final void setRecorderAllowDropQueueSize(int i) {
        this.recorderAllowDropQueueSize_ = i;
    }

    public final void setRecorderMaxDropAllQueueSize(int i) {
        this.recorderMaxDropAllQueueSize_ = i;
    }

    public final void setRecorderThreadPriority(int i) {
        this.recorderThreadPriority_ = i;
    }

    public final void setRenderAllowDropQueueSize(int i) {
        this.renderAllowDropQueueSize_ = i;
    }

    public final void setRenderMaxDropAllQueueSize(int i) {
        this.renderMaxDropAllQueueSize_ = i;
    }

    public final void setRenderThreadInitPriority(int i) {
        this.renderThreadInitPriority_ = i;
    }

    public final void setRenderThreadPriority(int i) {
        this.renderThreadPriority_ = i;
    }

    public final void setReportMaxIntervalMs(int i) {
        this.reportMaxIntervalMs_ = i;
    }

    public final void setResetEncodeTimeoutMs(int i) {
        this.resetEncodeTimeoutMs_ = i;
    }

    public final void setSensorRate(int i) {
        this.sensorRate_ = i;
    }

    public final void setSharePipelineCpuThread(boolean z) {
        this.sharePipelineCpuThread_ = z;
    }

    public final void setSharePipelineGpuThread(boolean z) {
        this.sharePipelineGpuThread_ = z;
    }

    public final void setSoftwareEncoderRecordingTargetFps(int i) {
        this.softwareEncoderRecordingTargetFps_ = i;
    }

    public final void setSoftwareRecordMaxPixels(int i) {
        this.softwareRecordMaxPixels_ = i;
    }

    public final void setStatsSessionId(String str) {
        Objects.requireNonNull(str);
        this.statsSessionId_ = str;
    }

    public final void setStatsSessionIdBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.statsSessionId_ = byteString.toStringUtf8();
    }

    public final void setSteadyContinueDuration(int i) {
        this.steadyContinueDuration_ = i;
    }

    public final void setSteadyPtsGapMs(int i) {
        this.steadyPtsGapMs_ = i;
    }

    public final void setSubBusiness(int i) {
        this.subBusiness_ = i;
    }

    public final void setSubPipelineCount(int i) {
        this.subPipelineCount_ = i;
    }

    public final void setSyncRenderThread(boolean z) {
        this.syncRenderThread_ = z;
    }

    public final void setTargetFps(int i) {
        this.targetFps_ = i;
    }

    public final void setTetrisEditMode(boolean z) {
        this.tetrisEditMode_ = z;
    }

    public final void setUseArkit(boolean z) {
        this.useArkit_ = z;
    }

    public final void setUseEglimageTextureReader(boolean z) {
        this.useEglimageTextureReader_ = z;
    }

    public final void setUseHardwareEncoder(boolean z) {
        this.useHardwareEncoder_ = z;
    }

    public final void setVideoBitrateKbps(int i) {
        this.videoBitrateKbps_ = i;
    }

    public final void setVideoCodecConfig(String str) {
        Objects.requireNonNull(str);
        this.videoCodecConfig_ = str;
    }

    public final void setVideoCodecConfigBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.videoCodecConfig_ = byteString.toStringUtf8();
    }

    public static Builder newBuilder(DaenerysConfig daenerysConfig) {
        return DEFAULT_INSTANCE.createBuilder(daenerysConfig);
    }

    public static DaenerysConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DaenerysConfig parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static DaenerysConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DaenerysConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DaenerysConfig parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static DaenerysConfig parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static DaenerysConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DaenerysConfig parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DaenerysConfig parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static DaenerysConfig parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }
}
