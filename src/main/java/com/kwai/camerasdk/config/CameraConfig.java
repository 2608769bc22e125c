/*
 * Holds the camera pipeline's tunable settings as Gson-mapped public fields, with per-component
 * settings kept in nested objects for capture, extend, recorder, render, drop, sensor and pages.
 * getDefaultConfig builds a fully populated baseline, while a plain constructor leaves most int
 * settings at -1. mergeDefaultConfig updates this instance field by field through
 * CameraConfigUtils and recurses into every nested config except mPages. Unless the proxy
 * short-circuits it, mergeDefaultConfig then passes the same argument to
 * mergeLiveNeedExtendConfig, which combines a second, separate group of top-level fields and calls
 * the nested live merges. Each public method first asks PatchProxy whether to skip its own body.
 */
package com.kwai.camerasdk.config;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.CameraConfigUtils;

import java.io.Serializable;

public class CameraConfig implements Serializable, Cloneable {
    /**
     * The fixed serialVersionUID keeps Java-serialized instances readable while it stays
     * unchanged; changing it makes previously serialized data fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 5868493781861412591L;
    /**
     * ENABLE and DISABLE are not final, so any code can reassign them at runtime, and they are not
     * compile-time constants.
     */
    public static int ENABLE = 1;
    public static int DISABLE = 0;

    @SerializedName("business")
    public int mBusiness = 0;

    @SerializedName("extBusiness")
    public int mExtBusiness = 0;
    /**
     * 预览分辨率宽
     */
    @SerializedName("previewWidth")
    public int mPreviewWidth = -1;
    /**
     * 预览分辨率高
     */
    @SerializedName("previewHeight")
    public int mPreviewHeight = -1;
    /**
     * 摄像头预览图像最大尺寸
     */
    @SerializedName("previewMaxEdgeSize")
    public int mPreviewMaxEdgeSize = -1;
    /**
     * 摄像头拍照宽
     */
    @SerializedName("pictureWidth")
    public int mPictureWidth = -1;
    /**
     * 摄像头拍照高
     */
    @SerializedName("pictureHeight")
    public int mPictureHeight = -1;
    /**
     * Unlike the other sizes, this starts at 1920 rather than -1. Neither getDefaultConfig nor
     * either merge method assigns it, so its value comes only from the initializer or from
     * deserialization.
     */
    @SerializedName("magicFacePictureLongSide")
    public int mMagicFacePictureLongSide = 1920;
    /**
     * capture组件配置项
     */
    @SerializedName("captureConfig")
    public CaptureConfig mCaptureConfig = new CaptureConfig();

    /**
     * extend组件配置
     */
    @SerializedName("extendConfig")
    public ExtendConfig mExtendConfig = new ExtendConfig();

    /**
     * recorder组件配置项
     */
    @SerializedName("recorderConfig")
    public RecorderConfig mRecorderConfig = new RecorderConfig();

    /**
     * render组件配置项
     */
    @SerializedName("renderConfig")
    public RenderConfig mRenderConfig = new RenderConfig();

    /**
     * 基于帧丢弃的配置项
     */
    @SerializedName("dropConfig")
    public DropConfig mDropConfig = new DropConfig();

    /**
     * sensor 配置项
     */
    @SerializedName("sensorConfig")
    public SensorConfig mSensorConfig = new SensorConfig();

    /**
     * page 配置
     */
    @SerializedName("pages")
    public Pages mPages = new Pages();

    /**
     * Most int settings from here on start at -1 in a plain instance, and getDefaultConfig
     * replaces many of them with 0. A config from new and one from getDefaultConfig therefore
     * differ: for example mEnableProcessorReport is -1 after new CameraConfig() and 0 after
     * getDefaultConfig().
     */
    @SerializedName("enableProcessorReport")
    public int mEnableProcessorReport = -1;

