/*
 * Manages one Camera2 capture session. It picks a camera id, reads that camera's characteristics,
 * chooses preview and picture sizes and opens the device. It then builds a repeating capture
 * request and turns frames from the surface helper into timestamped, rotated and cropped
 * VideoFrames for the data listener. The constructor either opens a new device, which leads to
 * DeviceStateCallback.onOpened and then startCaptureSession, or reuses the device, characteristics
 * and surface helper of a previous session. startCaptureSession's onConfigured callback stores the
 * session and submits the repeating request. Restarts asked for between beginConfiguration and
 * commitConfiguration, or before the session is configured, only set pendingRestart and are
 * replayed later as a single restartCaptureSession.
 */
package camera.camera2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Range;
import android.util.SizeF;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.ErrorCode;
import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.KSCameraSDKException.CreateCaptureRequestFailedException;
import com.kwai.camerasdk.KSCameraSDKException.SetCaptureRequestFailedException;
import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.debugtools.DebugSettings;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.BracketImageContext;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.CropFramePosition;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.FrameProcessThread;
import com.kwai.camerasdk.models.MetaData;
import com.kwai.camerasdk.models.RecordingFrameState;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameSource;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import capture.CameraApiUtils;
import capture.CameraSizeUtils;
import capture.SurfaceHelper;
import common.Clock;
import size.ImageSize;
import config.CameraSessionConfig;
import config.CameraSessionExtend;
import vendor.DeviceQuirks;
import vendor.VendorStabilizationHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Abstract base whose only abstract member is createCaptureRequestBuilder. FrameStore,
 * BundleConfig, StateResetter and, when enabled, PictureController and SideCaptureController are
 * built with this instance in the constructor and read its public fields. checkCameraThread throws
 * unless the caller runs on the looper thread of the handler created in the constructor.
 * openCamera, stop, the device callbacks and the surface helper's error callback all call it.
 */
@CameraThread
@TargetApi(21)
abstract public class Camera2Session implements CameraSession, CameraSessionExtend {
    public static final String TAG = "Camera2Session";
    /**
     * Upper limit in milliseconds on the gap between the first frame's sensor timestamp and
     * SystemClock.elapsedRealtimeNanos when sensorTimestampCheckLevel is below 1. A larger gap
     * switches the session to system timestamps for good.
     */
    public static final int MAX_TIMESTAMP_DIFF_MS = 1000;
    /**
     * Fallback in degrees returned by getHorizontalViewAngle when sensor size or focal length is
     * missing, and written over any computed angle above 100.
     */
    public static final int DEFAULT_HORIZONTAL_VIEW_ANGLE = 65;
    public final Context context;
    /**
     * Every use calls get() and checks for null, so once the listener is collected the failure,
     * first-frame and restart notifications are silently skipped.
     */
    public WeakReference<CameraSessionListener> callbackRef = new WeakReference<>(null);
    /**
     * Receives captured frames, metadata-gated work and failure reports. stop sets it to null,
     * which stops frame delivery in onFrame. setCaptureDeviceType saves it and puts it back around
     * its own call to stop.
     */
    public CameraDataListener cameraDataListener;
    /**
     * Shared request object that updateCaptureConfig, setFpsAndResolution and setPreviewFpsSize
     * write into. needsNewSession compares it by identity, not by content.
     */
    public ResolutionRequest resolutionConfig;
    /**
     * Stream size asked of the camera for the preview surfaces. applyCrop also compares the
     * delivered frame width against it.
     */
    public ImageSize previewSize;
    /**
     * Crop applied to delivered frames unless cropFramePosition is kCropFrameAtFront.
     * getPictureSize returns this value.
     */
    public ImageSize previewCropSize;
    /**
     * Crop used for frames marked kCropFrameAtFront. applyResolutionSelector resets it to
     * previewCropSize, so a value from setPreviewCropSize lasts only until the next size
     * selection.
     */
    public ImageSize previewCropAtFrontSize;
    /**
     * Passed to CameraSizeUtils.applyCrop for every frame together with the chosen crop size.
     */
    public float previewScaleRatio = 1.0f; // 预览图片被缩放的比例。
    /**
     * Set by selectCameraId or copied from the previous session. selectCameraId only replaces it
     * on a match or when it is still null, so a later call can leave the earlier id in place.
     */
    public String cameraId;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that runs the constructor. Camera callbacks are posted to it, and it defines the camera
     * thread for checkCameraThread.
     */
    public final Handler handler;
    public CameraCharacteristics cameraCharacteristics;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder captureRequestBuilder;
    /**
     * Holds the newest partial or total result from the repeating request. getFocalLength reads
     * it, and onCaptureCompleted checks the previous one before replacing it.
     */
    public CaptureResult lastCaptureResult;
    public SurfaceHelper surfaceHelper; // 1. 管理预览和录制的surfaces 2. 接收预览帧数据进行处理分发
    /**
     * Returned by getFlashController.
     */
    public final BundleConfig captureCallbacks;
    /**
     * Returned by getAFAEController and reset each time stopCaptureSession closes a session.
     */
    public final StateResetter stateResetter;
    /**
     * Written into the request builder by every startCaptureSession, so a changed value only takes
     * effect after a restart.
     */
    public int awbMode = CameraMetadata.CONTROL_AWB_MODE_AUTO;
    /**
     * Returned by getZoomController. Its zoom ratio feeds getPreviewTransformMatrix.
     */
    public final FrameStore frameStore;
    /**
     * Stays null unless enableSystemTakePicture is set. Every use checks for null first.
     */
    public PictureController pictureController;
    /**
     * bracketCount, bracketIndex and bracketState are set together by markNextFramesToCapture and
     * consumed frame by frame in applyBracketContext.
     */
    public int bracketCount;
    public int bracketIndex;
    public BracketState bracketState;
    public final CameraManager cameraManager;

    public final CameraSessionConfig sessionConfig;
    /**
     * Refilled by updateCaptureMetaData on each completed capture and attached to every frame in
     * adjustFrameTimestamp. setCaptureRequest clears it whenever a request is submitted.
     */
    public MetaData.Builder metaDataBuilder = MetaData.newBuilder();

    /**
     * Rebuilt by initSupportedPreviewFpsRange after each request builder is created. setFps,
     * setFpsRange and getCameraMinFps search it, so it is empty until a capture session has
     * started.
     */
    public ArrayList<Range<Integer>> fpsRanges = new ArrayList<>();
    /**
     * A nonzero value means the first frame since the last open or restart has not been delivered
     * yet. adjustFrameTimestamp uses it for the first-frame latency callback and then sets it to
     * 0.
     */
    public long startTimeMs = 0;
    public CameraFpsRangeListener fpsRangeListener;
    /**
     * Last positive LENS_FOCAL_LENGTH seen. It stays 0 until a capture result reports one.
     */
    public float focalLength = 0;
    /**
     * Cached view angle in degrees. 0 means not computed yet, and a cached value above 100 is
     * replaced by the default on the next read.
     */
    public float horizontalViewAngle = 0;
    /**
     * True when the sensor reports a REALTIME timestamp source. adjustFrameTimestamp clears it for
     * the rest of the session when the first frame's timestamp is too far from the clock.
     */
    public boolean useSensorTimestamp = true;
    /**
     * Added to sensor timestamps converted to nanoseconds to move them onto the System.nanoTime
     * base. It is measured on the first frame after each open or restart.
     */
    public long timestampOffsetNs = 0;
    /**
     * Adjusted timestamp of the last frame handed out. Later frames must be later, or equal for
     * original frames, or they are dropped.
     */
    public long lastPtsNs = 0;
    /**
     * Counter stamped on each delivered frame. restartCaptureSession and setCaptureDeviceType
     * reset it to 0.
     */
    public int frameNumber = 0;
    /**
     * Largest listed focal length of the camera chosen as wide angle. The ultra-wide choice in
     * selectCameraId needs a smaller value, so it stays 0 until a wide camera has been selected.
     */
    public float lastFocalLength = 0;
    /**
     * Recomputed from None by each startCaptureSession: vendor types come from
     * configureStabilization, system types from the preference branches.
     */
    public DaenerysCaptureStabilizationType stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
    public WeakReference<FrameMonitor> frameMonitorRef = new WeakReference<>(null);
    public SideCaptureController sideCaptureController = null;
    public CaptureDeviceType captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
    /**
     * Regenerated on restart and on capture device type change, and stamped on every frame, so
     * frames from different sessions can be told apart.
     */
    public int cameraSessionId = CameraApiUtils.generateSessionId();
    public VendorStabilizationHelper stabilizationModeHelper;

    /**
     * Set by beginConfiguration and cleared by commitConfiguration. While set,
     * restartCaptureSession only records pendingRestart.
     */
    public boolean configuring = false;
    /**
     * Records a restart that was deferred. commitConfiguration or the next onConfigured performs
     * it once and clears the flag.
     */
    public boolean pendingRestart = false;
    /**
     * True from onConfigured until stopCaptureSession. restartCaptureSession defers and
     * startPreview does nothing while it is false.
     */
    public boolean sessionConfigured = false;
    /**
     * Surfaces from the last createSurfaces call. The no-argument isFrontCamera checks that the
     * current request still targets all of them.
     */
    public List<Surface> previewSurfaces = null;
    public boolean startPending = false;
    /**
     * Set through setFrontMirror. Combined with the first-frame flag, it makes only the first
     * frame after an open or restart undroppable.
     */
    public boolean undroppableFrames = false;
    public CropFramePosition cropFramePosition = CropFramePosition.kNotCropFrame;
    public RecordingFrameState recordingFrameState = RecordingFrameState.kNotRecordingFrame;
    /**
     * Notified by computeFrameRotation whenever the display rotation or sensor orientation differs
     * from the last call.
     */
    public SizeChangeListener rotationListener;
    /**
     * Starting at -1 guarantees that the first computeFrameRotation call notifies the rotation
     * listener.
     */
    public int lastDisplayRotation = -1;
    public int lastSensorOrientation = -1;

