/*
 * Runs one camera capture session through a dedicated camera thread: public calls post their work
 * to cameraThreadHandler or run it through executeOnCameraThread, and most act only when
 * currentSession is set and stateHolder reports it available. Opening flows openCameraSession →
 * CameraSessionFactory.createSession → SessionCreateListener, whose onDone installs the session,
 * copies sizes and capabilities into fields and replays work deferred during the open, while
 * onFailure may reopen on another camera API. Frames arrive in cameraDataListener, get live-photo
 * and source attributes, and go to dataListener or publishMediaFrame. Settings changes replace
 * config with a copy rebuilt through toBuilder.
 */
package com.kwai.camerasdk.videoCapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.WindowManager;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.kwai.camerasdk.ClassLoaderHolder;
import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.ErrorCode;
import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.config.CameraConfig;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.RecordingStatesListener;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraCapability;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.CropFramePosition;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureEdgeMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.FrameProcessThread;
import com.kwai.camerasdk.models.Page;
import com.kwai.camerasdk.models.RecordingFrameState;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.models.WorkingSourceType;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.utils.RetryStartPreviewHelper;
import com.kwai.camerasdk.utils.SensorUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.camera1.Camera1Session;
import camera.camera2.Camera2Session;
import cameraconfig.CameraConfigUtils;
import camerautils.CameraApiUtils;
import camerautils.CameraSizeUtils;
import common.Clock;
import size.ImageSize;
import device.DeviceQuirks;
import feature.FeatureFlagChecker;
import feature.FeatureFlags;
import session.CameraSessionConfig;
import session.CameraSessionExtend;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

@Keep
public class CameraControllerImpl extends CameraController implements RecordingStatesListener {
    /**
     * Same floor of 20 that setAdaptedCameraFps applies as a literal: an adapted rate below 20 is
     * raised to 20, and no adaptation happens while targetFps is below 20.
     */
    public static final int FPS_MIN_THRESHOLD = 20;
    public static final boolean SYNC_OPEN_CLOSE_CAMERA = false;
    public static final String TAG = "CameraControllerImpl";
    public static final String[] VIDEO_PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    /**
     * Cached camera count shared by every instance; 0 means not yet counted. getNumberOfCameras
     * fills it on its first non-zero result and returns the cached value afterwards, whatever API
     * version is asked for. initWithDaenerysCaptureConfig reads it directly, so while it is still
     * 0 the front-camera choice from the config is kept.
     */
    public static int sCameraNumbers = 0;
    /**
     * Process-wide switch checked before any adapted-fps change is posted. It becomes true when
     * the config or the DISABLE_SET_ADAPTED_CAMERA_FPS feature flag asks for it, or when a session
     * rejects updateAdaptedFps; nothing in this class sets it back to false, so one rejection
     * turns adaptation off for every later controller too.
     */
    public static volatile boolean disableSetAdaptedCameraFps = false;
    /**
     * API version actually used to open sessions: it starts from initCameraApiVersion and is
     * rewritten by the fallback paths in SessionCreateListener.onFailure. configCameraApiVersion
     * keeps the version requested in the config and is what reportCameraCapability sends next to
     * the capability.
     */
    public CameraApiVersion cameraApiVersion;
    public ImageSize cameraCaptureSize;
    public DaenerysCaptureConfig config;
    public CameraApiVersion configCameraApiVersion;
    public float defaultScreenBrightness;
    /**
     * Set on the camera thread by dispose; cameraDataListener drops frames once it is set, and
     * SessionCreateListener checks it to run disposeInternal after an open that was still pending.
     */
    public volatile boolean disposed;
    public DaenerysCaptureEdgeMode edgeMode;
    public CameraController.DataListener frameDumpDataListener;
    public boolean isPictureHdrSupported;
    public boolean isPreviewHdrSupported;
    /**
     * Preview size requested by updatePreviewResolution while the camera was not previewing. The
     * state listener applies it on entry to PreviewState unless it equals previewCropSize; a
     * successful update in preview state, or updateResolutionCaptureConfig, resets it to null.
     */
    public ImageSize lastUpdatePreviewResolution;
    public SessionCreateListener mSessionCreateListener;
    public int maxPreviewFps;
    public CameraController.CameraInitTimeCallback onCameraInitTimeCallback;
    public ImageSize pictureCropSize;
    public ImageSize[] pictureSizes;
    /**
     * Last crop size applied by updatePreviewCrop, already swapped for camera orientation;
     * SessionCreateListener.onDone reapplies it to each new session so the crop survives reopening
     * and camera switches.
     */
    public ImageSize previewCropAtFrontSize;
    public ImageSize previewCropSize;
    public ImageSize[] previewSizes;
    public boolean recordingHintEnabledForBackCamera;
    public boolean recordingHintEnabledForFrontCamera;
    public ImageSize[] recordingSizes;
    public ResolutionRequest resolutionRequest;
    /**
     * Together with waitForSwitchCamera this records a switchCamera request that arrived while a
     * session was opening; onDone clears the flag and replays switchCamera with this side. A later
     * request during the same open overwrites the side, so the last one wins.
     */
    public volatile boolean switchCameraUseFrontCamera;
    public int targetFps;
    public int targetMinFps;
    public boolean useFrontCamera;
    /**
     * Set by closeCameraSession when a close is requested while opening; onDone then closes the
     * new session right after it opens. startPreviewImpl clears it if preview is requested again
     * before the open completes, cancelling that pending close.
     */
    public volatile boolean waitForCloseSession;
    public volatile boolean waitForSwitchCamera;
    public boolean zeroShutterLagIfSupportEnabled;
    /**
     * originConfig is the config the caller passed and newConfig the one the controller runs with;
     * the nine-argument constructor can give them different objects, the others give both the same
     * one. reportCameraCapability compares their default flags and equality to pick the
     * config-info code sent to stats.
     */
    public DaenerysCaptureConfig originConfig;
    public DaenerysCaptureConfig newConfig;
    /**
     * Current frame-rate ceiling after adaptation; reset to targetFps by updateFps,
     * openCameraSession and initWithDaenerysCaptureConfig, and moved within [targetMinFps,
     * targetFps], never below 20, by setAdaptedCameraFps.
     */
    public int adaptedFrameRate = 30;
    /**
     * Session that currently owns the camera, or null. It is written inside synchronized(this) in
     * onDone, onFailure and closeCameraSession so synchronized readers such as
     * getCameraSessionExtend see a consistent value; the plain getters copy it to a local once
     * before dereferencing it.
     */
    public CameraSession currentSession = null;
    public boolean enableHdr = false;
    public float horizontalViewAngle = 0.0f;
    public float focalLength = 0.0f;
    public boolean disableStabilization = false;
    public int cameraOrientation = 0;
    public CropFramePosition cropFramePosition = CropFramePosition.kNotCropFrame;
    /**
     * Weak reference so the controller does not keep a FrameMonitor alive; it starts empty, so
     * get() yields null until setFrameMonitor is called.
     */
    public WeakReference<FrameMonitor> frameMonitorWeakReference = new WeakReference<>(null);
    public boolean enableFaceDetectAutoExposure = false;
    public boolean isDefaultScreenBrightness = false;
    public boolean enableSimulateMultiCamera = false;
    public boolean enableDumpDepth = false;
    public volatile boolean openSubCamera = false;
    public boolean enableLowlightBoost = false;
    public CameraController.CameraPositionChangeCallback cameraPositionChangeCallback = null;
    /**
     * Marks that a fallback reopen between Camera1 and Camera2 has been tried; every such branch
     * in onFailure checks it and sets it, so that fallback happens at most once per controller.
     * The CameraUnit-to-Camera2 fallback does not check it.
     */
    public boolean reOpenedCamera2v1 = false;
    public boolean cameraFirstFrameUndroppable = false;
    /**
     * Fps range last set on the device, as reported through OnSetFpsRange; -1 means nothing
     * reported yet, and updateStatsCameraStatus skips replaying them while both are still
     * negative.
     */
    public int cameraMinFps = -1;
    public int cameraTargetFps = -1;
    /**
     * Supported fps ranges reported through OnGetFpsRangeArray, kept so a StatsHolder attached
     * later by setStats receives them too.
     */
    public String[] cameraFpsRange = null;
    public SensorUtils sensorUtils = null;
    public boolean enablePboTextureReader = false;
    /**
     * Timer and sensor that return AF/AE to auto mode after a tap: the timer fires after
     * resumeAutoFocusDelayMs, the sensor after enough linear acceleration. Both are created,
     * cancelled and released only while holding resumeAFAELock, because the timer task runs on the
     * Timer's own thread.
     */
    public Timer resumeAFAETimer = null;
    public SensorUtils resumeAFAESensor = null;
    public Object resumeAFAELock = new Object();
    /**
     * Values copied from the config; 0 disables the matching resume trigger. The threshold is
     * compared against the acceleration magnitude, and the delay is passed to Timer.schedule in
     * milliseconds.
     */
    public int resumeAutoFocusSensorThreshold = 0;
    public int resumeAutoFocusDelayMs = 0;
    /**
     * Live-photo state used by the frame callback: markResetLivePhoto sets livePhotoResetFlag,
     * which bumps livePhotoStatusId on the next frame; markNextFramesToCaptureLivePhoto stores a
     * delay in livePhotoCaptureDelayPtsMsFlag (-1 when none), which the next frame turns into the
     * absolute cutoff livePhotoCapturePtsMs.
     */
    public boolean livePhotoResetFlag = false;
    public int livePhotoStatusId = 0;
    public long livePhotoCaptureDelayPtsMsFlag = -1;
    public long livePhotoCapturePtsMs = 0;
    /**
     * Take-picture runnables deferred while the session reports needWaitCaptureSession; guarded by
     * its own monitor and drained by onDone, which posts every queued runnable to the camera
     * thread and clears the queue.
     */
    public Queue<Runnable> waitCaptureSessionQueue = new ArrayDeque<>();
    /**
     * The same listener instance is handed to every session created by openCameraSession, so
     * frames from an old session can still arrive here after a new one is installed.
     */
    public CameraSession.CameraDataListener cameraDataListener = new CameraSession.CameraDataListener() {
        @Override
        public void onReportCameraFunctionFailed(ErrorCode.Result errorCode, int specificCode) {
            // When a PatchProxy handler accepts a call it returns true and the original body is
            // skipped; non-void methods in this class use the same hook and return the proxy's
            // result unless it is the PatchProxyResult.class sentinel.
            if (PatchProxy.isSupport(CameraControllerImpl$b.class) && PatchProxy.applyVoidTwoRefs(errorCode, Integer.valueOf(specificCode), this, CameraControllerImpl$b.class, "2")) {
                return;
            }
            Log.e(CameraControllerImpl.TAG, "onReportCameraFunctionFailed\uff0c errorCode:" + errorCode.toString() + ", specificCode:" + specificCode);
            // Both levels are checked: the reference field itself, and the StatsHolder it points
            // to, which may never have been set or may have been collected.
            if (CameraControllerImpl.this.stats == null) {
                return;
            }
            StatsHolder stats = CameraControllerImpl.this.stats.get();
            if (stats != null) {
                stats.reportCameraFunctionFailed(errorCode, specificCode);
            }
        }

        @Override
        @CameraThread
        public void onVideoFrameCaptured(@NonNull CameraSession session, @NonNull VideoFrame videoFrame) {
            if (PatchProxy.applyVoidTwoRefs(session, videoFrame, this, CameraControllerImpl$b.class, "1")) {
                return;
            }
            // Frames arriving after dispose are ignored before any attribute is touched.
            if (CameraControllerImpl.this.disposed) {
                return;
            }
            // Start time for the camera-thread cost reported to stats at the end of this method.
            long start = Clock.now();
            videoFrame.attributes.setEffectStatusId(-1);
            // A pending live-photo delay becomes an absolute cutoff on the first frame after it
            // was set: with a delay of 1500 and a frame timestamp of 40000 the cutoff becomes
            // 41500, the flag goes back to -1, and each frame with a timestamp below 41500 is
            // marked live-photo captured.
            if (CameraControllerImpl.this.livePhotoCaptureDelayPtsMsFlag >= 0) {
                CameraControllerImpl.this.livePhotoCapturePtsMs = videoFrame.timestamp + CameraControllerImpl.this.livePhotoCaptureDelayPtsMsFlag;
                CameraControllerImpl.this.livePhotoCaptureDelayPtsMsFlag = -1L;
            }
            if (videoFrame.timestamp < CameraControllerImpl.this.livePhotoCapturePtsMs) {
                videoFrame.attributes.setIsLivePhotoCaptured(true);
            }
            // Each markResetLivePhoto bumps the status id once, on the next frame, e.g. from 3 to
            // 4; all later frames carry 4 until the next reset.
            if (CameraControllerImpl.this.livePhotoResetFlag) {
                CameraControllerImpl.this.livePhotoStatusId++;
                CameraControllerImpl.this.livePhotoResetFlag = false;
            }
            videoFrame.attributes.setLivePhotoStatusId(CameraControllerImpl.this.livePhotoStatusId);
            // Frames still arriving from a session that has been replaced are dropped here, after
            // the live-photo bookkeeping above has already run for them; the frame's
            // textureNotUsedRunnable, when present, is run before returning.
            if (session != CameraControllerImpl.this.currentSession) {
                Runnable runnable = videoFrame.textureNotUsedRunnable;
                if (runnable != null) {
                    runnable.run();
                }
                Log.d(CameraControllerImpl.TAG, "on byte buffer frame from another session.");
                return;
            }
            // With no sinks the textureNotUsedRunnable is run, but the frame is not dropped: it
            // still goes through the listener and publish steps below.
            if (!CameraControllerImpl.this.hasSinks()) {
                Runnable runnable2 = videoFrame.textureNotUsedRunnable;
                if (runnable2 != null) {
                    runnable2.run();
                }
            }
            videoFrame.attributes.setWorkingSourceType(CameraControllerImpl.this.getWorkingSourceType());
            FrameMonitor frameMonitor = (FrameMonitor) CameraControllerImpl.this.frameMonitorWeakReference.get();
            if (frameMonitor != null) {
                frameMonitor.onFrameProcessed(FrameProcessThread.kCameraFrameProcessThread, videoFrame.timestamp);
            }
            // A set dataListener takes the frame alone: the dump listener, OES conversion,
            // publishMediaFrame, the simulated second source and releaseNative are all skipped in
            // that branch.
            if (CameraControllerImpl.this.dataListener != null) {
                CameraControllerImpl.this.dataListener.onVideoFrameCaptured(CameraControllerImpl.this, videoFrame);
            } else {
                if (CameraControllerImpl.this.frameDumpDataListener != null) {
                    CameraControllerImpl.this.frameDumpDataListener.onVideoFrameCaptured(CameraControllerImpl.this, videoFrame);
                }
                // Type-2 OES texture frames are converted by the native controller before
                // publishing, at target size 1080 for dump frames and 720 otherwise. The dump flag
                // is read first and written onto the returned frame so it carries through the
                // conversion.
                if (videoFrame.type == 2 && videoFrame.isOesTexture) {
                    boolean isDumpFrame = videoFrame.attributes.getIsDumpFrame();
                    videoFrame = (VideoFrame) CameraControllerImpl.this.nativeConvertOesFrame(CameraControllerImpl.this.nativeCameraController, videoFrame, isDumpFrame ? 1080 : 720, CameraControllerImpl.this.enablePboTextureReader);
                    videoFrame.attributes.setIsDumpFrame(isDumpFrame);
                }
                CameraControllerImpl.this.publishMediaFrame(videoFrame);
                // Simulated multi-camera republishes the same frame object with source id 1 after
                // its first publish; this is skipped under the CameraUnit API.
                if (CameraControllerImpl.this.enableSimulateMultiCamera && CameraControllerImpl.this.cameraApiVersion != CameraApiVersion.kAndroidCameraUnit) {
                    videoFrame.attributes.setSourceId(1);
                    CameraControllerImpl.this.publishMediaFrame(videoFrame);
                }
                // Native-backed frames release their native memory after publishing, in this
                // branch only.
                if (videoFrame.isNative()) {
                    videoFrame.releaseNative();
                }
            }
            // Reports the time spent on this frame, measured from start, to stats.
            StatsHolder holder = (StatsHolder) CameraControllerImpl.this.stats.get();
            if (holder != null) {
                holder.updateCameraThreadCost(Clock.now() - start);
            }
        }
    };
    public DaenerysCaptureConfig captureConfig;
    public CameraController.DataListener dataListener;
    public final Context context;
    public CameraController.SecurityCallback securityCallback;
    public EglBase.Context eglContext;
    public boolean mirrorFrontCamera;
    public final Handler cameraThreadHandler;
    public RetryStartPreviewHelper mRetryStartPreviewHelper;
    public WeakReference<StatsHolder> stats;
    public long nativeCameraController;
    public CameraStateHolder stateHolder;
    public float defaultAECompensation;