    @SerializedName("minAdaptiveResolution")
    public int mMinAdaptiveResolution = -1;
    @SerializedName("enableUnlockProcessor")
    public int mEnableUnlockProcessor = -1;
    /**
     * 是否关闭自适应逻辑中的宽高限制
     */
    @SerializedName("disableAdapterLimitResolution")
    public int mDisableAdapterLimitResolution = -1;
    @SerializedName("cpuThreadPriority")
    public int mCpuThreadPriority = -1;
    /**
     * The three high-definition capture settings keep their initializers (0, 1 and 128), because
     * getDefaultConfig does not assign them and neither merge method combines them.
     */
    @SerializedName("enableHigherHdCapture")
    public int mEnableHigherHdCapture = 0;
    @SerializedName("hdCaptureAccThreshold")
    public int mHdCaptureAccThreshold = 1;
    @SerializedName("hdCaptureSimilarityThreshold")
    public int mHdCaptureSimilarityThreshold = 128;
    @SerializedName("steadyPtsGapMs")
    public int mSteadyPtsGapMs = -1;
    /**
     * 稳定状态持续的时间长度
     */
    @SerializedName("steadyContinueDuration")
    public int mSteadyContinueDuration = -1;
    /**
     * The JSON key here is maxParallelDegree while the Java name adds Cpu and Thread; payloads
     * must use the annotation key, not the field name.
     */
    @SerializedName("maxParallelDegree")
    public int mCpuThreadMaxParallelDegree = -1;
    @SerializedName("captureMaxParallelDegree")
    public int mCaptureThreadMaxParallelDegree = -1;

    @SerializedName("enableUpdateDegradeRenderInfo")
    public int mEnableUpdateDegradeRenderInfo = -1;
    /**
     * 是否开启 publish frame callback 支持多个callback 监听
     */
    @SerializedName("enableMultiPublishFrameObserver")
    public int mEnableMultiPublishFrameObserver = -1;
    /**
     * 是否开启锁
     */
    @SerializedName("enableLogLock")
    public int mEnableLogLock = -1;

    /**
     * This is a plain boolean, so unlike the int flags it has no -1 state. It is combined only in
     * mergeLiveNeedExtendConfig, through mergeBoolean.
     */
    @SerializedName("enableLiveSteadyBugfix")
    public boolean mEnableLiveSteadyBugfix = false;
    /**
     * 开启前 AF/AE 分析开关与阈值
     */
    @SerializedName("resumeAFAESensorThreshold")
    public int mResumeAutoFocusSensorThreshold = -1;
    /**
     * This pair is combined in mergeDefaultConfig, whereas the live pair below goes through
     * mergeLiveNeedExtendConfig. The JSON keys say AFAE where the field names say AutoFocus.
     */
    @SerializedName("resumeAFAEDelayMs")
    public int mResumeAutoFocusDelayMs = -1;

    /**
     * 直播开启前 AF/AE 分析开关与阈值
     */
    @SerializedName("liveResumeAFAESensorThreshold")
    public int mLiveResumeAutoFocusSensorThreshold = -1;
    @SerializedName("liveResumeAFAEDelayMs")
    public int mLiveResumeAutoFocusDelayMs = -1;

    @SerializedName("enableTraceManager")
    public int mEnableTraceManager = -1;

    /**
     * mDisableDeviceMonitor is combined only in mergeLiveNeedExtendConfig, not in the direct field
     * merges of mergeDefaultConfig.
     */
    @SerializedName("disableDeviceMonitor")
    public int mDisableDeviceMonitor = -1;

    @SerializedName("westerosEnableDynamicProcessor")
    public int mWesterosEnableDynamicProcessor = -1;

    @SerializedName("enablePreRenderFlip")
    public int mEnablePreRenderFlip = -1;

    @SerializedName("enableVideoUtilCropSubSize")
    public int mEnableVideoUtilCropSubSize = -1;

    @SerializedName("camera2StabilizationPreferOis")
    public int mCamera2StabilizationPreferOis = -1;

    /**
     * getDefaultConfig leaves this at -1, unlike the neighbouring flags that it sets to 0. Only
     * mergeLiveNeedExtendConfig combines it.
     */
    @SerializedName("disableCamera2PictureController")
    public int mDisableCamera2PictureController = -1;