    /**
     * Helpers are built first, then either a new device is opened or a previous one is reused. A
     * new device is needed when there is no previous session, when the front/back choice differs,
     * or when the ResolutionRequest is a different object. Each failure to read characteristics or
     * choose sizes reports onFailure and returns early, leaving the instance without a device or
     * capture session.
     */
    public Camera2Session(
            final Camera2Session previousInstance,
            Context context,
            CameraSessionListener callback,
            CameraDataListener cameraDataListener,
            ResolutionRequest resolutionRequest,
            CameraFpsRangeListener fpsRangeListener,
            final CameraSessionConfig config) {
        Log.i(TAG, "create Camera2Session");
        this.context = context;
        this.callbackRef = new WeakReference<>(callback);
        this.cameraDataListener = cameraDataListener;
        this.resolutionConfig = resolutionRequest;
        this.sessionConfig = config;

        // Handler() needs a Looper on the constructing thread and throws without one. Every later
        // callback and the thread check depend on this looper.
        handler = new Handler();
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        stabilizationModeHelper = new VendorStabilizationHelper(context);
        this.fpsRangeListener = fpsRangeListener;

        frameStore = new FrameStore(this);
        captureCallbacks = new BundleConfig(this);
        stateResetter = new StateResetter(this);
        // The picture controller must exist before initResolution runs, so that
        // applyResolutionSelector can hand it the picture sizes.
        if (config.enableSystemTakePicture) {
            Log.i(TAG, "create Camera2PictureController");
            // useYuvOutput reads sessionConfig, which is already assigned above, so the controller
            // starts with the same YUV or JPEG choice that getPictureSizes will use.
            pictureController = new PictureController(this, frameStore, useYuvOutput(), config.pictureControllerConfig);
        }
        if (config.enableSideCapture) {
            sideCaptureController = new SideCaptureController(this);
        }

        boolean needsNewSession = needsNewSession(previousInstance);
        if (needsNewSession) {
            if (previousInstance != null) {
                Log.i(TAG, "previousSession stop");
                // Stopping the previous session closes its capture session and device and releases
                // its surface helper before this session opens the camera again.
                previousInstance.stop();
            }

            try {
                // Throws IllegalArgumentException when the manager lists no camera ids. The catch
                // below reports that like a missing characteristics object.
                selectCameraId(config.useFrontCamera);
                cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                // The explicit throw routes a null result into the same IllegalArgumentException
                // handler.
                if (cameraCharacteristics == null) {
                    throw new IllegalArgumentException("characteristics == null");
                }
                // Sets useSensorTimestamp from the timestamp source before any frame can arrive.
                updateConfigByCharacteristics(cameraCharacteristics);
                logCharacteristics(cameraCharacteristics);
            } catch (CameraAccessException e) {
                CameraSessionListener callback2 = callbackRef.get();
                if (callback2 != null) {
                    callback2.onFailure(FailureType.ERROR, ErrorCode.Result.kCameraGetCharacteristicsError, e);
                }
                Log.e(TAG, "CameraAccessException:" + e + ", reason:" + e.getReason());
                return;
            } catch (IllegalArgumentException e) {
                CameraSessionListener callback2 = callbackRef.get();
                if (callback2 != null) {
                    callback2.onFailure(FailureType.ERROR, ErrorCode.Result.kCameraGetCharacteristicsError, e);
                }
                Log.e(TAG, "IllegalArgumentException:" + e);
                return;
            }

            try {
                // initResolution needs cameraCharacteristics for its size lists. It throws when no
                // YUV_420_888 preview sizes exist.
                initResolution();
            } catch (KSCameraSDKException.IllegalStateException e) {
                CameraSessionListener callback2 = callbackRef.get();
                if (callback2 != null) {
                    callback2.onFailure(FailureType.ERROR, ErrorCode.Result.kCameraGetCharacteristicsError, e);
                }
                Log.e(TAG, "initResolution:" + e);
                return;
            }
            Log.d(TAG, "front: "+config.useFrontCamera+"max ae region nums: " + cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) + ",");

            // Opening is asynchronous. Setup continues in DeviceStateCallback.onOpened, which
            // calls startCaptureSession.
            openCamera();
        } else {
            // Share resources with existing previous session.
            cameraId = previousInstance.cameraId;
            // In this branch the previous session is not stopped. Its open device and surface
            // helper are shared, and this session takes over the helper's listener so that frames
            // now reach this instance.
            cameraCharacteristics = previousInstance.cameraCharacteristics;
            cameraDevice = previousInstance.cameraDevice;
            surfaceHelper = previousInstance.surfaceHelper;
            surfaceHelper.setListener(surfaceHelperListener);
            logCharacteristics(cameraCharacteristics);
            updateConfigByCharacteristics(cameraCharacteristics);

            try {
                initResolution();
            } catch (KSCameraSDKException.IllegalStateException e) {
                CameraSessionListener callback2 = callbackRef.get();
                if (callback2 != null) {
                    callback2.onFailure(FailureType.ERROR, ErrorCode.Result.kCameraGetCharacteristicsError, e);
                }
                Log.e(TAG, "initResolution:" + e);
                return;
            }
            // The device is already open here, so the capture session is started directly instead
            // of waiting for onOpened.
            startCaptureSession();
        }
    }

    /**
     * Static count of camera ids. Any failure, including a missing camera service, is rethrown as
     * KSCameraSDKException.IllegalStateException.
     */
    public static int getCameraCount(Context context) {
        // When PatchProxy returns anything other than the PatchProxyResult class object, that
        // value becomes the method's result. The void variants return early when they report true,
        // and most methods below open with the same check.
        Object result = PatchProxy.applyOneRefs(context, null, Camera2Session.class, "48");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            return manager.getCameraIdList().length;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new KSCameraSDKException.IllegalStateException(e.getMessage());
        }
    }

    public final void checkCameraThread() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "35")) {
            return;
        }
        // Compares identities of threads, so any caller off the handler's looper thread gets an
        // IllegalStateException.
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }

    @NonNull
    @Override
    public final FrameStore getZoomController() {
        return frameStore;
    }

    /**
     * Only forwards to initSupportedPreviewFpsRange. startCaptureSession calls it after the new
     * builder exists, because the range list includes the builder's current range.
     */
    public final void initFpsRanges() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "53")) {
            return;
        }
        initSupportedPreviewFpsRange();
    }

    @Override
    public CameraStreamType getCameraStreamType() {
        return sessionConfig.cameraStreamType;
    }

    /**
     * Builds a ResolutionSelector from the current request and the camera's size lists, then
     * applies it. It must run after cameraCharacteristics is set, since both size lists come back
     * empty without them.
     */
    public final void initResolution() throws KSCameraSDKException.IllegalStateException {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "5")) {
            return;
        }
        // getCameraTargetFps returns SENSOR_ORIENTATION, so needSwapSize receives the sensor
        // orientation in degrees, for example 90 or 270.
        boolean needCustomFps = CameraSizeUtils.needSwapSize(getCameraTargetFps());
        ImageSize[] supportPreviewSizes = getPreviewSizes();
        ImageSize[] supportPictureFourRatioSizes = getPictureSizes();
        // Only the preview list must be non-empty. An empty picture list is passed on to the
        // selector unchecked.
        if (supportPreviewSizes == null || supportPreviewSizes.length <= 0) {
            Log.e(TAG, "error initResolution supportPreviewSizes empty");
            throw new KSCameraSDKException.IllegalStateException("error initResolution supportPreviewSizes empty");
        }
        ResolutionSelector resolutionSelector = new ResolutionSelector(resolutionConfig, needCustomFps, supportPreviewSizes, supportPictureFourRatioSizes);
        applyResolutionSelector(resolutionSelector);
    }

    /**
     * Copies the selector's preview sizes and ratio into the fields read by every frame, and
     * passes picture sizes to the picture controller with the current YUV flag. The log lines
     * dereference resolutionConfig.previewSize, previewSize and previewCropSize, so the request
     * and the selector are expected to supply them.
     */
    public final void applyResolutionSelector(ResolutionSelector resolutionSelector) {
        if (PatchProxy.applyVoidOneRefs(resolutionSelector, this, Camera2Session.class, "6")) {
            return;
        }
        previewSize = resolutionSelector.getPreviewSize();
        previewCropSize = resolutionSelector.getPreviewCropSize();
        // Resets the front crop to the normal crop, dropping any size set earlier through
        // setPreviewCropSize.
        previewCropAtFrontSize = previewCropSize;
        previewScaleRatio = resolutionSelector.getPreviewScaleRatio();

        if (pictureController != null) {
            pictureController.updateResolution(resolutionSelector.getPictureSize(), resolutionSelector.getPictureCropSize(), resolutionSelector.getPictureScaleRatio(), useYuvOutput());
        }
        Log.i(TAG, "initResolution resolutionRequest previewSize = " + resolutionConfig.previewSize.getWidth() + "x" + resolutionConfig.previewSize.getHeight() + " MaxPreviewSize = " + resolutionConfig.maxPreviewSize + " CanCrop = " + resolutionConfig.canCrop);
        if (resolutionConfig.requestChangePreviewSize != null) {
            Log.i(TAG, "initResolution requestChangePreviewSize = " + resolutionConfig.requestChangePreviewSize.getWidth() + "x" + resolutionConfig.requestChangePreviewSize.getHeight());
        }
        Log.i(TAG, "initResolution previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
        Log.i(TAG, "initResolution previewCropSize = " + previewCropSize.getWidth() + "x" + previewCropSize.getHeight());
        Log.i(TAG, "initResolution previewCropAtFrontSize = " + previewCropAtFrontSize.getWidth() + "x" + previewCropAtFrontSize.getHeight());
        Log.i(TAG, "initResolution previewScaleRatio = " + previewScaleRatio);
        if (pictureController != null) {
            Log.i(TAG, "initResolution pictureSize = " + pictureController.getPictureSize().getWidth() + "x" + pictureController.getPictureSize().getHeight());
            Log.i(TAG, "initResolution pictureCropSize = " + pictureController.getPictureCropSize().getWidth() + "x" + pictureController.getPictureCropSize().getHeight());
            Log.i(TAG, "initResolution pictureScaleRatio = " + pictureController.getPictureScaleRatio());
        } else {
            Log.i(TAG, "initResolution systemTakePicture not enabled.");
        }

        Log.i(TAG, "initResolution useYuvOutputForCamera2TakePicture = " + useYuvOutput());
    }

    /**
     * Collects the advertised AE target fps ranges plus the range already set in the request
     * builder. It reports them to the fps range listener as strings such as 15:30. Without
     * characteristics or a builder, the list is left empty.
     */
    public final void initSupportedPreviewFpsRange() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "54")) {
            return;
        }
        // 记录支持的帧率
        fpsRanges.clear();
        if (cameraCharacteristics != null && captureRequestBuilder != null) {
            Range<Integer>[] supportRanges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            if (supportRanges != null) {
                for (Range<Integer> range : supportRanges) {
                    fpsRanges.add(range);
                }
            }

            // The builder's current range is appended even if it is already advertised. With
            // advertised [15,30] and [30,30] and a builder range of [30,30], the listener receives
            // 15:30, 30:30 and 30:30.
            Range<Integer> selectRange = captureRequestBuilder.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE);
            if (selectRange != null) {
                fpsRanges.add(selectRange);
            }

            StringBuffer sb = new StringBuffer();
            String[] fpsRange = new String[fpsRanges.size()];
            int i = 0;
            for (Range<Integer> range : fpsRanges) {
                sb.append("[");
                sb.append(range.getLower());
                sb.append(",");
                sb.append(range.getUpper());
                sb.append("];");
                fpsRange[i++] = range.getLower() + ":" + range.getUpper();
            }
            if (fpsRangeListener != null) {
                fpsRangeListener.OnGetFpsRangeArray(fpsRange);
            }
            Log.i(TAG, "initSupportedPreviewFpsRange supportRanges:" + sb);
        }
    }

    /**
     * Returns true only when a picture controller exists and reports itself enabled. The device's
     * open state is not consulted.
     */
    @Override
    public boolean isOpened() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "61");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return pictureController != null && pictureController.isEnabled();
    }

    /**
     * Returns true only when the camera's LENS_FACING equals LENS_FACING_BACK. Unreadable
     * characteristics or a missing facing value give false. selectCameraId uses it when
     * useFrontCamera is false.
     */
    public final boolean isFrontCamera(String cameraId) {
        Object result = PatchProxy.applyOneRefs(cameraId, this, Camera2Session.class, "30");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        CameraCharacteristics characteristics = getCameraCharacteristicsById(cameraId);
        return characteristics != null && characteristics.get(CameraCharacteristics.LENS_FACING) != null &&
                characteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_BACK;
    }

    /**
     * Returns the picture controller's crop size, or a 0x0 size when system picture taking is
     * disabled.
     */
    @Override
    public ImageSize getCameraCaptureSize() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "38");
        if (result != PatchProxyResult.class) {
            return (ImageSize) result;
        }
        return pictureController != null ? pictureController.getPictureCropSize() : new ImageSize(0,0);
    }

    /**
     * Returns true only when the camera's LENS_FACING equals LENS_FACING_FRONT. selectCameraId
     * uses it when useFrontCamera is true.
     */
    public final boolean isBackCamera(String cameraId) {
        Object result = PatchProxy.applyOneRefs(cameraId, this, Camera2Session.class, "29");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        CameraCharacteristics characteristics = getCameraCharacteristicsById(cameraId);
        return (characteristics != null && characteristics.get(CameraCharacteristics.LENS_FACING) != null &&
                characteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_FRONT);
    }

    /**
     * Takes LENS_FOCAL_LENGTH from the newest capture result and caches it only when positive. A
     * missing or zero value returns the cached value, which is 0 until a positive one has been
     * seen.
     */
    @Override
    public float getFocalLength() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "49");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        if (lastCaptureResult != null) {
            Float focalLengthTemp = lastCaptureResult.get(CaptureResult.LENS_FOCAL_LENGTH);
            focalLengthTemp = focalLengthTemp == null ? 0 : focalLengthTemp;
            if (focalLengthTemp > 0) {
                focalLength = focalLengthTemp;
            }
            return focalLength;
        }
        else {
            Log.e(TAG, "getFocalLength: captureResult is null");
        }
        return focalLength;
    }

    /**
     * Scans the advertised optical stabilization modes for ON. Missing characteristics or a
     * missing key give false.
     */
    public final boolean hasOpticalStabilization() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "47");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        boolean supported = false;
        if (cameraCharacteristics != null && cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION) != null) {
            int[] availableModes = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
            for (int mode : availableModes) {
                if (mode == CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_ON) {
                    return true;
                }
            }
        }
        return supported;
    }

    /**
     * Reports whether the HDR scene mode is advertised by the camera. The current request is not
     * inspected.
     */
    @Override
    public boolean isHdrEnabled() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "19");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return cameraCharacteristics != null && CameraApiUtils.contains(cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES), CameraMetadata.CONTROL_SCENE_MODE_HDR);
    }

    /**
     * System video stabilization counts as available only for the record stream, with a known
     * preview size close to 16:9 or 2:1, and when the camera advertises the ON mode.
     */
    public final boolean hasVideoStabilization() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "46");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (sessionConfig.cameraStreamType != CameraStreamType.kCameraRecordStream || previewSize == null) {
            return false;
        }

        // 仅在 16:9 或 2:1 录像分辨率下启用内置防抖。
        double ratio = previewSize.getWidth() > previewSize.getHeight() ? ((float) previewSize.getWidth() / previewSize.getHeight()) : ((float) previewSize.getHeight() / previewSize.getWidth());
        // Ratios are taken long side over short side. 1920x1080 gives 1.778, within 0.02 of 16:9,
        // and passes. 1440x1080 gives 1.333 and 2400x1080 gives 2.222, and both return false.
        if ((Math.abs(ratio - 16.0 / 9) >= 0.02) && (Math.abs(ratio - 2) >= 0.02)) {
            return false;
        }

        boolean isSupported = false;
        if (cameraCharacteristics != null && cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES) != null) {
            int[] availableModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
            for (int mode : availableModes) {
                if (mode == CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
                    return true;
                }
            }
        }
        return isSupported;
    }

    /**
     * Asks the stabilization helper which types the current camera id supports at the current
     * preview size. A null answer counts as unsupported.
     */
    public final boolean hasVendorEisSupport() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "13");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        ArrayList<Integer> supportedTypes = stabilizationModeHelper.getSupportedStabilizationTypes(cameraId, previewSize);
        if (supportedTypes == null) {
            return false;
        }
        // 2: EIS
        return supportedTypes.contains(2);
    }

    /**
     * Same query as hasVendorEisSupport, checking for the other type code.
     */
    public final boolean hasVendorOisSupport() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "14");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        ArrayList<Integer> supportedTypes = stabilizationModeHelper.getSupportedStabilizationTypes(cameraId, previewSize);
        if (supportedTypes == null) {
            return false;
        }
        // 1: OIS
        return supportedTypes.contains(1);
    }

    /**
     * Only logs. The request is never changed.
     */
    @Override
    public void setLowLightBoost(boolean enableLowLightBoost) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            if (PatchProxy.applyVoidOneRefs((Object)enableLowLightBoost, this, Camera2Session.class, "60")) {
                return;
            }
        }
        Log.i(TAG, "Camera2 do not support ZSL currently.");
    }

    /**
     * Only raises the flag. The deferred restart happens in commitConfiguration.
     */
    @Override
    public void beginConfiguration() {
        configuring = true;
    }

    /**
     * A null previous instance gives true first, so the constructor never reads fields of a
     * missing session. resolutionConfig is compared by reference, so an equal but separate request
     * still forces a new device.
     */
    public boolean needsNewSession(Camera2Session previousInstance) {
        return previousInstance == null ||
                previousInstance.sessionConfig.useFrontCamera != sessionConfig.useFrontCamera ||
                previousInstance.resolutionConfig != resolutionConfig;
    }

    /**
     * Writes the new preview request into the shared resolutionConfig and reselects sizes. The
     * session restarts only when the chosen preview size differs from the current one, so 1280x720
     * to 1920x1080 restarts, while a change that only alters the crop or picture size is applied
     * to the fields without a restart.
     */
    @Override
    public void updateCaptureConfig(int captureWidth, int captureHeight, int maxCaptureSize) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            if (PatchProxy.applyVoidThreeRefs((Object)captureWidth, (Object)captureHeight, (Object)maxCaptureSize, this, Camera2Session.class, "57")) {
                return;
            }
        }

        Log.i(TAG, "resetRequestPreviewSize, requestPreviewWidth" + captureWidth + ", requestPreviewHeight:" + captureHeight + "requestMaxPreviewSize" + maxCaptureSize);
        resolutionConfig.previewSize = new ImageSize(captureWidth, captureHeight);
        resolutionConfig.maxPreviewSize = maxCaptureSize;

        boolean needCustomFps = CameraSizeUtils.needSwapSize(getCameraTargetFps());
        ResolutionSelector selector = new ResolutionSelector(resolutionConfig, needCustomFps, getPreviewSizes(), getPictureSizes());
        boolean resolutionChanged = previewSize != null && selector.getPreviewSize() != null && !previewSize.equals(selector.getPreviewSize());
        applyResolutionSelector(selector);

        if (resolutionChanged) {
            restartCaptureSession();
        }
    }

    /**
     * Records startTimeMs, which adjustFrameTimestamp later uses to report first-frame latency. It
     * then asks the manager to open the camera with callbacks on the handler. Every exception type
     * is reported as kCameraOpenFail, and no retry is made.
     */
    public final void openCamera() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "4")) {
            return;
        }
        checkCameraThread();
        Log.i(TAG, "Opening camera");
        startTimeMs = SystemClock.uptimeMillis();
        CameraSessionListener callback = callbackRef.get();
        if (callback != null) {
            callback.onPrepareOpen(startTimeMs);
        }
        try {
            cameraManager.openCamera(cameraId, new DeviceStateCallback(), handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(FailureType.ERROR, ErrorCode.Result.kCameraOpenFail, e);
            }
            Log.e(TAG, "openCamera error:" + e + ", reason:" + e.getReason());
        } catch (SecurityException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(FailureType.ERROR, ErrorCode.Result.kCameraOpenFail, e);
            }
            Log.e(TAG, "openCamera error:" + e);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(FailureType.ERROR, ErrorCode.Result.kCameraOpenFail, e);
            }
            Log.e(TAG, "openCamera error:" + e);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(FailureType.ERROR, ErrorCode.Result.kCameraOpenFail, e);
            }
            Log.e(TAG, "openCamera error:" + e);
        }
    }

    /**
     * Returns the preview crop size, not the picture controller's size.
     */
    @Override
    public ImageSize getPictureSize() {
        return previewCropSize;
    }

    /**
     * Debug logging of capability keys. It dereferences its argument, so it expects non-null
     * characteristics.
     */
    public final void logCharacteristics(CameraCharacteristics characteristics) {
        if (PatchProxy.applyVoidOneRefs(characteristics, this, Camera2Session.class, "33")) {
            return;
        }

        Log.d(TAG, "INFO_SUPPORTED_HARDWARE_LEVEL : " + characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL));
        Log.d(TAG, "SENSOR_INFO_EXPOSURE_TIME_RANGE : " + characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE));
        Log.d(TAG, "SENSOR_INFO_SENSITIVITY_RANGE : " + characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE));
        Log.d(TAG, "SENSOR_MAX_ANALOG_SENSITIVITY : " + characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY));
        Log.d(TAG, "CONTROL_AE_COMPENSATION_STEP : " + characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP));
        Log.d(TAG, "CONTROL_AE_COMPENSATION_RANGE : " + characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE));
        Log.d(TAG, "SENSOR_INFO_TIMESTAMP_SOURCE : " + characteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE));
    }

    /**
     * The first check returns when isFront equals !isVideoStabilized(), and isVideoStabilized
     * returns useFrontCamera. The call therefore only proceeds when isFront matches this session's
     * camera side; a back camera session ignores a call with isFront true. It then stores the new
     * stream type and mode and restarts the session only when something effective changed.
     */
    @Override
    public void setStreamTypeAndStabilization(final CameraStreamType cameraStreamType, final DaenerysCaptureStabilizationMode stabilizationMode, final boolean isFront) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            if (PatchProxy.applyVoidThreeRefs(cameraStreamType, stabilizationMode, (Object)isFront, this, Camera2Session.class, "40")) {
                return;
            }
        }

        Log.i(TAG, "setCameraStreamTypeAndVideoStabilizationMode cameraStreamType = " + cameraStreamType + " stabilizationMode = " + stabilizationMode + " isFront = " + isFront);
        if ((isFront == !isVideoStabilized())) {
            return;
        }
        // Nothing to do when both the stream type and the stabilization mode are unchanged.
        if (cameraStreamType == sessionConfig.cameraStreamType && stabilizationMode == sessionConfig.stabilizationMode) {
            return;
        }

        boolean videoStabilizationChanged = false;
        boolean cameraStreamTypeChanged = cameraStreamType != sessionConfig.cameraStreamType;
        if (cameraStreamTypeChanged) {
            sessionConfig.cameraStreamType = cameraStreamType;
        }
        if (stabilizationMode != sessionConfig.stabilizationMode) {
            // Each new mode counts as a change only if this camera could apply it. For Off, a
            // change means some stabilization type is currently active. An unknown mode returns
            // before the config is updated.
            switch (stabilizationMode) {
                case kStabilizationModeAuto:
                    videoStabilizationChanged = hasVideoStabilization() || hasVendorEisSupport() || hasVendorOisSupport();
                    break;
                case kStabilizationModeOff:
                    videoStabilizationChanged = stabilizationType != DaenerysCaptureStabilizationType.kStabilizationTypeNone;
                    break;
                case kStabilizationModeOIS:
                    videoStabilizationChanged = hasOpticalStabilization() || hasVendorOisSupport();
                    break;
                case kStabilizationModeEIS:
                    videoStabilizationChanged = hasVideoStabilization() || hasVendorEisSupport();
                    break;
                default:
                    return;
            }
            sessionConfig.stabilizationMode = stabilizationMode;
        }

        // Without a new stream type, the restart needs both an effective stabilization change and
        // enableVideoStabilizationIfSupport. A mode change on a camera without support is stored
        // but takes effect only at the next restart.
        if (!cameraStreamTypeChanged && (!videoStabilizationChanged || !sessionConfig.enableVideoStabilizationIfSupport)) {
            return;
        }

        // useYuvOutput depends on the stabilization mode, so with YUV picture output requested the
        // sizes are chosen again before the restart.
        if (sessionConfig.useYuvOutputForCamera2TakePicture) {
            initResolution();
        }
        Log.i(TAG, "setCameraStreamTypeAndVideoStabilizationMode restartCaptureSession");
        restartCaptureSession();
    }

    /**
     * Closes and rebuilds the capture session on the same open device. While configuring, or
     * before the first onConfigured, it only records pendingRestart and returns.
     */
    public final void restartCaptureSession() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "10")) {
            return;
        }
        if (configuring || !sessionConfigured) {
            pendingRestart = true;
            return;
        }
        // A fresh start time makes the next frame count as a first frame again, so the timestamp
        // offset is measured again and first-frame latency is reported for the restart.
        startTimeMs = SystemClock.uptimeMillis();
        final CameraSessionListener callback = callbackRef.get();
        if (callback != null) {
            callback.onPrepareOpen(startTimeMs);
        }
        stopCaptureSession();
        // The new session id is taken before the new session starts, so the frames it produces
        // carry the new id.
        cameraSessionId = CameraApiUtils.generateSessionId();
        startCaptureSession();
        frameNumber = 0;
        if (callback != null) {
            callback.onRestartPreview();
        }
    }

    /**
     * Builds a request from the current builder and submits it as the repeating request, or once
     * when repeating is false. Its callback tracks capture results and refreshes metadata. A
     * missing session or device only logs and returns normally, so startPreview still reports
     * success.
     */
    public void setCaptureRequest(final boolean repeating) throws SetCaptureRequestFailedException {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            if (PatchProxy.applyVoidOneRefs(repeating, this, Camera2Session.class, "24")) {
                return;
            }
        }
        metaDataBuilder.clear();
        CameraCaptureSession.CaptureCallback cameraCaptureCallback =
                new CameraCaptureSession.CaptureCallback() {
                    // Partial results are kept as the latest result, so getFocalLength can read
                    // them before the capture completes.
                    @CameraThread
                    @Override
                    public void onCaptureProgressed(
                            @NonNull CameraCaptureSession session,
                            @NonNull CaptureRequest request,
                            @NonNull CaptureResult partialResult) {
                        if (PatchProxy.applyVoidThreeRefs(session, request, partialResult, this, getClass(), "1")) {
                            return;
                        }
                        lastCaptureResult = partialResult;
                    }

                    @CameraThread
                    @Override
                    public void onCaptureCompleted(
                            @NonNull CameraCaptureSession session,
                            @NonNull CaptureRequest request,
                            @NonNull TotalCaptureResult result) {
                        if (PatchProxy.applyVoidThreeRefs(session, request, result, this, getClass(), "2")) {
                            return;
                        }
                        // When the result kept from the previous capture is a TotalCaptureResult,
                        // TransformUtils.checkCaptureResult inspects it first, unless the config
                        // or DeviceQuirks turns checks off. A true answer skips this capture's
                        // periodic key check.
                        boolean multiCallback = false;
                        if (!sessionConfig.disableCaptureResultCheck && lastCaptureResult != null && lastCaptureResult instanceof TotalCaptureResult && !DeviceQuirks.shouldSkipCaptureResultCheck()) {
                            multiCallback = TransformUtils.checkCaptureResult((TotalCaptureResult) lastCaptureResult);
                            lastCaptureResult = null;
                        }
                        lastCaptureResult = result;
                        updateCaptureMetaData(result);
                        // 确保访问出参的时候不崩溃。
                        if (!sessionConfig.disableCaptureResultCheck && !multiCallback && !DeviceQuirks.shouldSkipCaptureResultCheck()) {
                            // The counter runs 0 to 9, so getKeys is called on every tenth
                            // completed result, for example when it wraps from 9 to 0. Errors are
                            // logged and swallowed.
                            resultCheckCounter = (resultCheckCounter + 1) % 10;
                            if (resultCheckCounter == 0) {
                                try {
                                    result.getKeys();
                                } catch (RuntimeException|AssertionError e) {
                                    Log.e(TAG, "CaptureResult getKeys failed: ", e);
                                } catch (Exception e) {
                                    Log.e(TAG, "CaptureResult getKeys failed: " + e);
                                }
                            }
                        }
                    }
                };
        if ((captureSession == null)) {
            Log.e(TAG, "setCaptureRequest captureSession == null");
            return;
        }
        if ((cameraDevice == null)) {
            Log.e(TAG, "setCaptureRequest cameraDevice == null");
            return;
        }
        try {
            // setRepeatingRequest replaces any earlier repeating request on the session. This is
            // how fps changes reach the camera through startPreview.
            if (repeating) {
                captureSession.setRepeatingRequest(captureRequestBuilder.build(), cameraCaptureCallback, handler);
            } else {
                captureSession.capture(captureRequestBuilder.build(), cameraCaptureCallback, handler);
            }
        } catch (CameraAccessException e) {
            // Every submission error type is wrapped in SetCaptureRequestFailedException with the
            // original message.
            e.printStackTrace();
            Log.e(TAG, "captureSession request error: " + e + ", reason:" + e.getReason());
            throw new SetCaptureRequestFailedException(e.getMessage());
        } catch (SecurityException e) {
            e.printStackTrace();
            Log.e(TAG, "captureSession request error: " + e);
            throw new SetCaptureRequestFailedException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "captureSession request error: " + e);
            throw new SetCaptureRequestFailedException(e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.e(TAG, "captureSession request error: " + e);
            throw new SetCaptureRequestFailedException(e.getMessage());
        }
    }

    /**
     * Only stores the undroppableFrames flag. Mirroring itself is controlled by
     * setMirrorFrontCamera.
     */
    @Override
    public void setFrontMirror(boolean undroppableFrames) {
        this.undroppableFrames = undroppableFrames;
    }

    /**
     * Among the ranges that contain fps, picks the one with the smallest lower bound and caps its
     * upper bound at fps. With [15,30], [24,24] and [30,30] and fps 24, it picks [15,30] and
     * requests [15,24]. It only writes the builder; the camera sees the change after the next
     * submission.
     */
    public final boolean setFps(int fps) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            Object result = PatchProxy.applyOneRefs(fps, this, Camera2Session.class, "44");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        Log.i(TAG, "setFps, fps:" + fps);
        Range<Integer> newRange = null;
        for (Range<Integer> range : fpsRanges) {
            if (range.getUpper() >= fps && fps >= range.getLower() && (newRange == null || range.getLower() < newRange.getLower())) {
                newRange = range;
            }
        }
        if (newRange != null) {
            newRange = new Range<>(newRange.getLower(), fps);
            Log.i(TAG, "setPreviewFps : " + newRange.getLower() + " ~ " + newRange.getUpper());
            captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, newRange);
            if (fpsRangeListener != null) {
                fpsRangeListener.OnSetFpsRange(newRange.getLower(), newRange.getUpper());
            }
            return true;
        } else {
            Log.w(TAG, "setFps but no selectFpsRange");
        }
        return false;
    }

    /**
     * Ends a configuration block. A deferred restart runs here only when the session is already
     * configured; otherwise it stays pending for onConfigured.
     */
    @Override
    public void commitConfiguration() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "64")) {
            return;
        }
        Log.i(TAG, "commitConfiguration");
        if (!configuring) {
            return;
        }
        configuring = false;
        if (!sessionConfigured) {
            return;
        }
        if (pendingRestart) {
            pendingRestart = false;
            restartCaptureSession();
        }
    }

    /**
     * Rejects min above max. A min of zero or below means only the upper fps matters, which setFps
     * handles.
     */
    public final boolean setFpsRange(int minFps, int maxFps) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            Object result = PatchProxy.applyTwoRefs(minFps, maxFps, this, Camera2Session.class, "43");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        Log.i(TAG, "setRangeFps, minFps:" + minFps + ", maxFps" + maxFps);
        if (minFps > maxFps) {
            Log.e(TAG, "setRangeFpsSupportCustomRange error : minFps = " + minFps + " maxFps = " + maxFps);
            return false;
        }

        if (minFps <= 0) {
            return setFps(maxFps);
        }

        // 尝试在支持的范围中找一个交集。
        Range<Integer> newRange = null;
        // Takes the first advertised range that contains the whole request. With [15,30]
        // advertised and a request of 20 to 25, supportCustomFpsRange requests [20,25]; otherwise
        // the advertised [15,30] is used.
        for (Range<Integer> range : fpsRanges) {
            if (range.getUpper() >= maxFps && minFps >= range.getLower()) {
                if (sessionConfig.supportCustomFpsRange) {
                    newRange = new Range<>(minFps, maxFps);
                } else {
                    newRange = range;
                }
                break;
            }
        }

        if (newRange != null) {
            Log.i(TAG, "setPreviewFpsRange : " + newRange.getLower() + " ~ " + newRange.getUpper());
            captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, newRange);
            if (fpsRangeListener != null) {
                fpsRangeListener.OnSetFpsRange(newRange.getLower(), newRange.getUpper());
            }
            return true;
        } else {
            // When no advertised range contains both bounds, setFps(maxFps) is tried, so the lower
            // bound is dropped.
            return setFps(maxFps);
        }
    }

    /**
     * Maps the configured edge mode to the Camera2 constant. The builder is changed only when the
     * camera advertises that mode and the builder already holds an edge mode that differs. An
     * unknown config value leaves the builder untouched.
     */
    public final void setEdgeMode() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "63")) {
            return;
        }

        int edgeMode;
        switch (sessionConfig.edgeMode) {
            case kEdgeModeOff:
                edgeMode = CaptureRequest.EDGE_MODE_OFF;
                break;
            case kEdgeModeFast:
                edgeMode = CaptureRequest.EDGE_MODE_FAST;
                break;
            case kEdgeModeHighQuality:
                edgeMode = CaptureRequest.EDGE_MODE_HIGH_QUALITY;
                break;
            case kEdgeModeZeroShutterLag:
                edgeMode = CaptureRequest.EDGE_MODE_ZERO_SHUTTER_LAG;
                break;
            default:
                return;
        }
        if (CameraApiUtils.contains(cameraCharacteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES), edgeMode) && captureRequestBuilder.get(CaptureRequest.EDGE_MODE) != null && captureRequestBuilder.get(CaptureRequest.EDGE_MODE) != edgeMode) {
            Log.i(TAG, "set edge mode : " + edgeMode);
            captureRequestBuilder.set(CaptureRequest.EDGE_MODE, edgeMode);
        }
    }

    /**
     * Only changes the crop used for kCropFrameAtFront frames. The next applyResolutionSelector
     * puts back previewCropSize.
     */
    @Override
    public void setPreviewCropSize(ImageSize previewCropSize) {
        if (PatchProxy.applyVoidOneRefs(previewCropSize, this, Camera2Session.class, "56")) {
            return;
        }
        Log.i(TAG, "updatePreviewCropResolution, width:" + previewCropSize.getWidth() + ", height" + previewCropSize.getHeight());
        this.previewCropAtFrontSize = previewCropSize;
    }

    /**
     * 配置新的CaptureSession之前必须先调用StopCaptureSession关闭旧的CaptureSession。
     */
    public final void startCaptureSession() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "7")) {
            return;
        }
        // Flow: create surfaces and a builder, target the preview and side surfaces, apply default
        // 3A, noise and fps settings, choose stabilization, and then create the session
        // asynchronously. previewSize must already be set by initResolution, since it is logged
        // and used to size the surfaces.
        Log.i(TAG, "Start capture session");
        Log.i(TAG, "previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
        List<Surface> surfaces = new ArrayList<>();

        // getSurfaceHelper creates the helper if stop or setMultiCamera released it, so a restart
        // after either gets fresh surfaces.
        List<Surface> previewSurfaces = getSurfaceHelper().createSurfaces(previewSize);
        this.previewSurfaces = previewSurfaces;
        for (Surface surface : previewSurfaces) {
            surfaces.add(surface);
        }

        // The picture surface is added to the session outputs only. Just preview and side capture
        // surfaces become targets of the repeating request.
        if (pictureController != null && pictureController.isEnabled()) {
            surfaces.add(pictureController.getSurface());
        }
        if (sideCaptureController != null) {
            surfaces.add(sideCaptureController.getSurface());
        }
        try {
            // On failure no session is created and the listener gets
            // kCamera2CreateCaptureRequestFail. The previous builder has already been replaced by
            // nothing new, since this assignment does not happen.
            captureRequestBuilder = (createCaptureRequestBuilder(cameraDevice, surfaces));
        } catch (CreateCaptureRequestFailedException e) {
            Log.i(TAG, "setupPreviewBuilder error：" + e);
            final CameraSessionListener callback = callbackRef.get();
            if (callback != null) {
                callback.onFailure(FailureType.ERROR, ErrorCode.Result.kCamera2CreateCaptureRequestFail, e);
            }
            return;
        }

        for (Surface surface : previewSurfaces) {
            captureRequestBuilder.addTarget(surface);
        }

        if (sideCaptureController != null) {
            captureRequestBuilder.addTarget(sideCaptureController.getSurface());
        }
        // Must follow builder creation, because the range list includes the builder's own AE
        // target range.
        initFpsRanges();

        Log.i(TAG, "start preview, seting denoise mode");
        // Noise reduction, autofocus and antibanding are changed only when the camera advertises
        // the wanted mode; AE and AWB are always set.
        if (CameraApiUtils.contains(cameraCharacteristics.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES), CaptureRequest.NOISE_REDUCTION_MODE_FAST)) {
            captureRequestBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE, CaptureRequest.NOISE_REDUCTION_MODE_FAST);
        }

        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);

        if (CameraApiUtils.contains(cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES), CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO)) {
            captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        }

        captureRequestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, awbMode);
        if (CameraApiUtils.contains(cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES), CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_AUTO)) {
            captureRequestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_AUTO);
        }

        // If the builder starts with OIS or video stabilization on, they are turned off when OFF
        // is advertised. Only the selection below then decides whether stabilization runs.
        if (captureRequestBuilder.get(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE) != null && captureRequestBuilder.get(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE) == CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON) {
            if (CameraApiUtils.contains(cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION), CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF)) {
                captureRequestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
            }
        }

        if (captureRequestBuilder.get(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE) != null && captureRequestBuilder.get(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE) == CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
            if (CameraApiUtils.contains(cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES), CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF)) {
                captureRequestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
            }
        }
        // Applies the configured fps bounds now that fpsRanges has been rebuilt for this builder.
        setFpsRange(sessionConfig.targetMinFps, sessionConfig.targetMaxFps);
        // Reset to None first. Vendor stabilization from configureStabilization may set a type,
        // and every system branch below runs only while the type is still None.
        stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
        configureStabilization();
        // 配置结束时，计算稳定类型。
        if (sessionConfig.preferredStabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeSystemBothOISAndEIS) {
            // With both preferred and Auto mode, OIS and EIS are both tried. OIS alone gives
            // SystemOIS, EIS alone gives SystemEIS, and both give SystemBothOISAndEIS.
            if (sessionConfig.enableVideoStabilizationIfSupport && stabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeNone && sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto) {
                if (enableOpticalStabilization()) {
                    stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeSystemOIS;
                }
                if (enableVideoStabilization()) {
                    stabilizationType = stabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeNone ? DaenerysCaptureStabilizationType.kStabilizationTypeSystemEIS : DaenerysCaptureStabilizationType.kStabilizationTypeSystemBothOISAndEIS;
                }
            }
        } else if (sessionConfig.preferredStabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeSystemOIS) {
            // With OIS preferred, OIS is tried first in Auto or OIS mode. EIS is tried only if OIS
            // could not be turned on, in Auto or EIS mode.
            if (sessionConfig.enableVideoStabilizationIfSupport && stabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeNone && (sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto || sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeOIS)) {
                if (enableOpticalStabilization()) {
                    stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeSystemOIS;
                }
            }
            if (sessionConfig.enableVideoStabilizationIfSupport && stabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeNone && (sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto || sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS)) {
                if (enableVideoStabilization()) {
                    stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeSystemEIS;
                }
            }
        } else {
            // With any other preference, EIS is tried first and OIS is tried only if EIS could not
            // be turned on, under the matching modes.
            if (sessionConfig.enableVideoStabilizationIfSupport && stabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeNone && (sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto || sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS)) {
                if (enableVideoStabilization()) {
                    stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeSystemEIS;
                }
            }
            if (sessionConfig.enableVideoStabilizationIfSupport && stabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeNone && (sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto || sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeOIS)) {
                if (enableOpticalStabilization()) {
                    stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeSystemOIS;
                }
            }
        }
        Log.i(TAG, "videoStabilizationEnabledIfSupport = " + sessionConfig.enableVideoStabilizationIfSupport + " mode = " + sessionConfig.stabilizationMode + " Prefer = " + sessionConfig.preferredStabilizationType + " ResultType = " + stabilizationType);
        // Edge mode is set last. Its condition reads the builder's current edge mode.
        setEdgeMode();

        try {
            // Session creation is asynchronous. Success continues in onConfigured on the handler,
            // and a device error here is reported as kCamera2CreateCaptureSessionFail.
            createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    if (PatchProxy.applyVoidOneRefs(session, this, getClass(), "1")) {
                        return;
                    }
                    checkCameraThread();
                    Log.i(TAG, "capture session is configured.");
                    // The device may have been closed by stop between the request and this
                    // callback. In that case the new session is not kept.
                    if ((cameraDevice == null)) {
                        Log.e(TAG, "onConfigured: cameraDevice == null");
                        return;
                    }
                    captureSession = session;

                    // The surface helper starts and sessionConfigured is set before startPreview,
                    // because startPreview submits nothing while the flag is false.
                    getSurfaceHelper().start();
                    sessionConfigured = true;
                    if (startPreview()) {
                        Log.d(TAG, "Capture device started successfully.");
                        CameraSessionListener callback = callbackRef.get();
                        if (callback != null) {
                            callback.onDone(Camera2Session.this);
                        }
                        // A restart requested while this session was being configured is carried
                        // out only after the first successful start.
                        if (pendingRestart) {
                            pendingRestart = false;
                            restartCaptureSession();
                        }
                    } else {
                        Log.e(TAG, "startPreview failed");
                        // A failed first submission tears down the device too, not just the
                        // session. The listener has already been told by startPreview.
                        stop();
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    if (PatchProxy.applyVoidOneRefs(session, this, getClass(), "2")) {
                        return;
                    }
                    Log.e(TAG, "onConfigureFailed");
                    // Only the failed session is closed. The device stays open and no retry is
                    // made.
                    session.close();
                    final CameraSessionListener callback = callbackRef.get();
                    if (callback != null) {
                        callback.onFailure(FailureType.ERROR, ErrorCode.Result.kCamera2ConfigureFail, new CreateCaptureRequestFailedException("onConfigureFailed"));
                    }
                }
            }, handler);
        } catch (CreateCaptureRequestFailedException e) {
            final CameraSessionListener callback = callbackRef.get();
            if (callback != null) {
                callback.onFailure(FailureType.ERROR, ErrorCode.Result.kCamera2CreateCaptureSessionFail, e);
            }
            return;
        }
    }

    @Override
    public void setSizeChangeListener(SizeChangeListener listener) {
        rotationListener = listener;
    }

    /**
     * Resubmits the builder as the repeating request. It returns true without doing anything
     * before the session is configured, so fps changes made earlier wait for onConfigured. A
     * failed submission notifies the listener and returns false.
     */
    public boolean startPreview() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "23");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        Log.i(TAG, "Start preview: " + sessionConfigured);
        if (sessionConfigured) {
            try {
                setCaptureRequest(true);
            } catch (SetCaptureRequestFailedException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
                final CameraSessionListener callback = callbackRef.get();
                if (callback != null) {
                    callback.onFailure(FailureType.ERROR, ErrorCode.Result.kCamera2SetCaptureRequestFail, e);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Computes 2·atan(sensorWidth / (2·focalLength)) in degrees and caches it. A 5.6 mm wide
     * sensor with a 4.3 mm focal length gives 2·atan(0.651), about 66.1 degrees. Missing inputs
     * return the default without caching, and any cached value above 100 is replaced by the
     * default.
     */
    @Override
    public float getHorizontalViewAngle() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "50");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        if (horizontalViewAngle <= 0.f) {
            if (cameraCharacteristics == null) {
                Log.e(TAG, "getHorizontalViewAngle: characteristics is null ");
                // The cache is kept at 0 here, so a later call recomputes the angle once
                // characteristics exist.
                horizontalViewAngle = 0;
                return DEFAULT_HORIZONTAL_VIEW_ANGLE;
            }
            SizeF sizeF = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
            float lensFocalLength = getFocalLength();
            if (sizeF != null && lensFocalLength > 0) {
                horizontalViewAngle = (float) Math.toDegrees((float) (2 * Math.atan(sizeF.getWidth() / (lensFocalLength * 2))));
            } else {
                Log.e(TAG, "get SENSOR_INFO_PHYSICAL_SIZE is null or LENS_FOCAL_LENGTH is null");
                return DEFAULT_HORIZONTAL_VIEW_ANGLE;
            }
        }
        if (horizontalViewAngle > 100) {
            Log.e(TAG, "getHorizontalViewAngle error value : " + horizontalViewAngle);
            horizontalViewAngle = DEFAULT_HORIZONTAL_VIEW_ANGLE;
        }
        return horizontalViewAngle;
    }

    /**
     * Supplied by subclasses with the request template and settings. A failure must be thrown as
     * CreateCaptureRequestFailedException, which startCaptureSession reports to the listener.
     */
    public abstract CaptureRequest.Builder createCaptureRequestBuilder(CameraDevice cameraDevice, List<Surface> surfaces) throws CreateCaptureRequestFailedException;

    /**
     * Wraps every failure of the device's createCaptureSession in
     * CreateCaptureRequestFailedException. It expects cameraDevice to be set.
     */
    public void createCaptureSession(@NonNull List<Surface> surfaces, @NonNull CameraCaptureSession.StateCallback callback, Handler handler) throws CreateCaptureRequestFailedException {
        if (PatchProxy.applyVoidThreeRefs(surfaces, callback, handler, this, Camera2Session.class, "15")) {
            return;
        }

        try {
            cameraDevice.createCaptureSession(surfaces, callback, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            Log.e(TAG, "createCaptureSession error:" + e + ", reason:" + e.getReason());
            throw new CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.e(TAG, "createCaptureSession error:" + e);
            throw new CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "createCaptureSession error:" + e);
            throw new CreateCaptureRequestFailedException(e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "createCaptureSession error", e);
            throw new CreateCaptureRequestFailedException(e.getMessage());
        }
    }

    @Override
    public boolean isSuperStabilizationSupportedFlag()
    {
        return false;
    }

    /**
     * Stops the surface helper and clears sessionConfigured before closing, so later restarts
     * defer and startPreview does nothing. Close errors are swallowed. The state resetter is reset
     * for the next session.
     */
    public final void stopCaptureSession() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "8")) {
            return;
        }
        Log.i(TAG, "Stop capture session");
        getSurfaceHelper().stop();
        sessionConfigured = false;
        if (captureSession != null) {
            try {
                captureSession.close();
            } catch (Throwable ignored) {
            }
            captureSession = null;
        }
        if (stateResetter != null) {
            stateResetter.reset();
        }
    }

    @Override
    public CameraOutputDataType getOutputDataType() { return sessionConfig.cameraOutputDataType; }

    /**
     * Tears down in order: capture session, device, surface helper, picture controller. Nulling
     * cameraDataListener stops any later frame delivery. The object is not reusable afterwards
     * unless setCaptureDeviceType reopens a device.
     */
    @Override
    @CameraThread
    public void stop() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "16")) {
            return;
        }
        checkCameraThread();
        Log.i(TAG, "Camera2Session stopping...");
        stopCaptureSession();
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (surfaceHelper != null) {
            surfaceHelper.release();
            surfaceHelper = null;
        }
        if (pictureController != null) {
            pictureController.release();
        }
        cameraDataListener = null;
        Log.i(TAG, "Camera2Session stop done");
    }

    @Override
    public void release() {
    }

    @Override
    public void pause() {
    }

    /**
     * Sensor timestamps are trusted only when their source is REALTIME, the
     * SystemClock.elapsedRealtime base. Any other or missing source makes frames use
     * System.nanoTime at arrival.
     */
    public final void updateConfigByCharacteristics(CameraCharacteristics cameraCharacteristics) {
        if (PatchProxy.applyVoidOneRefs(cameraCharacteristics, this, Camera2Session.class, "3")) {
            return;
        }

        Integer timestampSource = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE);
        useSensorTimestamp = timestampSource != null && timestampSource == CameraMetadata.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME;

        Log.i(TAG, "updateConfigByCameraCharacteristics useCameraSensorTimeStamp = " + useSensorTimestamp + " timestampSource = " + timestampSource);
    }

    /**
     * Cycles 0 to 9 in onCaptureCompleted to space out the getKeys check.
     */
    public int resultCheckCounter = 0;

    /**
     * Maps a frame's millisecond timestamp onto the System.nanoTime base and enforces increasing
     * order. It then attaches rotation, mirror, metadata, field of view, session id, crop and
     * flags. It returns null and drops the frame when its time does not advance. The first frame
     * after each open or restart also checks the sensor clock and fires the first-frame callback.
     */
    public final VideoFrame adjustFrameTimestamp(VideoFrame videoFrame, boolean allowEqual) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            Object result = PatchProxy.applyTwoRefs(videoFrame, allowEqual, this, Camera2Session.class, "1");
            if (result != PatchProxyResult.class) {
                return (VideoFrame) result;
            }
        }
        boolean isFirstFrame = startTimeMs != 0;
        long systemTimeNS = System.nanoTime();
        long adjustedFrameTimeStampNs;
        if (startTimeMs != 0) {
            if (useSensorTimestamp) {
                // With check level 1 or more, the frame timestamp is compared with System.nanoTime
                // in milliseconds. With nanoTime at 5,000,000 ms and a frame at 4,999,990 ms, the
                // 10 ms gap is within a nonzero limit, and the offset becomes 10,000,000 ns. A gap
                // above the limit disables sensor timestamps and reports the difference.
                if (sessionConfig.sensorTimestampCheckLevel >= 1) {
                    if (sessionConfig.maxSensorTimestampDiffMs > 0) {
                        if (Math.abs(TimeUnit.NANOSECONDS.toMillis(systemTimeNS) - videoFrame.timestamp) > sessionConfig.maxSensorTimestampDiffMs) {
                            useSensorTimestamp = false;
                            if (cameraDataListener != null) {
                                cameraDataListener.onReportCameraFunctionFailed(ErrorCode.Result.kCamera2MatchSensorTimestampError, (int)(TimeUnit.NANOSECONDS.toMillis(systemTimeNS) - videoFrame.timestamp));
                            }
                            Log.e(TAG, "CAMERA_2_SENSOR_TIME_STAMP_ERROR : time stamp diff = " + (TimeUnit.NANOSECONDS.toMillis(systemTimeNS) - videoFrame.timestamp));
                        } else {
                            timestampOffsetNs = systemTimeNS - TimeUnit.MILLISECONDS.toNanos(videoFrame.timestamp);
                        }
                    } else {
                        timestampOffsetNs = systemTimeNS - TimeUnit.MILLISECONDS.toNanos(videoFrame.timestamp);
                    }
                } else {
                    // With check level below 1, the frame is compared with elapsedRealtime against
                    // MAX_TIMESTAMP_DIFF_MS. The offset is then the gap between the two clocks;
                    // with elapsedRealtime at 9,000 ms and nanoTime at 7,000 ms, a frame at 8,990
                    // ms becomes 6,990 ms.
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    if (Math.abs(TimeUnit.NANOSECONDS.toMillis(SystemClock.elapsedRealtimeNanos()) - videoFrame.timestamp) > MAX_TIMESTAMP_DIFF_MS) {
                        useSensorTimestamp = false;
                        if (cameraDataListener != null) {
                            cameraDataListener.onReportCameraFunctionFailed(ErrorCode.Result.kCamera2MatchSensorTimestampError, (int)(TimeUnit.NANOSECONDS.toMillis(elapsedRealtimeNanos) - videoFrame.timestamp));
                        }
                        Log.e(TAG, "CAMERA_2_SENSOR_TIME_STAMP_ERROR : time stamp diff = " + (TimeUnit.NANOSECONDS.toMillis(elapsedRealtimeNanos) - videoFrame.timestamp));
                    }
                    else {
                        timestampOffsetNs = System.nanoTime() - SystemClock.elapsedRealtimeNanos();
                    }
                }
            }

            final CameraSessionListener callback = callbackRef.get();
            if (callback != null) {
                long outputTime = SystemClock.uptimeMillis();
                callback.onReceivedFirstFrame(startTimeMs, outputTime);
            }
            // Clearing the start time limits the check and the callback to one frame per open or
            // restart.
            startTimeMs = 0;
        }

        // Once sensor timestamps are off, every frame uses its arrival time from System.nanoTime.
        if (useSensorTimestamp) {
            // 将传感器时间戳转换到系统的基准点，再加上补偿值以接近系统时间戳。
            adjustedFrameTimeStampNs = TimeUnit.MILLISECONDS.toNanos(videoFrame.timestamp) + timestampOffsetNs;
        }
        else {
            adjustedFrameTimeStampNs = systemTimeNS;
        }

        // 保证回调出去的时间戳定义域和系统时钟一致，而且为升序的。
        if (allowEqual ? lastPtsNs > adjustedFrameTimeStampNs : lastPtsNs >= adjustedFrameTimeStampNs) {
            // Frames whose time does not move forward are dropped. allowEqual lets an original
            // frame carry the same time as the main frame that was just delivered, because that
            // main frame has already moved lastPtsNs to this value.
            Log.e(TAG, "error lastPtsNs(" + lastPtsNs + ") >= ptsNs(" + adjustedFrameTimeStampNs + ")");
            if (cameraDataListener != null) {
                cameraDataListener.onReportCameraFunctionFailed(ErrorCode.Result.kCamera2TimestampError, (int)(lastPtsNs - adjustedFrameTimeStampNs));
            }
            if (videoFrame.textureNotUsedRunnable != null) {
                videoFrame.textureNotUsedRunnable.run();
            }
            return null;
        }
        lastPtsNs = adjustedFrameTimeStampNs;

        FrameMonitor frameMonitor = frameMonitorRef.get();
        if (frameMonitor!= null) frameMonitor.e(FrameProcessThread.kCameraFrameProcessThread, TimeUnit.NANOSECONDS.toMillis(adjustedFrameTimeStampNs));
        // 调整帧的旋转、镜像信息。
        VideoFrame frame = videoFrame.withTransform(Transform.newBuilder().setRotation(computeFrameRotation()).setMirror(sessionConfig.useFrontCamera && sessionConfig.mirrorFrontCamera).build());
        // The transform is rotation from computeFrameRotation plus mirroring only for a front
        // camera with mirrorFrontCamera set. The stored timestamp is in milliseconds, while
        // lastPtsNs keeps nanoseconds.
        frame.timestamp = TimeUnit.NANOSECONDS.toMillis(adjustedFrameTimeStampNs);
        frame.attributes.setMetadata(metaDataBuilder.build());
        frame.attributes.setFov(getHorizontalViewAngle());
        frame.attributes.setCameraSessionId(cameraSessionId);

        // 将声明的采集图片尺寸和实际输出的视频帧尺寸不一致的问题利用视频帧Crop消除。
        ImageSize cropSize = cropFramePosition == CropFramePosition.kCropFrameAtFront ? previewCropAtFrontSize : previewCropSize;
        // The last argument is the extra width of the delivered frame beyond the chosen preview
        // width, for example 1936 − 1920 = 16.
        CameraSizeUtils.applyCrop(frame, previewScaleRatio, cropSize, videoFrame.width - previewSize.getWidth());

        frame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
        frame.attributes.setFromFrontCamera(sessionConfig.useFrontCamera);
        frame.attributes.setIsFirstFrame(isFirstFrame);
        frame.attributes.setIsCameraFirstFrame(isFirstFrame);
        // Only the first frame after an open or restart can be undroppable, and only when
        // setFrontMirror stored true.
        frame.attributes.setUndroppable(isFirstFrame && undroppableFrames);
        frame.attributes.setFrameSource(VideoFrameSource.kFrameSourcePreview);
        frame.attributes.setDump(DebugSettings.isDumpEnabled());
        // Post-increment: the first frame after a reset gets 0.
        frame.attributes.setFrameNumberKey(frameNumber++);
        frame.attributes.setCropFramePosition(cropFramePosition);
        frame.attributes.setRecordingFrameState(recordingFrameState);
        return frame;
    }

    /**
     * Acts only once the deadline from markNextFramesToCapture has passed. A count of 0 marks one
     * frame as captured and clears the state. A count of 3 tags the next three frames with indexes
     * 0, 1 and 2, and the fourth frame clears the state untagged. The original frame, if present,
     * gets the same tags.
     */
    public final VideoFrame applyBracketContext(VideoFrame videoFrame) {
        Object result = PatchProxy.applyOneRefs(videoFrame, this, Camera2Session.class, "2");
        if (result != PatchProxyResult.class) {
            return (VideoFrame) result;
        }
        if (bracketState != null && Clock.currentTimeMs() - bracketState.deadline >= 0) {
            if (bracketCount == 0) {
                videoFrame.attributes.setIsCaptured(true);
                if (videoFrame.originalFrame != null) {
                    videoFrame.originalFrame.attributes.setIsCaptured(true);
                }
                bracketState = null;
            } else if (bracketIndex < bracketCount) {
                BracketImageContext.Builder builder = BracketImageContext.newBuilder();
                builder.setBracketIndex(bracketIndex++);
                builder.setBracketCount(bracketCount);
                videoFrame.attributes.setBracketImageContext(builder.build());
                videoFrame.attributes.setIsCaptured(true);
                if (videoFrame.originalFrame != null) {
                    videoFrame.originalFrame.attributes.setBracketImageContext(builder.build());
                    videoFrame.originalFrame.attributes.setIsCaptured(true);
                }
            } else {
                bracketState = null;
            }
        }
        return videoFrame;
    }

    /**
     * Does nothing when system picture taking is off or the controller is disabled. mute is only
     * logged.
     */
    @Override
    public void takePicture(CameraController.TakePictureCallback callback, boolean mute) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            if (PatchProxy.applyVoidTwoRefs(callback, (Object)mute, this, Camera2Session.class, "51")) {
                return;
            }
        }
        Log.e(TAG, "takePicture, mute" + mute);
        if (pictureController == null) {
            Log.e(TAG, "takePictureCalled when enableSystemTakePicture is false");
            return;
        }
        if (pictureController.isEnabled()) {
            pictureController.takePicture(callback);
        }
    }

    @Override
    public ImageSize getPreviewSize() {
        return previewSize;
    }

    /**
     * Skipped entirely when there is no data listener. Exposure time goes from nanoseconds to
     * seconds, so 33,333,333 ns becomes about 0.0333 s. ISO gain is sensitivity over the minimum
     * ISO, so 400 over 100 gives 4. Analog gain is the maximum analog sensitivity over the same
     * minimum. cameraCharacteristics must be set.
     */
    public final void updateCaptureMetaData(CaptureResult captureResult) {
        if (PatchProxy.applyVoidOneRefs(captureResult, this, Camera2Session.class, "25")) {
            return;
        }
        if (cameraDataListener == null) {
            return;
        }
        metaDataBuilder.clear();
        metaDataBuilder.setTimeStampMs(Clock.currentTimeMs());
        if (captureResult.get(CaptureResult.SENSOR_EXPOSURE_TIME)  != null) {
            metaDataBuilder.setExposureTime(captureResult.get(CaptureResult.SENSOR_EXPOSURE_TIME)/1000.0f/1000.0f/1000.0f);
        }
        if (captureResult.get(CaptureResult.SENSOR_SENSITIVITY) != null && cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE) != null) {
            int minIso = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getLower();
            int maxIso = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getUpper();
            metaDataBuilder.setMaxIso(maxIso);
            metaDataBuilder.setMinIso((float) minIso);
            metaDataBuilder.setIsoGain(captureResult.get(CaptureResult.SENSOR_SENSITIVITY).intValue() / (float)minIso);
            if (cameraCharacteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY) != null) {
                metaDataBuilder.setAnalogIsoGain(cameraCharacteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY).intValue() / (float)minIso);
            }
        }
    }

    /**
     * Returns useFrontCamera. setStreamTypeAndStabilization compares its argument against this
     * value.
     */
    @Override
    public boolean isVideoStabilized() {
        return sessionConfig.useFrontCamera;
    }

    /**
     * YUV picture output needs the config flag and, when stabilization is allowed, the Off or OIS
     * mode. Auto or EIS mode with stabilization allowed gives JPEG even if YUV was requested.
     */
    public final boolean useYuvOutput() {
        boolean useYuvInput = false;
        if (sessionConfig.useYuvOutputForCamera2TakePicture) {
            if (sessionConfig.enableVideoStabilizationIfSupport) {
                useYuvInput = sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeOff || sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeOIS;
            } else {
                useYuvInput = true;
            }
        }
        return useYuvInput;
    }

    /**
     * Re-runs setFpsAndResolution with the currently requested picture size, so only the YUV flag
     * can change. The guard checks previewSize, while resolutionConfig.pictureSize is the value
     * passed on.
     */
    @Override
    public void setPreviewResolution(boolean useYuvOutputForPicture) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            if (PatchProxy.applyVoidOneRefs((Object)useYuvOutputForPicture, this, Camera2Session.class, "59")) {
                return;
            }
        }
        Log.i(TAG, "setUseYuvOutputForCamera2TakePicture = " + useYuvOutputForPicture);
        if (resolutionConfig != null && resolutionConfig.previewSize != null) {
            setFpsAndResolution(resolutionConfig.pictureSize.getWidth(), resolutionConfig.pictureSize.getHeight(), useYuvOutputForPicture);
        }
    }

    @Override
    public String getCameraId() {
        return cameraId;
    }

    /**
     * Output sizes for YUV_420_888 or JPEG, whichever useYuvOutput picks, so they change with the
     * stabilization mode. Missing characteristics, a missing map or a NullPointerException give an
     * empty array.
     */
    @Override
    public ImageSize[] getPictureSizes() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "18");
        if (result != PatchProxyResult.class) {
            return (ImageSize[]) result;
        }
        if (cameraCharacteristics != null) {
            try {
                StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) {
                    return new ImageSize[0];
                }
                return ImageSize.fromSizes(map.getOutputSizes(useYuvOutput() ? ImageFormat.YUV_420_888 : ImageFormat.JPEG));
            } catch (NullPointerException e) {
                Log.e(TAG, "getPictureSizes catch exception", e);
                return new ImageSize[0];
            }
        } else {
            Log.e(TAG, "getPictureSizes in wrong state");
            return new ImageSize[0];
        }
    }

    /**
     * Preview sizes are the YUV_420_888 output sizes. Missing characteristics or map give an empty
     * array, which initResolution turns into an exception.
     */
    @Override
    public ImageSize[] getPreviewSizes() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "17");
        if (result != PatchProxyResult.class) {
            return (ImageSize[]) result;
        }
        if (cameraCharacteristics != null) {
            StreamConfigurationMap map = null;
            try {
                map = cameraCharacteristics.get(
                        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            } catch (NullPointerException e) {
                Log.e(TAG, "getPreviewSizes failed", e);
            }
            if (map == null) {
                return new ImageSize[0];
            }

            return ImageSize.fromSizes(map.getOutputSizes(ImageFormat.YUV_420_888));
        } else {
            Log.e(TAG, "getPreviewSizes in wrong state");
            return new ImageSize[0];
        }
    }

    /**
     * Returns the same YUV_420_888 list as getPreviewSizes but reads the stream map without a null
     * check.
     */
    @Override
    public ImageSize[] getRecordingSizes() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "22");
        if (result != PatchProxyResult.class) {
            return (ImageSize[]) result;
        }
        if (cameraCharacteristics != null) {
            return ImageSize.fromSizes(cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.YUV_420_888));
        } else {
            Log.e(TAG, "getRecordingSizes in wrong state");
            return new ImageSize[0];
        }
    }

    /**
     * Returns the highest upper bound in fpsRanges, for example 60 from [15,30] and [60,60]. It is
     * 0 while the list is empty.
     */
    @Override
    public int getCameraMinFps() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "21");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int maxFps = 0;
        if (fpsRanges == null) {
            return maxFps;
        }

        for (Range<Integer> range : fpsRanges) {
            if (range.getUpper() > maxFps) {
                maxFps = range.getUpper();
            }
        }
        return maxFps;
    }

    @Override
    public StateResetter getAFAEController() {
        return stateResetter;
    }

    @NonNull
    @Override
    public final BundleConfig getFlashController() {
        return captureCallbacks;
    }

    /**
     * Held weakly, so a monitor that is no longer referenced elsewhere simply stops receiving
     * frame timings.
     */
    @Override
    public void setFrameMonitor(FrameMonitor frameMonitor) {
        if (PatchProxy.applyVoidOneRefs(frameMonitor, this, Camera2Session.class, "62")) {
            return;
        }
        this.frameMonitorRef = new WeakReference<>(frameMonitor);
    }

    /**
     * Switching between wide and ultra-wide stops everything, selects a camera id again, reloads
     * characteristics and sizes, and reopens the device with a fresh session id. The data listener
     * survives stop because it is saved and restored here.
     */
    @Override
    public void setCaptureDeviceType(CaptureDeviceType type) {
        if (PatchProxy.applyVoidOneRefs(type, this, Camera2Session.class, "20")) {
            return;
        }
        Log.i(TAG, "setCaptureDeviceType:" + type.toString());
        if (captureDeviceType == type) {
            return;
        }
        captureDeviceType = type;

        CameraDataListener dataListener = cameraDataListener;
        stop();
        cameraDataListener = dataListener;

        try {
            // cameraId still holds the old value. selectCameraId only replaces it on a match, so
            // when no camera fits the new type the same camera is reopened.
            selectCameraId(sessionConfig.useFrontCamera);
            cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
            updateConfigByCharacteristics(cameraCharacteristics);
            logCharacteristics(cameraCharacteristics);
        } catch (CameraAccessException e) {
            Log.e(TAG, "CameraAccessException:" + e + ", reason:" + e.getReason());
            final CameraSessionListener callback = callbackRef.get();
            if (callback != null) {
                callback.onFailure(FailureType.ERROR, ErrorCode.Result.kCameraGetCharacteristicsError, e);
            }
            return;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "IllegalArgumentException:" + e);
            final CameraSessionListener callback = callbackRef.get();
            if (callback != null) {
                callback.onFailure(FailureType.ERROR, ErrorCode.Result.kCameraGetCharacteristicsError, e);
            }
            return;
        }
        // Unlike the constructor, an exception from initResolution is not caught here and reaches
        // the caller after the old device is already closed.
        initResolution();
        Log.d(TAG, "front: "+sessionConfig.useFrontCamera+"max ae region nums: " + cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE));
        cameraSessionId = CameraApiUtils.generateSessionId();
        frameNumber = 0;
        openCamera();
    }

    /**
     * Stores the requested size and chooses sizes again without restarting. The new preview size
     * reaches the camera only at the next restart, while crop values change on the next frame.
     */
    @Override
    public void setPreviewFpsSize(ImageSize previewFpsSize) {
        if (PatchProxy.applyVoidOneRefs(previewFpsSize, this, Camera2Session.class, "55")) {
            return;
        }
        Log.i(TAG, "updatePreviewResolution, width" + previewFpsSize.getWidth() + ", height:" + previewFpsSize.getHeight());
        resolutionConfig.requestChangePreviewSize = previewFpsSize;
        initResolution();
    }

    /**
     * An access error gives an empty array, which selectCameraId treats as no cameras when
     * cameraId is still null.
     */
    public final String[] getCameraIdList() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "28");
        if (result != PatchProxyResult.class) {
            return (String[]) result;
        }
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            Log.e(TAG, "camera access exception: " + e + ", reason:" + e.getReason());
            return new String[0];
        }
    }

    /**
     * With useFrontCamera, takes the first id for which isBackCamera is true. Otherwise it scans
     * ids for which isFrontCamera is true. An id without characteristics or focal lengths is taken
     * at once. The wide type takes the first candidate and records its last listed focal length.
     * The ultra-wide type takes the first candidate whose last listed focal length is below that
     * record, so a 2.2 mm camera is chosen after a 4.7 mm wide camera.
     */
    public final void selectCameraId(boolean useFrontCamera) throws IllegalArgumentException {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            if (PatchProxy.applyVoidOneRefs((Object)useFrontCamera, this, Camera2Session.class, "26")) {
                return;
            }
        }
        String[] deviceNames = getCameraIdList();
        for (String iDName : deviceNames) {
            if (useFrontCamera && isBackCamera(iDName)) {
                cameraId = iDName;
                break;
            }
            if (!useFrontCamera && isFrontCamera(iDName)) {
                CameraCharacteristics characteristics = getCameraCharacteristicsById(iDName);
                if (characteristics == null) {
                    cameraId = iDName;
                    break;
                }
                float[] focalArray = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                if (focalArray == null || focalArray.length < 1) {
                    cameraId = iDName;
                    break;
                }
                float maxFocal = focalArray[focalArray.length - 1];
                if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
                    cameraId = iDName;
                    lastFocalLength = maxFocal;
                    break;
                } else if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera && maxFocal < lastFocalLength) {
                    cameraId = iDName;
                    break;
                }
            }
        }
        // The fallback to the first listed id applies only when nothing was ever selected. An id
        // left from an earlier call is kept.
        if ((cameraId == null)) {
            if (deviceNames.length <= 0) {
                throw new IllegalArgumentException("Cannot find camera.");
            } else {
                cameraId = deviceNames[0];
            }
        }
    }

    /**
     * Any Exception or AssertionError from the manager is logged and turned into null. Callers
     * treat null as unknown facing.
     */
    public final CameraCharacteristics getCameraCharacteristicsById(String cameraId) {
        Object result = PatchProxy.applyOneRefs(cameraId, this, Camera2Session.class, "31");
        if (result != PatchProxyResult.class) {
            return (CameraCharacteristics) result;
        }
        try {
            return cameraManager.getCameraCharacteristics(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getCameraCharacteristics: " + e);
        } catch (AssertionError e) {
            e.printStackTrace();
            Log.e(TAG, "getCameraCharacteristics: " + e);
        }
        return null;
    }

    @Override
    public void setCropFramePosition(CropFramePosition position) {
        cropFramePosition = position;
    }

    @Override
    public DaenerysCaptureStabilizationType getStabilizationType() {
        return stabilizationType;
    }

    /**
     * Returns the camera's SENSOR_ORIENTATION in degrees, or 0 when it is unavailable. Size
     * selection and the display matrix consume this value.
     */
    @Override
    public int getCameraTargetFps() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "37");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (cameraCharacteristics != null && cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) != null) {
            int orientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            return orientation;
        } else {
            return 0;
        }
    }

    /**
     * Stores the new targets before delegating, so the clamping in trySetFpsRange leaves these
     * bounds unchanged.
     */
    @Override
    @CameraThread
    public boolean updateFps(int targetMinFps, int targetMaxFps) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            Object result = PatchProxy.applyTwoRefs(targetMinFps, targetMaxFps, this, Camera2Session.class, "41");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        Log.i(TAG, "updateFps, targetMinFps:" + targetMinFps + ", targetMaxFps" + targetMaxFps);
        sessionConfig.targetMinFps = targetMinFps;
        sessionConfig.targetMaxFps = targetMaxFps;
        return trySetFpsRange(targetMinFps, targetMaxFps);
    }

    /**
     * Clamps the request into the stored targets, so stored 15 to 30 and a request of 10 to 60
     * give 15 to 30. It then resubmits the repeating request, and its result is whether that
     * submission succeeded.
     */
    @Override
    @CameraThread
    public boolean trySetFpsRange(int targetMinFps, int targetMaxFps) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            Object result = PatchProxy.applyTwoRefs(targetMinFps, targetMaxFps, this, Camera2Session.class, "42");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        Log.i(TAG, String.format("setAdaptedCameraFps,targetMinFps:%d,targetMaxFps:%d", targetMinFps, targetMaxFps));

        targetMaxFps = Math.min(targetMaxFps, sessionConfig.targetMaxFps);
        targetMinFps = Math.max(targetMinFps, sessionConfig.targetMinFps);
        setFpsRange(targetMinFps, targetMaxFps);
        return startPreview();
    }

    /**
     * A format change is judged through useYuvOutput before and after setting the flag. In Auto
     * mode with stabilization allowed both values are false, so toggling the flag alone is no
     * change and returns early if the size is also unchanged.
     */
    @Override
    public void setFpsAndResolution(int captureWidth, int captureHeight, boolean useYuvOutputForPicture) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            if (PatchProxy.applyVoidThreeRefs(captureWidth, captureHeight, (Object)useYuvOutputForPicture, this, Camera2Session.class, "58")) {
                return;
            }
        }

        Log.i(TAG, "updateRequestPictureConfig, requestPictureWidth" + captureWidth + ", requestPictureHeight:" + captureHeight + "useYuvOutputForPicture" + useYuvOutputForPicture);

        boolean useYuvOutputOld = useYuvOutput();
        sessionConfig.useYuvOutputForCamera2TakePicture = useYuvOutputForPicture;
        boolean useYuvOutputNew = useYuvOutput();
        boolean formatChanged = useYuvOutputOld != useYuvOutputNew;

        ImageSize pictureSize = new ImageSize(captureWidth, captureHeight);
        // Picture尺寸和格式是否发生变化。
        if (pictureSize.equals(this.resolutionConfig.pictureSize) && !formatChanged) {
            Log.e(TAG, "the same picture config");
            return;
        }

        resolutionConfig.pictureSize =  pictureSize;
        boolean needCustomFps = CameraSizeUtils.needSwapSize(getCameraTargetFps());
        ResolutionSelector selector = new ResolutionSelector(resolutionConfig, needCustomFps, getPreviewSizes(), getPictureSizes());
        // The old picture size is read from the controller before applyResolutionSelector replaces
        // it. Without a controller this is always false.
        boolean resolutionChanged = pictureController != null && pictureController.getPictureSize() != null && selector.getPictureSize() != null && !pictureController.getPictureSize().equals(selector.getPictureSize());
        applyResolutionSelector(selector);

        if (formatChanged || resolutionChanged) {
            restartCaptureSession();
        }
    }

    /**
     * A back camera uses 360 minus the display rotation before adding the sensor orientation. Back
     * sensor 90 with display 90 gives (90 + 270) % 360 = 0. Display 0 gives (90 + 360) % 360 = 90.
     * Front sensor 270 with display 0 gives 270. Without characteristics, 270 is assumed for front
     * and 90 for back.
     */
    public int computeFrameRotation() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "34");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int displayRotation = CameraSizeUtils.getDisplayRotation(context);
        boolean isFront = sessionConfig.useFrontCamera;
        if (!isFront) {
            displayRotation = 360 - displayRotation;
        }
        int sensorOrientation;
        if (cameraCharacteristics == null) {
            sensorOrientation = isFront ? 270 : 90;
        } else {
            sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION).intValue();
        }
        // 旋转信息变化时通知监听者。
        if (lastDisplayRotation != displayRotation || lastSensorOrientation != sensorOrientation) {
            // The listener receives the adjusted display rotation, which for a back camera can be
            // 360.
            lastDisplayRotation = displayRotation;
            lastSensorOrientation = sensorOrientation;
            if (rotationListener != null) {
                rotationListener.onSizeChanged(displayRotation, sensorOrientation);
            }
        }
        return (sensorOrientation + displayRotation) % 360;
    }

    /**
     * Returns true only while no capture session exists.
     */
    @Override
    public boolean isSuperStabilizationSupported() {
        return captureSession == null;
    }

    /**
     * Maps each camera id to its listed focal lengths as text. Ids without readable
     * characteristics are left out.
     */
    public String describeCameras() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "32");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        HashMap<String, Object> cameraInfoMap = new HashMap<>();
        String[] cameraIdList = getCameraIdList();
        for (String id : cameraIdList) {
            CameraCharacteristics characteristics = getCameraCharacteristicsById(id);
            if (characteristics != null) {
                cameraInfoMap.put(id, Arrays.toString(characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)));
            }
        }
        return cameraInfoMap.toString();
    }

    /**
     * Passes the sensor orientation, through getCameraTargetFps, the preview and crop sizes and
     * the current zoom ratio to TransformUtils.computeDisplayMatrix.
     */
    public Matrix getPreviewTransformMatrix(ImageSize viewSize, DisplayLayout layout) {
        Object result = PatchProxy.applyTwoRefs(viewSize, layout, this, Camera2Session.class, "36");
        if (result != PatchProxyResult.class) {
            return (Matrix) result;
        }
        return TransformUtils.computeDisplayMatrix(cameraCharacteristics, sessionConfig.useFrontCamera, CameraSizeUtils.getDisplayRotation(context), getCameraTargetFps(), viewSize, previewSize, previewCropSize, layout, getZoomController().getZoomRatio());
    }

    @Override
    public void setRecordingFrameState(RecordingFrameState state) {
        recordingFrameState = state;
    }

    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        return captureDeviceType;
    }

    /**
     * Creates the helper lazily from the session config and attaches this session's listener. stop
     * and setMultiCamera null it, so the next startCaptureSession builds a new one.
     */
    public SurfaceHelper getSurfaceHelper() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "9");
        if (result != PatchProxyResult.class) {
            return (SurfaceHelper) result;
        }
        if (surfaceHelper == null) {
            Log.i(TAG, "Create surface helper with camera output type: " + sessionConfig.cameraOutputDataType);
            surfaceHelper = new SurfaceHelper(sessionConfig.surfaceOutputConfig, sessionConfig.cameraOutputDataType, handler, sessionConfig.surfaceReaderConfig, sessionConfig.surfaceCallbackConfig);
            surfaceHelper.setListener(surfaceHelperListener);
        }
        return surfaceHelper;
    }

    /**
     * Stores the new enableVideoStabilizationIfSupport value and restarts only when the current
     * mode is supported on this camera. In Off mode, or any other mode, the flag changes without a
     * restart.
     */
    @Override
    public void setMultiCamera(boolean enableVideoStabilization) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            if (PatchProxy.applyVoidOneRefs((Object)enableVideoStabilization, this, Camera2Session.class, "39")) {
                return;
            }
        }
        Log.e(TAG, "enableVideoStabilizationIfSupport: " + enableVideoStabilization);
        if (enableVideoStabilization == sessionConfig.enableVideoStabilizationIfSupport) {
            return;
        }
        sessionConfig.enableVideoStabilizationIfSupport = enableVideoStabilization;

        boolean supported = false;
        switch (sessionConfig.stabilizationMode) {
            case kStabilizationModeAuto:
                supported = hasVideoStabilization() || hasVendorEisSupport() || hasVendorOisSupport();
                break;
            case kStabilizationModeEIS:
                supported = hasVideoStabilization() || hasVendorEisSupport();
                break;
            case kStabilizationModeOIS:
                supported = hasOpticalStabilization() || hasVendorOisSupport();
                break;
            default:
                return;
        }
        // 参数未变化或不支持直接忽略，不重启会话。
        if (!supported) {
            return;
        }
        // useYuvOutput reads the flag just changed, so the picture format and sizes are chosen
        // again before the restart.
        if (sessionConfig.useYuvOutputForCamera2TakePicture) {
            initResolution();
        }
        // Releasing the helper here makes startCaptureSession create new surfaces for the
        // restarted session.
        if (sessionConfig.resetSurfaceHelperOnStabilizationChange) {
            if (surfaceHelper != null) {
                surfaceHelper.release();
                surfaceHelper = null;
            }
        }
        restartCaptureSession();
    }

    /**
     * Sets a deadline of now plus the timeout; frames are tagged once the clock reaches it, so a
     * timeout of 0 tags from the next frame on. A new call replaces any bracket still in progress
     * and restarts its index at 0.
     */
    @Override
    public void markNextFramesToCapture(long preciseFrameTimeoutMs, int bracketCount) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            if (PatchProxy.applyVoidTwoRefs(preciseFrameTimeoutMs, bracketCount, this, Camera2Session.class, "52")) {
                return;
            }
        }
        Log.i(TAG, "mark next frame to capture with bracket count " + bracketCount);
        bracketState = new BracketState();
        bracketState.deadline = Clock.currentTimeMs() + preciseFrameTimeoutMs;
        this.bracketCount = bracketCount;
        this.bracketIndex = 0;
    }

    /**
     * Holds only the deadline in the Clock.currentTimeMs base. A null state means no capture is
     * pending.
     */
    public class BracketState {
        public long deadline = 0;
    }

    /**
     * Writes OIS ON into the builder when the camera advertises it. captureRequestBuilder must
     * already exist.
     */
    public final boolean enableOpticalStabilization() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "11");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (hasOpticalStabilization()) {
            captureRequestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
            return true;
        }
        return false;
    }

    /**
     * Writes video stabilization ON only when hasVideoStabilization passes, including its stream
     * type and aspect checks.
     */
    public final boolean enableVideoStabilization() {
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "45");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (hasVideoStabilization()) {
            captureRequestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);
            return true;
        }
        Log.w(TAG, "SystemVideoStabilization is not supported for camera " + cameraId);
        return false;
    }

    /**
     * Device lifecycle callbacks, posted on the handler. Disconnect and error both run stop before
     * notifying the listener, so the listener sees a closed session.
     */
    public class DeviceStateCallback extends CameraDevice.StateCallback {
        @CameraThread
        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            if (PatchProxy.applyVoidOneRefs(camera, this, DeviceStateCallback.class, "4")) {
                return;
            }
            Log.i(TAG, "Camera device is closed");
        }

        @CameraThread
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            if (PatchProxy.applyVoidOneRefs(camera, this, DeviceStateCallback.class, "1")) {
                return;
            }
            checkCameraThread();
            Log.i(TAG, "Camera Opened");
            // cameraDevice must be set before startCaptureSession, which builds the request and
            // the session from it.
            cameraDevice = camera;
            startCaptureSession();
        }

        @CameraThread
        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            if (PatchProxy.applyVoidOneRefs(camera, this, DeviceStateCallback.class, "2")) {
                return;
            }
            checkCameraThread();
            Log.i(TAG, "Camera onDisconnected");
            // stop closes the device and releases the surface helper before the disconnect is
            // reported.
            stop();
            CameraSessionListener callback = callbackRef.get();
            if (callback != null) {
                callback.onFailure(FailureType.DISCONNECTED, ErrorCode.Result.kCameraDisconnectError, new Exception("Camera2" +
                        " OnDisconnected"));
            }
        }

        @CameraThread
        @Override
        public void onError(@NonNull CameraDevice camera, int errorCode) {
            if (PatchProxy.isSupport(DeviceStateCallback.class)) {
                if (PatchProxy.applyVoidTwoRefs(camera, errorCode, this, DeviceStateCallback.class, "3")) {
                    return;
                }
            }
            checkCameraThread();
            Log.e(TAG, "Camera onError errorCode = " + errorCode);
            stop();
            CameraSessionListener callback = callbackRef.get();
            if (callback != null) {
                // The device error code is passed to the listener only as the exception message.
                callback.onFailure(FailureType.ERROR, ErrorCode.Result.kCamera2OnError, new Exception("" + errorCode));
            }
        }
    }

    @Override
    public boolean isTorchOn() {
        return false;
    }

    @Override
    public void setDisableStabilization(boolean enableDisableStabilization) {
    }

    @Override
    public void setMirrorFrontCamera(boolean sessionMirrorFrontCamera) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            if (PatchProxy.applyVoidOneRefs((Object)sessionMirrorFrontCamera, this, Camera2Session.class, "27")) {
                return;
            }
        }
        Log.d(TAG, "setMirrorFrontCamera: " + sessionMirrorFrontCamera);
        sessionConfig.mirrorFrontCamera = sessionMirrorFrontCamera;
    }

    @Override
    public void setFlashEnabled(boolean useFlashEnabled) {
    }

    @Override
    public void setRotation(int rotation) {
    }

    @Override
    public void setSuperStabilizationEnabled(boolean enableSuperStabilizationEnabled)
    {}

    /**
     * Returns false only when the current request lacks one of the preview surfaces. No session, a
     * failed reflective call, null targets or no preview surfaces all give true.
     */
    @Override
    public boolean isFrontCamera() {
        Collection targets = null;
        Object result = PatchProxy.apply(null, this, Camera2Session.class, "65");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (captureSession == null) {
            return true;
        }

        // A failed lookup or invocation is logged and leaves targets null, which counts as true.
        try {
            // 通过反射读取当前请求的输出目标。
            targets = (Collection) CaptureRequest.class.getDeclaredMethod("getTargets").invoke(captureRequestBuilder.build());
        } catch (Throwable e) {
            Log.e(TAG, "checkSecurity failed: " + e);
        }

        if (targets == null) {
            return true;
        }

        if (previewSurfaces == null) {
            return true;
        }

        // If targets contains all previewSurfaces, return true, otherwise return false.
        for (Surface previewSurface : previewSurfaces) {
            // Surfaces are matched by reference identity, not equals.
            boolean exists = false;
            for (Object target : targets) {
                if ((target == previewSurface)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                // Preview is disabled.
                return false;
            }
        }

        // Preview is still enabled.
        return true;
    }

    @Override
    public boolean isSessionPaused() {
        return false;
    }

    @Override
    public boolean isExposureLocked() {
        return false;
    }

    @Override
    public boolean isAwbLocked() {
        return false;
    }

    @Override
    public boolean isZslEnabled() {
        return false;
    }

    /**
     * Vendor stabilization: it is only considered when enableVideoStabilizationIfSupport is set.
     * Auto prefers type 2 and falls back to type 1; OIS and EIS accept only their own type. A
     * chosen type is handed to the helper and recorded in stabilizationType, which stops the
     * system stabilization branches in startCaptureSession.
     */
    public final void configureStabilization() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "12")) {
            return;
        }
        ArrayList<Integer> supportedTypes = stabilizationModeHelper.getSupportedStabilizationTypes(cameraId, previewSize);
        if (supportedTypes == null) {
            return;
        }
        // 1: OIS, 2: EIS
        ArrayList<Integer> selectedTypes = new ArrayList<>();
        if (sessionConfig.enableVideoStabilizationIfSupport) {
            switch (sessionConfig.stabilizationMode) {
                case kStabilizationModeAuto:
                    if (supportedTypes.contains(2)) {
                        enableOpticalStabilization();
                        selectedTypes.add(2);
                        stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS;
                    }
                    else if (supportedTypes.contains(1)) {
                        enableOpticalStabilization();
                        selectedTypes.add(1);
                        stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorOIS;
                    }
                    break;
                case kStabilizationModeOIS:
                    if (supportedTypes.contains(1)) {
                        enableOpticalStabilization();
                        selectedTypes.add(1);
                        stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorOIS;
                    }
                    break;
                case kStabilizationModeEIS:
                    if (supportedTypes.contains(2)) {
                        enableOpticalStabilization();
                        selectedTypes.add(2);
                        stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS;
                    }
                    break;
                default:
                    break;
            }
        }
        if (!selectedTypes.isEmpty()) {
            // The helper is called only when a type was chosen. Turning stabilization off never
            // reaches it from here.
            stabilizationModeHelper.setStabilizationTypes(selectedTypes, true);
        }
    }

    /**
     * Bridges the surface helper to this session. Errors tear the session down, and frames are
     * adjusted and tagged before reaching the data listener.
     */
    private class SurfaceHelperListener implements SurfaceHelper.Listener {
        SurfaceHelperListener() {
        }

        @Override
        public void onError(Exception e) {
            if (PatchProxy.applyVoidOneRefs(e, this, SurfaceHelperListener.class, "1")) {
                return;
            }
            // Errors stop the whole session before notifying. The exception's message is the only
            // thing passed on.
            checkCameraThread();
            Log.e(TAG, "Camera read error = " + e.getMessage());
            stop();
            CameraSessionListener callback = callbackRef.get();
            if (callback != null) {
                callback.onFailure(FailureType.ERROR, ErrorCode.Result.kCamera2SurfaceHelperCallbackError, new Exception("" + e.getMessage()));
            }
        }

        @Override
        public void onFrame(VideoFrame videoFrame) {
            if (PatchProxy.applyVoidOneRefs(videoFrame, this, SurfaceHelperListener.class, "2")) {
                return;
            }
            VideoFrame frame = null;
            // A null frame delivers nothing. The main frame is adjusted first, so its time sets
            // lastPtsNs before the original frame is checked with equality allowed. A dropped
            // original frame leaves originalFrame null while the main frame is still delivered.
            if (videoFrame != null) {
                // Adjust frame timestamp first.
                frame = adjustFrameTimestamp(videoFrame, false);
                if (frame == null) {
                    return;
                }
                VideoFrame originFrame = videoFrame.originalFrame;
                if (originFrame != null) {
                    frame.originalFrame = adjustFrameTimestamp(originFrame, true);
                }
                // Apply bracket context.
                frame = applyBracketContext(frame);
            }

            // After stop the data listener is null, so frames that arrive late are discarded here.
            if (frame != null && cameraDataListener != null) {
                cameraDataListener.onVideoFrameCaptured(Camera2Session.this, frame);
            }
        }
    }

    /**
     * Java runs field initializers before the constructor body, whatever their position in the
     * class, so the constructor's reuse branch and getSurfaceHelper always attach a non-null
     * listener.
     */
    public SurfaceHelper.Listener surfaceHelperListener = new SurfaceHelperListener();
}
