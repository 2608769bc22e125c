/*
 * Runs one legacy android.hardware.Camera device as an abstract CameraSession. The constructor
 * either opens a new camera or reuses the previous session's camera, picks preview and picture
 * sizes, starts preview, and reports onDone or onFailure to the session listener. Preview frames
 * arrive either as NV21 byte buffers through setPreviewCallbackWithBuffer or as SurfaceTexture
 * frames; when texture timestamps are used, bytes and timestamps wait in two FIFO queues that
 * drainFrameQueue pairs one to one before processFrame rotates, crops and tags each frame for the
 * data listener. Still pictures go through Camera.takePicture into pictureCallback, which decodes
 * and crops the JPEG and restarts preview unless ZSL is on. Most entry points expect the thread
 * whose looper the constructor's Handler binds to, and stop releases the camera, texture holder,
 * buffer pool and both queues.
 */
package app.camera1;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.galvito.MediaStoreStatControl;
import zsl.ZslHelper;
import features.FeatureFlagChecker;
import features.PlatformFeature;
import com.kwai.camerasdk.ErrorCode;
import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.config.CameraConfig;
import com.kwai.camerasdk.debugtools.DumpSettings;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.CropFramePosition;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.FrameProcessThread;
import com.kwai.camerasdk.models.Page;
import com.kwai.camerasdk.models.RecordingFrameState;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameSource;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.utils.JpegDecoder;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;

import configs.CameraConfigUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import session.CameraSessionConfig;
import session.FrameBufferFactory;
import session.SuperStabilizationHelper;
import common.Clock;
import common.FrameBufferPool;
import size.ImageSize;
import helpers.CameraApiUtils;
import helpers.CameraSizeUtils;
import helpers.SurfaceHelper;

@CameraThread
public abstract class Camera1Session implements CameraSession {
    public static final String TAG = "Camera1Session";
    /**
     * Passed to takePicture. It is assigned at the very end of the constructor, so it stays null
     * when construction returns early after a failure.
     */
    public Camera.PictureCallback pictureCallback = null;
    public Camera.ShutterCallback shutterCallback = null;
    /**
     * frameInfoQueue holds preview byte buffers and ptsQueue holds millisecond timestamps;
     * drainFrameQueue removes one of each per call, so the two queues must grow in step. In
     * texture-timestamp mode the preview callback fills only frameInfoQueue and onFrameAvailable
     * fills only ptsQueue.
     */
    public Queue<FrameData> frameInfoQueue;
    public Queue<Long> ptsQueue;

    /**
     * Wraps one camera callback buffer. The same array goes back to the camera through
     * addCallbackBuffer after processing, so its contents are only valid until then.
     */
    public class FrameData {
        public byte[] data;

        public FrameData(byte[] data) {
            this.data = data;
        }
    }

    /**
     * -1 means no camera has been selected; getCameraId turns that into null.
     */
    public int cameraIndex = -1;
    public Camera camera = null;
    public Camera.CameraInfo cameraInfo = null;
    public List<Integer> supportedPictureFormats = null;
    public int maxMeteringAreas = 0;
    public int maxFocusAreas = 0;
    /**
     * previewSize is the stream size the camera delivers. processFrame applies previewCropSize
     * with previewScaleRatio, or previewCropAtFrontSize when cropFramePosition is
     * kCropFrameAtFront. applySelector resets previewCropAtFrontSize to previewCropSize, and
     * setPictureSize later overwrites only previewCropAtFrontSize.
     */
    public ImageSize previewSize;
    public ImageSize previewCropSize;
    public ImageSize previewCropAtFrontSize;
    /**
     * Size the current callback buffers and frame pool were allocated for; restartPreview compares
     * it with previewSize to decide whether to reallocate.
     */
    public ImageSize lastPreviewSize;
    public float previewScaleRatio = 1;
    public ImageSize pictureSize;
    public ImageSize pictureCropSize;
    public float pictureScaleRatio = 1;

    /**
     * NV21 buffer length, width * height * 12 / 8 because NV21 uses 12 bits per pixel; for
     * 1280x720 that is 1,382,400 bytes. Larger buffers are dropped by processQueuedFrame.
     */
    public int frameSizeBytes = 0;

    public CameraController.PictureTakenCallback takePictureCallback;
    /**
     * Device fps ranges in Camera1 units (fps times 1000), rebuilt by loadFpsRanges and searched
     * by every setRangeFps* and setFps* method.
     */
    public List<int[]> fpsRanges = new ArrayList<int[]>();
    public long startTimeMs = 0;
    /**
     * Converts requested frames per second into Camera1 range units, so a request for 30 is
     * compared against 30000.
     */
    private static final int fpsUnitFactor = 1000;
    public float horizontalViewAngle = 0;
    /**
     * Set by markNextFramesToCapture; the first preview frame processed at or after its deadline
     * is tagged as captured and the marker is cleared.
     */
    public CaptureMarker pendingCaptureMarker;
    public boolean zslEnabled = false;
    /**
     * Set by setLowLightBoost. The next applyParameterDefaults writes ZSL off and clears it, and
     * configureParameters then re-enables ZSL only if the option still asks for it.
     */
    public boolean zslChangePending = false;
    public DaenerysCaptureStabilizationType stabilizationType =
            DaenerysCaptureStabilizationType.kStabilizationTypeNone;
    /**
     * takePictureStartMs is an uptimeMillis stamp taken in takePicture; systemTakePictureTimeMs is
     * the elapsed time until the JPEG bytes arrive and is reported in TakePictureStats.
     */
    public long takePictureStartMs = 0;
    public long systemTakePictureTimeMs = 0;
    /**
     * Frame key for each processed preview frame; incremented after use, so the first frame gets
     * 0, and reopenCamera resets it.
     */
    public int frameNumber = 0;

    /**
     * Held weakly so the session does not keep the monitor alive; starts empty, so frame timing is
     * recorded only after setFrameMonitor supplies one.
     */
    public WeakReference<FrameMonitor> frameMonitorRef = new WeakReference<>(null);

    /**
     * Number of callback buffers queued to the camera each time buffers are allocated; with
     * buffered preview callbacks the camera can only fill buffers that have been handed back.
     */
    public static final int numPreviewBuffers = 3;
    public static final int previewFormat = ImageFormat.NV21;

    public final ZoomController eventRouter;

    public final FrameProcessorHelper dataCallbacks;
    /**
     * Static, so it is shared by every session. startPreview sets it to JPEG when the device lists
     * JPEG; otherwise it keeps the value an earlier session left, which starts at 0.
     */
    public static int pictureFormat;

    public final CameraControlHelper controlHelper;
    /**
     * False only when the platform feature flag is on; in that case getDisplayRotation reads the
     * device rotation once and then reuses cachedRotation.
     */
    public final boolean needUpdateOrientationEveryTime;
    public int cameraSessionId = CameraApiUtils.nextSessionId();

    /**
     * -1 means the device rotation has not been read yet, which forces a read even when per-call
     * updates are disabled.
     */
    public int cachedRotation = -1;
    public boolean shutterSoundEnabled = true;
    /**
     * Written by setFrontMirror; processFrame combines it with isFirstFrame, so at most the first
     * frame after an open is marked undroppable.
     */
    public boolean undroppable = false;
    public CropFramePosition cropFramePosition = CropFramePosition.kNotCropFrame;
    public RecordingFrameState recordingFrameState = RecordingFrameState.kNotRecordingFrame;
    /**
     * Nanosecond shift from the SurfaceTexture clock to System.nanoTime, measured on the first
     * texture frame; 0 means not yet measured.
     */
    public long timestampOffset = 0;
    public SurfaceHelper.SurfaceTextureHolder surfaceTextureHolder;
    public FrameBufferPool<FrameBuffer> frameBufferPool;
    public final Context context;
    public final CameraSession.CameraSessionListener sessionListener;
    public final CameraSession.CameraDataListener dataListener;
    public final CameraSessionConfig options;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the
     * constructing thread; assertCameraThread and the texture listener both use that thread.
     */
    public final Handler handler;
    public CameraSession.CameraFpsRangeListener fpsRangeListener;
    /**
     * Created on each startPreview when timestamp correction is enabled; while non-null it
     * corrects the Clock timestamp of every YUV preview frame.
     */
    public ZeroShutterLagState zslState;
    /**
     * Shared with the caller and mutated by resetRequestPreviewSize, updatePreviewResolution and
     * updateRequestPictureConfig; isNewSessionRequired compares it by reference.
     */
    public ResolutionRequest resolutionRequest;
    /**
     * Counts drainFrameQueue calls that see the two queues more than 4 apart; it drives the
     * throttled log and wraps at 30.
     */
    public long mismatchCount = 0;
    /**
     * Last rotation and sensor orientation sent to orientationListener, so getDisplayRotation
     * notifies only on a change.
     */
    public int lastRotation = -1;
    public int lastSensorOrientation = -1;

    public CameraSession.SizeChangeListener orientationListener;


    /**
     * Pushes parameters to the camera and returns true only when a camera exists and setParameters
     * does not throw; trySetFpsRange uses a false result to retry with a different fps strategy.
     */
    public boolean applyParameters(Camera.Parameters parameters) {
        if(camera != null && parameters != null){
            try {
                camera.setParameters(parameters);
                return true;
            }catch (Exception e){
                Log.e(TAG, "setParameters error : " + e.toString());
                return false;
            }
        }
        return false;
    }

    /**
     * Runs at the start of every startPreview, before configureParameters, so a pending ZSL change
     * is first written as off and then re-evaluated with the current option.
     */
    public final void applyParameterDefaults(Camera.Parameters parameters) {
        // turn off OIS mode
        if ("on".equals(parameters.get("ois")) || "still".equals(parameters.get("ois"))) {
            parameters.set("ois", "off");
        }

        if (zslChangePending) {
            ZslHelper.setZslEnabled(parameters, false);
            zslChangePending = false;
        }
    }