    /**
     * The three live-photo settings have the same values in their initializers and in
     * getDefaultConfig (0, 3000 and 0). They are merged only in mergeLiveNeedExtendConfig.
     */
    @SerializedName("livePhotoCaptureWaitTime")
    public int livePhotoCaptureWaitTime = 0;
    @SerializedName("livePhotoCaptureDelayTime")
    public int livePhotoCaptureDelayTime = 3000;
    @SerializedName("livePhotoDownScale")
    public int livePhotoDownScale = 0;

    /**
     * The only String setting is combined with CameraConfigUtils.mergeString rather than mergeInt.
     */
    @SerializedName("stannisRecordConfig")
    public String mStannisRecordConfig = "";

    @SerializedName("reportMaxIntervalMs")
    public int reportMaxIntervalMs = 0;

    /**
     * enableTetris 是否开启 Tetris
     */
    @SerializedName("enableTetris")
    public boolean enableTetris = false;

    /**
     * Builds a new CameraConfig on each call. Its nested configs come from each component's own
     * getDefaultConfig, except mPages, which stays the new Pages() from the initializer. If
     * PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel, that
     * object is cast and returned, and none of the assignments below run.
     */
    public static CameraConfig getDefaultConfig() {
        Object o = PatchProxy.apply(null, null, CameraConfig.class, "1");
        if (o != PatchProxyResult.class) {
            return (CameraConfig) o;
        }

        CameraConfig config = new CameraConfig();
        config.mExtBusiness = 0;
        config.mBusiness = 0;
        // The preview is 540x960 with a max edge of 960, and the picture is 720x1280. Both pairs
        // keep a 9:16 ratio (540/960 = 720/1280 = 0.5625).
        config.mPreviewWidth = 540;
        config.mPreviewHeight = 960;
        config.mPreviewMaxEdgeSize = 960;
        config.mPictureWidth = 720;
        config.mPictureHeight = 1280;
        config.mEnableProcessorReport = 0;
        config.mMinAdaptiveResolution = -1;
        config.mEnableUnlockProcessor = 0;
        // Each nested config is replaced with its component defaults instead of the blank instance
        // from the field initializer.
        config.mCaptureConfig = CaptureConfig.getDefaultConfig();
        config.mExtendConfig = ExtendConfig.getDefaultConfig();
        config.mRecorderConfig = RecorderConfig.getDefaultConfig();
        config.mRenderConfig = RenderConfig.getDefaultConfig();
        config.mDropConfig = DropConfig.getDefaultConfig();
        config.mSensorConfig = SensorConfig.getDefaultConfig();
        config.mDisableAdapterLimitResolution = 0;
        config.mCpuThreadPriority = -1;
        config.mSteadyPtsGapMs = 0;
        config.mSteadyContinueDuration = 0;
        config.mCpuThreadMaxParallelDegree = -1;
        config.mCaptureThreadMaxParallelDegree = -1;
        config.mEnableUpdateDegradeRenderInfo = 0;
        config.mEnableMultiPublishFrameObserver = 0;
        config.mEnableLogLock = 0;
        config.mEnableLiveSteadyBugfix = false;
        config.mResumeAutoFocusSensorThreshold = 0;
        config.mResumeAutoFocusDelayMs = 0;
        config.mLiveResumeAutoFocusSensorThreshold = 0;
        config.mLiveResumeAutoFocusDelayMs = 0;
        config.mDisableDeviceMonitor = 0;
        config.mEnableTraceManager = 0;
        config.mWesterosEnableDynamicProcessor = 0;
        config.mEnablePreRenderFlip = 0;
        config.mEnableVideoUtilCropSubSize = 0;
        config.mCamera2StabilizationPreferOis = 0;
        config.mDisableCamera2PictureController = -1;
        config.livePhotoCaptureWaitTime = 0;
        config.livePhotoCaptureDelayTime = 3000;
        config.livePhotoDownScale = 0;
        config.mStannisRecordConfig = "";
        config.reportMaxIntervalMs = 0;
        config.enableTetris = false;
        return config;
    }

