/*
 * Declares the abstract camera contract that concrete controllers implement. It joins the
 * VideoSource, ZoomController, FlashController, AFAEController and CaptureTarget roles with
 * configuration, preview, picture, stabilization and state methods, plus the callback and listener
 * types those methods accept. The only concrete code is a fixed working source type and a set of
 * static capability probes. Each probe first lets PatchProxy supply a replacement result, then
 * answers from the CameraApiVersion. Plain API versions are decided inline, while the CameraUnit,
 * CameraKit and CameraVivo paths load a named class by reflection and call one of its static
 * methods, turning any reflection failure into false or a no-op.
 */
package com.kwai.camerasdk.videoCapture;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.ExifInterface;

import androidx.annotation.NonNull;

import device.DeviceQuirks;
import com.kwai.camerasdk.ClassLoaderHolder;
import com.kwai.camerasdk.ErrorCode;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.CropFramePosition;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.models.WorkingSourceType;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.utils.SensorUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import capture.CaptureTarget;
import size.ImageSize;
import source.VideoSource;

/**
 * Controller for camera.
 */

public abstract class CameraController extends VideoSource implements ZoomController, FlashController, AFAEController,
    CaptureTarget {
  /**
   * Flag callback, use to get result of boolean
   */
  public interface FlagCallback {

    /**
     * Called when flag callback.
     *
     * @param result : Callback result.
     */
    void onResult(boolean result);
  }


  /**
   * Registered through setOnCameraInitTimeCallback; its two methods deliver long timestamps, the
   * first-frame one with an extra long difference value.
   */
  public interface CameraInitTimeCallback {

    void onCameraInit(long timestamp);

    void onReceivedFirstFrame(long timestamp, long diffFromPrepareOpen);
  }

  /**
   * Boolean callback use to get result of boolean.
   */
  public interface BooleanCallback {
    void onResult(boolean result);
  }

  /**
   * Installed with setFrameDumpDataListener; each callback names the controller that produced the
   * frame, so one listener instance can be shared by several controllers.
   */
  public interface DataListener {
    /**
     * Called when video frame captured.
     *
     * @param cameraController Controller of {@link CameraController}
     * @param videoFrame       Video frame {@link com.kwai.camerasdk.video.VideoFrame}
     */
    void onVideoFrameCaptured(@NonNull CameraController cameraController, @NonNull VideoFrame videoFrame);
  }

  /**
   * WhiteBalanceMode is used to control camera white balance mode
   */
  public enum WhiteBalanceMode {
    Off,
    Auto,
    CloudyDaylight,
    Daylight,
    Fluorescent,
    Incandescent,
    Shade,
    Twilight,
    WarmFluorescent,
  }

  /**
   * CameraState is used to describ camera state.
   */
  public enum CameraState {
    /**
     * Idle state.
     */
    IdleState,

    /**
     * Opening state.
     */
    OpeningState,

    /**
     * Preview state.
     */
    PreviewState,

    /**
     * Recording state.
     */
    RecordingState,

    CapturingState,

    /**
     * Closing state.
     */
    ClosingState,
  }

  /**
   * Listener for transitions and errors; a transition passes the new state before the old one, so
   * implementations must keep that argument order straight.
   */
  public interface CameraStateListener {
    /**
     * Notify camera state changed.
     *
     * @param cameraController Controller of {@link CameraController}.
     * @param newState         New state for controller.
     * @param oldState         Old state for controller.
     */
    void onStateChanged(CameraController cameraController, CameraState newState, CameraState oldState);

    /**
     * Notify camera error.
     *
     * @param code      Type of {@link ErrorCode.Result}.
     * @param exception Exception for camera.
     */
    void onError(ErrorCode.Result code, Exception exception);
  }

  public abstract void beginConfiguration();

  public abstract void commitConfiguration();

  /**
   * Open sub camera.
   */
  public abstract void openSubCamera();

  public abstract void switchCamera(boolean frontCamera);

  /**
   * Close sub camera.
   */
  public abstract void closeSubCamera();

  /**
   * Set capture fps and resolution for camera
   *
   * @param fps : Frame rate per second of camera.
   */
  public abstract void updateResolutionCaptureConfig(int width, int height, int fps);

  public abstract void resumePreview(boolean force);

  /**
   * Start preview.
   */
  @Override
  public abstract void resumePreview();

  /**
   * Stop preview.
   */
  @Override
  public abstract void stopPreview();

  public abstract boolean supportTakePicture();

  public abstract void takePicture(TakePictureCallback callback);

  public abstract void takePicture(TakePictureCallback callback, boolean isLivePhoto);

  public abstract DaenerysCaptureConfig getConfig();

  /**
   * Try to set the camera fps range.
   */
  @Override
  public abstract void updateFps(int minFps, int maxFps);

  /**
   * Set preview size for reviewing camere.
   *
   * @param previewSize : Preview size for reviewing camera.
   */
  public abstract void updatePreviewResolution(ImageSize previewSize);

  /**
   * Set preview scale for reviewing camera.
   *
   * @param previewCropSize Preview crop size for reviewing camera.
   */
  public abstract void updatePreviewScale(ImageSize previewCropSize);

  public abstract void updatePreviewCrop(ImageSize previewCropSize);

  /**
   * Set callback for preview data from camera
   *
   */
  public abstract void setPreviewCallback();

  /**
   * @return whether low light boost is enabled.
   */
  public abstract boolean getLowLightBoostEnabled();

  /**
   * Enable or disable low light boost.
   *
   * @param enabled
   */
  public abstract void setEnableLowLightBoost(boolean enabled);

  /**
   * Whether low light boost is supported.
   */
  public abstract boolean supportLowLightBoost();

  /**
   * Enable Low-Light Strategy
   *
   * @param enabled is Enable Low Light Strategy
   */
  public abstract boolean setLowLightStrategyEnabled(Activity activity, boolean enabled);

  /**
   * Release Camera and all resource.
   */
  public abstract void dispose();

  public abstract void setAWBMode(WhiteBalanceMode mwbMode);

  public abstract int getCameraTargetFps();

  /**
   * Get supported preview size list for camera.
   *
   * @return Supported preview size list for camera.
   */
  @Override
  public abstract ImageSize[] getPreviewSizes();

  /**
   * Get supported picture size list for camera.
   *
   * @return Supported picture size list for camera.
   */
  @Override
  public abstract ImageSize[] getPictureSizes();

  @Override
  public abstract ImageSize[] getRecordingSizes();

  /**
   * Get current camera state
   *
   * @return Current state for camera.
   */
  public abstract CameraState getState();

  @Override
  public abstract void markNextFramesToCapture(long recordStartNs, int captureCount);

  @Override
  public abstract void markNextFramesToCaptureLivePhoto(long recordStartNs);

  public abstract void setOnCameraInitTimeCallback(CameraInitTimeCallback callback);

  @Override
  public abstract void markResetLivePhoto();

  public abstract CameraApiVersion getCameraApiVersion();

  @Override
  public abstract ImageSize getPreviewSize();

  public abstract void fallbackPictureCaptureConfig(TakePictureStats stats);

  @Override
  public abstract ImageSize getPictureSize();

  public abstract int getCameraOrientation();

  public abstract void setUseYuvOutputForCamera2TakePicture(boolean usePictureConfig);

  public abstract void setCaptureDeviceType(CaptureDeviceType captureDeviceType);

  public abstract CaptureDeviceType getCaptureDeviceType();

  public abstract void setMainDeviceWithSourceId(int sourceId);

  public abstract void setFrameDumpDataListener(DataListener dataListener);

  public abstract SensorUtils getSensorUtils(SensorUtils.SensorChangeListener listener, int sensorFilterType);

  public abstract void setVideoStabilizationMode(DaenerysCaptureStabilizationMode stabilizationMode, boolean increased);

  public abstract void setCameraStreamTypeAndVideoStabilizationMode(CameraStreamType cameraStreamType, DaenerysCaptureStabilizationMode stabilizationMode, boolean enabled);

  public abstract DaenerysCaptureStabilizationMode getVideoStabilizationMode();

  public abstract void setCameraFirstFrameUndroppable(boolean undroppable);

  public abstract void setZeroShutterLagIfSupportEnabled(boolean zeroShutterLagIfSupportEnabled);

  public abstract void setEnableHdr(boolean enableHdr);

  public abstract void updateDaenerysCaptureConfig(DaenerysCaptureConfig config);

  public abstract float getFocalLength();

  public abstract float getHorizontalViewAngle();

  public abstract void setMirrorFrontCamera(boolean mirrorFrontCamera);

  public abstract DaenerysCaptureConfig getDaenerysCaptureConfig();

  public abstract ImageSize getCameraCaptureSize();

  public abstract boolean getEnableHdr();

  public abstract boolean mirrorFrontCamera();

  public abstract Camera getCamera();

  public abstract int getCameraMinFps();

  public abstract void setDisableStabilization(boolean disableStabilization);

  public abstract boolean isMultiCamera();

  public abstract void setFrameMonitor(FrameMonitor frameMonitor);

  @Override
  public abstract void setCropFramePosition(CropFramePosition cropFramePosition);

  public abstract boolean isFrontCamera();

  public abstract long getNativeCameraController();

  @Override
  public abstract void setStats(StatsHolder stats);

  /**
   * Reports whether the given device type can be used for video capture under the chosen camera
   * API; hasImageQuality narrows the ultra-wide case on Camera2 and CameraKit, and context is
   * passed on only to the reflective vendor checks.
   */
  public static boolean supportCaptureDeviceType(CaptureDeviceType captureDeviceType, boolean hasImageQuality, CameraApiVersion cameraApiVersion, Context context) {
    // When a patch returns anything other than the PatchProxyResult.class sentinel, that value is
    // unboxed and returned instead of running the checks below.
    if (PatchProxy.isSupport(CameraController.class)) {
      Object result = PatchProxy.applyFourRefs(captureDeviceType, hasImageQuality, cameraApiVersion, context, null, CameraController.class, "2");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    boolean supportVideoCapture = true;
    switch (cameraApiVersion) {
      case kAndroidCamera2:
      case kAndroidCameraKit:
        supportVideoCapture = false;
        // Wide-angle is always accepted here, and ultra-wide only when hasImageQuality is false.
        // For example, ultra-wide with hasImageQuality true stays false, and any other device type
        // stays false.
        if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera
                || (!hasImageQuality && captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera)) {
          supportVideoCapture = true;
        }
        break;
      // kAndroidCameraAuto is grouped with Camera1 and accepts only the wide-angle device,
      // whatever hasImageQuality is.
      case kAndroidCameraAuto:
      case kAndroidCamera1:
        supportVideoCapture = false;
        if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
          supportVideoCapture = true;
        }
        break;
      case kAndroidCameraVivo:
        try {
          // CameraVivoVideoMode is loaded by name through ClassLoaderHolder at call time and is
          // not imported, so this class has no compile-time dependency on it.
          Class<?> clazz = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.cameravivo.CameraVivoVideoMode");
          try {
            Method method = clazz.getMethod("supportCaptureDeviceType", CaptureDeviceType.class, boolean.class, Context.class);
            try {
              // A null receiver calls the static supportCaptureDeviceType(CaptureDeviceType,
              // boolean, Context), and its Boolean result is unboxed; an exception thrown inside
              // arrives wrapped in InvocationTargetException and becomes false.
              supportVideoCapture = (boolean) method.invoke(null, captureDeviceType, hasImageQuality, context);
            } catch (IllegalAccessException e) {
              e.printStackTrace();
              supportVideoCapture = false;
            } catch (InvocationTargetException e) {
              e.printStackTrace();
              supportVideoCapture = false;
            }
          } catch (NoSuchMethodException e) {
            // A missing method also degrades to false after the stack trace is printed.
            e.printStackTrace();
            supportVideoCapture = false;
          }
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
          // An unloadable class yields false, so callers never receive ClassNotFoundException from
          // this probe.
          supportVideoCapture = false;
        }
        break;
      case kAndroidCameraUnit:
        try {
          // Same reflective pattern as the CameraVivo case, aimed at CameraUnitVideoMode with the
          // same method name and parameter list.
          Class<?> clazz = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode");
          try {
            Method method = clazz.getMethod("supportCaptureDeviceType", CaptureDeviceType.class, boolean.class, Context.class);
            try {
              supportVideoCapture = (boolean) method.invoke(null, captureDeviceType, hasImageQuality, context);
            } catch (IllegalAccessException e) {
              e.printStackTrace();
              supportVideoCapture = false;
            } catch (InvocationTargetException e) {
              e.printStackTrace();
              supportVideoCapture = false;
            }
          } catch (NoSuchMethodException e) {
            e.printStackTrace();
            supportVideoCapture = false;
          }
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
          supportVideoCapture = false;
        }
        break;
      default:
        // Any other API version reports no support.
        supportVideoCapture = false;
        break;
    }
    return supportVideoCapture;
  }

  /**
   * Receiver handed to both takePicture overloads here and to CameraSession.takePicture; it
   * declares three separate outcomes: an error code, the saved picture's ExifInterface, and
   * TakePictureStats.
   */
  public interface TakePictureCallback {
    void onError(ErrorCode.Result errorCode);

    void onPictureSaved(ExifInterface exifInterface);

    void onStats(TakePictureStats info);
  }

  /**
   * Answers whether super stabilization is available. Only kAndroidCameraUnit can return true, and
   * then only if CameraUnitVideoMode.supportSuperStabilization(Context) says so.
   */
  public static boolean supportSuperStabilization(Context context, CameraApiVersion cameraApiVersion) {
    // The patch lookup runs before the version gate, so a patched result can report support for
    // any API version.
    Object result = PatchProxy.applyTwoRefs(context, cameraApiVersion, null, CameraController.class, "4");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    boolean isSupport = false;
    // Every non-CameraUnit version returns false without touching reflection.
    if (cameraApiVersion != CameraApiVersion.kAndroidCameraUnit) {
      return false;
    }
    try {
      Class<?> clazz = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode");
      try {
        Method method = clazz.getMethod("supportSuperStabilization", Context.class);
        try {
          // On any reflection failure isSupport keeps its false default; the exception is only
          // printed.
          isSupport = (boolean) method.invoke(null, context);
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (InvocationTargetException e) {
          e.printStackTrace();
        }
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      }
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return isSupport;
  }

  /**
   * Same flow as supportSuperStabilization, but probing supportProSuperStabilization, so the two
   * answers can differ for the same device.
   */
  public static boolean supportProSuperStabilization(Context context, CameraApiVersion cameraApiVersion) {
    Object result = PatchProxy.applyTwoRefs(context, cameraApiVersion, null, CameraController.class, "5");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    boolean isSupport = false;
    if (cameraApiVersion != CameraApiVersion.kAndroidCameraUnit) {
      return false;
    }
    try {
      Class<?> clazz = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode");
      try {
        Method method = clazz.getMethod("supportProSuperStabilization", Context.class);
        try {
          isSupport = (boolean) method.invoke(null, context);
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (InvocationTargetException e) {
          e.printStackTrace();
        }
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      }
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return isSupport;
  }

  /**
   * Decides whether a camera API can be used on this device. Camera1, Camera2 and any version
   * without its own case pass straight through as true. CameraUnit, CameraKit and CameraVivo each
   * defer to a static probe on a reflectively loaded class, and any failure there means false.
   */
  public static boolean supportApi(CameraApiVersion cameraApiVersion, Context context) {
    Object result = PatchProxy.applyTwoRefs(cameraApiVersion, context, null, CameraController.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    boolean supportApi = true;
    switch (cameraApiVersion) {
      case kAndroidCameraUnit:
        // CameraUnit is gated on the os.arch system property, and only the exact string aarch64
        // goes on to the probe. Any other value, for example armv7l, gives false and a warning
        // log.
        String arch = System.getProperty("os.arch");
        if (arch.equals("aarch64")) {
          try {
            Class<?> clazz = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode");
            try {
              // The probe takes a Context and a boolean, and this call always passes true as the
              // boolean.
              Method method = clazz.getMethod("supportCameraUnit", Context.class, boolean.class);
              try {
                supportApi = (boolean) method.invoke(null, context, true);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
                supportApi = false;
              } catch (InvocationTargetException e) {
                e.printStackTrace();
                supportApi = false;
              }
            } catch (NoSuchMethodException e) {
              e.printStackTrace();
              supportApi = false;
            }
          } catch (ClassNotFoundException e) {
            e.printStackTrace();
            supportApi = false;
          }
          // Logged whatever the probe returned, so this info line does not mean the API was
          // accepted.
          Log.i("CameraController", "cameraUnit support arch: " + arch);
        } else {
          supportApi = false;
          Log.w("CameraController", "cameraUnit not support arch: " + arch);
        }
        break;
      case kAndroidCameraKit:
        try {
          // CameraKit support comes from CameraKitVideoMode.supportCameraKit(Context); a missing
          // class, a missing method or a thrown exception all give false.
          Class<?> clazz = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.camerakit.CameraKitVideoMode");
          try {
            Method method = clazz.getMethod("supportCameraKit", Context.class);
            try {
              supportApi = (boolean) method.invoke(null, context);
            } catch (IllegalAccessException e) {
              e.printStackTrace();
              supportApi = false;
            } catch (InvocationTargetException e) {
              e.printStackTrace();
              supportApi = false;
            }
          } catch (NoSuchMethodException e) {
            e.printStackTrace();
            supportApi = false;
          }
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
          supportApi = false;
        }
        break;
      case kAndroidCameraVivo:
        try {
          // CameraVivo mirrors the CameraKit case, using
          // CameraVivoVideoMode.supportCameraVivo(Context).
          Class<?> clazz = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.cameravivo.CameraVivoVideoMode");
          try {
            Method method = clazz.getMethod("supportCameraVivo", Context.class);
            try {
              supportApi = (boolean) method.invoke(null, context);
            } catch (IllegalAccessException e) {
              e.printStackTrace();
              supportApi = false;
            } catch (InvocationTargetException e) {
              e.printStackTrace();
              supportApi = false;
            }
          } catch (NoSuchMethodException e) {
            e.printStackTrace();
            supportApi = false;
          }
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
          supportApi = false;
        }
        break;
      // These fall into default, so they and every unlisted version, kAndroidCameraAuto included,
      // keep the initial true.
      case kAndroidCamera1:
      case kAndroidCamera2:
      default:
        break;
    }
    return supportApi;
  }

  /**
   * Fixed answer for the VideoSource contract; subclasses inherit kCameraSource unless they
   * override it.
   */
  @NonNull
  @Override
  public WorkingSourceType getWorkingSourceType() {
    return WorkingSourceType.kCameraSource;
  }

  /**
   * Sends an authentication request through CameraUnitVideoMode on devices that DeviceQuirks flags
   * by vendor or by model; on other devices it does nothing.
   */
  public static void startAuthenticationRequest(Context context) {
    // A true result means a patch handled the call, so the body is skipped.
    if (PatchProxy.applyVoidOneRefs(context, null, CameraController.class, "3")) {
      return;
    }
    if (DeviceQuirks.isCameraUnitVendor() || DeviceQuirks.isCameraUnitModel()) {
      try {
        Class<?> clazz = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode");
        try {
          Method method = clazz.getMethod("startAuthenticationRequest", Context.class);
          try {
            // The invoked method's return value is ignored and every reflection failure is only
            // printed, so callers get no signal when the request did not start.
            method.invoke(null, context);
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          } catch (InvocationTargetException e) {
            e.printStackTrace();
          }
        } catch (NoSuchMethodException e) {
          e.printStackTrace();
        }
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    }
  }
}