    public static int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    /**
     * The previous session's camera is reused only when it has the same facing and the very same
     * ResolutionRequest object; otherwise the previous session is stopped so its camera is
     * released before this one opens a device.
     */
    public Camera1Session(Camera1Session previousSession, Context context, CameraSession.CameraSessionListener sessionListener, CameraSession.CameraDataListener dataListener,
                   ResolutionRequest request, CameraSession.CameraFpsRangeListener callback, final CameraSessionConfig options) {


        Log.i(TAG, "create Camera1Session");
        this.context = context;
        this.sessionListener = sessionListener;
        this.dataListener = dataListener;
        this.resolutionRequest = request;
        this.options = options;
        // Binds this session to the calling thread's looper; every later call that asserts the
        // camera thread must run on this same thread.
        this.handler = new Handler();
        this.fpsRangeListener = callback;


        this.eventRouter = new ZoomController(this);
        this.dataCallbacks = new FrameProcessorHelper(this);

        this.controlHelper = new CameraControlHelper(this);

        // The flag name is inverted here: enabling kCamera1UpdateDeviceOrientationOnlyOnce turns
        // per-call rotation reads off.
        this.needUpdateOrientationEveryTime = !FeatureFlagChecker.isEnabled(PlatformFeature.kCamera1UpdateDeviceOrientationOnlyOnce);
        this.frameInfoQueue = new LinkedList<>();
        this.ptsQueue = new LinkedList<>();

        Log.i(TAG, "needUpdateDeviceOrientationEveryTime = " + this.needUpdateOrientationEveryTime);
        // A null previous session always takes this branch, so the reuse branch below can
        // dereference previousSession.
        if (isNewSessionRequired(previousSession)) {
            if (previousSession != null) {
                Log.i(TAG, "previousSession stop");
                previousSession.stop();
            }

            // Selection and opening failures are reported once through onFailure with
            // kCameraOpenFail, and the constructor returns without starting preview.
            try {
                this.selectCameraId(options.useFrontCamera);
                this.openCamera();
            } catch (Exception e) {
                e.printStackTrace();
                this.sessionListener.onFailure(CameraSession.FailureType.ERROR,
                        ErrorCode.Result.kCameraOpenFail, e);
                return;
            }
        } else {
            // Reuses the camera, buffer pool, texture holder and lastPreviewSize of the previous
            // session without stopping it, then recomputes sizes and fps ranges for this session's
            // request.
            this.cameraIndex = previousSession.cameraIndex;
            this.camera = previousSession.camera;
            try {
                this.initResolution();
            } catch (KSCameraSDKException.IllegalStateException e) {
                // The borrowed camera is released here because no session can use it after sizes
                // could not be computed.
                if (this.camera != null) {
                    this.camera.release();
                    this.camera = null;
                }
                this.sessionListener.onFailure(CameraSession.FailureType.ERROR,
                        ErrorCode.Result.kCamera1InitResolutionFail, e);
                return;
            }
            this.initSupportedFpsRanges();
            this.lastPreviewSize = previousSession.lastPreviewSize;
            this.frameBufferPool = previousSession.frameBufferPool;
            this.surfaceTextureHolder = previousSession.surfaceTextureHolder;
        }
        // Looked up after the camera index is final; getDisplayRotation falls back to 270 or 90
        // degrees when this lookup returns null.
        this.cameraInfo = this.getCameraInfo(this.cameraIndex);
        try {
            // startPreview calls stop itself before rethrowing when the preview start fails, so
            // only the failure report is needed here.
            this.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            this.sessionListener.onFailure(CameraSession.FailureType.ERROR,
                    ErrorCode.Result.kCameraStartPreviewFail, e);
            return;
        }
        // pictureCallback and shutterCallback are assigned only after onDone returns, and not at
        // all on any failure path above.
        sessionListener.onDone(this);

        // Setup system take picture callback
        this.pictureCallback = new Camera.PictureCallback() {
            // Handles the JPEG from Camera.takePicture: decode, fit to pictureCropSize, rewrite
            // EXIF, report stats, crop, deliver as a captured frame, then restart preview when ZSL
            // is off. Each path releases the decoder and clears takePictureCallback after
            // reporting.
            @Override
            public void onPictureTaken(byte[] bytes, Camera camera) {
                // Both stamps use uptimeMillis, so the difference is the time from calling
                // takePicture to the JPEG bytes arriving.
                long takePictureCostMs = SystemClock.uptimeMillis() - takePictureStartMs;
                systemTakePictureTimeMs = takePictureCostMs;
                long decodeStartMs = Clock.currentTimeMs();
                JpegDecoder decoder = null;
                try {
                    decoder = new JpegDecoder(bytes);
                    // The decoder receives the current display rotation and the front mirror
                    // setting, matching the transform processFrame gives preview frames.
                    VideoFrame jpegFrame = decoder.decode(decodeStartMs, Camera1Session.this.getDisplayRotation(),
                            options.useFrontCamera && options.mirrorFrontCamera);

                    // The precomputed pictureScaleRatio belongs to pictureCropSize, so it is kept
                    // only when the fitted size matches pictureCropSize exactly; any other fitted
                    // size is cropped at scale 1.0.
                    ImageSize decodeImageSize =
                            CameraSizeUtils.fitToCropSize(decoder.getWidth(), decoder.getHeight(), pictureCropSize);

                    float scaleRatio = pictureScaleRatio;
                    if (decodeImageSize.getWidth() != pictureCropSize.getWidth() ||
                            decodeImageSize.getHeight() != pictureCropSize.getHeight()) {
                        scaleRatio = 1.0f;
                    }
                    // Orientation is written as normal and width and height as the fitted size so
                    // the EXIF matches the pixels that are delivered.
                    ExifInterface exifInterface = null;
                    if (!options.takePictureWithoutExif) {
                        exifInterface = CameraApiUtils.readExif(context, bytes);
                    }

                    if (null != exifInterface) {
                        exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                        exifInterface.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(decodeImageSize.getWidth()));
                        exifInterface.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(decodeImageSize.getHeight()));
                    }

                    TakePictureStats pictureStats = TakePictureStats.newBuilder()
                            .setUseYuvOutputForCamera2TakePicture(false)
                            .setPictureWidth(pictureSize.getWidth())
                            .setPictureHeight(pictureSize.getHeight())
                            .setTakePictureWithoutExif(options.takePictureWithoutExif)
                            .setZeroShutterLagEnabled(zslEnabled)
                            // The system take picture time spans from camera.takePicture being called
                            // until the raw picture bytes are ready.
                            .setSystemTakePictureTimeMs(systemTakePictureTimeMs)
                            .setDecodeJpegPictureTimeMs(Clock.currentTimeMs() - decodeStartMs)
                            .setSystemTakePictureSucceed(true)
                            .build();

                    // The callback is cleared after use so the error branches below cannot report
                    // a second result for the same picture.
                    if (takePictureCallback != null) {
                        takePictureCallback.onStats(pictureStats);
                        takePictureCallback.onPictureSaved(exifInterface);
                        takePictureCallback = null;
                    }

                    // With higher HD capture enabled, the decoded frame keeps its full width or
                    // height and is cropped to the aspect of decodeImageSize. Example: decoded
                    // 4000x3000 and fitted 1920x1080 give 1920/4000 = 0.48 > 1080/3000 = 0.36, so
                    // width is kept and the crop is 4000 x (1080 * 4000 / 1920) = 4000x2250.
                    CameraConfig config = CameraConfigUtils.getConfig(Page.kCommonPage);
                    if (null != config && config.mEnableHigherHdCapture > 0) {
                        if (((double) decodeImageSize.getWidth() * 1.0 / (double) jpegFrame.width)
                                > ((double) decodeImageSize.getHeight() * 1.0 / (double) jpegFrame.height)) {
                            // 以width为标准缩放
                            ImageSize dstSize = new ImageSize(jpegFrame.width, (int) ((double) decodeImageSize.getHeight() * 1.0 * jpegFrame.width / decodeImageSize.getWidth()));
                            CameraSizeUtils.applyCropAndScale(jpegFrame, 1.0f, dstSize, 0);
                        } else {
                            ImageSize dstSize = new ImageSize((int) ((double) decodeImageSize.getWidth() * 1.0 * jpegFrame.height / decodeImageSize.getHeight()), jpegFrame.height);
                            CameraSizeUtils.applyCropAndScale(jpegFrame, 1.0f, dstSize, 0);
                        }
                    } else {
                        // Without that config, the frame is cropped to the fitted size with the
                        // scale ratio chosen above.
                        CameraSizeUtils.applyCropAndScale(jpegFrame, scaleRatio, decodeImageSize, 0);
                    }
                    // Session id 0 distinguishes these still frames from preview frames, which
                    // carry cameraSessionId.
                    jpegFrame.attributes.setFromFrontCamera(options.useFrontCamera).setFov(Camera1Session.this.getHorizontalViewAngle())
                            .setIsCaptured(true).setCameraSessionId(0).setFrameSource(VideoFrameSource.kFrameSourceTakePicture);
                    dataListener.onVideoFrameCaptured(Camera1Session.this, jpegFrame);

                    Log.i(TAG, "Process Jpeg image buffer cost " + pictureStats.getDecodeJpegPictureTimeMs());
                    decoder.release();
                } catch (OutOfMemoryError e) {
                    // OutOfMemoryError is caught separately so the caller gets kTakePictureOOM
                    // instead of the generic kTakePictureNoCamera.
                    if (decoder != null) {
                        decoder.release();
                    }
                    if (takePictureCallback != null) {
                        takePictureCallback.onError(ErrorCode.Result.kTakePictureOOM);
                        takePictureCallback = null;
                    }
                    Log.e(TAG, "take picture out of memroy");
                } catch (Exception e) {
                    if (decoder != null) {
                        decoder.release();
                    }
                    if (takePictureCallback != null) {
                        takePictureCallback.onError(ErrorCode.Result.kTakePictureNoCamera);
                        takePictureCallback = null;
                    }
                    Log.e(TAG, "take picture out of exception : " + e);
                }
                // Picture taken callback is finished and preview is stopped.
                if (!zslEnabled) {
                    // startPreview rebuilds parameters and callbacks from scratch, and
                    // onRestartPreview is sent only if that succeeds; a failure here is only
                    // logged.
                    try {
                        startPreview();
                        sessionListener.onRestartPreview();
                    } catch (Exception e) {
                        Log.e(TAG, "startPreview exception after take picture!");
                    }
                }
            }
        };

        // Passed to takePicture only when playSound is false; it only logs.
        this.shutterCallback = new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                Log.e(TAG, "onShutter.");
            }
        };
    }

    /**
     * Video recording sessions never report ZSL support; otherwise support comes from the live
     * camera parameters, and no camera means false.
     */
    public final boolean isZslSupported() {
        if (options.recordingHint) {
            return false; // Disable zero shutter lag for video recording.
        }
        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null) {
            return false;
        }
        return ZslHelper.isZslSupported(parameters);
    }

    @Override
    public CameraStreamType getCameraStreamType() {
        return CameraStreamType.kCameraPreviewStream;
    }

    /**
     * Compares the ResolutionRequest by reference, so an equal but newly built request still
     * forces a fresh camera.
     */
    public final boolean isNewSessionRequired(Camera1Session previousSession) {
        return previousSession == null ||
                previousSession.options.useFrontCamera != options.useFrontCamera
                || previousSession.resolutionRequest != resolutionRequest;
    }

    /**
     * Depends only on the system-take-picture option and a positive selected picture size, not on
     * whether camera is currently non-null.
     */
    @Override
    public boolean isOpened() {
        if (this.options.enableSystemTakePicture && this.pictureSize != null && this.pictureSize.getWidth() > 0 && this.pictureSize.getHeight() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Order matters: open, compute sizes, load fps ranges, create the texture holder, settle the
     * output type, attach the texture, allocate callback buffers and pool, then install the error
     * callback. Each failure releases the camera and rethrows to the caller.
     */
    public final void openCamera() throws IOException, RuntimeException {
        Log.i(TAG, "openCamera");
        // Start time for first-frame latency; processFrame reports it with onReceivedFirstFrame
        // and resets it to 0.
        startTimeMs = SystemClock.uptimeMillis();
       this.sessionListener.onPrepareOpen(startTimeMs);
       try {
           // Releases any camera still referenced and rethrows, so the constructor or reopenCamera
           // reports the failure.
           this.camera = Camera.open(this.cameraIndex);
       } catch (RuntimeException e) {
           if (this.camera != null) {
               this.camera.release();
               this.camera = null;
           }
           Log.e(TAG, "openCamera error:" + e);
           throw e;
       }
       try {
           // Without sizes no buffers can be allocated, so the freshly opened camera is released
           // before rethrowing.
           this.initResolution();
       } catch (KSCameraSDKException.IllegalStateException e) {
           this.camera.release();
           this.camera = null;
           Log.e(TAG, "initResolution error:" + e);
           throw e;
       }
       this.initSupportedFpsRanges();
       this.surfaceTextureHolder = new SurfaceHelper.SurfaceTextureHolder(this.options.surfaceTextureOptions);
       // Texture output needs an available texture holder, and Camera1 cannot emit both outputs;
       // each case falls back to YUV by rewriting the shared options object.
       if (!this.surfaceTextureHolder.isAvailable() && this.options.outputDataType == CameraOutputDataType.kCameraOutputDataTypeTexture) {
           this.options.outputDataType = CameraOutputDataType.kCameraOutputDataTypeYuv;
       }
       if (this.options.outputDataType == CameraOutputDataType.kCameraOutputDataTypeBothYuvAndTexture) {
           Log.w(TAG, "Camera1 do not support both yuv and texture, fallback to yuv.");
           this.options.outputDataType = CameraOutputDataType.kCameraOutputDataTypeYuv;
       }

       // The texture is attached even for YUV output, because the Camera API needs a preview
       // target before startPreview and the texture also supplies timestamps.
       try {
           this.camera.setPreviewTexture(this.surfaceTextureHolder.surfaceTexture);
       } catch (IOException e) {
           this.camera.release();
           this.camera = null;
           Log.e(TAG, "setPreviewTexture error:" + e);
           throw e;
       } catch (RuntimeException e) {
           e.printStackTrace();
           this.camera.release();
           this.camera = null;
           Log.e(TAG, "setPreviewTexture error:" + e);
           throw e;
       }

       // Buffers are sized for previewSize as chosen by initResolution; recording it here lets
       // restartPreview detect later size changes.
       lastPreviewSize = previewSize;
       this.frameSizeBytes = lastPreviewSize.getWidth() * lastPreviewSize.getHeight() * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
       // With buffered preview callbacks the camera fills only buffers queued through
       // addCallbackBuffer, so frames stall unless each buffer is returned after use.
       for (int i = 0; i < numPreviewBuffers; i++) {
           ByteBuffer byteBuffer = ByteBuffer.allocate(this.frameSizeBytes);
           this.camera.addCallbackBuffer(byteBuffer.array());
       }
       // Pooled buffers receive a copy of each preview frame so the camera buffer can be returned
       // immediately.
       this.frameBufferPool = new FrameBufferPool<FrameBuffer>(new FrameBufferFactory(this.frameSizeBytes),
               this.options.frameBufferPoolSize, this.options.frameBufferPoolMaxSize);

       // Only unknown, server-died and evicted errors stop the session and report
       // kCameraStartPreviewFail; other codes are just logged.
       this.camera.setErrorCallback(new Camera.ErrorCallback() {
           @Override
           public void onError(int code, Camera ccamera) {
               Log.e(TAG, "Camera error :" + code);

               if ( code == Camera.CAMERA_ERROR_UNKNOWN
                       || code == Camera.CAMERA_ERROR_SERVER_DIED
                       || code == Camera.CAMERA_ERROR_EVICTED) {
                   stop();
                   sessionListener.onFailure(CameraSession.FailureType.ERROR
                           , ErrorCode.Result.kCameraStartPreviewFail, new Exception("Camera Error " + code));
               }
           }
       });
    }

    /**
     * Used after a preview size change: full stop, fresh open with a new session id, preview
     * start, onDone, and frame numbering restarted at 0. Any failure is reported through onFailure
     * rather than thrown.
     */
    public final void reopenCamera() {
        Log.i(TAG, "reopenCamera");
        stop();
        try {
            openCamera();
            cameraSessionId = CameraApiUtils.nextSessionId();
            startPreview();
            this.sessionListener.onDone(this);
            frameNumber = 0;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "openCamera error:" + e);
            this.sessionListener.onFailure(CameraSession.FailureType.ERROR,
                    ErrorCode.Result.kCameraStartPreviewFail, e);
        }
    }

    @Override
    public ImageSize getCameraCaptureSize() {
        return this.pictureCropSize;
    }

    /**
     * Stops and restarts preview on the same camera so configureParameters runs again with the
     * current options and sizes.
     */
    public final void restartPreview() {
        Log.i(TAG, "restartPreview");
        stopPreview();

        // 分辨率发生变化，需要重新生成buffer，并将buffer重新设置到camera中
        if (lastPreviewSize != null && !lastPreviewSize.equals(previewSize)) {
            // Runs only when previewSize changed since buffers were last allocated; new buffers of
            // the new length are queued and a new pool replaces the old one.
            lastPreviewSize = previewSize;
            this.frameSizeBytes = lastPreviewSize.getWidth() * lastPreviewSize.getHeight() * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;

            for (int i = 0; i < numPreviewBuffers; i++) {
                ByteBuffer byteBuffer = ByteBuffer.allocate(this.frameSizeBytes);
                camera.addCallbackBuffer(byteBuffer.array());
            }

            this.frameBufferPool = new FrameBufferPool<FrameBuffer>(new FrameBufferFactory(this.frameSizeBytes),
                    options.frameBufferPoolSize, options.frameBufferPoolMaxSize);
        }
        // startPreview can throw, in which case it has already stopped the session and
        // onRestartPreview is not sent.
        startPreview();
        if (sessionListener != null) {
            sessionListener.onRestartPreview();
        }
    }

    /**
     * Returns 0 when there is no camera and the fixed fallback in the catch when the parameters
     * getter throws.
     */
    @Override
    public float getFocalLength() {
        Camera.Parameters cameraParameters = getCameraParameters();
        if (cameraParameters == null) {
            Log.e(TAG, "getFocalLength: camera is null");
            return 0.0f;
        }
        try {
            return cameraParameters.getFocalLength();
        } catch (Exception e) {
            return 4.6f;
        }

    }

    @Override
    public boolean isHdrSupported() {
        Camera.Parameters parameters = getCameraParameters();
        if (parameters != null) {
            List<String> supportedSceneModes = parameters.getSupportedSceneModes();
            if (supportedSceneModes != null && supportedSceneModes.contains("hdr")) {
                return true;
            }
        }
        return false;
    }


    /**
     * The angle is read once and cached while positive; a stored value above 100 is replaced by
     * 65, so a reported 120 becomes 65 from then on. A 0 result is read again on the next call.
     */
    @Override
    public float getHorizontalViewAngle() {
        if (this.horizontalViewAngle <= 0) {
            Camera.Parameters cameraParameters = getCameraParameters();
            if (cameraParameters == null) {
                Log.e(TAG, "getHorizontalViewAngle: camera is null");
                this.horizontalViewAngle = 0.0f;
            } else {
                try {
                    this.horizontalViewAngle = cameraParameters.getHorizontalViewAngle();
                } catch (Exception e) {
                    this.horizontalViewAngle = 0.0f;
                }

            }
        }

        if(this.horizontalViewAngle > 100){
            Log.e(TAG, "getHorizontalViewAngle error value : " + this.horizontalViewAngle);
            this.horizontalViewAngle = 65.0f;
        }

        return this.horizontalViewAngle;
    }

    /**
     * Converts one paired frame and timestamp into a delivered VideoFrame. A null buffer triggers
     * tryRecoverPreviewCallback, and a buffer longer than frameSizeBytes is skipped.
     */
    public final void processQueuedFrame(FrameData frameData, long timestamp) {
        assertCameraThread();
        if (frameData.data == null) {
            Log.e(TAG, "onPreviewFrame provide null bytes");
            boolean isSuccess = tryRecoverPreviewCallback();
            Log.i(TAG, "tryRecoveryPreviewCallBack return : " + isSuccess);
            return;
        }

        if (frameData.data.length > this.frameSizeBytes) {
            Log.i(TAG, "error : bytes.length = " + frameData.data.length + " > frameSize = " + this.frameSizeBytes);
            return;
        }

        // The monitor records the paired timestamp, which may come from the texture clock rather
        // than Clock.
        final FrameMonitor frameMonitor = this.frameMonitorRef.get();
        if (frameMonitor != null) {
            frameMonitor.recordFrameTimestamp(FrameProcessThread.kCameraFrameProcessThread, timestamp);
        }
        // Copies the camera bytes into a pooled FrameBuffer at previewSize, so the original array
        // can be handed back to the camera below.
        VideoFrame videoFrame = VideoFrame.fromCpuFrame(this.frameBufferPool.acquire().put(frameData.data),
                this.previewSize.getWidth(), this.previewSize.getHeight(), 2, timestamp);

        videoFrame = this.processFrame(videoFrame);
        this.dataListener.onVideoFrameCaptured(this, videoFrame);
        // Returning the buffer lets the camera fill it again; camera is null after stop.
        if(camera != null){
            camera.addCallbackBuffer(frameData.data);
        }
    }

    /**
     * Texture-output path: frames already carry their timestamp, so they skip the queues and go
     * straight through processFrame.
     */
    public final void deliverVideoFrame(VideoFrame videoFrame) {
        assertCameraThread();
        final FrameMonitor frameMonitor = this.frameMonitorRef.get();
        if (frameMonitor != null) {
            frameMonitor.recordFrameTimestamp(FrameProcessThread.kCameraFrameProcessThread,
                    videoFrame.timestamp);
        }
        videoFrame = this.processFrame(videoFrame);
        this.dataListener.onVideoFrameCaptured(this, videoFrame);
    }

    /**
     * Shared by the YUV and texture paths: reports the first frame once, sets rotation and mirror,
     * crops, and fills frame attributes before delivery.
     */
    public final VideoFrame processFrame(VideoFrame frame) {
        // startTimeMs is non-zero only until the first frame after an open, so this flag is true
        // for exactly that frame.
        boolean isFirstFrame = this.startTimeMs != 0;
        if (this.startTimeMs != 0) {
            this.sessionListener.onReceivedFirstFrame(this.startTimeMs,
                    SystemClock.uptimeMillis()
            );
            this.startTimeMs = 0;
        }
        frame = frame.withTransform(Transform.newBuilder().setRotation(this.getDisplayRotation())
                .setMirror(this.options.useFrontCamera && this.options.mirrorFrontCamera).build());

        // kCropFrameAtFront switches to previewCropAtFrontSize, which setPictureSize may have
        // changed; every other position uses previewCropSize.
        ImageSize cropSize = this.previewCropSize;
        if (cropFramePosition == CropFramePosition.kCropFrameAtFront) {
            cropSize = previewCropAtFrontSize;
        }
        CameraSizeUtils.applyCropAndScale(frame, this.previewScaleRatio, cropSize,0);

        // Since Camera api always in bt601 full range
        frame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
        // Frame attributes carry the session state at processing time, so setCropFramePosition and
        // setRecordingFrameState take effect on the next frame.
        frame.attributes.setFromFrontCamera(this.options.useFrontCamera);
        frame.attributes.setFov(this.getHorizontalViewAngle());
        frame.attributes.setIsFirstFrame(isFirstFrame);
        frame.attributes.setIsCameraFirstFrame(isFirstFrame);
        frame.attributes.setUndroppable(isFirstFrame && this.undroppable);
        frame.attributes.setFrameSource(VideoFrameSource.kFrameSourcePreview);
        frame.attributes.setDump(DumpSettings.isDumpEnabled());
        frame.attributes.setCameraSessionId(cameraSessionId);
        frame.attributes.setCropFramePosition(cropFramePosition);
        frame.attributes.setRecordingFrameState(recordingFrameState);
        // Comparing the difference with 0 marks the first frame at or after the deadline, then
        // clears the marker so only one frame is tagged.
        if (pendingCaptureMarker != null && Clock.currentTimeMs() - pendingCaptureMarker.deadlineMs >= 0) {
            frame.attributes.setIsCaptured(true);
            pendingCaptureMarker = null;
        }
        frame.attributes.setFrameNumberKey(frameNumber++);
        return frame;
    }

    @Override
    public ImageSize getPreviewSize() {
        return this.previewSize;
    }

    /**
     * Returns the front-camera option; setStreamTypeAndStabilization compares its multiCam
     * argument against this value.
     */
    @Override
    public boolean isVideoStabilized() {
        return this.options.useFrontCamera;
    }

    /**
     * Camera1 indexes are exposed as decimal strings, for example index 1 becomes "1".
     */
    @Override
    public String getCameraId() {
        if (this.cameraIndex == -1) {
            return null;
        } else {
            return this.cameraIndex + "";
        }
    }

    /**
     * The three size getters return an empty array when no camera or parameters are available, so
     * callers can loop over the result without a null check.
     */
    @Override
    public ImageSize[] getPictureSizes() {
        Camera.Parameters parameters = getCameraParameters();
        if (parameters != null) {
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            return CameraSizeUtils.toImageSizes(pictureSizes, true);
        }
        Log.e(TAG, "getPictureSizes in wrong state");
        return new ImageSize[0];
    }

    @Override
    public ImageSize[] getPreviewSizes() {
        Camera.Parameters parameters = getCameraParameters();
        if (parameters != null) {
            return CameraSizeUtils.toImageSizes(parameters.getSupportedPreviewSizes(), true);
        }
        Log.e(TAG, "getPreviewSizes in wrong state");
        return new ImageSize[0];
    }

    @Override
    public ImageSize[] getRecordingSizes() {
        Camera.Parameters parameters = getCameraParameters();
        if (parameters != null) {
            return CameraSizeUtils.toImageSizes(parameters.getSupportedVideoSizes(), true);
        }
        Log.e(TAG, "getRecordingSizes in wrong state");
        return new ImageSize[0];
    }

    /**
     * Scans every value of every stored range, keeps the largest, and divides by 1000 with integer
     * division; ranges [15000,30000] and [24000,30000] give 30.
     */
    @Override
    public int getCameraMinFps() {
        if (this.fpsRanges == null) {
            return 0;
        }

        int minFps = 0;

        for (int[] range : this.fpsRanges) {
            if (range == null) {
                continue;
            }

            for (int rate : range) {
                if (rate > minFps) {
                    minFps = rate;
                }
            }
        }

        return minFps / 1000;
    }

    /**
     * Throws IllegalStateException when called from any thread other than the Handler's looper
     * thread.
     */
    public final void assertCameraThread() {
        if (Thread.currentThread() != this.handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong thread");
        }
    }

    @Override
    public void setFrameMonitor(FrameMonitor monitor) {
        this.frameMonitorRef = new WeakReference<FrameMonitor>(monitor);
    }

    /**
     * Takes the first index whose facing matches the request, falls back to index 0 when no facing
     * matches but a camera exists, and throws when the device has no cameras.
     */
    public final void selectCameraId(boolean isFront) {
        boolean selectFlag = false;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            if (isFront && this.isFrontCameraIndex(i)) {
                selectFlag = true;
                this.cameraIndex = i;
                break;
            } else if (!isFront && this.isBackFacing(i)) {
                selectFlag = true;
                this.cameraIndex = i;
                break;
            }
        }

        if (!selectFlag) {
            if (Camera.getNumberOfCameras() > 0) {
                this.cameraIndex = 0;
            } else {
                throw new IllegalArgumentException("Cannot find camera.");
            }
        }

    }

    /**
     * Facing 1 is Camera.CameraInfo.CAMERA_FACING_FRONT and 0 is CAMERA_FACING_BACK; a failed info
     * lookup counts as no match.
     */
    public final boolean isFrontCameraIndex(int cameraIndex) {
        Camera.CameraInfo cameraInfo = this.getCameraInfo(cameraIndex);
        return cameraInfo != null && cameraInfo.facing == 1;
    }

    public final boolean isBackFacing(int cameraIndex) {
        Camera.CameraInfo cameraInfo = this.getCameraInfo(cameraIndex);
        return cameraInfo != null && cameraInfo.facing == 0;
    }

    /**
     * Returns null instead of throwing when the index is invalid or the lookup fails, and each
     * caller handles null.
     */
    public final Camera.CameraInfo getCameraInfo(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();

        try {
            Camera.getCameraInfo(index, info);
            return info;
        } catch (Exception e) {
            Log.d(TAG, "getCamerainfo failed on index " + index, e);
            return null;
        }
    }

    /**
     * Builds the full parameter set, pushes it once early so a rejected fps range can be retried,
     * then lets the subclass adjust it before the final apply. Preview size, picture size, JPEG
     * quality, NV21 format and rotation 0 come first.
     */
    public final void configureParameters(Camera camera, Camera.Parameters parameters) {
        Log.i(TAG, "enableSystemTakePicture : " + options.enableSystemTakePicture);
        parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());

        // When the system picture path is off, picture size is set to 1280x720 only if the device
        // lists it; otherwise the device default stays.
        if (!options.enableSystemTakePicture) {
            boolean find11 = false;
            ImageSize[] pictureSizes = getPictureSizes();
            for (ImageSize pictureSize : pictureSizes) {
                if (pictureSize.getWidth() == 1280 && pictureSize.getHeight() == 720) {
                    find11 = true;
                    break;
                }
            }

            if (find11) {
                Log.i(TAG, "Set pictureSize to 1280x720");
                parameters.setPictureSize(1280, 720);
            }
        } else {
            Log.i(TAG, "previewSize : " + previewSize.getWidth() + "x" + previewSize.getHeight());
            Log.i(TAG, "pictureSize : " + pictureSize.getWidth() + "x" + pictureSize.getHeight());
            parameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
        }
        parameters.setJpegQuality(100);
        parameters.setPreviewFormat(ImageFormat.NV21);
        // Rotation 0 keeps the camera from rotating the JPEG, since pictureCallback and
        // processFrame apply rotation themselves.
        parameters.setRotation(0);

        // Reads from fpsRanges, so loadFpsRanges must have run for this camera first.
        setRangeFps(options.targetMinFps, options.targetMaxFps, parameters);

        String antibanding = parameters.getAntibanding();
        if (antibanding != null && antibanding != "auto") {
            Log.d(TAG, "getAntibanding = " + antibanding);
            parameters.setAntibanding("auto");
        }

        // If the first push fails, custom fps ranges are disabled in the shared options and the
        // fps is recomputed from device ranges; that result reaches the camera with the final
        // applyParameters.
        if(camera != null){
            try {
                camera.setParameters(parameters);
            }catch (Exception e){
                Log.e(TAG, "setParameters error : " + e.toString());
                Log.e(TAG, "try fallback fps");
                options.supportCustomFpsRange = false;
                setRangeFpsUnsupportedCustomRange(options.targetMinFps, options.targetMaxFps, parameters);
            }
        }

        // continuous-video focus is chosen only when the device lists it.
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes.contains("continuous-video")) {
            parameters.setFocusMode("continuous-video");
        }

        parameters.setPictureFormat(pictureFormat);

        // ZSL is reset on each configuration and set only when requested, supported for a
        // non-recording session and accepted by ZslHelper; pictureCallback reads it to decide
        // whether to restart preview.
        this.zslEnabled = false;
        if (options.enableZeroShutterLag) {
            if (isZslSupported() && ZslHelper.setZslEnabled(parameters, true)) {
                zslEnabled = true;
            }
        }
        Log.i(TAG, "request ZSL : " + options.enableZeroShutterLag + " ZSLEnabled : " + zslEnabled);

        Log.i(TAG, "recordingHint : " + options.recordingHint);

        // isEisSupported returns false, so this branch is skipped and stabilizationType stays
        // kStabilizationTypeNone.
        stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
        if (isEisSupported()) {
            parameters.setVideoStabilization(options.enableVideoStabilization);
            stabilizationType = options.enableVideoStabilization ? DaenerysCaptureStabilizationType.kStabilizationTypeSystemEIS
                    : DaenerysCaptureStabilizationType.kStabilizationTypeNone;
            Log.i(TAG, "setVideoStabilization : " + options.enableVideoStabilization);
        }

        // The subclass hook runs before the final apply, and onPreviewStarted runs before
        // camera.startPreview is called in startPreview.
        this.configureCamera(camera, parameters);
        applyParameters(parameters);
        this.onPreviewStarted(camera);
    }

    public final boolean isEisSupported() {
        return false;
    }

    public void onPreviewStarted(Camera camera) {
    }

    /**
     * Combines sensor orientation with device rotation, mirrored for the back camera. Front
     * camera, rotation 90, sensor 270: (270 + 90) % 360 = 0. Back camera, rotation 0, sensor 90:
     * rotation becomes 360, so (90 + 360) % 360 = 90.
     */
    public int getDisplayRotation() {
        if (this.needUpdateOrientationEveryTime || this.cachedRotation < 0) {
            this.cachedRotation = CameraSizeUtils.getDeviceRotation(this.context);
        }
        // The back camera rotates the opposite way; the cached device rotation itself stays unchanged.
        int rotation = this.cachedRotation;
        if (!this.options.useFrontCamera) {
            rotation = 360 - rotation;
        }
        int sensorOrientation;
        if (this.cameraInfo == null) {
            sensorOrientation = this.options.useFrontCamera ? 270 : 90;
        } else {
            sensorOrientation = this.cameraInfo.orientation;
        }
        // orientationListener is called without a null check, so setSizeChangeListener must run
        // before the first rotation change is seen.
        if (this.lastRotation != rotation || this.lastSensorOrientation != sensorOrientation) {
            this.lastRotation = rotation;
            this.lastSensorOrientation = sensorOrientation;
            this.orientationListener.onChanged(rotation, sensorOrientation);
        }

        return (sensorOrientation + rotation) % 360;
    }

    /**
     * Returns the preview crop size, not the JPEG size held in pictureSize.
     */
    @Override
    public ImageSize getPictureSize() {
        return previewCropSize;
    }

    /**
     * Passes getCameraTargetFps, which returns the sensor orientation, as the camera orientation
     * for the matrix.
     */
    public Matrix computeDisplayMatrix(ImageSize targetSize, DisplayLayout layout) {
        int displayRotation = CameraSizeUtils.getDeviceRotation(this.context);
        int cameraOrientation = this.getCameraTargetFps();
        return PictureController.getDisplayMatrix(this.options.useFrontCamera, displayRotation, cameraOrientation, targetSize,
                this.previewSize, previewCropSize, layout);
    }

    @Override
    public void setCropFramePosition(CropFramePosition cropFramePosition) {
        this.cropFramePosition = cropFramePosition;
    }

    /**
     * Returns true for every session regardless of options.useFrontCamera.
     */
    @Override
    public boolean isFrontCamera() {
        return true;
    }

    @Override
    public boolean isSuperStabilizationSupported() {
        return SuperStabilizationHelper.isSupported(this);
    }

    /**
     * Stored as undroppable, which processFrame applies only to the first frame after an open.
     */
    @Override
    public void setFrontMirror(boolean needMirror) {
        this.undroppable = needMirror;
    }

    /**
     * Throws when no camera parameters exist, records device limits, configures parameters,
     * installs the frame callbacks for the chosen output, then starts the stream. Any failure
     * after configuration stops the whole session before rethrowing.
     */
    public void startPreview() throws RuntimeException {
        Log.e(TAG, "startPreview");
        Camera.Parameters parameters = getCameraParameters();
        if(parameters == null){
            throw new KSCameraSDKException.IllegalStateException("error startPreview getCameraParameters");
        }
        applyParameterDefaults(parameters);

        this.supportedPictureFormats = parameters.getSupportedPictureFormats();
        this.maxMeteringAreas = parameters.getMaxNumMeteringAreas();
        this.maxFocusAreas = parameters.getMaxNumFocusAreas();
        Log.d(TAG, "meter " + this.maxMeteringAreas + ", focus " + this.maxFocusAreas);

        // Camera1 maximum supported frame rate
        int maxFps = 0;
        // maxFps here is computed from the legacy frame-rate list and only logged; fps selection
        // uses fpsRanges.
        List<?> supportedFps = parameters.getSupportedPreviewFrameRates();
        for (Object sfps : supportedFps) {
            Log.d(TAG, "supported frame rate: " + sfps);
            if (maxFps < (Integer) sfps) {
                maxFps = (Integer) sfps;
            }
        }

        for (Object sfmt : this.supportedPictureFormats) {
            int fmt = (Integer) sfmt;
            Log.i(TAG, String.format("Picture format: %x", fmt));
            if (fmt == ImageFormat.JPEG) {
                pictureFormat = ImageFormat.JPEG;
            }
        }

        this.configureParameters(this.camera, parameters);

        // Both listeners are installed before camera.startPreview so no early frame is missed.
        try {
            // Start preview stream
            Log.i(TAG, "startPreview with output of " + (this.options.outputDataType == CameraOutputDataType.kCameraOutputDataTypeTexture
                    ? "texture" : "yuv"));
            // Texture frames are needed for texture output or for texture timestamps, and only
            // when the holder is available.
            boolean needToListenToTexture = this.surfaceTextureHolder.isAvailable()
                    && (options.useTextureTimestamp || this.options.outputDataType == CameraOutputDataType.kCameraOutputDataTypeTexture);
            if (needToListenToTexture) {
                Log.i(TAG, "surfaceTexture listen to frameCallback.");
                this.surfaceTextureHolder.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                        // SurfaceTexture.isReleased exists from API 26, so older devices only get
                        // the null check.
                        if (surfaceTexture == null || (Build.VERSION.SDK_INT >= 26 && surfaceTexture.isReleased())) {
                            return;
                        }
                        try {
                            // A failed updateTexImage is logged and the timestamp is still read
                            // and used.
                            surfaceTexture.updateTexImage();
                        } catch (RuntimeException e) {
                            Log.e(TAG, "updateTextImage exception: " + e);
                            e.printStackTrace();
                        }
                        long surfaceTextureTimestamp = surfaceTexture.getTimestamp();
                        // Measured once per session; example: a first texture stamp of
                        // 5,000,000,000 ns with nanoTime 5,020,000,000 gives an offset of
                        // 20,000,000, so every later frame is shifted by 20 ms before conversion
                        // to milliseconds.
                        if (timestampOffset == 0){
                            timestampOffset = System.nanoTime() - surfaceTextureTimestamp;
                        }
                        long timestampMs = TimeUnit.NANOSECONDS.toMillis(surfaceTextureTimestamp + timestampOffset);
                        // Texture output delivers the frame directly; in YUV mode with texture
                        // timestamps only the timestamp is queued and a drain is attempted.
                        if (options.outputDataType == CameraOutputDataType.kCameraOutputDataTypeTexture) {
                            VideoFrame videoFrame = VideoFrame.fromTexture(surfaceTextureHolder.textureId, true,
                                    previewSize.getWidth(), previewSize.getHeight(), timestampMs);
                            deliverVideoFrame(videoFrame);
                        } else if (options.useTextureTimestamp) {
                            ptsQueue.add(timestampMs);
                            drainFrameQueue();
                        }
                    }
                }, this.handler);
            }

            // Preview frames arrive in the callback buffers when the output is YUV.
            if (this.options.outputDataType == CameraOutputDataType.kCameraOutputDataTypeYuv) {
                // Registered only for YUV output; each camera buffer is queued and paired with a
                // timestamp in drainFrameQueue.
                camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] bytes, Camera ccamera) {
                        // Frames from a camera other than the current one are logged and their
                        // buffer is not requeued.
                        if (ccamera != camera) {
                            Log.e(TAG, "callback from a different camera.");
                        } else {
                            // In texture-timestamp mode only the bytes are queued, because the
                            // matching timestamp comes from onFrameAvailable.
                            if (options.useTextureTimestamp && surfaceTextureHolder.isAvailable()) {
                                frameInfoQueue.add(new FrameData(bytes));
                            } else {
                                // Otherwise the arrival time is used, corrected by zslState when
                                // present; corrections larger than 60 ms are logged but still
                                // applied.
                                long timestamp = Clock.currentTimeMs();
                                if (zslState != null) {
                                    long correctTimeStamp = zslState.getCorrectTimeStamp(timestamp);
                                    long diff = correctTimeStamp - timestamp;
                                    if (Math.abs(diff) > 60) {
                                        Log.e(TAG, "getCorrectTimeStamp diff = " + diff);
                                    }
                                    timestamp = correctTimeStamp;
                                }
                                frameInfoQueue.add(new FrameData(bytes));
                                ptsQueue.add(timestamp);
                            }
                            drainFrameQueue();
                        }
                    }
                });
            }

            camera.startPreview();

            // Now camera is opened, we can start getting corrected timestamp
            if (this.options.enableTimestampCorrection) {
                // Created after the stream starts and replaced on every startPreview, so each
                // restart begins a fresh correction state.
                this.zslState = new ZeroShutterLagState();
            }
        } catch (Exception e) {
            // stop releases the camera, holder, pool and queues, so a session that fails here must
            // be reopened, not restarted.
            Log.e(TAG, "start capture error:" + e);
            this.stop();
            throw e;
        }
    }

    /**
     * Stops frames but keeps the camera open; errors from the camera are logged, not rethrown.
     */
    public final void stopPreview() {
        Log.i(TAG, "stopPreview");
        this.assertCameraThread();

        if (this.camera != null) {
            try {
                this.camera.stopPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "stopPreview error:" + e);
            }
        }
    }

    public final void drainFrameQueue() {
        // Pairs one queued frame with one queued timestamp.
        if (frameInfoQueue.size() > 0 && ptsQueue.size() > 0) {
            // At most one pair is processed per call; if one queue runs ahead, its extra items
            // wait for later calls from the other side.
            processQueuedFrame(frameInfoQueue.poll(), ptsQueue.poll());
        }

        // Logs a size mismatch between the two queues once every 30 occurrences.
        if (Math.abs(frameInfoQueue.size() - ptsQueue.size()) > 4) {
            // Example: every call with a gap over 4 raises the count; the log fires at 1, the
            // count wraps to 0 at 30, so the next log comes on the 31st such call.
            mismatchCount ++;
            if (mismatchCount == 1) {
                Log.e(TAG, "frameInfoQueue and ptsQueue size do not match, it should not happen. queue size "
                        + frameInfoQueue.size() + " " + ptsQueue.size());
            }
            if (mismatchCount == 30) {
                mismatchCount = 0;
            }
        }
    }

    /**
     * Subclass hook called inside configureParameters after the common settings and before they
     * are pushed to the camera.
     */
    public abstract void configureCamera(Camera camera, Camera.Parameters parameters);

    /**
     * Called when a preview callback delivers null bytes. If the camera's current preview size
     * differs from previewSize, adopts it, queues new buffers and replaces the pool; returns false
     * when nothing differs or parameters are unavailable.
     */
    public final boolean tryRecoverPreviewCallback() {
        Log.e(TAG, "tryRecoveryPreviewCallBack");
        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null) {
            Log.e(TAG, "tryRecoveryPreviewCallBack parameters == null");
            return false;
        }
        Camera.Size parametersPreviewSize = parameters.getPreviewSize();
        if (parametersPreviewSize == null) {
            Log.e(TAG, "tryRecoveryPreviewCallBack parameters.getPreviewSize == null");
            return false;
        }
        if (parametersPreviewSize.width == previewSize.getWidth() &&
                parametersPreviewSize.height == previewSize.getHeight()) {
            Log.e(TAG, "tryRecoveryPreviewCallBack parameters.getPreviewSize == previewSize");
            return false;
        }
        previewSize = new ImageSize(parametersPreviewSize.width, parametersPreviewSize.height);
        lastPreviewSize = previewSize;
        frameSizeBytes = lastPreviewSize.getWidth() * lastPreviewSize.getHeight() * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
        for (int i = 0; i < numPreviewBuffers; i++) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(frameSizeBytes);
            camera.addCallbackBuffer(byteBuffer.array());
        }
        frameBufferPool = new FrameBufferPool<>(new FrameBufferFactory(frameSizeBytes),
                options.frameBufferPoolSize, options.frameBufferPoolMaxSize);
        Log.e(TAG, "tryRecoveryPreviewCallBack end");
        return true;
    }

    /**
     * Overwrites only previewCropAtFrontSize, which processFrame uses while cropFramePosition is
     * kCropFrameAtFront; the next applySelector resets it.
     */
    @Override
    public void setPictureSize(ImageSize pictureSize) {
        Log.i(TAG, "updatePreviewCropResolution, width:" + pictureSize.getWidth()
                + ", height" + pictureSize.getHeight());
        this.previewCropAtFrontSize = pictureSize;
    }

    @Override
    public void setSizeChangeListener(CameraSession.SizeChangeListener listener) {
        this.orientationListener = listener;
    }

    /**
     * Rewrites the shared request, reselects sizes, and reopens the camera only if the selected
     * preview size differs from the current one. The change is detected before applySelector
     * overwrites previewSize.
     */
    @Override
    public void resetRequestPreviewSize(int requestPreviewWidth, int requestPreviewHeight, int requestMaxPreviewSize) {
        Log.i(TAG, "resetRequestPreviewSize, requestPreviewWidth:" + requestPreviewWidth + ", requestPreviewHeight" + requestPreviewHeight
                + "requestMaxPreviewSize" + requestMaxPreviewSize);
        resolutionRequest.previewSize = new ImageSize(requestPreviewWidth, requestPreviewHeight);
        resolutionRequest.maxPreviewSize = requestMaxPreviewSize;
        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null) {
            Log.e(TAG, "resetRequestPreviewSize error : cameraParameters == null");
            return;
        }
        boolean canCrop = CameraSizeUtils.canCrop(getCameraTargetFps());
        ImageSize[] supportPreviewSizes = ImageSize.fromCameraSizes(parameters.getSupportedPreviewSizes());
        ImageSize[] supportPictureSize = ImageSize.fromCameraSizes(parameters.getSupportedPictureSizes());
        ResolutionSelector selector = new ResolutionSelector(resolutionRequest, canCrop, supportPreviewSizes, supportPictureSize);
        boolean previewSizeChanged = previewSize != null && selector.getPreviewSize() != null
                && !previewSize.equals(selector.getPreviewSize());
        try {
            applySelector(selector);
        } catch (KSCameraSDKException.IllegalStateException e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            Log.e(TAG, "initResolution error : " + e);
        }
        if (previewSizeChanged) {
            reopenCamera();
        }
    }

    /**
     * Only recomputes sizes for the requested preview size; the running preview keeps its buffers
     * until a restart or reopen.
     */
    @Override
    public void updatePreviewResolution(ImageSize size) {
        Log.i(TAG, "updatePreviewResolution, width:" + size.getWidth() + ", height" + size.getHeight());
        resolutionRequest.changePreviewSize = size;
        try {
            initResolution();
        } catch (KSCameraSDKException.IllegalStateException e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * Ignores a request equal to the current picture size. Otherwise sizes are reselected and
     * applied only when the selected picture size changes; configureParameters later reads
     * pictureSize when it next runs.
     */
    @Override
    public void updateRequestPictureConfig(int requestPictureWidth, int requestPictureHeight, boolean useYuvOutputForPicture) {
        Log.i(TAG, "updateRequestPictureConfig, requestPictureWidth:" + requestPictureWidth + ", requestPictureHeight" + requestPictureHeight
                + "useYuvOutputForPicture" + useYuvOutputForPicture);
        ImageSize requestPictureSize = new ImageSize(requestPictureWidth, requestPictureHeight);
        if (requestPictureSize.equals(resolutionRequest.pictureSize)) {
            Log.e(TAG, "the same picture config");
            return;
        }
        resolutionRequest.pictureSize = requestPictureSize;
        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null) {
            Log.e(TAG, "resetRequestPreviewSize error : cameraParameters == null");
            return;
        }
        boolean canCrop = CameraSizeUtils.canCrop(getCameraTargetFps());
        ImageSize[] supportPreviewSizes = ImageSize.fromCameraSizes(parameters.getSupportedPreviewSizes());
        ImageSize[] supportPictureSize = ImageSize.fromCameraSizes(parameters.getSupportedPictureSizes());
        ResolutionSelector selector = new ResolutionSelector(resolutionRequest, canCrop, supportPreviewSizes, supportPictureSize);
        if (pictureSize != null && selector.getPictureSize() != null && !pictureSize.equals(selector.getPictureSize())) {
            try {
                applySelector(selector);
                parameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
            } catch (Exception e) {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
                Log.e(TAG, "setPictureSize error : " + e);
            }
        }
    }

    /**
     * Order matters: detach the preview callback and stop the stream, detach the texture listener,
     * release the camera, then release the holder and pool and clear both queues so stale buffers
     * and timestamps are not paired later.
     */
    @Override
    @CameraThread
    public void stop() {
        Log.i(TAG, "camera 1 stopping.");
        this.assertCameraThread();

        if(camera != null){
            try {
                this.camera.setPreviewCallbackWithBuffer(null);
                this.camera.stopPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "camera.stopPreview error:" + e);
                e.printStackTrace();
            }

            if (this.surfaceTextureHolder.surfaceTexture != null) {
                this.surfaceTextureHolder.surfaceTexture.setOnFrameAvailableListener(null);
            }

            try {
                this.camera.release();
            } catch (RuntimeException e) {
                Log.e(TAG, "camera.release error:" + e);
                e.printStackTrace();
            }
            this.camera = null;
        }

        if (this.surfaceTextureHolder != null) {
            this.surfaceTextureHolder.release();
        }

        if (this.frameBufferPool != null) {
            this.frameBufferPool.release();
        }

        if (this.frameInfoQueue != null) {
            this.frameInfoQueue.clear();
        }

        if (this.ptsQueue != null) {
            this.ptsQueue.clear();
        }
        Log.d(TAG, "camera 1 stop done.");
    }

    @Override
    public CameraOutputDataType getOutputDataType() {
        return this.options.outputDataType;
    }

    @Override
    @NonNull
    public final ZoomController getZoomController() {
        return this.eventRouter;
    }

    @Override
    @NonNull
    public final FrameProcessorHelper getFlashController() {
        return this.dataCallbacks;
    }

    @Override
    @NonNull
    public final CameraControlHelper getAFAEController() {
        return this.controlHelper;
    }

    @Override
    public DaenerysCaptureStabilizationType getStabilizationType() {
        return this.stabilizationType;
    }

    @Override
    public void setRecordingFrameState(RecordingFrameState recordingFrameState) {
        this.recordingFrameState = recordingFrameState;
    }

    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        return CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
    }

    public Camera getCamera() {
        return camera;
    }

    @Override
    public boolean isLowLightBoostSupported() {
        return false;
    }

    @Override
    public boolean isLowLightBoostEnabled() {
        return false;
    }

    /**
     * Toggles options.enableVideoStabilization; preview restarts only in EIS mode with EIS
     * support, and isEisSupported returns false, so only the option changes.
     */
    @Override
    public void setMultiCamera(boolean isMultiCam) {
        Log.i(TAG, "enableVideoStabilizationIfSupport:" + isMultiCam);
        if (isMultiCam == this.options.enableVideoStabilization) {
            return;
        }
        this.options.enableVideoStabilization = isMultiCam;
        if (this.options.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS
                && isEisSupported()) {
            restartPreview();
        }
    }

    @Override
    public void setZeroShutterLag(boolean enable) {
    }

    /**
     * Returns early when multiCam differs from isVideoStabilized, when the mode is unchanged, or
     * when EIS is unsupported; since isEisSupported returns false, the mode is not changed here.
     */
    @Override
    public void setStreamTypeAndStabilization(CameraStreamType cameraStreamType,
                                              DaenerysCaptureStabilizationMode stabilizationModeMode,
                                              boolean multiCam) {
        Log.i(TAG, "setCameraStreamTypeAndVideoStabilizationMode, cameraStreamType:" + cameraStreamType.toString() + ", stabilizationMode:"
                + stabilizationModeMode + ", isFront:" + multiCam);
        if (multiCam != isVideoStabilized()) {
            return;
        }

        if (stabilizationModeMode == options.stabilizationMode) {
            return;
        }

        if (!isEisSupported()) {
            return;
        }
        if (stabilizationModeMode != DaenerysCaptureStabilizationMode.kStabilizationModeEIS
                && stabilizationModeMode != DaenerysCaptureStabilizationMode.kStabilizationModeOff) {
            return;
        }

        options.stabilizationMode = stabilizationModeMode;
        if (!options.enableVideoStabilization) {
            restartPreview();
        }
    }

    @Override
    public void setDisableStabilization(boolean disableStabilization) {
    }

    @Override
    public void setCaptureDeviceType(CaptureDeviceType type) {
    }

    /**
     * Toggles the ZSL option. When ZSL is supported it sets zslChangePending and restarts preview,
     * so applyParameterDefaults clears ZSL before configureParameters applies the new setting.
     */
    @Override
    public void setLowLightBoost(boolean flag) {
        Log.i(TAG, "setZeroShutterLagIfSupportEnabled:" + flag);
        if (flag == options.enableZeroShutterLag) {
            return;
        }
        options.enableZeroShutterLag = flag;
        if (!isZslSupported()) {
            return;
        }
        this.zslChangePending = true;
        this.restartPreview();
    }

    /**
     * Writes mirrorFrontCamera in the shared options; processFrame and pictureCallback read it for
     * each frame.
     */
    @Override
    public void setEnableLowLightBoost(boolean flag) {
        Log.i(TAG, "setMirrorFrontCamera:" + flag);
        options.mirrorFrontCamera = flag;
    }

    public final void initSupportedFpsRanges() {
        loadFpsRanges();

    }

    /**
     * Returns null when there is no camera or getParameters throws; callers treat null as the
     * session being in the wrong state.
     */
    public Camera.Parameters getCameraParameters() {
        Camera.Parameters parameters = null;
        if (this.camera == null) {
            return null;
        }
        try {
            parameters = this.camera.getParameters();
        } catch (Exception e) {
            Log.e(TAG, "getParameters error : " + e.toString());
        }
        return parameters;
    }

    /**
     * Returns the camera's sensor orientation in degrees, or 0 when info is unavailable; canCrop
     * and computeDisplayMatrix use this value.
     */
    @Override
    public int getCameraTargetFps() {
        Camera.CameraInfo info = getCameraInfo(cameraIndex);
        return info != null ? info.orientation : 0;
    }

    /**
     * Throws when parameters are missing or the device lists no preview sizes; callers release the
     * camera on this exception.
     */
    public final void initResolution() throws KSCameraSDKException.IllegalStateException{
        Log.i(TAG, "initResolution");
        Camera.Parameters parameters = getCameraParameters();
        if(parameters == null){
            throw new KSCameraSDKException.IllegalStateException("error initResolution getCameraParameters");
        }
        int targetFps = getCameraTargetFps();
        boolean canCrop = CameraSizeUtils.canCrop(targetFps);
        ImageSize[] supportPreviewSizes = ImageSize.fromCameraSizes(parameters.getSupportedPreviewSizes());
        ImageSize[] supportPictureSize = ImageSize.fromCameraSizes(parameters.getSupportedPictureSizes());

        if(supportPreviewSizes == null || supportPreviewSizes.length <=0){
            Log.e(TAG, "error initResolution supportPreviewSizes empty");
            throw new KSCameraSDKException.IllegalStateException("error initResolution supportPreviewSizes empty");
        }

        ResolutionSelector selector = new ResolutionSelector(resolutionRequest, canCrop, supportPreviewSizes, supportPictureSize);
        applySelector(selector);
    }

    public final void applySelector(ResolutionSelector selector) {
        // 预览分辨率

        this.previewSize = selector.getPreviewSize();
        // Both crop fields get the same selected size, discarding any earlier setPictureSize value
        // for the front crop.
        this.previewCropAtFrontSize = this.previewCropSize = selector.getPreviewCropSize();
        this.previewScaleRatio = selector.getPreviewScaleRatio();
        // 拍照分辨率
        this.pictureSize = selector.getPictureSize();
        // pictureCallback relies on pictureCropSize and pictureScaleRatio to fit each decoded
        // JPEG.
        this.pictureCropSize = selector.getPictureCropSize();
        this.pictureScaleRatio = selector.getPictureScaleRatio();

        Log.i(TAG, "initResolution resolutionRequest previewSize = " + resolutionRequest.previewSize.getWidth() + "x" + resolutionRequest.previewSize.getHeight() +
                " MaxPreviewSize = " + resolutionRequest.maxPreviewSize + " CanCrop = " + resolutionRequest.canCrop);
        if (resolutionRequest.changePreviewSize != null) {
            Log.i(TAG, "initResolution requestChangePreviewSize = " + resolutionRequest.changePreviewSize.getWidth() + "x" + resolutionRequest.changePreviewSize.getHeight());
        }
        Log.i(TAG, "initResolution previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
        Log.i(TAG, "initResolution previewCropSize = " + previewCropSize.getWidth() + "x" + previewCropSize.getHeight());
        Log.i(TAG, "initResolution previewCropAtFrontSize = " + previewCropAtFrontSize.getWidth() + "x" + previewCropAtFrontSize.getHeight());
        Log.i(TAG, "initResolution previewScaleRatio = " + previewScaleRatio);
        Log.i(TAG, "initResolution pictureSize = " + pictureSize.getWidth() + "x" + pictureSize.getHeight());
        Log.i(TAG, "initResolution pictureCropSize = " + pictureCropSize.getWidth() + "x" + pictureCropSize.getHeight());
        Log.i(TAG, "initResolution pictureScaleRatio = " + pictureScaleRatio);
    }

    /**
     * Uses exact requested ranges when the device accepts custom ranges, otherwise picks one of
     * the device's own ranges.
     */
    public final void setRangeFps(int minFps, int maxFps, Camera.Parameters parameters) {
        Log.i(TAG, "setRangeFps, minFps:" + minFps + " maxFps:" + maxFps);
        if (options.supportCustomFpsRange) {
            setRangeFpsSupportedCustomRange(minFps, maxFps, parameters);
        } else {
            setRangeFpsUnsupportedCustomRange(minFps, maxFps, parameters);
        }
    }

    /**
     * Clears first so repeated loads do not accumulate; stores the supported ranges plus the
     * current preview range and reports them as "min:max" strings. No camera leaves the list
     * empty.
     */
    public final void loadFpsRanges() {
        Camera.Parameters parameters = getCameraParameters();
        this.fpsRanges.clear();
        if (parameters == null) {
            return;
        }
        List<int[]> supportRanges = parameters.getSupportedPreviewFpsRange();
        if (supportRanges != null) {
            this.fpsRanges.addAll(supportRanges);
        }

        // 添加当前预览fps范围
        int[] currentRange = new int[2];
        // The current range is added as an extra candidate even if it duplicates a supported one.
        parameters.getPreviewFpsRange(currentRange);
        this.fpsRanges.add(currentRange);

        StringBuffer fpsRangeBuffer = new StringBuffer();
        String[] fpsRangeRecords = new String[this.fpsRanges.size()];
        int index = 0;
        for (int[] fpsRange : this.fpsRanges) {
            fpsRangeBuffer.append("[").append(fpsRange[0]).append(",").append(fpsRange[1]).append("];");
            fpsRangeRecords[index] = fpsRange[0] + ":" + fpsRange[1];
            index++;
        }

        if (fpsRangeListener != null){
            fpsRangeListener.OnGetFpsRangeArray(fpsRangeRecords);
        }

        Log.i(TAG, "initSupportedPreviewFpsRange supportRanges:" + fpsRangeBuffer);
    }

    /**
     * Returns false when min exceeds max and uses the single-fps path when min is 0 or less. If
     * any device range covers [min, max], the exact request is set; for 20 to 30 fps with
     * [15000,30000] available, 20000 to 30000 is set. With no covering range it falls back to
     * maxFps alone.
     */
    public final boolean setRangeFpsSupportedCustomRange(int minFps, int maxFps, Camera.Parameters parameters) {
        Log.i(TAG, "setRangeFpsSupportCustomRange, minFps:" + minFps + ", maxFps:" + maxFps);
        if(minFps > maxFps){
            Log.e(TAG, "setRangeFpsSupportCustomRange error : minFps = " + minFps + " maxFps = " + maxFps);
            return false;
        }
        if(minFps <= 0){
            return setFpsSupportedCustomRange(maxFps, parameters);
        }

        int[] selectFpsRange = null;
        for (int[] fpsRange : this.fpsRanges) {
            if (fpsRange == null || fpsRange.length != 2) {
                continue;
            }
            if (fpsRange[1] < maxFps * fpsUnitFactor || fpsRange[0] > minFps * fpsUnitFactor) {
                continue;
            }
            selectFpsRange = new int[]{minFps * fpsUnitFactor, maxFps * fpsUnitFactor};
            break;
        }
        if (selectFpsRange != null) {
            return setPreviewFpsRange(selectFpsRange[0], selectFpsRange[1], parameters, true );
        } else {
            return setFpsSupportedCustomRange(maxFps, parameters);
        }
    }

    /**
     * Among device ranges covering the request, picks the smallest upper bound and breaks ties
     * with the larger lower bound. For 20 to 30 fps with [15000,30000], [20000,30000] and
     * [10000,60000], the result is 20000 to 30000.
     */
    public final boolean setRangeFpsUnsupportedCustomRange(int minFps, int maxFps, Camera.Parameters parameters){
        Log.i(TAG, "setRangeFpsUnsupportCustomRange, targetMinFps:" + minFps + ", targetMaxFps:" + maxFps);
        if(minFps <= 0){
            return setFpsUnsupportedCustomRange(maxFps, parameters);
        }

        int selectMinFps = Integer.MIN_VALUE;
        int selectMaxFps = Integer.MAX_VALUE;
        for (int[] fpsRange : this.fpsRanges) {
            if (fpsRange == null || fpsRange.length != 2) {
                continue;
            }
            if (fpsRange[1] < maxFps * fpsUnitFactor || fpsRange[0] > minFps * fpsUnitFactor) {
                continue;
            }
            if (fpsRange[1] < selectMaxFps) {
                selectMinFps = fpsRange[0];
                selectMaxFps = fpsRange[1];
            } else if (fpsRange[1] == selectMaxFps) {
                selectMinFps = Math.max(selectMinFps, fpsRange[0]);
            }
        }
        if (selectMinFps == Integer.MIN_VALUE || selectMaxFps == Integer.MAX_VALUE) {
            return setFpsUnsupportedCustomRange(maxFps, parameters);
        }
        return setPreviewFpsRange(selectMinFps, selectMaxFps, parameters, false);
    }

    /**
     * Among ranges that contain maxFps, takes the lowest lower bound and sets it with maxFps as
     * the upper bound; [15000,30000] and [7000,30000] at 30 fps give 7000 to 30000. Returns false
     * without change when none contains it.
     */
    public final boolean setFpsSupportedCustomRange(int maxFps, Camera.Parameters parameters){
        Log.i(TAG, "setFpsSupportCustomRange, fps:" + maxFps);
        int[] selectFpsRange = null;
        for (int[] fpsRange : this.fpsRanges) {
            if (fpsRange == null || fpsRange.length != 2) {
                continue;
            }
            if (fpsRange[1] < maxFps * fpsUnitFactor || fpsRange[0] > maxFps * fpsUnitFactor) {
                continue;
            }
            if (selectFpsRange == null || fpsRange[0] < selectFpsRange[0]) {
                selectFpsRange = fpsRange;
            }
        }

        if (selectFpsRange != null) {
            return setPreviewFpsRange(selectFpsRange[0], maxFps * fpsUnitFactor, parameters, true);
        } else {
            Log.w(TAG, "setFpsSupportCustomRange no selectFpsRange");
            return false;
        }
    }

    /**
     * Among ranges containing maxFps, takes the lowest lower bound, then the smallest upper bound
     * for ties, and sets that device range unchanged; [15000,30000] and [15000,60000] at 30 fps
     * give 15000 to 30000.
     */
    public final boolean setFpsUnsupportedCustomRange(int maxFps, Camera.Parameters parameters){
        Log.i(TAG, "setFpsUnsupportCustomRange, fps:" + maxFps);
        int minFps = Integer.MAX_VALUE;
        int maxFpsRange = Integer.MIN_VALUE;

        for (int[] fpsRange : this.fpsRanges) {
            if (fpsRange == null || fpsRange.length != 2) {
                continue;
            }
            if (fpsRange[1] < maxFps * fpsUnitFactor || fpsRange[0] > maxFps * fpsUnitFactor) {
                continue;
            }

            if (fpsRange[0] < minFps) {
                minFps = fpsRange[0];
                maxFpsRange = fpsRange[1];
            } else if(fpsRange[0] == minFps){
                maxFpsRange = Math.min(maxFpsRange, fpsRange[1]);
            }
        }

        if(minFps == Integer.MAX_VALUE || maxFpsRange == Integer.MIN_VALUE){
            Log.w(TAG, String.format("setFpsUnsupportedCustomRange,fps:%d,minFps:%d,maxFps", maxFps, minFps, maxFpsRange));
            return false;
        }

        return setPreviewFpsRange(minFps, maxFpsRange, parameters, false);
    }

    /**
     * Writes the range only into the Parameters object when it differs from the current one; the
     * caller must still push it to the camera. The listener is told about the range in both cases
     * and the result is true.
     */
    public final boolean setPreviewFpsRange(int minFps, int maxFps, Camera.Parameters parameters, boolean isSupport) {
        Log.i(TAG, "setPreviewFpsRange : selectFpsRange : " + minFps + " ~ " + maxFps + ",supportCustomRange:" + isSupport);

        int[] range = new int[2];
        parameters.getPreviewFpsRange(range);
        Log.d(TAG, "setPreviewFpsRange : getPreviewFpsRange = " + range[0] + "~" + range[1]);

        if (range[0] != minFps || range[1] != maxFps) {
            parameters.setPreviewFpsRange(minFps, maxFps);
            Log.i(TAG, "setPreviewFpsRange : setPreviewFpsRange : " + minFps + " ~ " + maxFps);
        }
        if (fpsRangeListener != null){
            fpsRangeListener.OnSetFpsRange(minFps, maxFps);
        }
        return true;
    }


    /**
     * Direct preview path without the queues: it reports the first frame, copies, transforms and
     * crops with previewCropSize, tags the frame and returns the buffer in one callback, without
     * frame numbers or the front crop.
     */
    public void setPreviewCallback(){
        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] bytes, Camera ccamera) {
                if (Camera1Session.this.startTimeMs != 0L) {
                    Camera1Session.this.sessionListener.onReceivedFirstFrame(Camera1Session.this.startTimeMs, SystemClock.uptimeMillis());
                    Camera1Session.this.startTimeMs = 0L;
                }

                Camera1Session.this.assertCameraThread();
                if (ccamera != camera) {
                    Log.e(TAG, "callback from a different camera.");
                } else if (bytes == null) {
                    Log.e(TAG, "onPreviewFrame provide null bytes");
                } else {
                    VideoFrame videoFrame = VideoFrame.fromCpuFrame(frameBufferPool.acquire().put(bytes),
                            previewSize.getWidth(), previewSize.getHeight(), 2, Clock.currentTimeMs());
                    videoFrame = videoFrame.withTransform(Transform.newBuilder().setRotation(Camera1Session.this.getDisplayRotation())
                            .setMirror(options.useFrontCamera && options.mirrorFrontCamera).build());

                    CameraSizeUtils.applyCropAndScale(videoFrame, previewScaleRatio, previewCropSize,0);

                    videoFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
                    videoFrame.attributes.setFromFrontCamera(Camera1Session.this.options.useFrontCamera);
                    videoFrame.attributes.setFov(getHorizontalViewAngle());
                    videoFrame.attributes.setFrameSource(VideoFrameSource.kFrameSourcePreview);
                    videoFrame.attributes.setDump(DumpSettings.isDumpEnabled());
                    videoFrame.attributes.setCameraSessionId(Camera1Session.this.cameraSessionId);
                    if (pendingCaptureMarker != null && Clock.currentTimeMs() - pendingCaptureMarker.deadlineMs >= 0) {
                        videoFrame.attributes.setIsCaptured(true);
                        pendingCaptureMarker = null;
                    }
                    Camera1Session.this.dataListener.onVideoFrameCaptured(Camera1Session.this, videoFrame);
                    Camera1Session.this.camera.addCallbackBuffer(bytes);
                }
            }
        });
    }

    /**
     * Replaces any earlier marker; the deadline is now plus waitTimeMs on the Clock, which
     * processFrame compares against.
     */
    @Override
    public void markNextFramesToCapture(long waitTimeMs, int maxBrackets) {
        Log.i(TAG, "markNextFramesToCapture, waitTimeMs:" + waitTimeMs + ", maxBracketCount" + maxBrackets);
        pendingCaptureMarker = new CaptureMarker();
        pendingCaptureMarker.deadlineMs = Clock.currentTimeMs() + waitTimeMs;
    }

    public class CaptureMarker {
        public long deadlineMs;

        public CaptureMarker() {
            this.deadlineMs = 0;
        }
    }

    /**
     * Returns without calling the callback when the system picture path is disabled. Shutter sound
     * is switched only when the cached state equals playSound, so playSound true turns the sound
     * off and repeated calls with the same flag leave the camera alone.
     */
    @Override
    public void takePicture(CameraController.PictureTakenCallback callback, boolean playSound) {
        Log.i(TAG, "takePicture, mute:" + playSound);
        if(!options.enableSystemTakePicture){
            Log.e(TAG, "takePicture called when enableSystemTakePicture is false");
            return;
        }
        takePictureStartMs = SystemClock.uptimeMillis();
        this.takePictureCallback = callback;
        try {
            if (Build.VERSION.SDK_INT >= 17 && this.cameraInfo.canDisableShutterSound
                    && shutterSoundEnabled == playSound) {
                camera.enableShutterSound(!playSound);
                shutterSoundEnabled = !playSound;
            }
            Camera.ShutterCallback tempShutterCallback = playSound ? null : shutterCallback;

            // When the media store gate refuses, takePicture is not performed by it and the caller
            // gets kTakePictureNoCamera right away.
            if (!MediaStoreStatControl.INSTANCE.takePictureSimple("video", "daenerys_sdk",
                    null, camera, tempShutterCallback,null, pictureCallback).isAllowed()) {
                Log.e(TAG, "AlbumControl deny Camera#takePicture, biz=video, statKey=daenerys_sdk");
                if (takePictureCallback != null) {
                    takePictureCallback.onError(ErrorCode.Result.kTakePictureNoCamera);
                    takePictureCallback = null;
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Take picture failed! error:" + e);
            if (takePictureCallback != null) {
                takePictureCallback.onError(ErrorCode.Result.kTakePictureNoCamera);
                takePictureCallback = null;
            }
        }
    }

    /**
     * The new targets are stored before trySetFpsRange clamps against them, so the clamp leaves
     * this request unchanged.
     */
    @Override
    @CameraThread
    public boolean updateFps(int targetMinFps, int targetMaxFps) {
        Log.i(TAG, "updateFps, targetMinFps:" + targetMinFps + " targetMaxFps:" + targetMaxFps);
        options.targetMaxFps = targetMaxFps;
        options.targetMinFps = targetMinFps;
        return trySetFpsRange(targetMinFps, targetMaxFps);
    }

    /**
     * Clamps the request to the stored option targets; options 15 to 30 with a request of 24 to 60
     * give 24 to 30. Returns true when no camera exists. If applying fails while custom ranges are
     * on, custom ranges are turned off for good and the range is chosen and applied once more.
     */
    @Override
    @CameraThread
    public boolean trySetFpsRange(int targetMinFps, int targetMaxFps) {
        Log.i(TAG, "setAdaptedCameraFps, targetMinFps:" + targetMinFps + " targetMaxFps:" + targetMaxFps);
        int adaptedMaxFps = Math.min(targetMaxFps, options.targetMaxFps);
        int adaptedMinFps = Math.max(targetMinFps, options.targetMinFps);

        Camera.Parameters parameters = getCameraParameters();
        if(parameters == null){
            return true;
        }
        setRangeFps(adaptedMinFps, adaptedMaxFps, parameters);
        boolean success = applyParameters(parameters);
        if (!success) {
            if (options.supportCustomFpsRange) {
                // Fall back to the unsupported custom range mode.
                options.supportCustomFpsRange = false;
                // The fallback picks a device range, which the camera is more likely to accept
                // than the exact custom one.
                setRangeFps(adaptedMinFps, adaptedMaxFps, parameters);
                success = applyParameters(parameters);
            }
        }

        return success;
    }
}