    /**
     * Convenience constructor with no data listener, shared EGL context, position or security
     * callback, and camera-usage detection off.
     */
    public CameraControllerImpl(Context context, DaenerysCaptureConfig captureConfig, CameraController.CameraStateListener stateListener) {
        this(context, captureConfig, stateListener, null, null, false, null, null);
    }

    /**
     * Variant that keeps two configs: newCaptureConfig drives the controller, while captureConfig
     * is stored afterwards as originConfig, overwriting what the delegated constructor set, so
     * reportCameraCapability can report whether the two differ.
     */
    public CameraControllerImpl(Context context, DaenerysCaptureConfig captureConfig, DaenerysCaptureConfig newCaptureConfig, CameraController.CameraStateListener stateListener, CameraController.DataListener dataListener, EglBase.Context sharedEglContext, boolean enableCameraUsageDetectionByGetParameters, CameraController.CameraPositionChangeCallback cameraPositionChangeCallback, CameraController.SecurityCallback securityCallback) {
        this(context, newCaptureConfig, stateListener, dataListener, sharedEglContext, enableCameraUsageDetectionByGetParameters, cameraPositionChangeCallback, securityCallback);
        this.originConfig = captureConfig;
        this.newConfig = newCaptureConfig;
    }

    public CameraControllerImpl(Context context, DaenerysCaptureConfig captureConfig, CameraController.CameraStateListener stateListener, CameraController.DataListener dataListener, EglBase.Context sharedEglContext, boolean enableCameraUsageDetectionByGetParameters, CameraController.CameraPositionChangeCallback cameraPositionChangeCallback, CameraController.SecurityCallback securityCallback) {
        // checkCaptureConfig yields the config most settings are read from, but mirrorFrontCamera
        // is taken from the caller's config as passed.
        DaenerysCaptureConfig config = CameraApiUtils.checkCaptureConfig(captureConfig);
        this.originConfig = captureConfig;
        this.newConfig = captureConfig;
        this.captureConfig = config;
        this.dataListener = dataListener;
        this.context = context;
        this.securityCallback = securityCallback;
        this.disableStabilization = config.getDisableStabilization();
        this.eglContext = sharedEglContext;
        this.mirrorFrontCamera = captureConfig.getMirrorFrontCamera();
        this.cameraPositionChangeCallback = cameraPositionChangeCallback;
        this.enablePboTextureReader = config.getCameraEnablePboReader();
        this.openSubCamera = config.getOpenSubCamera();
        Log.i(TAG, "CameraControllerImpl disableStabilization: " + this.disableStabilization);
        // Each controller gets its own camera thread; disposeInternal quits its looper as the last
        // step, after which tasks posted to cameraThreadHandler are no longer run.
        HandlerThread handlerThread = new HandlerThread("CameraThread");
        handlerThread.start();
        this.cameraThreadHandler = new Handler(handlerThread.getLooper());
        // Posted as the first task so the priority change runs on the camera thread before any
        // camera work queued later.
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$k.class, "1")) {
                    return;
                }
                Log.d(CameraControllerImpl.TAG, "cameraThread  setThreadPriority: 1");
                android.os.Process.setThreadPriority(1);
            }
        });
        // The retry helper drives (re)opening: execStartPreview funnels into startPreviewImpl on
        // the camera thread, and execOpenCameraFailed passes a failure it reports on to stats and
        // the caller's stateListener.
        this.mRetryStartPreviewHelper = new RetryStartPreviewHelper(new RetryStartPreviewHelper.RetryStartPreviewHelperListener() {
            @Override
            public void execStartPreview() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$v.class, "1")) {
                    return;
                }
                CameraControllerImpl.this.startPreviewImpl();
            }

            @Override
            public void execOpenCameraFailed(ErrorCode.Result errorCode, Exception errorExp) {
                if (PatchProxy.applyVoidTwoRefs(errorCode, errorExp, this, CameraControllerImpl$v.class, "2")) {
                    return;
                }
                Log.e(CameraControllerImpl.TAG, "RetryStartPreviewHelper  execOpenCameraFailed, errorCode: " + errorCode.toString() + " exception:" + errorExp.toString());
                StatsHolder stats = (StatsHolder) CameraControllerImpl.this.stats.get();
                if (stats != null) {
                    stats.onOpenCameraFailed(errorCode.getCode());
                }
                CameraController.CameraStateListener cameraStateListener = stateListener;
                if (cameraStateListener != null) {
                    cameraStateListener.onError(errorCode, errorExp);
                }
            }
        }, this.cameraThreadHandler, enableCameraUsageDetectionByGetParameters);
        // Empty reference until setStats, so every stats.get() in this class can run before a
        // StatsHolder exists.
        this.stats = new WeakReference<>(null);
        // The native controller must exist before initWithDaenerysCaptureConfig below, which
        // passes this handle to nativeUpdateTargetFps.
        this.nativeCameraController = nativeCreateCameraController();
        // State changes reach the caller's listener after a camera-thread task for any pending
        // preview resolution has been queued or run; open errors are handed to the retry helper
        // rather than to the caller's listener.
        this.stateHolder = new CameraStateHolder(new CameraController.CameraStateListener() {
            @Override
            public void onStateChanged(CameraController controller, CameraController.CameraState newState, CameraController.CameraState oldState) {
                if (PatchProxy.applyVoidThreeRefs(controller, newState, oldState, this, CameraControllerImpl$g0.class, "1")) {
                    return;
                }
                Log.i(CameraControllerImpl.TAG, "CameraStateHolder  onStateChange, newState: " + newState.toString() + " oldState:" + oldState.toString());
                // executeOnCameraThread runs it inline when the state change is reported on the
                // camera thread and posts it otherwise.
                CameraControllerImpl.this.executeOnCameraThread(() -> applyPendingPreviewResolution(newState));
                CameraController.CameraStateListener cameraStateListener = stateListener;
                if (cameraStateListener != null) {
                    cameraStateListener.onStateChanged(CameraControllerImpl.this, newState, oldState);
                }
            }

            // Applies a preview resolution that was requested while the camera was not previewing.
            private void applyPendingPreviewResolution(CameraController.CameraState newState) {
                // Applies only on entry to PreviewState with a saved size that differs from
                // previewCropSize; updatePreviewResolution then runs inline on the camera thread,
                // applies it and clears the saved size.
                if (newState == CameraController.CameraState.PreviewState && CameraControllerImpl.this.lastUpdatePreviewResolution != null && !CameraControllerImpl.this.lastUpdatePreviewResolution.equals(CameraControllerImpl.this.previewCropSize)) {
                    CameraControllerImpl cameraControllerImpl = CameraControllerImpl.this;
                    cameraControllerImpl.updatePreviewResolution(cameraControllerImpl.lastUpdatePreviewResolution);
                }
            }

            @Override
            public void onError(ErrorCode.Result errorCode, Exception errorExp) {
                if (PatchProxy.applyVoidTwoRefs(errorCode, errorExp, this, CameraControllerImpl$g0.class, "2")) {
                    return;
                }
                Log.e(CameraControllerImpl.TAG, "CameraStateHolder onOpenCameraFailed, errorCode:" + errorCode.toString() + ", exception:" + errorExp.toString());
                CameraControllerImpl.this.mRetryStartPreviewHelper.onOpenCameraFailed(errorCode, errorExp);
            }
        });
        // Config is applied after the state holder and native controller exist. currentSession is
        // still null here, so getAECompensation yields 0.0f unless the proxy supplies a value, and
        // that becomes the value resetAECompensationFromNative restores.
        initWithDaenerysCaptureConfig(config);
        this.defaultAECompensation = getAECompensation();
    }

    /**
     * Read only when openCameraSession builds the next CameraSessionConfig, so it does not affect
     * a session that is already open.
     */
    public void enableDumpDepth() {
        this.enableDumpDepth = true;
    }

    /**
     * Called from native code with a suggested rate. On the camera thread the value is accepted
     * only if targetMinFps ≤ fps ≤ targetFps and targetFps ≥ 20, then raised to at least 20: with
     * range 15..30, fps 18 becomes 20, fps 25 stays 25, fps 35 is rejected with a warning. A value
     * equal to the current adaptedFrameRate is skipped.
     */
    @CalledFromNative
    public void setAdaptedCameraFps(int fps) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(fps), this, CameraControllerImpl.class, "26")) {
            return;
        }
        Log.i(TAG, "setAdaptedCameraFps fps:" + fps);
        if (disableSetAdaptedCameraFps) {
            Log.i(TAG, "do not support setAdaptedCameraFps");
        } else {
            this.cameraThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, CameraControllerImpl$d.class, "1")) {
                        return;
                    }
                    if (fps >= CameraControllerImpl.this.targetMinFps && fps <= CameraControllerImpl.this.targetFps && 20 <= CameraControllerImpl.this.targetFps) {
                        if (CameraControllerImpl.this.adaptedFrameRate == Math.max(fps, 20)) {
                            Log.w(CameraControllerImpl.TAG, "current adaptedFrameRate:" + CameraControllerImpl.this.adaptedFrameRate);
                            return;
                        }
                        CameraControllerImpl.this.adaptedFrameRate = Math.max(fps, 20);
                        Log.i(CameraControllerImpl.TAG, "set adaptedFrameRate:" + CameraControllerImpl.this.adaptedFrameRate);
                        // The session receives config.getTargetMinFps() as the lower bound with
                        // the new adaptedFrameRate. If it rejects them, adaptation is turned off
                        // process-wide and kSetAdaptedFpsFail is reported with the requested fps;
                        // without an available session only adaptedFrameRate changes.
                        if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable() && !CameraControllerImpl.this.currentSession.updateAdaptedFps(CameraControllerImpl.this.config.getTargetMinFps(), CameraControllerImpl.this.adaptedFrameRate)) {
                            CameraControllerImpl.disableSetAdaptedCameraFps = true;
                            Log.e(CameraControllerImpl.TAG, "setAdaptedCameraFps error");
                            StatsHolder statsHolder = (StatsHolder) CameraControllerImpl.this.stats.get();
                            if (statsHolder != null) {
                                statsHolder.reportCameraFunctionFailed(ErrorCode.Result.kSetAdaptedFpsFail, fps);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    Log.w(CameraControllerImpl.TAG, "fps not valid, fps:" + fps + ", targetMinFps:" + CameraControllerImpl.this.targetMinFps + ", targetFps:" + CameraControllerImpl.this.targetFps);
                }
            });
        }
    }

    @Override
    public void updateFps(final int targetMinFps, final int targetFps) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(targetMinFps), Integer.valueOf(targetFps), this, CameraControllerImpl.class, "25")) {
            return;
        }
        Log.i(TAG, "updateFps targetMinFps:" + targetMinFps + ", targetFps" + targetFps);
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$c.class, "1")) {
                    return;
                }
                CameraControllerImpl.this.targetMinFps = targetMinFps;
                CameraControllerImpl.this.targetFps = targetFps;
                CameraControllerImpl.this.adaptedFrameRate = targetFps;
                CameraControllerImpl cameraControllerImpl = CameraControllerImpl.this;
                cameraControllerImpl.nativeUpdateTargetFps(cameraControllerImpl.nativeCameraController, targetFps);
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable() && !CameraControllerImpl.this.currentSession.updateFps(targetMinFps, targetFps)) {
                    Log.e(CameraControllerImpl.TAG, "updateFps error");
                    StatsHolder statsHolder = (StatsHolder) CameraControllerImpl.this.stats.get();
                    if (statsHolder != null) {
                        statsHolder.reportCameraFunctionFailed(ErrorCode.Result.kSetAdaptedFpsFail, targetFps);
                    }
                }
            }
        });
    }

    /**
     * Entry point the retry helper uses to open the camera. Idle: stats are refreshed, preview
     * start is reported and a session is opened. Opening: a close requested during that open is
     * cancelled by clearing waitForCloseSession. Any other state only logs a warning.
     */
    public void startPreviewImpl() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "28")) {
            return;
        }
        Log.i(TAG, "startPreviewImpl");
        executeOnCameraThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$f.class, "1")) {
                    return;
                }
                Log.i(CameraControllerImpl.TAG, "startPreviewImpl in cameraThreadHandler");
                if (CameraControllerImpl.this.stateHolder.isIdle()) {
                    // Runs before stats.startPreview while the state is still idle, so
                    // updateStatsCameraStatus skips its own startPreview call and the preview
                    // start is reported once.
                    CameraControllerImpl.this.updateStatsCameraStatus();
                    StatsHolder stats = (StatsHolder) CameraControllerImpl.this.stats.get();
                    if (stats != null) {
                        stats.startPreview();
                    }
                    CameraControllerImpl.this.openCameraSession();
                } else if (!CameraControllerImpl.this.stateHolder.isOpening()) {
                    Log.w(CameraControllerImpl.TAG, "Invalid camera state change.");
                } else {
                    CameraControllerImpl.this.waitForCloseSession = false;
                    Log.w(CameraControllerImpl.TAG, "waitForCloseSession = false");
                }
            }
        });
    }

    @Override
    public void fallbackPictureCaptureConfig(TakePictureStats pictureStats) {
        if (PatchProxy.applyVoidOneRefs(pictureStats, this, CameraControllerImpl.class, "100")) {
            return;
        }
        boolean reportStats = true;
        boolean changeConfig = false;
        if (this.config.getForbidSystemTakePicture()) {
            reportStats = false;
        } else if (this.cameraApiVersion == CameraApiVersion.kAndroidCamera2 && this.config.getUseYuvOutputForCamera2TakePicture()) {
            this.config = this.config.toBuilder().setUseYuvOutputForCamera2TakePicture(false).build();
            changeConfig = true;
        } else if (this.config.getCapturePictureWidth() <= 1080) {
            this.config = this.config.toBuilder().setForbidSystemTakePicture(true).build();
        } else {
            this.config = this.config.toBuilder().setCapturePictureWidth(1080).setCapturePictureHeight(1920).build();
            changeConfig = true;
        }
        // Only the YUV switch and the size drop are pushed to an open session; forbidding system
        // take-picture changes config alone, which the capture path reads later.
        if (changeConfig) {
            executeOnCameraThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, CameraControllerImpl$m0.class, "1")) {
                        return;
                    }
                    if (CameraControllerImpl.this.currentSession != null) {
                        CameraControllerImpl.this.currentSession.updatePictureConfig(CameraControllerImpl.this.config.getCapturePictureWidth(), CameraControllerImpl.this.config.getCapturePictureHeight(), CameraControllerImpl.this.config.getUseYuvOutputForCamera2TakePicture());
                    }
                }
            });
        }
        // Queued after the session update, so on the camera thread the picture config changes
        // before the fallback is reported.
        if (reportStats) {
            final boolean report = reportStats;
            final TakePictureStats stats4FallbackReport = pictureStats;
            executeOnCameraThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, CameraControllerImpl$n0.class, "1")) {
                        return;
                    }
                    StatsHolder stats = (StatsHolder) CameraControllerImpl.this.stats.get();
                    if (report && stats != null && stats4FallbackReport != null) {
                        stats.reportTakePictureStats(stats4FallbackReport);
                    }
                }
            });
        }
    }

    @Override
    public boolean onStartCapturePreview() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "33");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        return this.stateHolder.isPreview() || this.stateHolder.isRecording();
    }

    @Override
    public void onStopCapturePreview() {
    }

    /**
     * Moves the state holder to recording and tags frames with kRecordingFrame; returns false with
     * nothing changed when the holder says recording cannot start.
     */
    @Override
    public boolean onStartRecordingVideo() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "31");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        if (this.stateHolder.cannotStartRecording()) {
            Log.w(TAG, "Invalid state change.");
            return false;
        }
        this.stateHolder.onStartRecording();
        setRecordingFrameState(RecordingFrameState.kRecordingFrame);
        return true;
    }

    @Override
    public void onStopRecordingVideo() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "32")) {
            return;
        }
        if (!this.stateHolder.isRecording()) {
            Log.w(TAG, "Invalid state change.");
            return;
        }
        this.stateHolder.onStopRecording();
        setRecordingFrameState(RecordingFrameState.kNotRecordingFrame);
    }

    /**
     * Called on the camera thread. While closing: nothing. While opening: only marks
     * waitForCloseSession, and onDone closes the new session once it exists. With no available
     * session: just moves the state to closed. Otherwise: marks closing, stops the session, clears
     * currentSession under the lock, tells the retry helper, and marks closed.
     */
    public final void closeCameraSession() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "82")) {
            return;
        }
        Log.i(TAG, "closeCameraSession start");
        if (this.stateHolder.isClosing()) {
            Log.i(TAG, "closeCameraSession end isClosing");
            return;
        } else if (this.stateHolder.isOpening()) {
            this.waitForCloseSession = true;
            Log.i(TAG, "waitForCloseSession = true");
        } else if (this.currentSession == null || !this.stateHolder.isAvailable()) {
            Log.i(TAG, "no session open.");
            this.stateHolder.onClosed();
        } else {
            this.stateHolder.onClosing();
            this.currentSession.stop();
            // Cleared inside the same monitor that getCameraSessionExtend, isMultiCamera and the
            // other synchronized readers use.
            synchronized (this) {
                this.currentSession = null;
            }
            this.mRetryStartPreviewHelper.onSessionClosed();
            this.stateHolder.onClosed();
            Log.i(TAG, "stop preview done.");
        }
        // Dropped on every path except the early return, so the next openCameraSession creates a
        // fresh listener; an open still pending keeps reporting to the instance it was given.
        this.mSessionCreateListener = null;
        Log.i(TAG, "closeCameraSession end");
    }

    /**
     * Tears down on the camera thread: closes any non-idle session, reporting stopPreview first
     * when previewing, drops caller callbacks, destroys the native controller, and releases
     * sensors and the resume timer. The looper quit is a separate task queued after that cleanup;
     * when called on the camera thread both run inline in that order.
     */
    public final void disposeInternal() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "72")) {
            return;
        }
        Log.i(TAG, "DisposeInternal");
        executeOnCameraThread(new Runnable() {
            @Override
            public void run() {
                StatsHolder holder;
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$c0.class, "1")) {
                    return;
                }
                if (!CameraControllerImpl.this.stateHolder.isIdle()) {
                    if (CameraControllerImpl.this.stateHolder.isPreview() && (holder = (StatsHolder) CameraControllerImpl.this.stats.get()) != null) {
                        holder.stopPreview();
                    }
                    CameraControllerImpl.this.closeCameraSession();
                }
                CameraControllerImpl.this.cameraPositionChangeCallback = null;
                CameraControllerImpl.this.dataListener = null;
                CameraControllerImpl.this.onCameraInitTimeCallback = null;
                CameraControllerImpl.this.securityCallback = null;
                CameraControllerImpl cameraControllerImpl = CameraControllerImpl.this;
                // The handle is zeroed right after destruction, so getNativeCameraController
                // returns 0 from then on.
                cameraControllerImpl.nativeDestroyCameraController(cameraControllerImpl.nativeCameraController);
                CameraControllerImpl.this.nativeCameraController = 0L;
                if (CameraControllerImpl.this.sensorUtils != null) {
                    CameraControllerImpl.this.sensorUtils.release();
                }
                // Taken under resumeAFAELock, the same lock the timer task path and
                // createOrRestartResumeAFAETask hold while touching the timer and sensor.
                synchronized (CameraControllerImpl.this.resumeAFAELock) {
                    if (CameraControllerImpl.this.resumeAFAETimer != null) {
                        CameraControllerImpl.this.resumeAFAETimer.cancel();
                        CameraControllerImpl.this.resumeAFAETimer = null;
                    }
                    if (CameraControllerImpl.this.resumeAFAESensor != null) {
                        CameraControllerImpl.this.resumeAFAESensor.release();
                        CameraControllerImpl.this.resumeAFAESensor = null;
                    }
                }
            }
        });
        executeOnCameraThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$d0.class, "1")) {
                    return;
                }
                // Quitting the looper ends the camera thread; anything posted to
                // cameraThreadHandler afterwards is not run.
                CameraControllerImpl.this.cameraThreadHandler.getLooper().quit();
            }
        });
        Log.i(TAG, "dispose end");
    }

    /**
     * Checks optional camera backends by loading their video-mode class through ClassLoaderHolder
     * and invoking its static support method reflectively. Any exception, such as a missing class
     * or method, leaves the answer false; API versions with no case here count as supported.
     * needAuth reaches only the CameraUnit check.
     */
    public final boolean supportCameraApi(CameraApiVersion cameraApiVersion, Context context, boolean needAuth) {
        if (PatchProxy.isSupport(CameraControllerImpl.class)) {
            Object applyResult = PatchProxy.applyThreeRefs(cameraApiVersion, context, Boolean.valueOf(needAuth), this, CameraControllerImpl.class, "21");
            if (applyResult != PatchProxyResult.class) {
                return ((Boolean) applyResult).booleanValue();
            }
        }
        boolean support = true;
        switch (cameraApiVersion) {
            case kAndroidCameraKit:
                support = false;
                try {
                    Class<?> clazz = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.camerakit.CameraKitVideoMode");
                    Method setM = clazz.getMethod("supportCameraKit", Context.class);
                    support = ((Boolean) setM.invoke(null, context)).booleanValue();
                    Log.d(TAG, "kAndroidCameraKit support:" + support);
                } catch (Exception e) {
                    Log.e(TAG, "kAndroidCameraKit supportCameraApi exception", e);
                }
                break;
            case kAndroidCameraUnit:
                support = false;
                try {
                    Class<?> clazz2 = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode");
                    Method setM2 = clazz2.getMethod("supportCameraUnit", Context.class, Boolean.TYPE);
                    support = ((Boolean) setM2.invoke(null, context, Boolean.valueOf(needAuth))).booleanValue();
                    Log.d(TAG, "kAndroidCameraUnit support:" + support);
                } catch (Exception e2) {
                    Log.e(TAG, "kAndroidCameraUnit supportCameraApi exception", e2);
                }
                break;
            case kAndroidCameraVivo:
                support = false;
                try {
                    Class<?> clazz3 = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.cameravivo.CameraVivoVideoMode");
                    Method setM3 = clazz3.getMethod("supportCameraVivo", Context.class);
                    support = ((Boolean) setM3.invoke(null, context)).booleanValue();
                    Log.d(TAG, "kAndroidCameraVivo support:" + support);
                } catch (Exception e3) {
                    Log.e(TAG, "kAndroidCameraVivo supportCameraApi exception", e3);
                }
                break;
            default:
                break;
        }
        Log.i(TAG, "CameraApi" + cameraApiVersion + "  support:" + support);
        return support;
    }

    /**
     * Resolves the requested API: any of the three optional APIs that supportCameraApi rejects
     * becomes kAndroidCameraAuto, and Auto is replaced by CameraApiUtils' device default. A
     * CameraUnit request failing its check ends up as the device default, while kAndroidCamera1 or
     * kAndroidCamera2 is returned unchanged.
     */
    public final CameraApiVersion initCameraApiVersion(boolean needAuth) {
        if (PatchProxy.isSupport(CameraControllerImpl.class)) {
            Object applyResult = PatchProxy.applyOneRefs(Boolean.valueOf(needAuth), this, CameraControllerImpl.class, "20");
            if (applyResult != PatchProxyResult.class) {
                return (CameraApiVersion) applyResult;
            }
        }
        CameraApiVersion cameraApiVersion = this.config.getCameraApiVersion();
        if (cameraApiVersion == CameraApiVersion.kAndroidCameraKit && !supportCameraApi(CameraApiVersion.kAndroidCameraKit, this.context, false)) {
            cameraApiVersion = CameraApiVersion.kAndroidCameraAuto;
        }
        if (cameraApiVersion == CameraApiVersion.kAndroidCameraUnit && !supportCameraApi(CameraApiVersion.kAndroidCameraUnit, this.context, needAuth)) {
            cameraApiVersion = CameraApiVersion.kAndroidCameraAuto;
        }
        if (cameraApiVersion == CameraApiVersion.kAndroidCameraVivo && !supportCameraApi(CameraApiVersion.kAndroidCameraVivo, this.context, false)) {
            cameraApiVersion = CameraApiVersion.kAndroidCameraAuto;
        }
        if (cameraApiVersion == CameraApiVersion.kAndroidCameraAuto) {
            cameraApiVersion = CameraApiUtils.getDefaultCameraApiVersion(this.context);
        }
        Log.i(TAG, "initCameraApiVersion apiVersion = " + cameraApiVersion);
        return cameraApiVersion;
    }

    /**
     * Reports capability once a session exists and preview sizes are known: API number, facing,
     * each supported preview size as a string, max preview fps and HDR support. Config-info code:
     * both configs default gives BOTH_DEFAULT, only origin default ORIGIN_DEFAULT, only new
     * default NEW_DEFAULT, neither default SAME, or DIFFERENT plus both configs when they are not
     * equal.
     */
    public final void reportCameraCapability() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "19")) {
            return;
        }
        ImageSize[] imageSizeArr = this.previewSizes;
        if (imageSizeArr != null && imageSizeArr.length != 0 && this.currentSession != null) {
            Log.i(TAG, "reportCameraCapability");
            StatsHolder stats = this.stats.get();
            if (stats != null) {
                List<String> imageSizeStrings = new ArrayList<>();
                int i = 0;
                // Collects previewSizes as strings, then builds and sends the report in the branch
                // that ends the loop.
                while (true) {
                    ImageSize[] imageSizeArr2 = this.previewSizes;
                    if (i < imageSizeArr2.length) {
                        imageSizeStrings.add(imageSizeArr2[i].toString());
                        i++;
                    } else {
                        CameraCapability cameraCapability = CameraCapability.newBuilder().setCameraApiVersion(this.cameraApiVersion.getNumber()).setIsFrontCamera(this.currentSession.isFrontCamera()).addAllSupportedPreviewSizes(imageSizeStrings).setPreviewFpsMax(this.maxPreviewFps).setIsPictureHdrSupported(this.isPictureHdrSupported).setIsPreviewHdrSupported(this.isPreviewHdrSupported).build();
                        int configInfo = CameraConfigUtils.CONFIG_INFO_SAME;
                        if (this.originConfig.getConfigIsDefault() && this.newConfig.getConfigIsDefault()) {
                            configInfo = CameraConfigUtils.CONFIG_INFO_BOTH_DEFAULT;
                        } else if (this.originConfig.getConfigIsDefault() && !this.newConfig.getConfigIsDefault()) {
                            configInfo = CameraConfigUtils.CONFIG_INFO_ORIGIN_DEFAULT;
                        } else if (this.originConfig.getConfigIsDefault() || !this.newConfig.getConfigIsDefault()) {
                            if (!this.originConfig.equals(this.newConfig)) {
                                configInfo = CameraConfigUtils.CONFIG_INFO_DIFFERENT;
                                Log.i(TAG, "!!!daenerysConfig daenerys created not equal to origin!!!");
                                Log.i(TAG, "daenerysConfig daenerys created : " + this.newConfig.toString());
                                Log.i(TAG, "daenerysConfig origin: " + this.originConfig);
                                stats.setDaenerysCaptureConfig(this.originConfig, this.newConfig);
                            }
                        } else {
                            configInfo = CameraConfigUtils.CONFIG_INFO_NEW_DEFAULT;
                        }
                        stats.setDaenerysCaptureConfigInfo(configInfo);
                        stats.reportCameraCapability(cameraCapability, this.configCameraApiVersion.getNumber());
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "84")) {
            return;
        }
        this.currentSession.getAFAEController().reset();
        this.currentSession.getZoomController().reset();
        this.currentSession.getFlashController().reset();
        this.horizontalViewAngle = this.currentSession.getHorizontalViewAngle();
        this.focalLength = this.currentSession.getFocalLength();
        this.cameraOrientation = this.currentSession.getCameraOrientation();
        this.maxPreviewFps = this.currentSession.getMaxPreviewFps();
        this.isPictureHdrSupported = this.currentSession.isPictureHdrSupported();
        this.isPreviewHdrSupported = this.currentSession.isPreviewHdrSupported();
        resetSize();
    }

    /**
     * Sizes are cached in fields so getPreviewSize and the other size getters answer without
     * touching the session; refreshed after each open and after resolution changes in preview.
     */
    public final void resetSize() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "85")) {
            return;
        }
        this.previewCropSize = this.currentSession.getPreviewCropSize();
        this.cameraCaptureSize = this.currentSession.getCameraCaptureSize();
        this.pictureCropSize = this.currentSession.getPictureCropSize();
        this.previewSizes = this.currentSession.getPreviewSizes();
        this.recordingSizes = this.currentSession.getRecordingSizes();
        this.pictureSizes = this.currentSession.getPictureSizes();
    }

    /**
     * Pushes settings kept on the controller, AF/AE auto mode and front mirroring, into a freshly
     * opened or restarted session, and sets stats to the session's stabilization type, the
     * low-light state and zoom 1.0.
     */
    public final void initCameraParametersAfterCameraOpened() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "22")) {
            return;
        }
        setAFAEAutoMode(this.enableFaceDetectAutoExposure);
        setMirrorFrontCamera(mirrorFrontCamera());
        Log.i(TAG, "initCameraParametersAfterCameraOpened getVideoStabilizationType = " + this.currentSession.getStabilizationType());
        StatsHolder holder = this.stats.get();
        if (holder != null) {
            holder.setVideoStabilizationType(this.currentSession.getStabilizationType());
            holder.setEnableLowlightBoost(getLowLightBoostEnabled());
            holder.setZoom(1.0f);
        }
    }

    /**
     * True when previewing and the preview state has lasted longer than keepTime milliseconds:
     * state time 10000, now 10600 and keepTime 500 gives true, keepTime 600 gives false.
     */
    public boolean isPreview(long keepTime) {
        if (PatchProxy.isSupport(CameraControllerImpl.class)) {
            Object applyResult = PatchProxy.applyOneRefs(Long.valueOf(keepTime), this, CameraControllerImpl.class, "24");
            if (applyResult != PatchProxyResult.class) {
                return (Boolean) applyResult;
            }
        }
        return this.stateHolder.isPreview() && System.currentTimeMillis() - this.stateHolder.getStateTime() > keepTime;
    }

    /**
     * Starts an asynchronous open on the camera thread; the result comes back through
     * SessionCreateListener. The state holder moves to opening first and adaptedFrameRate returns
     * to targetFps; the current session, possibly null, is handed to CameraSessionFactory with all
     * listeners.
     */
    public final void openCameraSession() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "81")) {
            return;
        }
        Log.i(TAG, "openCameraSession start");
        // Fewer than two cameras forces the back camera, e.g. a count of 1 turns a front request
        // into back.
        this.useFrontCamera = getNumberOfCameras(this.context, this.cameraApiVersion) < 2 ? false : this.useFrontCamera;
        this.stateHolder.onOpening();
        this.adaptedFrameRate = this.targetFps;
        // With a resume trigger configured, auto mode is restored and any timer cancelled and
        // sensor paused, so the new session does not inherit a pending tap resume.
        if (this.resumeAutoFocusDelayMs > 0 || this.resumeAutoFocusSensorThreshold > 0) {
            Log.i(TAG, "maybe resume sensor and timer during create new session");
            resumeAFAEAutoMode();
        }
        Log.i(TAG, "createCameraSession");
        DaenerysCaptureStabilizationMode reportVideoStabilizeMode = getStabilizationMode();
        boolean videoStabilizationEnabledIfSupport = !this.disableStabilization;
        Log.i(TAG, "videoStabilizationEnabledIfSupport: " + videoStabilizationEnabledIfSupport + ",timestampCorrect:" + this.config.getEnableTimeStampCorrect() + ", cameraPtsVersion:" + this.config.getCameraPtsVersion() + ",maxSensorTimestampDiffMs:" + this.config.getMaxSensorTimestampDiffMs() + ",disableCamera2MetadataClean:" + this.config.getDisableCamera2MetadataClean());
        // Snapshot of controller fields and config for the new session; stream type, and via
        // getStabilizationMode the stabilization mode, are chosen for the side being opened. Later
        // changes to these fields need a setter that reaches the open session, or take effect on
        // the next open.
        CameraSessionConfig cameraSessionConfig = new CameraSessionConfig(this.useFrontCamera, this.mirrorFrontCamera, this.targetFps, this.targetMinFps, videoStabilizationEnabledIfSupport, isRecordingHintEnabled(),
                this.zeroShutterLagIfSupportEnabled,
                this.useFrontCamera ? this.config.getCameraStreamTypeForFrontCamera() : this.config.getCameraStreamTypeForBackCamera(),
                reportVideoStabilizeMode, isAdaptedCameraFpsSupportCustomRange(), this.enableHdr,
                this.config.getEnableTimeStampCorrect(), this.config.getUseYuvOutputForCamera2TakePicture(),
                this.config.getTakePictureWithoutExif(), this.edgeMode,
                this.config.getChangeFocusModeToContinuousVideoWhenManuallyFocusDone(), this.enableDumpDepth, this.eglContext,
                this.config.getEnableSystemTakePicture(), this.config.getCameraOutputDataType(), this.openSubCamera,
                this.config.getEnableSatCamera(), this.enableLowlightBoost, this.config.getEnableFreePoolobject(),
                this.config.getEnableUseNativebuffer(), this.config.getForceOppoVideoMode(),
                this.config.getOppoStartPreviewWaitTimeMs(), this.config.getCamera2StabilizationResetImagerReader(),
                this.config.getCamera1UseSurfaceTimestamp(), this.config.getCameraPtsVersion(),
                this.config.getMaxSensorTimestampDiffMs(), this.config.getDisableCamera2MetadataClean(),
                this.config.getCamera2StabilizationPreferOisOrEis());
        // Records the fps ranges the session reports, both to stats now and in fields that
        // updateStatsCameraStatus replays to a StatsHolder set later.
        CameraSession.CameraFpsRangeListener fpsRangeListener = new CameraSession.CameraFpsRangeListener() {
            @Override
            public void OnGetFpsRangeArray(String[] fpsRanges) {
                if (PatchProxy.applyVoidOneRefs(fpsRanges, this, CameraControllerImpl$j0.class, "1")) {
                    return;
                }
                StatsHolder holder = (StatsHolder) CameraControllerImpl.this.stats.get();
                if (holder != null) {
                    holder.setCameraFpsRange(fpsRanges);
                }
                CameraControllerImpl.this.cameraFpsRange = fpsRanges;
            }

            @Override
            public void OnSetFpsRange(int minFps, int maxFps) {
                if (PatchProxy.isSupport(CameraControllerImpl$j0.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(minFps), Integer.valueOf(maxFps), this, CameraControllerImpl$j0.class, "2")) {
                    return;
                }
                StatsHolder holder = (StatsHolder) CameraControllerImpl.this.stats.get();
                if (holder != null) {
                    holder.setCameraFps(maxFps, minFps);
                }
                Log.i(CameraControllerImpl.TAG, "setCameraFpsRange :" + maxFps + " " + minFps);
                CameraControllerImpl.this.cameraMinFps = minFps;
                CameraControllerImpl.this.cameraTargetFps = maxFps;
            }
        };
        // Reused across opens until closeCameraSession clears it.
        if (this.mSessionCreateListener == null) {
            this.mSessionCreateListener = new SessionCreateListener();
        }
        CameraSessionFactory.createSession(this.cameraApiVersion, this.currentSession, this.context.getApplicationContext(), this.mSessionCreateListener, this.cameraDataListener, this.resolutionRequest, fpsRangeListener, cameraSessionConfig);
        Log.d(TAG, "openCameraSession end");
    }

    /**
     * Stabilization mode configured for the side in use, read from config rather than from the
     * session.
     */
    public final DaenerysCaptureStabilizationMode getStabilizationMode() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "78");
        if (applyResult != PatchProxyResult.class) {
            return (DaenerysCaptureStabilizationMode) applyResult;
        }
        return this.useFrontCamera ? this.config.getCaptureStabilizationModeForFrontCamera() : this.config.getCaptureStabilizationModeForBackCamera();
    }

    /**
     * Per-side recording hint; both flags are false unless the API resolved at init was Camera1.
     */
    public final boolean isRecordingHintEnabled() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "91");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        if (isFrontCamera()) {
            return this.recordingHintEnabledForFrontCamera;
        }
        return this.recordingHintEnabledForBackCamera;
    }

    /**
     * Runs inline when already on the camera thread, so its effect is immediate and ahead of tasks
     * still queued; from other threads it is queued behind them.
     */
    public final void executeOnCameraThread(Runnable runnable) {
        if (PatchProxy.applyVoidOneRefs(runnable, this, CameraControllerImpl.class, "87")) {
            return;
        }
        if (Thread.currentThread() == this.cameraThreadHandler.getLooper().getThread()) {
            runnable.run();
        } else {
            this.cameraThreadHandler.post(runnable);
        }
    }

    @Override
    public boolean mirrorFrontCamera() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "79");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        Log.i(TAG, "mirrorFrontCamera");
        synchronized (this) {
            return this.mirrorFrontCamera;
        }
    }

    @Override
    public boolean supportLowLightBoost() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "12");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        synchronized (this) {
            boolean support = getCameraSessionExtend() != null && getCameraSessionExtend().supportLowLightBoost();
            Log.d(TAG, "supportLowLightBoost :" + support);
            return support;
        }
    }

    @Override
    public boolean isMultiCamera() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "13");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        synchronized (this) {
            if (this.currentSession != null && this.currentSession.isMultiCamera()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setMainDeviceWithSourceId(final int sourceId) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(sourceId), this, CameraControllerImpl.class, "14")) {
            return;
        }
        synchronized (this) {
            if (getCameraSessionExtend() != null) {
                getCameraSessionExtend().setMainDeviceWithSourceId(sourceId);
            }
        }
    }

    @Override
    public void setCameraFirstFrameUndroppable(final boolean cameraFirstFrameUndroppable) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(cameraFirstFrameUndroppable), this, CameraControllerImpl.class, "15")) {
            return;
        }
        synchronized (this) {
            if (this.currentSession != null) {
                this.currentSession.setCameraFirstFrameUndroppable(cameraFirstFrameUndroppable);
            }
        }
        this.cameraFirstFrameUndroppable = cameraFirstFrameUndroppable;
    }

    @Override
    public void setCropFramePosition(final CropFramePosition cropFramePosition) {
        if (PatchProxy.applyVoidOneRefs(cropFramePosition, this, CameraControllerImpl.class, "16")) {
            return;
        }
        synchronized (this) {
            if (this.currentSession != null) {
                Log.i(TAG, "setCropFramePosition:" + (cropFramePosition != null ? (Object) cropFramePosition : "null"));
                this.currentSession.setCropFramePosition(cropFramePosition);
            }
        }
        this.cropFramePosition = cropFramePosition;
    }

    /**
     * Not stored: a session opened later starts without this recording tag.
     */
    public final void setRecordingFrameState(final RecordingFrameState recordingFrameState) {
        if (PatchProxy.applyVoidOneRefs(recordingFrameState, this, CameraControllerImpl.class, "17")) {
            return;
        }
        synchronized (this) {
            if (this.currentSession != null) {
                Log.i(TAG, "setRecordingFrameState:" + (recordingFrameState != null ? (Object) recordingFrameState : "null"));
                this.currentSession.setRecordingFrameState(recordingFrameState);
            }
        }
    }

    @Override
    public void updateCaptureImageStats(final CaptureImageStats captureImageStats) {
        if (PatchProxy.applyVoidOneRefs(captureImageStats, this, CameraControllerImpl.class, "95")) {
            return;
        }
        StatsHolder stats = this.stats.get();
        if (stats != null) {
            stats.captureImageFinish(captureImageStats);
        }
    }

    @Override
    public void setStats(StatsHolder stats) {
        if (PatchProxy.applyVoidOneRefs(stats, this, CameraControllerImpl.class, "4")) {
            return;
        }
        this.stats = new WeakReference<>(stats);
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$r0.class, "1")) {
                    return;
                }
                CameraControllerImpl.this.updateStatsCameraStatus();
            }
        });
    }

    /**
     * Brings a StatsHolder up to date with facing, API, output and stream type, PBO reader,
     * recording hint, effective HDR, zoom 1.0, Camera2 focal lengths, fps data and source type.
     * Preview start is reported only when the state is neither idle nor closing.
     */
    public final void updateStatsCameraStatus() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "18")) {
            return;
        }
        StatsHolder stats = this.stats.get();
        if (stats != null) {
            stats.switchCamera(this.useFrontCamera);
            stats.setCameraApiVersion(this.cameraApiVersion.getNumber());
            CameraSession cameraSession = this.currentSession;
            if (cameraSession != null) {
                stats.setCameraOutputDataType(cameraSession.getOutputDataType());
                stats.setCamera2StreamType(this.currentSession.getCamera2StreamType());
            }
            stats.setCameraEnablePboReader(this.enablePboTextureReader);
            stats.setRecordingHint(isRecordingHintEnabled());
            stats.setEnableHdr(getEnableHdr());
            stats.setZoom(1.0f);
            if (!this.stateHolder.isIdle() && !this.stateHolder.isClosing()) {
                stats.startPreview();
            }
            CameraSession cameraSession2 = this.currentSession;
            if (cameraSession2 != null && (cameraSession2 instanceof Camera2Session)) {
                stats.setCameraFocalLengths(((Camera2Session) cameraSession2).describeCameras());
            }
            String[] strArr = this.cameraFpsRange;
            if (strArr != null) {
                stats.setCameraFpsRange(strArr);
            }
            if (this.cameraMinFps >= 0 || this.cameraTargetFps >= 0) {
                stats.setCameraFps(this.cameraTargetFps, this.cameraMinFps);
            }
            stats.updateWorkingSourceType(WorkingSourceType.kCameraSource.getNumber());
        }
    }

    @Override
    public void switchCamera(final boolean useFrontCamera) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(useFrontCamera), this, CameraControllerImpl.class, "42")) {
            return;
        }
        Log.i(TAG, "switchCamera start, useFrontCamera" + useFrontCamera);
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$p.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.getNumberOfCameras(CameraControllerImpl.this.context, CameraControllerImpl.this.cameraApiVersion) <= 1) {
                    Log.w(CameraControllerImpl.TAG, "This device only has one camera!");
                    return;
                }
                if (CameraControllerImpl.this.stateHolder.isIdle() || CameraControllerImpl.this.stateHolder.isClosing() || CameraControllerImpl.this.stateHolder.isOpening()) {
                    Log.w(CameraControllerImpl.TAG, "Invalid state to call switch camera. state: " + CameraControllerImpl.this.stateHolder.getCurrentState());
                    if (CameraControllerImpl.this.stateHolder.isOpening()) {
                        CameraControllerImpl.this.waitForSwitchCamera = true;
                        CameraControllerImpl.this.switchCameraUseFrontCamera = useFrontCamera;
                        Log.i(CameraControllerImpl.TAG, "waitForSwitchCamera: " + CameraControllerImpl.this.waitForSwitchCamera + " useFrontCamera:" + useFrontCamera);
                        return;
                    }
                    return;
                }
                if (CameraControllerImpl.this.useFrontCamera == useFrontCamera) {
                    return;
                }
                CameraControllerImpl.this.useFrontCamera = useFrontCamera;
                CameraControllerImpl.this.updateStatsCameraStatus();
                if (CameraControllerImpl.this.openSubCamera) {
                    if (CameraControllerImpl.this.getCameraSessionExtend() != null && CameraControllerImpl.this.getCameraSessionExtend().supportSwitchCamera()) {
                        CameraControllerImpl.this.getCameraSessionExtend().switchCamera(useFrontCamera);
                        if (CameraControllerImpl.this.cameraPositionChangeCallback != null) {
                            CameraControllerImpl.this.cameraPositionChangeCallback.onResult(useFrontCamera);
                        }
                    } else {
                        CameraControllerImpl.this.openCameraSession();
                    }
                } else {
                    CameraControllerImpl.this.openCameraSession();
                }
                Log.i(CameraControllerImpl.TAG, "switchCamera end");
            }
        });
    }

    @Override
    public boolean isFrontCamera() {
        return this.useFrontCamera;
    }

    @Override
    public void openSubCamera() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "6")) {
            return;
        }
        Log.i(TAG, "Open sub camera");
        this.openSubCamera = true;
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$s0.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.getCameraSessionExtend() != null) {
                    Log.i(CameraControllerImpl.TAG, "camera session openSubCamera");
                    CameraControllerImpl.this.getCameraSessionExtend().openSubCamera();
                } else {
                    Log.w(CameraControllerImpl.TAG, "camera session do not support openSubCamera");
                    if (CameraControllerImpl.this.stateHolder.isIdle()) {
                        CameraControllerImpl.this.mRetryStartPreviewHelper.startPreview();
                    }
                }
            }
        });
    }

    @Override
    public void closeSubCamera() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "7")) {
            return;
        }
        Log.i(TAG, "Close sub camera");
        this.openSubCamera = false;
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$t0.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.getCameraSessionExtend() != null) {
                    Log.i(CameraControllerImpl.TAG, "camera session closeSubCamera");
                    CameraControllerImpl.this.getCameraSessionExtend().closeSubCamera();
                }
            }
        });
    }

    @Override
    public void setEnableLowLightBoost(final boolean enableLowlightBoost) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(enableLowlightBoost), this, CameraControllerImpl.class, "8")) {
            return;
        }
        Log.i(TAG, "setEnableLowLightBoost, enable:" + enableLowlightBoost);
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$u0.class, "1")) {
                    return;
                }
                CameraControllerImpl.this.enableLowlightBoost = enableLowlightBoost;
                if (CameraControllerImpl.this.getCameraSessionExtend() != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    Log.i(CameraControllerImpl.TAG, "camera session setEnableLowLightBoost, enable:" + enableLowlightBoost);
                    CameraControllerImpl.this.getCameraSessionExtend().setEnableLowLightBoost(enableLowlightBoost);
                }
            }
        });
    }

    @Override
    @CameraThread
    public void setFlashMode(@NonNull final FlashController.FlashMode flashMode) {
        if (PatchProxy.applyVoidOneRefs(flashMode, this, CameraControllerImpl.class, "67")) {
            return;
        }
        Log.i(TAG, "setFlashMode: " + flashMode);
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$a0.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    CameraControllerImpl.this.currentSession.getFlashController().setFlashMode(flashMode);
                    CameraControllerImpl.this.stateHolder.markParametersChanged();
                }
            }
        });
    }

    @Override
    public void resumePreview(final boolean useFrontCamera) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(useFrontCamera), this, CameraControllerImpl.class, "29")) {
            return;
        }
        Log.i(TAG, "resumePreview useFrontCamera = " + useFrontCamera);
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$g.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    return;
                }
                CameraControllerImpl.this.useFrontCamera = useFrontCamera;
                CameraControllerImpl.this.mRetryStartPreviewHelper.startPreview();
            }
        });
    }

    @Override
    public void stopPreview() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "30")) {
            return;
        }
        Log.i(TAG, "stopPreview");
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$h.class, "1")) {
                    return;
                }
                CameraControllerImpl.this.mRetryStartPreviewHelper.stopRetry();
                Log.i(CameraControllerImpl.TAG, "stop preview. in cameraThreadHandler");
                if (CameraControllerImpl.this.stateHolder.isIdle()) {
                    Log.w(CameraControllerImpl.TAG, "state is idle");
                    return;
                }
                StatsHolder statsHolder = (StatsHolder) CameraControllerImpl.this.stats.get();
                if (statsHolder != null) {
                    statsHolder.stopPreview();
                }
                CameraControllerImpl.this.closeCameraSession();
            }
        });
    }

    @Override
    public int getMaxZoomSteps() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "59");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).intValue();
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getZoomController().getMaxZoomSteps();
        }
        return 0;
    }

    @Override
    public float getMaxZoom() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "60");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).floatValue();
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getZoomController().getMaxZoom();
        }
        return 1.0f;
    }

    @Override
    public float getMinZoom() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "61");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).floatValue();
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getZoomController().getMinZoom();
        }
        return 1.0f;
    }

    @Override
    public boolean isZoomSupported() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "58");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getZoomController().isZoomSupported();
        }
        return false;
    }

    @Override
    public float getZoom() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "62");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).floatValue();
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getZoomController().getZoom();
        }
        return 1.0f;
    }

    @Override
    @CameraThread
    public void setZoom(final float value) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(value), this, CameraControllerImpl.class, "63")) {
            return;
        }
        Log.i(TAG, "Set zoom: " + value);
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$y.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    if (Math.abs(CameraControllerImpl.this.getZoom() - value) > 1.17549435E-38f) {
                        CameraSession cameraSession2 = CameraControllerImpl.this.currentSession;
                        cameraSession2.getZoomController().setZoom(value);
                    } else {
                        Log.w(CameraControllerImpl.TAG, "set zoom failed, getZoom:" + CameraControllerImpl.this.getZoom() + ", value:" + value);
                    }
                    CameraControllerImpl.this.stateHolder.markParametersChanged();
                    StatsHolder stats = (StatsHolder) CameraControllerImpl.this.stats.get();
                    if (stats != null) {
                        stats.setZoom(CameraControllerImpl.this.getZoom());
                        return;
                    }
                    return;
                }
                Log.e(CameraControllerImpl.TAG, "set zoom failed, currentSession:" + CameraControllerImpl.this.currentSession + ", stateHolder.isAvailable:" + CameraControllerImpl.this.stateHolder.isAvailable());
            }
        });
    }

    @Override
    public void setZoom(@IntRange(from = 1L) final int zoomIndex) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(zoomIndex), this, CameraControllerImpl.class, "64")) {
            return;
        }
        Log.i(TAG, "Set zoom, index: " + zoomIndex);
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$z.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    CameraSession cameraSession = CameraControllerImpl.this.currentSession;
                    cameraSession.getZoomController().setZoom(zoomIndex);
                    CameraControllerImpl.this.stateHolder.markParametersChanged();
                }
            }
        });
    }

    @Override
    public void setOnZoomListener(@NonNull final ZoomController.OnZoomListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, CameraControllerImpl.class, "65")) {
            return;
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            cameraSession.getZoomController().setOnZoomListener(listener);
        }
    }

    @Override
    public float getExposureValueStep() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "56");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).floatValue();
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getAFAEController().getExposureValueStep();
        }
        return 0.0f;
    }

    @Override
    public int getMinAECompensation() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "55");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).intValue();
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getAFAEController().getMinAECompensation();
        }
        return 0;
    }

    @Override
    public int getMaxAECompensation() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "54");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).intValue();
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getAFAEController().getMaxAECompensation();
        }
        return 0;
    }

    @Override
    public float getAECompensation() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "53");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).floatValue();
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getAFAEController().getAECompensation();
        }
        return 0.0f;
    }

    @Override
    public boolean setAutoExposureLock(final boolean value) {
        if (PatchProxy.isSupport(CameraControllerImpl.class)) {
            Object applyResult = PatchProxy.applyOneRefs(Boolean.valueOf(value), this, CameraControllerImpl.class, "57");
            if (applyResult != PatchProxyResult.class) {
                return (Boolean) applyResult;
            }
        }
        if (this.currentSession == null) {
            return false;
        }
        Log.i(TAG, "setAutoExposureLock : " + value);
        executeOnCameraThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$x.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    CameraControllerImpl.this.currentSession.getAFAEController().setAutoExposureLock(value);
                }
            }
        });
        return true;
    }

    @Override
    public void setAFAEMeteringRegions(final Rect[] regions, final int[] weights, final int rotationDegrees, final int screenWidth, final DisplayLayout layout) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoid(new Object[]{regions, weights, Integer.valueOf(rotationDegrees), Integer.valueOf(screenWidth), layout}, this, CameraControllerImpl.class, "49")) {
            return;
        }
        Log.d(TAG, "setAFAEMeteringRegions rect: " + ((regions == null || regions.length <= 0) ? new Rect(0, 0, 0, 0) : regions[0]));
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$u.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    CameraControllerImpl.this.currentSession.getAFAEController().setAFAEMeteringRegions(regions, weights, rotationDegrees, screenWidth, layout);
                    CameraControllerImpl.this.stateHolder.markParametersChanged();
                }
                StatsHolder stats = (StatsHolder) CameraControllerImpl.this.stats.get();
                if (stats != null) {
                    stats.reportAFAESetTapMode();
                }
                CameraControllerImpl.this.createOrRestartResumeAFAETask();
            }
        });
    }

    @Override
    public void setAFAEAutoMode(final boolean enableFaceDetectAutoExposure) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(enableFaceDetectAutoExposure), this, CameraControllerImpl.class, "45")) {
            return;
        }
        Log.i(TAG, "setAFAEAutoMode, enableAutoFace:" + enableFaceDetectAutoExposure);
        this.enableFaceDetectAutoExposure = enableFaceDetectAutoExposure;
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$q.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    CameraControllerImpl.this.currentSession.getAFAEController().setAFAEAutoMode(CameraControllerImpl.this.enableFaceDetectAutoExposure && CameraControllerImpl.this.isFrontCamera());
                    CameraControllerImpl.this.stateHolder.markParametersChanged();
                }
            }
        });
    }

    @Override
    public void setAFAETapMode() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "46")) {
            return;
        }
        Log.i(TAG, "setAFAETapMode");
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$r.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    CameraControllerImpl.this.currentSession.getAFAEController().setAFAETapMode();
                    CameraControllerImpl.this.stateHolder.markParametersChanged();
                }
            }
        });
    }

    @Override
    public AFAEController.AFAEMode getAFAEMode() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "44");
        if (applyResult != PatchProxyResult.class) {
            return (AFAEController.AFAEMode) applyResult;
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getAFAEController().getAFAEMode();
        }
        return AFAEController.AFAEMode.Auto;
    }

    @Override
    public void setAWBMode(CameraController.WhiteBalanceMode mode) {
        if (PatchProxy.applyVoidOneRefs(mode, this, CameraControllerImpl.class, "43")) {
            return;
        }
        Log.w(TAG, "setAWBMode API is not implemented yet");
    }

    @Override
    public void setCaptureDeviceType(final CaptureDeviceType deviceType) {
        if (PatchProxy.applyVoidOneRefs(deviceType, this, CameraControllerImpl.class, "40")) {
            return;
        }
        Log.i(TAG, "setCaptureDeviceType: " + deviceType);
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$o.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    if ((!CameraControllerImpl.this.useFrontCamera && CameraControllerImpl.this.config.getEnableSatCamera()) || CameraController.supportCaptureDeviceType(deviceType, CameraControllerImpl.this.useFrontCamera, CameraControllerImpl.this.cameraApiVersion, CameraControllerImpl.this.context)) {
                        CameraControllerImpl.this.currentSession.setCaptureDeviceType(deviceType);
                    }
                    StatsHolder stats = (StatsHolder) CameraControllerImpl.this.stats.get();
                    if (stats != null) {
                        stats.setZoom(CameraControllerImpl.this.getZoom());
                    }
                }
            }
        });
    }

    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "41");
        if (applyResult != PatchProxyResult.class) {
            return (CaptureDeviceType) applyResult;
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getCaptureDeviceType();
        }
        return CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
    }

    @Override
    public void setEnableHdr(boolean enable) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(enable), this, CameraControllerImpl.class, "39")) {
            return;
        }
        Log.i(TAG, "setEnableHdr, enable:" + enable);
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$n.class, "1")) {
                    return;
                }
                CameraControllerImpl.this.enableHdr = enable;
                if (CameraControllerImpl.this.currentSession != null) {
                    CameraControllerImpl.this.currentSession.setEnableHdr(CameraControllerImpl.this.getEnableHdr());
                }
                StatsHolder stats = (StatsHolder) CameraControllerImpl.this.stats.get();
                if (stats != null) {
                    stats.setEnableHdr(CameraControllerImpl.this.getEnableHdr());
                }
            }
        });
    }

    @Override
    public boolean getEnableHdr() {
        return this.enableHdr && this.useFrontCamera && this.cameraApiVersion == CameraApiVersion.kAndroidCameraKit;
    }

    @Override
    public void markNextFramesToCapture(final long waitTimeMs, final int maxBracketCount) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidTwoRefs(Long.valueOf(waitTimeMs), Integer.valueOf(maxBracketCount), this, CameraControllerImpl.class, "36")) {
            return;
        }
        Log.i(TAG, "markNextFramesToCapture, waitTimeMs:" + waitTimeMs + ", maxBracketCount:" + maxBracketCount);
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$j.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null) {
                    CameraControllerImpl.this.currentSession.markNextFramesToCapture(waitTimeMs, maxBracketCount);
                }
            }
        });
    }

    @Override
    public void markNextFramesToCaptureLivePhoto(final long capturePtsMs) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(capturePtsMs), this, CameraControllerImpl.class, "37")) {
            return;
        }
        Log.i(TAG, "markNextFramesToCaptureLivePhoto: " + capturePtsMs);
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$l.class, "1")) {
                    return;
                }
                CameraControllerImpl.this.livePhotoCaptureDelayPtsMsFlag = capturePtsMs;
            }
        });
    }

    @Override
    public void markResetLivePhoto() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "38")) {
            return;
        }
        Log.i(TAG, "markResetLivePhoto");
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$m.class, "1")) {
                    return;
                }
                CameraControllerImpl.this.livePhotoResetFlag = true;
            }
        });
    }

    @Override
    public ImageSize getPreviewSize() {
        return this.previewCropSize;
    }

    @Override
    public int getCameraOrientation() {
        return this.cameraOrientation;
    }

    @Override
    public ImageSize getPictureSize() {
        return this.pictureCropSize;
    }

    @Override
    public ImageSize[] getPreviewSizes() {
        return this.previewSizes;
    }

    @Override
    public ImageSize[] getPictureSizes() {
        return this.pictureSizes;
    }

    @Override
    public ImageSize[] getRecordingSizes() {
        return this.recordingSizes;
    }

    @Override
    public void beginConfiguration() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "9")) {
            return;
        }
        Log.i(TAG, "beginConfiguration");
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$v0.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.getCameraSessionExtend() == null || !CameraControllerImpl.this.stateHolder.isAvailable()) {
                    return;
                }
                Log.i(CameraControllerImpl.TAG, "camera session beginConfiguration");
                CameraControllerImpl.this.getCameraSessionExtend().beginConfiguration();
            }
        });
    }

    @Override
    public void commitConfiguration() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "10")) {
            return;
        }
        Log.i(TAG, "commitConfiguration");
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$a.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.getCameraSessionExtend() == null || !CameraControllerImpl.this.stateHolder.isAvailable()) {
                    return;
                }
                Log.i(CameraControllerImpl.TAG, "camera session commitConfiguration");
                CameraControllerImpl.this.getCameraSessionExtend().commitConfiguration();
            }
        });
    }

    /**
     * Returns the current session as CameraSessionExtend under the controller lock, or null when
     * none is open or it does not implement that interface.
     */
    public final CameraSessionExtend getCameraSessionExtend() {
        synchronized (this) {
            if (this.currentSession == null || !(this.currentSession instanceof CameraSessionExtend)) {
                return null;
            }
            return (CameraSessionExtend) this.currentSession;
        }
    }

    @Override
    public boolean getLowLightBoostEnabled() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "11");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        synchronized (this) {
            return getCameraSessionExtend() != null && getCameraSessionExtend().getLowLightBoostEnabled();
        }
    }

    @Override
    public void dispose() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "71")) {
            return;
        }
        Log.i(TAG, "disposing");
        executeOnCameraThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$b0.class, "1")) {
                    return;
                }
                CameraControllerImpl.this.disposed = true;
                if (!CameraControllerImpl.this.stateHolder.isOpening()) {
                    CameraControllerImpl.this.disposeInternal();
                } else {
                    Log.i(CameraControllerImpl.TAG, "Current stateHolder state: " + CameraControllerImpl.this.stateHolder.getCurrentState());
                    CameraControllerImpl.this.closeCameraSession();
                }
            }
        });
    }

    @Deprecated
    public static int getNumberOfCameras(Context context) {
        return getNumberOfCameras(context, CameraApiVersion.kAndroidCamera1);
    }

    /**
     * Returns the cached count when positive. Camera2 counting that throws IllegalStateException
     * falls back to Camera1; a result of 0 is not cached and is recounted next time. The cache is
     * static, so the API passed on later calls has no effect.
     */
    public static int getNumberOfCameras(Context context, CameraApiVersion cameraApiVersion) {
        Object applyResult = PatchProxy.applyTwoRefs(context, cameraApiVersion, null, CameraControllerImpl.class, "86");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).intValue();
        }
        if (sCameraNumbers > 0) {
            return sCameraNumbers;
        }
        if (cameraApiVersion == CameraApiVersion.kAndroidCamera2) {
            try {
                sCameraNumbers = Camera2Session.getCameraCount(context);
            } catch (KSCameraSDKException.IllegalStateException e) {
                e.printStackTrace();
                sCameraNumbers = Camera1Session.getCameraCount();
            }
        } else {
            sCameraNumbers = Camera1Session.getCameraCount();
        }
        return sCameraNumbers;
    }

    @Override
    public float getHorizontalViewAngle() {
        return this.horizontalViewAngle;
    }

    @Override
    public float getFocalLength() {
        return this.focalLength;
    }

    @Override
    public DaenerysCaptureConfig getConfig() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "70");
        if (applyResult != PatchProxyResult.class) {
            return (DaenerysCaptureConfig) applyResult;
        }
        return this.config.toBuilder().setUseFrontCamera(this.useFrontCamera).build();
    }

    @Override
    public CameraController.CameraState getState() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "23");
        if (applyResult != PatchProxyResult.class) {
            return (CameraController.CameraState) applyResult;
        }
        return this.stateHolder.getCurrentState();
    }

    @Override
    public CameraApiVersion getCameraApiVersion() {
        return this.cameraApiVersion;
    }

    @Override
    public DaenerysCaptureConfig getDaenerysCaptureConfig() {
        return this.captureConfig;
    }

    /**
     * Read for each frame in cameraDataListener.
     */
    public void setEnableSimulateMultiCamera(final boolean enable) {
        this.enableSimulateMultiCamera = enable;
    }

    @Override
    public boolean supportTakePicture() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "101");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        CameraSession cameraSession = this.currentSession;
        return cameraSession != null && cameraSession.supportTakePicture();
    }

    @Override
    public void setUseYuvOutputForCamera2TakePicture(final boolean truth) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(truth), this, CameraControllerImpl.class, "102")) {
            return;
        }
        Log.i(TAG, "setUseYuvOutputForCamera2TakePicture:" + truth);
        executeOnCameraThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$o0.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.config.getUseYuvOutputForCamera2TakePicture() != truth) {
                    CameraControllerImpl cameraControllerImpl = CameraControllerImpl.this;
                    cameraControllerImpl.config = cameraControllerImpl.config.toBuilder().setUseYuvOutputForCamera2TakePicture(truth).build();
                    if (CameraControllerImpl.this.currentSession != null) {
                        CameraControllerImpl.this.currentSession.setUseYuvOutputForCamera2TakePicture(truth);
                    }
                }
            }
        });
    }

    /**
     * Passed straight to the retry helper.
     */
    public void setIgnoreCameraUsageDetection(boolean ignoreCameraUsage) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(ignoreCameraUsage), this, CameraControllerImpl.class, "3")) {
            return;
        }
        Log.i(TAG, "setIgnoreCameraUsageDetection, ignoreCameraUsageDetection" + ignoreCameraUsage);
        this.mRetryStartPreviewHelper.setIgnoreCameraUsageDetection(ignoreCameraUsage);
    }

    @Override
    public void resumePreview() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "27")) {
            return;
        }
        Log.i(TAG, "resumePreview");
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$e.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.disposed) {
                    Log.w(CameraControllerImpl.TAG, "resumePreview fail, cameraController is disposd:" + CameraControllerImpl.this.disposed);
                } else if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                } else {
                    CameraControllerImpl.this.mRetryStartPreviewHelper.startPreview();
                }
            }
        });
    }

    /**
     * Copies a capture config into controller fields and the resolution request used by the next
     * open. Runs from the constructor and, only while idle, from updateDaenerysCaptureConfig; an
     * open session keeps the settings it was created with.
     */
    public void initWithDaenerysCaptureConfig(DaenerysCaptureConfig captureConfig) {
        if (PatchProxy.applyVoidOneRefs(captureConfig, this, CameraControllerImpl.class, "1")) {
            return;
        }
        Log.i(TAG, "initWithDaenerysCaptureConfig  captureConfig" + captureConfig.toString());
        this.config = DaenerysCaptureConfig.newBuilder(captureConfig).build();
        // A zero width or height replaces both dimensions with those of the default capture
        // config.
        if (this.config.getResolutionWidth() == 0 || this.config.getResolutionHeight() == 0) {
            DaenerysCaptureConfig defaultConfig = DaenerysConfigBuilder.defaultCaptureConfigBuilder().build();
            this.config = this.config.toBuilder().setResolutionWidth(defaultConfig.getResolutionWidth()).setResolutionHeight(defaultConfig.getResolutionHeight()).build();
            Log.w(TAG, "captureConfig.resolution is not valid, set to default value 720*1280");
        }
        this.cameraApiVersion = initCameraApiVersion(true);
        this.configCameraApiVersion = this.config.getCameraApiVersion();
        // Front camera only when the config asks and the cached camera count is not 1; a count of
        // 0, not yet counted, keeps the request.
        this.useFrontCamera = sCameraNumbers != 1 && this.config.getUseFrontCamera();
        this.resolutionRequest = new ResolutionRequest();
        this.resolutionRequest.captureSize = new ImageSize(this.config.getResolutionCaptureWidth(), this.config.getResolutionCaptureHeight());
        this.resolutionRequest.previewSize = new ImageSize(this.config.getResolutionWidth(), this.config.getResolutionHeight());
        this.resolutionRequest.maxPreviewSize = this.config.getResolutionMaxPreviewSize();
        this.resolutionRequest.minPreviewSize = this.config.getResolutionMinPreviewSize();
        this.resolutionRequest.initialized = true;
        CameraConfig cameraCamera2Config = CameraConfigUtils.getCameraConfig(Page.kCommonPage);
        // When the common-page camera config enables higher HD capture, the picture size is built
        // from its longer side at 9:16: 4000x3000 gives base 4000 and 2250x4000; base 1920 gives
        // 1080x1920. Otherwise the config's picture size is used.
        if (cameraCamera2Config != null && cameraCamera2Config.mEnableHigherHdCapture > 0) {
            int baseSize = cameraCamera2Config.mPictureWidth > cameraCamera2Config.mPictureHeight ? cameraCamera2Config.mPictureWidth : cameraCamera2Config.mPictureHeight;
            this.resolutionRequest.pictureSize = new ImageSize((baseSize * 9) / 16, baseSize);
        } else {
            this.resolutionRequest.pictureSize = new ImageSize(this.config.getCapturePictureWidth(), this.config.getCapturePictureHeight());
        }
        this.resolutionRequest.aspectRatio = this.config.getAspectRatio();
        this.resolutionRequest.useAspectRatioForTakePicture = this.config.getUseAspectRatioForTakePicture();
        this.resolutionRequest.useMaxCaptureSizeForTakePicture = this.config.getUseMaxCaptureSizeForTakePicture();
        nativeUpdateTargetFps(this.nativeCameraController, this.config.getTargetFps());
        this.enableFaceDetectAutoExposure = this.config.getEnableFaceDetectAutoExposure();
        // Recording hints stay off for any API other than Camera1.
        this.recordingHintEnabledForFrontCamera = this.config.getEnableRecordingHintForFrontCamera() && this.cameraApiVersion == CameraApiVersion.kAndroidCamera1;
        this.recordingHintEnabledForBackCamera = this.config.getEnableRecordingHintForBackCamera() && this.cameraApiVersion == CameraApiVersion.kAndroidCamera1;
        this.targetMinFps = this.config.getTargetMinFps();
        this.targetFps = this.config.getTargetFps();
        this.adaptedFrameRate = this.config.getTargetFps();
        this.enableHdr = this.config.getEnableHdr();
        this.edgeMode = this.config.getEdgeMode();
        this.disableStabilization = this.config.getDisableStabilization();
        Log.i(TAG, "initWithDaenerysCaptureConfig disableStabilization: " + this.disableStabilization);
        this.zeroShutterLagIfSupportEnabled = this.config.getEnableCaptureImageUseZeroShutterLagIfSupport();
        // Computed only while the global switch is still off; once on it stays on for later
        // configs.
        if (!disableSetAdaptedCameraFps) {
            disableSetAdaptedCameraFps = this.config.getDisableSetAdaptedCameraFps() || FeatureFlagChecker.isEnabled(FeatureFlags.DISABLE_SET_ADAPTED_CAMERA_FPS);
            Log.d(TAG, "disableSetAdaptedCameraFps = " + disableSetAdaptedCameraFps);
        }
        Log.i(TAG, "videoStabilizationMode = " + getStabilizationMode());
        this.resumeAutoFocusSensorThreshold = this.config.getResumeAutoFocusSensorThreshold();
        this.resumeAutoFocusDelayMs = this.config.getResumeAutoFocusDelayMs();
    }

    /**
     * Native entry that forwards to setAECompensation.
     */
    @CalledFromNative
    public void setAECompensationFromNative(final float aeValue) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(aeValue), this, CameraControllerImpl.class, "51")) {
            return;
        }
        Log.i(TAG, "setAECompensationFromNative : " + aeValue);
        setAECompensation(aeValue);
    }

    @Override
    public void setAECompensation(final float value) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(value), this, CameraControllerImpl.class, "50")) {
            return;
        }
        Log.i(TAG, "setAECompensation : " + value);
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$w.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    CameraSession cameraSession = CameraControllerImpl.this.currentSession;
                    cameraSession.getAFAEController().setAECompensation(value);
                    CameraControllerImpl.this.stateHolder.markParametersChanged();
                }
            }
        });
    }

    @CalledFromNative
    public void resetAECompensationFromNative() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "52")) {
            return;
        }
        Log.i(TAG, "resetAECompensationFromNative : ");
        setAECompensation(this.defaultAECompensation);
    }

    /**
     * Arms the resume-to-auto triggers after a tap. A positive delay cancels any running timer and
     * schedules a new one, so repeated taps push the resume back: taps at 0 and 2000 with delay
     * 3000 resume at 5000. A positive threshold creates the sensor once and resumes it. The timer
     * task runs on the Timer's thread; the sensor path posts to the camera thread.
     */
    public final void createOrRestartResumeAFAETask() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "48")) {
            return;
        }
        synchronized (this.resumeAFAELock) {
            if (this.resumeAutoFocusDelayMs > 0) {
                if (this.resumeAFAETimer != null) {
                    this.resumeAFAETimer.cancel();
                    this.resumeAFAETimer = null;
                }
                Timer timer = new Timer();
                this.resumeAFAETimer = timer;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, CameraControllerImpl$s.class, "1")) {
                            return;
                        }
                        Log.i(CameraControllerImpl.TAG, "resume while delay: " + CameraControllerImpl.this.resumeAutoFocusDelayMs);
                        CameraControllerImpl.this.resumeAFAEAutoMode();
                        StatsHolder stats = (StatsHolder) CameraControllerImpl.this.stats.get();
                        if (stats != null) {
                            stats.reportAFAEDelayResume();
                        }
                    }
                }, this.resumeAutoFocusDelayMs);
            }
            if (this.resumeAutoFocusSensorThreshold > 0) {
                if (this.resumeAFAESensor == null) {
                    this.resumeAFAESensor = new SensorUtils(this.context, new SensorUtils.SensorChangeListener() {
                        @Override
                        public void onSensorChanged(SensorEvent sensorEvent) {
                            if (PatchProxy.applyVoidOneRefs(sensorEvent, this, CameraControllerImpl$t.class, "1")) {
                                return;
                            }
                            // Sensor type 10 is linear acceleration; resume auto mode when the device moves enough.
                            if (sensorEvent.sensor.getType() == 10) {
                                // Squared magnitude is compared with the squared threshold,
                                // avoiding a square root: threshold 3 fires for values (2, 2, 2),
                                // since 12 > 9, but not for (1, 2, 2), since 9 is not greater than
                                // 9.
                                float deltaValue = (sensorEvent.values[0] * sensorEvent.values[0]) + (sensorEvent.values[1] * sensorEvent.values[1]) + (sensorEvent.values[2] * sensorEvent.values[2]);
                                if (deltaValue > CameraControllerImpl.this.resumeAutoFocusSensorThreshold * CameraControllerImpl.this.resumeAutoFocusSensorThreshold) {
                                    Log.i(CameraControllerImpl.TAG, "resume while acc: " + deltaValue + " over threshold:" + CameraControllerImpl.this.resumeAutoFocusSensorThreshold);
                                    CameraControllerImpl.this.cameraThreadHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (PatchProxy.applyVoid(null, this, CameraControllerImpl$t$a.class, "1")) {
                                                return;
                                            }
                                            CameraControllerImpl.this.resumeAFAEAutoMode();
                                            StatsHolder statsHolder = (StatsHolder) CameraControllerImpl.this.stats.get();
                                            if (statsHolder != null) {
                                                statsHolder.reportAFAESensorResume();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }, 1);
                }
                this.resumeAFAESensor.onResume();
            }
        }
    }

    /**
     * Restores AF/AE auto mode with the stored face-detect preference, cancels the timer, and
     * pauses the sensor without releasing it so the next tap can resume it.
     */
    public final void resumeAFAEAutoMode() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "47")) {
            return;
        }
        synchronized (this.resumeAFAELock) {
            setAFAEAutoMode(this.enableFaceDetectAutoExposure);
            if (this.resumeAFAETimer != null) {
                this.resumeAFAETimer.cancel();
                this.resumeAFAETimer = null;
            }
            if (this.resumeAFAESensor != null) {
                this.resumeAFAESensor.onPause();
            }
        }
    }

    @Override
    public boolean setLowLightStrategyEnabled(Activity activity, boolean strategyEnabled) {
        if (PatchProxy.isSupport(CameraControllerImpl.class)) {
            Object applyResult = PatchProxy.applyTwoRefs(activity, Boolean.valueOf(strategyEnabled), this, CameraControllerImpl.class, "92");
            if (applyResult != PatchProxyResult.class) {
                return ((Boolean) applyResult).booleanValue();
            }
        }
        Log.i(TAG, "setLowLightStrategyEnabled enabled:" + strategyEnabled);
        if (!this.isDefaultScreenBrightness) {
            this.defaultScreenBrightness = getDefaultScreenBrightness(activity);
            this.isDefaultScreenBrightness = true;
        }
        if (strategyEnabled) {
            return setScreenBrightness(activity, 1.0f);
        }
        return setScreenBrightness(activity, this.defaultScreenBrightness);
    }

    /**
     * Writes the window's screenBrightness override; false when activity is null.
     */
    public final boolean setScreenBrightness(Activity activity, float value) {
        if (PatchProxy.isSupport(CameraControllerImpl.class)) {
            Object applyResult = PatchProxy.applyTwoRefs(activity, Float.valueOf(value), this, CameraControllerImpl.class, "94");
            if (applyResult != PatchProxyResult.class) {
                return ((Boolean) applyResult).booleanValue();
            }
        }
        Log.i(TAG, "setScreenBrightness:" + value);
        if (activity != null) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.screenBrightness = value;
            activity.getWindow().setAttributes(layoutParams);
            return true;
        }
        return false;
    }

    /**
     * 1.0f when activity is null.
     */
    public final float getDefaultScreenBrightness(Activity activity) {
        Object applyResult = PatchProxy.applyOneRefs(activity, this, CameraControllerImpl.class, "93");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).floatValue();
        }
        if (activity != null) {
            return activity.getWindow().getAttributes().screenBrightness;
        }
        return 1.0f;
    }

    @Override
    public void setVideoStabilizationMode(DaenerysCaptureStabilizationMode stabilizationMode, boolean front) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidTwoRefs(stabilizationMode, Boolean.valueOf(front), this, CameraControllerImpl.class, "74")) {
            return;
        }
        Log.i(TAG, "Set video stabilization mode: " + stabilizationMode + ", isFront: " + front);
        DaenerysCaptureConfig daenerysCaptureConfig = this.config;
        setCameraStreamTypeAndVideoStabilizationMode(front ? daenerysCaptureConfig.getCameraStreamTypeForFrontCamera() : daenerysCaptureConfig.getCameraStreamTypeForBackCamera(), stabilizationMode, front);
    }

    @Override
    public void setDisableStabilization(final boolean disableStabilization) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(disableStabilization), this, CameraControllerImpl.class, "73")) {
            return;
        }
        Log.i(TAG, "setDisableStabilization: " + disableStabilization);
        if (this.disableStabilization == disableStabilization) {
            return;
        }
        this.disableStabilization = disableStabilization;
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$e0.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    CameraControllerImpl.this.currentSession.enableVideoStabilizationIfSupport(!disableStabilization);
                    if (CameraControllerImpl.this.currentSession == null) {
                        Log.e(CameraControllerImpl.TAG, "enableVideoStabilizationIfSupport error, currentSession == null");
                        return;
                    }
                    Log.i(CameraControllerImpl.TAG, "setCaptureStabilizationMode getVideoStabilizationType = " + CameraControllerImpl.this.currentSession.getStabilizationType());
                    StatsHolder holder = (StatsHolder) CameraControllerImpl.this.stats.get();
                    if (holder != null) {
                        holder.setVideoStabilizationType(CameraControllerImpl.this.currentSession.getStabilizationType());
                    }
                    CameraControllerImpl.this.stateHolder.markParametersChanged();
                }
            }
        });
    }

    @Override
    public DaenerysCaptureStabilizationMode getVideoStabilizationMode() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "76");
        if (applyResult != PatchProxyResult.class) {
            return (DaenerysCaptureStabilizationMode) applyResult;
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null && this.stateHolder.isAvailable()) {
            DaenerysCaptureStabilizationMode stabilizationMode = DaenerysCaptureStabilizationMode.kStabilizationModeOff;
            switch (cameraSession.getStabilizationType()) {
                case kStabilizationTypeSystemEIS:
                case kStabilizationTypeVendorEIS:
                    stabilizationMode = DaenerysCaptureStabilizationMode.kStabilizationModeEIS;
                    break;
                case kStabilizationTypeSystemOIS:
                case kStabilizationTypeVendorOIS:
                    stabilizationMode = DaenerysCaptureStabilizationMode.kStabilizationModeOIS;
                    break;
                case kStabilizationTypeVendorSuperEIS:
                    stabilizationMode = cameraSession.getCaptureDeviceType() == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera ? DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS : DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS;
                    break;
                default:
                    break;
            }
            return stabilizationMode;
        }
        return DaenerysCaptureStabilizationMode.kStabilizationModeOff;
    }

    @Override
    public void setZeroShutterLagIfSupportEnabled(final boolean enabled) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(enabled), this, CameraControllerImpl.class, "77")) {
            return;
        }
        Log.i(TAG, "setZeroShutterLagIfSupportEnabled " + enabled);
        this.zeroShutterLagIfSupportEnabled = enabled;
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$h0.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    CameraControllerImpl.this.currentSession.setZeroShutterLag(CameraControllerImpl.this.zeroShutterLagIfSupportEnabled);
                    CameraControllerImpl.this.stateHolder.markParametersChanged();
                }
            }
        });
    }

    @Override
    public void setCameraStreamTypeAndVideoStabilizationMode(final CameraStreamType cameraStreamType, final DaenerysCaptureStabilizationMode stabilizationMode, final boolean isFront) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidThreeRefs(cameraStreamType, stabilizationMode, Boolean.valueOf(isFront), this, CameraControllerImpl.class, "75")) {
            return;
        }
        Log.i(TAG, "setCameraStreamTypeAndVideoStabilizationMode cameraStreamType: " + cameraStreamType + ", stabilizationMode: " + stabilizationMode + ", isFront: " + isFront);
        if (isFront) {
            if (this.config.getCameraStreamTypeForFrontCamera() == cameraStreamType && this.config.getCaptureStabilizationModeForFrontCamera() == stabilizationMode) {
                return;
            }
            this.config = this.config.toBuilder().setCameraStreamTypeForFrontCamera(cameraStreamType).setCaptureStabilizationModeForFrontCamera(stabilizationMode).build();
        } else {
            if (this.config.getCameraStreamTypeForBackCamera() == cameraStreamType && this.config.getCaptureStabilizationModeForBackCamera() == stabilizationMode) {
                return;
            }
            this.config = this.config.toBuilder().setCameraStreamTypeForBackCamera(cameraStreamType).setCaptureStabilizationModeForBackCamera(stabilizationMode).build();
        }
        if (isFront != isFrontCamera()) {
            return;
        }
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$f0.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && (CameraControllerImpl.this.disableStabilization || CameraControllerImpl.this.stateHolder.isAvailable())) {
                    CameraControllerImpl.this.currentSession.setStreamTypeAndStabilization(cameraStreamType, stabilizationMode, isFront);
                    if (CameraControllerImpl.this.currentSession == null) {
                        Log.e(CameraControllerImpl.TAG, "setVideoStabilizationMode error, currentSession == null");
                        return;
                    }
                    StatsHolder holder2 = (StatsHolder) CameraControllerImpl.this.stats.get();
                    if (holder2 != null) {
                        holder2.setVideoStabilizationType(CameraControllerImpl.this.currentSession.getStabilizationType());
                    }
                    CameraControllerImpl.this.stateHolder.markParametersChanged();
                }
            }
        });
    }

    @Override
    public Camera getCamera() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "96");
        if (applyResult != PatchProxyResult.class) {
            return (Camera) applyResult;
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null && cameraSession instanceof Camera1Session) {
            return ((Camera1Session) cameraSession).getCamera();
        }
        return null;
    }

    @Override
    public ImageSize getCameraCaptureSize() {
        return this.cameraCaptureSize;
    }

    @Override
    public int getCameraMinFps() {
        return this.cameraMinFps;
    }

    @Override
    public int getCameraTargetFps() {
        return this.cameraTargetFps;
    }

    @Override
    @NonNull
    public FlashController.FlashMode getFlashMode() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "68");
        if (applyResult != PatchProxyResult.class) {
            return (FlashController.FlashMode) applyResult;
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getFlashController().getFlashMode();
        }
        return FlashController.FlashMode.FLASH_MODE_OFF;
    }

    @Override
    @NonNull
    public FlashController.FlashMode[] getSupportedFlashModes() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "66");
        if (applyResult != PatchProxyResult.class) {
            return (FlashController.FlashMode[]) applyResult;
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getFlashController().getSupportedFlashModes();
        }
        return new FlashController.FlashMode[0];
    }

    @Override
    @NonNull
    public boolean hasFlash() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "69");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            return cameraSession.getFlashController().hasFlash();
        }
        return false;
    }

    /**
     * ContextCompat.checkSelfPermission returns 0, PERMISSION_GRANTED, for a granted permission;
     * any other value fails the whole check, and an empty array passes.
     */
    public final boolean hasPermissionsGranted(String[] permissions) {
        Object applyResult = PatchProxy.applyOneRefs(permissions, this, CameraControllerImpl.class, "83");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this.context, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public long getNativeCameraController() {
        return this.nativeCameraController;
    }

    @Override
    public SensorUtils getSensorUtils(SensorUtils.SensorChangeListener listener, int sensorType) {
        if (PatchProxy.isSupport(CameraControllerImpl.class)) {
            Object applyResult = PatchProxy.applyTwoRefs(listener, Integer.valueOf(sensorType), this, CameraControllerImpl.class, "103");
            if (applyResult != PatchProxyResult.class) {
                return (SensorUtils) applyResult;
            }
        }
        if (this.sensorUtils == null) {
            this.sensorUtils = new SensorUtils(this.context, listener, sensorType);
        }
        return this.sensorUtils;
    }

    @Override
    public WorkingSourceType getWorkingSourceType() {
        return WorkingSourceType.kCameraSource;
    }

    /**
     * Custom fps ranges are reported as supported unless DeviceQuirks flags a fixed, ignored or
     * limited range on this device.
     */
    public final boolean isAdaptedCameraFpsSupportCustomRange() {
        Object applyResult = PatchProxy.apply(null, this, CameraControllerImpl.class, "98");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        return !DeviceQuirks.hasFixedFpsRange() && !DeviceQuirks.ignoresCustomFpsRange() && !DeviceQuirks.hasLimitedFpsRange();
    }

    @Override
    public void setFrameDumpDataListener(CameraController.DataListener frameDumpDataListener) {
        this.frameDumpDataListener = frameDumpDataListener;
    }

    @Override
    public void setFrameMonitor(FrameMonitor frameMonitor) {
        if (PatchProxy.applyVoidOneRefs(frameMonitor, this, CameraControllerImpl.class, "5")) {
            return;
        }
        this.frameMonitorWeakReference = new WeakReference<>(frameMonitor);
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null) {
            cameraSession.setFrameMonitor(this.frameMonitorWeakReference.get());
        }
    }

    @Override
    public void setMirrorFrontCamera(boolean mirrorFrontCamera) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(mirrorFrontCamera), this, CameraControllerImpl.class, "80")) {
            return;
        }
        Log.i(TAG, "setMirrorFrontCamera :" + mirrorFrontCamera);
        synchronized (this) {
            this.mirrorFrontCamera = mirrorFrontCamera;
        }
        executeOnCameraThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$i0.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    CameraControllerImpl.this.currentSession.setMirrorFrontCamera(CameraControllerImpl.this.mirrorFrontCamera());
                }
            }
        });
    }

    @Override
    public void setOnCameraInitTimeCallback(CameraController.CameraInitTimeCallback onCameraInitTimeCallback) {
        this.onCameraInitTimeCallback = onCameraInitTimeCallback;
    }

    @Override
    public void setPreviewCallback() {
        if (PatchProxy.applyVoid(null, this, CameraControllerImpl.class, "97")) {
            return;
        }
        CameraSession cameraSession = this.currentSession;
        if (cameraSession != null && cameraSession instanceof Camera1Session) {
            ((Camera1Session) cameraSession).setPreviewCallback();
        }
    }

    @Override
    public void takePicture(CameraController.TakePictureCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, CameraControllerImpl.class, "34")) {
            return;
        }
        takePicture(callback, false);
    }

    @Override
    public void takePicture(final CameraController.TakePictureCallback callback, final boolean mute) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidTwoRefs(callback, Boolean.valueOf(mute), this, CameraControllerImpl.class, "35")) {
            return;
        }
        Log.i(TAG, "takePicture, mute : " + mute);
        Runnable takePictureRunnable = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$i.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                    CameraControllerImpl.this.currentSession.takePicture(callback, mute);
                    CameraControllerImpl.this.stateHolder.onTakePicture();
                    CameraControllerImpl.this.stateHolder.markParametersChanged();
                }
            }
        };
        boolean needWaitCaptureSession;
        synchronized (this) {
            CameraSession cameraSession = this.currentSession;
            needWaitCaptureSession = cameraSession != null && cameraSession.needWaitCaptureSession();
        }
        if (needWaitCaptureSession) {
            synchronized (this.waitCaptureSessionQueue) {
                Log.w(TAG, "needWaitCaptureSession, take picture later.");
                this.waitCaptureSessionQueue.add(takePictureRunnable);
            }
        } else {
            this.cameraThreadHandler.post(takePictureRunnable);
        }
    }

    @Override
    public void updateDaenerysCaptureConfig(final DaenerysCaptureConfig captureConfig) {
        if (PatchProxy.applyVoidOneRefs(captureConfig, this, CameraControllerImpl.class, "2")) {
            return;
        }
        Log.i(TAG, "updateDaenerysCaptureConfig");
        this.cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$q0.class, "1")) {
                    return;
                }
                if (!CameraControllerImpl.this.stateHolder.isIdle()) {
                    Log.e(CameraControllerImpl.TAG, "updateDaenerysCaptureConfig stateHolder is not Idle");
                    return;
                }
                CameraControllerImpl.this.initWithDaenerysCaptureConfig(captureConfig);
            }
        });
    }

    @Override
    public void updatePreviewCrop(final ImageSize cropSize) {
        if (PatchProxy.applyVoidOneRefs(cropSize, this, CameraControllerImpl.class, "90")) {
            return;
        }
        if (cropSize != null && cropSize.getWidth() >= 1 && cropSize.getHeight() >= 1) {
            executeOnCameraThread(() -> {
                if (this.stateHolder.isPreview()) {
                    ImageSize adjustedCropSize = CameraSizeUtils.getCropSize(this.currentSession.getPreviewCropSize(), CameraSizeUtils.needSwapSize(getCameraOrientation()) ? new ImageSize(cropSize.getHeight(), cropSize.getWidth()) : cropSize);
                    Log.i(TAG, "updatePreviewCrop cropSize:" + adjustedCropSize);
                    this.currentSession.updatePreviewCrop(adjustedCropSize);
                    this.previewCropAtFrontSize = adjustedCropSize;
                } else {
                    Log.w(TAG, "updatePreviewCrop states is " + this.stateHolder.getCurrentState() + ", size:" + cropSize + " setting failed");
                }
            });
            return;
        }
        Log.e(TAG, "updatePreviewCrop failed, invalid size:" + (cropSize == null ? "null" : cropSize.toString()));
    }

    @Override
    public void updatePreviewResolution(final ImageSize previewSize) {
        if (PatchProxy.applyVoidOneRefs(previewSize, this, CameraControllerImpl.class, "88")) {
            return;
        }
        if (previewSize != null && previewSize.getWidth() >= 1 && previewSize.getHeight() >= 1) {
            executeOnCameraThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, CameraControllerImpl$k0.class, "1")) {
                        return;
                    }
                    if (CameraControllerImpl.this.stateHolder.isPreview()) {
                        Log.i(CameraControllerImpl.TAG, "updatePreviewResolution size:" + String.valueOf(previewSize));
                        CameraControllerImpl.this.currentSession.updatePreviewResolution(previewSize);
                        CameraControllerImpl.this.resetSize();
                        CameraControllerImpl.this.lastUpdatePreviewResolution = null;
                    } else {
                        Log.w(CameraControllerImpl.TAG, "updatePreviewResolution states is " + CameraControllerImpl.this.stateHolder.getCurrentState() + ", so save current size:" + String.valueOf(previewSize) + " wait preview state");
                        CameraControllerImpl.this.lastUpdatePreviewResolution = new ImageSize(previewSize.getWidth(), previewSize.getHeight());
                    }
                }
            });
            return;
        }
        Log.e(TAG, "updatePreviewResolution failed, invalid size:" + (previewSize == null ? "null" : previewSize.toString()));
    }

    @Override
    public void updatePreviewScale(ImageSize scaleSize) {
        if (PatchProxy.applyVoidOneRefs(scaleSize, this, CameraControllerImpl.class, "89")) {
            return;
        }
        updatePreviewResolution(CameraSizeUtils.scalePreviewResolution(this.resolutionRequest, scaleSize));
    }

    @Override
    public void updateResolutionCaptureConfig(int resolutionWidth, int resolutionHeight, int resolutionMaxPreviewSize) {
        if (PatchProxy.isSupport(CameraControllerImpl.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(resolutionWidth), Integer.valueOf(resolutionHeight), Integer.valueOf(resolutionMaxPreviewSize), this, CameraControllerImpl.class, "99")) {
            return;
        }
        Log.i(TAG, "updateResolutionCaptureConfig, resolutionWidth:" + resolutionWidth + ", resolutionHeight:" + resolutionHeight + ", resolutionMaxPreviewSize:" + resolutionMaxPreviewSize);
        this.config = this.config.toBuilder().setResolutionWidth(resolutionWidth).setResolutionHeight(resolutionHeight).setResolutionMaxPreviewSize(resolutionMaxPreviewSize).build();
        executeOnCameraThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, CameraControllerImpl$l0.class, "1")) {
                    return;
                }
                if (CameraControllerImpl.this.stateHolder.isPreview()) {
                    CameraControllerImpl.this.currentSession.updateResolutionCaptureConfig(CameraControllerImpl.this.config.getResolutionWidth(), CameraControllerImpl.this.config.getResolutionHeight(), CameraControllerImpl.this.config.getResolutionMaxPreviewSize());
                    if (CameraControllerImpl.this.currentSession != null) {
                        CameraControllerImpl.this.resetSize();
                        CameraControllerImpl.this.lastUpdatePreviewResolution = null;
                    }
                }
            }
        });
    }

    /**
     * Native bridge; every call except create takes the handle returned by
     * nativeCreateCameraController.
     */
    public final native Object nativeConvertOesFrame(long nativeController, VideoFrame videoFrame, int targetSize, boolean enablePboReader);

    public final native long nativeCreateCameraController();

    public final native void nativeDestroyCameraController(long nativeController);

    public final native void nativeUpdateTargetFps(long nativeController, int targetFps);

    /**
     * Callback for an asynchronous session open; an instance is reused across opens until
     * closeCameraSession clears mSessionCreateListener.
     */
    public class SessionCreateListener implements CameraSession.CreateSessionCallback {
        public SessionCreateListener() {
        }

        @Override
        @CameraThread
        public void onDone(@NonNull CameraSession session) {
            if (PatchProxy.applyVoidOneRefs(session, this, SessionCreateListener.class, "1")) {
                return;
            }
            Log.i(CameraControllerImpl.TAG, "create session successfully. ");
            // Installed under the controller lock so synchronized readers see the new session
            // before it is configured further.
            synchronized (CameraControllerImpl.this) {
                CameraControllerImpl.this.currentSession = session;
                CameraControllerImpl.this.currentSession.setCameraFirstFrameUndroppable(CameraControllerImpl.this.cameraFirstFrameUndroppable);
                CameraControllerImpl.this.currentSession.setCropFramePosition(CameraControllerImpl.this.cropFramePosition);
                if (CameraControllerImpl.this.previewCropAtFrontSize != null) {
                    CameraControllerImpl.this.currentSession.updatePreviewCrop(CameraControllerImpl.this.previewCropAtFrontSize);
                }
                CameraControllerImpl.this.currentSession.setDeviceOrientationListener(new CameraSession.DeviceOrientationListener() {
                    @Override
                    public void onDeviceOrientationChanged(int deviceOrientation, int cameraOrientation) {
                        if (PatchProxy.isSupport(CameraControllerImpl$SessionCreateListener$a.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(deviceOrientation), Integer.valueOf(cameraOrientation), this, CameraControllerImpl$SessionCreateListener$a.class, "1")) {
                            return;
                        }
                        StatsHolder holder = (StatsHolder) CameraControllerImpl.this.stats.get();
                        if (holder != null) {
                            holder.SetDeviceOrientation(deviceOrientation, cameraOrientation);
                            Log.i(CameraControllerImpl.TAG, "[DeviceOrientationChanged] device = " + deviceOrientation + ", camera = " + cameraOrientation);
                        }
                    }
                });
            }
            if (CameraControllerImpl.this.currentSession != null) {
                CameraControllerImpl.this.currentSession.setFrameMonitor((FrameMonitor) CameraControllerImpl.this.frameMonitorWeakReference.get());
            }
            // reset needs the session installed above; initCameraParametersAfterCameraOpened then
            // applies AF/AE and mirroring, and onOpened follows so state listeners see the cached
            // sizes already filled in.
            CameraControllerImpl.this.reset();
            CameraControllerImpl.this.initCameraParametersAfterCameraOpened();
            CameraControllerImpl.this.mRetryStartPreviewHelper.onOpenCameraSucceeded();
            CameraControllerImpl.this.stateHolder.onOpened();
            if (CameraControllerImpl.this.currentSession != null) {
                StatsHolder holder = (StatsHolder) CameraControllerImpl.this.stats.get();
                if (holder != null) {
                    if (CameraControllerImpl.this.currentSession instanceof Camera2Session) {
                        holder.setCameraFocalLengths(((Camera2Session) CameraControllerImpl.this.currentSession).describeCameras());
                    }
                    holder.setCameraOutputDataType(CameraControllerImpl.this.currentSession.getOutputDataType());
                    holder.setCamera2StreamType(CameraControllerImpl.this.currentSession.getCamera2StreamType());
                    holder.setCameraEnablePboReader(CameraControllerImpl.this.enablePboTextureReader);
                }
            }
            // A close requested during the open wins over a pending switch: both flags are cleared
            // and the fresh session is closed.
            if (CameraControllerImpl.this.waitForCloseSession) {
                Log.i(CameraControllerImpl.TAG, "waitForCloseSession execute closeCameraSession");
                CameraControllerImpl.this.waitForCloseSession = false;
                CameraControllerImpl.this.waitForSwitchCamera = false;
                CameraControllerImpl.this.closeCameraSession();
            }
            // Runs after a deferred close too; it then finds currentSession null and reports
            // nothing.
            CameraControllerImpl.this.reportCameraCapability();
            // With the session kept, its sub-camera state is brought in line with openSubCamera,
            // and a session that can switch in place is set to the current facing.
            if (!CameraControllerImpl.this.waitForCloseSession && !CameraControllerImpl.this.disposed) {
                if (CameraControllerImpl.this.getCameraSessionExtend() != null) {
                    if (CameraControllerImpl.this.getCameraSessionExtend().isSubCameraOpened() && !CameraControllerImpl.this.openSubCamera) {
                        CameraControllerImpl.this.closeSubCamera();
                    } else if (!CameraControllerImpl.this.getCameraSessionExtend().isSubCameraOpened() && CameraControllerImpl.this.openSubCamera) {
                        CameraControllerImpl.this.openSubCamera();
                    }
                    if (CameraControllerImpl.this.getCameraSessionExtend().supportSwitchCamera()) {
                        CameraControllerImpl.this.getCameraSessionExtend().switchCamera(CameraControllerImpl.this.useFrontCamera);
                    }
                } else {
                    Log.i(CameraControllerImpl.TAG, "getCameraSessionExtend() is null");
                }
            }
            // A switch requested during the open is replayed now; switchCamera posts it, so it
            // runs after this callback.
            if (CameraControllerImpl.this.waitForSwitchCamera) {
                CameraControllerImpl.this.waitForSwitchCamera = false;
                CameraControllerImpl cameraControllerImpl = CameraControllerImpl.this;
                cameraControllerImpl.switchCamera(cameraControllerImpl.switchCameraUseFrontCamera);
            }
            // A dispose requested while opening is completed here, after any deferred close above.
            if (CameraControllerImpl.this.disposed) {
                CameraControllerImpl.this.disposeInternal();
            }
            // Requests deferred by takePicture are posted behind the work above, then the queue is
            // emptied.
            synchronized (CameraControllerImpl.this.waitCaptureSessionQueue) {
                for (Runnable runnable : CameraControllerImpl.this.waitCaptureSessionQueue) {
                    CameraControllerImpl.this.cameraThreadHandler.post(runnable);
                }
                CameraControllerImpl.this.waitCaptureSessionQueue.clear();
            }
        }

        @Override
        public void onFailure(@NonNull final CameraSession.FailureType failureType, final ErrorCode.Result errorCode, final Exception exception) {
            if (PatchProxy.applyVoidThreeRefs(failureType, errorCode, exception, this, SessionCreateListener.class, "2")) {
                return;
            }
            Log.e(CameraControllerImpl.TAG, "create session onFailure. error:" + errorCode.getName());
            CameraControllerImpl.this.executeOnCameraThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, CameraControllerImpl$SessionCreateListener$b.class, "1")) {
                        return;
                    }
                    Log.e(CameraControllerImpl.TAG, "Create session failure.");
                    synchronized (CameraControllerImpl.this) {
                        CameraControllerImpl.this.currentSession = null;
                    }
                    // With the 1-to-2 fallback option, Camera2 falls back to Camera1 and Camera1
                    // to Camera2, each after closing and only once per controller; an
                    // authorization error skips this.
                    if (CameraControllerImpl.this.config.getEnableCameraFallback1V2()) {
                        if (!CameraControllerImpl.this.reOpenedCamera2v1 && errorCode != ErrorCode.Result.kCameraUnitAuthorizationError) {
                            if (CameraControllerImpl.this.cameraApiVersion == CameraApiVersion.kAndroidCamera2) {
                                Log.e(CameraControllerImpl.TAG, "camera2 fallback to camera1");
                                StatsHolder holder = (StatsHolder) CameraControllerImpl.this.stats.get();
                                if (holder != null) {
                                    holder.setOpenFailedCameraApi(CameraControllerImpl.this.cameraApiVersion.getNumber());
                                }
                                CameraControllerImpl.this.reOpenedCamera2v1 = true;
                                CameraControllerImpl.this.closeCameraSession();
                                CameraControllerImpl.this.cameraApiVersion = CameraApiVersion.kAndroidCamera1;
                                CameraControllerImpl.this.openCameraSession();
                                return;
                            }
                            if (CameraControllerImpl.this.cameraApiVersion == CameraApiVersion.kAndroidCamera1) {
                                Log.e(CameraControllerImpl.TAG, "camera1 fallback to camera2");
                                StatsHolder holder = (StatsHolder) CameraControllerImpl.this.stats.get();
                                if (holder != null) {
                                    holder.setOpenFailedCameraApi(CameraControllerImpl.this.cameraApiVersion.getNumber());
                                }
                                CameraControllerImpl.this.reOpenedCamera2v1 = true;
                                CameraControllerImpl.this.closeCameraSession();
                                CameraControllerImpl.this.cameraApiVersion = CameraApiVersion.kAndroidCamera2;
                                CameraControllerImpl.this.openCameraSession();
                                return;
                            }
                        }
                    } else if (!CameraControllerImpl.this.reOpenedCamera2v1 && CameraControllerImpl.this.cameraApiVersion == CameraApiVersion.kAndroidCamera2 && errorCode != ErrorCode.Result.kCameraUnitAuthorizationError) {
                        Log.e(CameraControllerImpl.TAG, "camera2 fallback to camera1");
                        StatsHolder holder = (StatsHolder) CameraControllerImpl.this.stats.get();
                        if (holder != null) {
                            holder.setOpenFailedCameraApi(CameraControllerImpl.this.cameraApiVersion.getNumber());
                        }
                        CameraControllerImpl.this.cameraApiVersion = CameraApiVersion.kAndroidCamera1;
                        CameraControllerImpl.this.openCameraSession();
                        CameraControllerImpl.this.reOpenedCamera2v1 = true;
                        return;
                    }
                    // A CameraUnit authorization error re-resolves the API without authorization
                    // and clears the CameraUnit authentication status reflectively, printing any
                    // reflection error; it does not reopen and falls through to the failure
                    // report.
                    if (errorCode == ErrorCode.Result.kCameraUnitAuthorizationError) {
                        CameraControllerImpl cameraControllerImpl = CameraControllerImpl.this;
                        cameraControllerImpl.cameraApiVersion = cameraControllerImpl.initCameraApiVersion(false);
                        try {
                            Log.e(CameraControllerImpl.TAG, "cameraunit clearAuthenticationStatus");
                            Class<?> clazz = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode");
                            try {
                                clazz.getMethod("clearAuthenticationStatus").invoke(null);
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (CameraControllerImpl.this.cameraApiVersion == CameraApiVersion.kAndroidCameraUnit) {
                        Log.e(CameraControllerImpl.TAG, "Camera Unit onFailure, back to camera 2");
                        StatsHolder holder = (StatsHolder) CameraControllerImpl.this.stats.get();
                        if (holder != null) {
                            holder.setOpenFailedCameraApi(CameraControllerImpl.this.cameraApiVersion.getNumber());
                        }
                        CameraControllerImpl.this.cameraApiVersion = CameraApiVersion.kAndroidCamera2;
                        if (CameraControllerImpl.this.openSubCamera) {
                            CameraControllerImpl.this.openSubCamera = false;
                            CameraControllerImpl.this.useFrontCamera = false;
                        }
                        CameraControllerImpl.this.openCameraSession();
                        return;
                    }
                    // The state holder's error reaches the retry helper through the listener set
                    // in the constructor; a dispose requested during the open completes here.
                    CameraControllerImpl.this.stateHolder.onOpenFailed(failureType, errorCode, exception);
                    if (CameraControllerImpl.this.disposed) {
                        CameraControllerImpl.this.disposeInternal();
                    }
                }
            });
        }

        @Override
        public void onPrepareOpen(long prepareTime) {
            if (PatchProxy.isSupport(SessionCreateListener.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(prepareTime), this, SessionCreateListener.class, "3")) {
                return;
            }
            Log.i(CameraControllerImpl.TAG, "onPrepareOpen");
            if (CameraControllerImpl.this.stateHolder != null) {
                CameraControllerImpl.this.stateHolder.onOpening();
            }
            CameraController.CameraInitTimeCallback initTimeCallback = CameraControllerImpl.this.onCameraInitTimeCallback;
            if (initTimeCallback != null) {
                initTimeCallback.onPrepareOpen(prepareTime);
            }
        }

        @Override
        public void onReceivedFirstFrame(long openTime, long firstFrameTime) {
            if (PatchProxy.isSupport(SessionCreateListener.class) && PatchProxy.applyVoidTwoRefs(Long.valueOf(openTime), Long.valueOf(firstFrameTime), this, SessionCreateListener.class, "4")) {
                return;
            }
            Log.i(CameraControllerImpl.TAG, "onReceivedFirstFrame");
            CameraController.CameraInitTimeCallback initTimeCallback = CameraControllerImpl.this.onCameraInitTimeCallback;
            if (initTimeCallback != null) {
                initTimeCallback.onReceivedFirstFrame(openTime, firstFrameTime);
            }
            CameraController.SecurityCallback securityCallback = CameraControllerImpl.this.securityCallback;
            if (securityCallback != null && CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isAvailable()) {
                securityCallback.onSecurityInfo(CameraControllerImpl.this.currentSession.getSecurityInfo());
            }
        }

        @Override
        public void onRestartPreview() {
            if (PatchProxy.applyVoid(null, this, SessionCreateListener.class, "5")) {
                return;
            }
            Log.i(CameraControllerImpl.TAG, "onRestartPreview");
            if (CameraControllerImpl.this.currentSession != null && CameraControllerImpl.this.stateHolder.isPreview()) {
                CameraControllerImpl.this.initCameraParametersAfterCameraOpened();
            }
        }
    }
}