    /**
     * Updates this instance in place from config. Each field is reassigned from a
     * CameraConfigUtils merge call that receives the current value first and config's value
     * second. A true result from PatchProxy.applyVoidOneRefs returns at once and skips every
     * merge, including the live one. A null config skips the field merges here, and the trailing
     * call passes the null on to mergeLiveNeedExtendConfig, which checks it again.
     */
    public void mergeDefaultConfig(CameraConfig config) {
        if (PatchProxy.applyVoidOneRefs(config, this, CameraConfig.class, "2")) {
            return;
        }

        if (config != null) {
            mPreviewWidth = CameraConfigUtils.mergeInt(mPreviewWidth, config.mPreviewWidth);
            mPreviewHeight = CameraConfigUtils.mergeInt(mPreviewHeight, config.mPreviewHeight);
            mPreviewMaxEdgeSize =
                    CameraConfigUtils.mergeInt(mPreviewMaxEdgeSize, config.mPreviewMaxEdgeSize);
            mPictureWidth = CameraConfigUtils.mergeInt(mPictureWidth, config.mPictureWidth);
            mPictureHeight = CameraConfigUtils.mergeInt(mPictureHeight, config.mPictureHeight);

            // Each merge writes into this instance's own nested objects, so a null mCaptureConfig
            // or sibling field would throw NullPointerException here. config's nested objects are
            // passed as they are; CaptureConfig's merge checks its argument for null.
            mCaptureConfig.mergeDefaultConfig(config.mCaptureConfig);
            mExtendConfig.mergeDefaultConfig(config.mExtendConfig);
            mRecorderConfig.mergeDefaultConfig(config.mRecorderConfig);
            mRenderConfig.mergeDefaultConfig(config.mRenderConfig);
            mDropConfig.mergeDefaultConfig(config.mDropConfig);
            mSensorConfig.mergeDefaultConfig(config.mSensorConfig);

            mEnableProcessorReport = CameraConfigUtils.mergeInt(
                    mEnableProcessorReport, config.mEnableProcessorReport);
            mMinAdaptiveResolution = CameraConfigUtils.mergeInt(
                    mMinAdaptiveResolution, config.mMinAdaptiveResolution);
            mCpuThreadPriority = CameraConfigUtils.mergeInt(
                    mCpuThreadPriority, config.mCpuThreadPriority);

            mEnableUnlockProcessor = CameraConfigUtils.mergeInt(
                    mEnableUnlockProcessor, config.mEnableUnlockProcessor);
            mDisableAdapterLimitResolution = CameraConfigUtils.mergeInt(
                    mDisableAdapterLimitResolution, config.mDisableAdapterLimitResolution);

            mSteadyPtsGapMs = CameraConfigUtils.mergeInt(
                    mSteadyPtsGapMs, config.mSteadyPtsGapMs);
            mSteadyContinueDuration = CameraConfigUtils.mergeInt(
                    mSteadyContinueDuration, config.mSteadyContinueDuration);

            mCpuThreadMaxParallelDegree = CameraConfigUtils.mergeInt(
                    mCpuThreadMaxParallelDegree, config.mCpuThreadMaxParallelDegree);

            mCaptureThreadMaxParallelDegree = CameraConfigUtils.mergeInt(
                    mCaptureThreadMaxParallelDegree, config.mCaptureThreadMaxParallelDegree);
            mEnableUpdateDegradeRenderInfo = CameraConfigUtils.mergeInt(
                    mEnableUpdateDegradeRenderInfo, config.mEnableUpdateDegradeRenderInfo);

            mBusiness = CameraConfigUtils.mergeInt(mBusiness, config.mBusiness);

            mExtBusiness = CameraConfigUtils.mergeInt(mExtBusiness, config.mExtBusiness);

            mEnableMultiPublishFrameObserver = CameraConfigUtils.mergeInt(mEnableMultiPublishFrameObserver, config.mEnableMultiPublishFrameObserver);

            mEnableLogLock = CameraConfigUtils.mergeInt(mEnableLogLock, config.mEnableLogLock);

            mResumeAutoFocusSensorThreshold = CameraConfigUtils.mergeInt(mResumeAutoFocusSensorThreshold, config.mResumeAutoFocusSensorThreshold);
            mResumeAutoFocusDelayMs = CameraConfigUtils.mergeInt(mResumeAutoFocusDelayMs, config.mResumeAutoFocusDelayMs);

            mEnableTraceManager = CameraConfigUtils.mergeInt(mEnableTraceManager, config.mEnableTraceManager);

            mWesterosEnableDynamicProcessor = CameraConfigUtils.mergeInt(mWesterosEnableDynamicProcessor, config.mWesterosEnableDynamicProcessor);

            mEnablePreRenderFlip = CameraConfigUtils.mergeInt(mEnablePreRenderFlip, config.mEnablePreRenderFlip);
            mCamera2StabilizationPreferOis = CameraConfigUtils.mergeInt(mCamera2StabilizationPreferOis, config.mCamera2StabilizationPreferOis);

            mStannisRecordConfig  = CameraConfigUtils.mergeString(mStannisRecordConfig, config.mStannisRecordConfig);

            reportMaxIntervalMs = CameraConfigUtils.mergeInt(reportMaxIntervalMs, config.reportMaxIntervalMs);
            enableTetris = CameraConfigUtils.mergeBoolean(enableTetris, config.enableTetris);
        }

        // This call sits outside the null check, so the live group is combined as part of every
        // default merge that the proxy does not short-circuit.
        mergeLiveNeedExtendConfig(config);

    }

    /**
     * Merges a second group of top-level fields, disjoint from the ones mergeDefaultConfig
     * combines directly, after delegating to each nested config's mergeLiveNeedExtendConfig. It
     * can be called alone, which merges only this group, or reached through mergeDefaultConfig
     * after that method's own merges. A null config or a true PatchProxy result leaves this
     * instance unchanged.
     */
    public void mergeLiveNeedExtendConfig(CameraConfig config) {
        if (PatchProxy.applyVoidOneRefs(config, this, CameraConfig.class, "3")) {
            return;
        }
        if (config != null) {
            mCaptureConfig.mergeLiveNeedExtendConfig(config.mCaptureConfig);
            mExtendConfig.mergeLiveNeedExtendConfig(config.mExtendConfig);
            mRecorderConfig.mergeLiveNeedExtendConfig(config.mRecorderConfig);
            mRenderConfig.mergeLiveNeedExtendConfig(config.mRenderConfig);
            mDropConfig.mergeLiveNeedExtendConfig(config.mDropConfig);
            mSensorConfig.mergeLiveNeedExtendConfig(config.mSensorConfig);
            mEnableLiveSteadyBugfix = CameraConfigUtils.mergeBoolean(mEnableLiveSteadyBugfix, config.mEnableLiveSteadyBugfix);
            mEnableVideoUtilCropSubSize = CameraConfigUtils.mergeInt(mEnableVideoUtilCropSubSize, config.mEnableVideoUtilCropSubSize);

            mLiveResumeAutoFocusDelayMs = CameraConfigUtils.mergeInt(mLiveResumeAutoFocusDelayMs, config.mLiveResumeAutoFocusDelayMs);
            mLiveResumeAutoFocusSensorThreshold = CameraConfigUtils.mergeInt(mLiveResumeAutoFocusSensorThreshold, config.mLiveResumeAutoFocusSensorThreshold);

            mDisableDeviceMonitor = CameraConfigUtils.mergeInt(mDisableDeviceMonitor, config.mDisableDeviceMonitor);

            mDisableCamera2PictureController = CameraConfigUtils.mergeInt(mDisableCamera2PictureController, config.mDisableCamera2PictureController);

            livePhotoCaptureWaitTime = CameraConfigUtils.mergeInt(livePhotoCaptureWaitTime, config.livePhotoCaptureWaitTime);
            livePhotoCaptureDelayTime = CameraConfigUtils.mergeInt(livePhotoCaptureDelayTime, config.livePhotoCaptureDelayTime);
            livePhotoDownScale = CameraConfigUtils.mergeInt(livePhotoDownScale, config.livePhotoDownScale);

        }
    }
}
