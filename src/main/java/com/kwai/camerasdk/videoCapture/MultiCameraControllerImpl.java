/*
 * Wraps up to two CameraControllerImpl instances behind one CameraController, so a back and a
 * front camera can stream at once and both feed frames into one output. A main controller always
 * exists. When a sub camera is requested, the main one is rebuilt as a back camera at 720x1280,
 * and after it reaches preview a front sub controller is created. The state listener waits for
 * that transition, and the open sequence depends on it. isFrontCamera picks which of the two
 * controllers counts as the user's camera: most queries and settings go to it through
 * getMainController, and its frames are tagged source 0. A native controller handle is created in
 * the constructor and destroyed in dispose, and after dispose every guarded method is a no-op or
 * returns a default.
 */
package com.kwai.camerasdk.videoCapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.ErrorCode;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.RecordingStatesListener;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.CropFramePosition;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.utils.SensorUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import camerabase.ImageSize;
import camerabase.NativeLibraryLoader;

/**
 * Use 2 CameraControllerImpl to produce multi-camera video frame.
 */
@Keep
public class MultiCameraControllerImpl extends CameraController implements RecordingStatesListener {

  public static final String TAG = "MultiCameraControllerImpl";
  /**
   * The camera direction the caller has selected. In dual mode, flipping it changes which
   * controller getMainController returns, which frames get source id 0, and which controller's
   * state changes are reported. No camera is reopened.
   */
  public volatile boolean isFrontCamera;
  /**
   * Replaced, not reconfigured, whenever the facing or resolution must change. The old instance is
   * disposed first, and its late state callbacks are dropped by the identity check in
   * cameraStateCallBack.
   */
  public volatile CameraControllerImpl mainController;
  /**
   * Non-null only while dual mode is active and the front sub camera has been created.
   * closeSubCamera and dispose dispose it and clear it.
   */
  public CameraControllerImpl subController;
  /**
   * Private copy of the capture settings, used as the template for every rebuilt controller. It
   * also persists the mirror flag across rebuilds.
   */
  public DaenerysCaptureConfig config;
  public Context context;
  /**
   * Set only when mainController moves from OpeningState to PreviewState. It is cleared whenever
   * the main controller is rebuilt or preview stops. It gates creating the sub camera and chooses
   * between rebuilding and switching in switchCamera.
   */
  public volatile boolean isMainCameraOpened = false;
  /**
   * True between openSubCamera and closeSubCamera. It makes getState report the sub camera, stops
   * config and resolution updates, and lets the state callback open the sub camera once the main
   * preview starts.
   */
  public volatile boolean needSubController;
  public FrameMonitor frameMonitor;
  public StatsHolder statsHolder;
  public ZoomController.OnZoomListener zoomListener;
  public final CameraPositionChangeCallback cameraPositionChangeCallback;
  public DaenerysCaptureConfig originConfig;
  /**
   * Once true, checkIsValid fails, so guarded methods return early or return default values.
   */
  public volatile boolean disposed = false;
  static {
    // Loads the native library before the native methods are used
    NativeLibraryLoader.loadLibrary();
  }
  /**
   * Handle returned by nativeCreateCameraController. Native calls receive it until dispose
   * destroys it, and getNativeCameraController exposes it only while the object is valid.
   */
  public long nativeCameraController;

  /**
   * Shared across all instances and bound to the main looper, so every posted state callback runs
   * on the UI thread in post order.
   */
  public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  /**
   * Runs the task inline on the main thread, so state handling there is synchronous. From any
   * other thread it is queued and runs later, after the caller has returned.
   */
  public static void runOnMainThread(Runnable runnable) {
    if (PatchProxy.applyVoidOneRefs(runnable, null, MultiCameraControllerImpl.class, "3")) {
      return;
    }
    if (Looper.getMainLooper() == Looper.myLooper()) {
      runnable.run();
    } else {
      MAIN_HANDLER.post(runnable);
    }
  }

  /**
   * Builds the native controller and a single main controller. No sub camera exists until
   * openSubCamera. The main controller gets both configs, while this object keeps its own copy of
   * optimizedData as the template for later rebuilds.
   */
  public MultiCameraControllerImpl(Context context, DaenerysCaptureConfig mainConfig, DaenerysCaptureConfig optimizedData,
                                   CameraController.CameraStateListener stateCallBack,
                                   CameraController.CameraPositionChangeCallback callback,
                                   CameraController.SecurityCallback securityCallback) {
    stateCallback = stateCallBack;
    this.securityCallback = securityCallback;
    this.context = context;
    this.cameraPositionChangeCallback = callback;
    // A copy is built so that later edits, such as the mirror flag in setMirrorFrontCamera, never
    // touch the caller's object.
    config = DaenerysCaptureConfig.newBuilder(optimizedData).build();
    isFrontCamera = optimizedData.getUseFrontCamera();
    // The native controller must exist before its target fps is set. That fps comes from the
    // copied config.
    nativeCameraController = nativeCreateCameraController();
    nativeUpdateTargetFps(nativeCameraController, config.getTargetFps());
    // cameraStateCallBack and dataListener are instance field initializers, so Java has already
    // assigned them before this constructor body runs, and the new controller receives non-null
    // listeners.
    mainController = new CameraControllerImpl(context, mainConfig, optimizedData,
        cameraStateCallBack, dataListener, null, false, null, securityCallback);
    // statsHolder is still null here, so this stores null and forwards nothing. Stats reach the
    // main controller only after a later setStats call with a holder.
    setStats(statsHolder);
  }

  /**
   * Same setup as the other constructor, except that one config serves as both the main
   * controller's config and this object's template.
   */
  public MultiCameraControllerImpl(Context context, DaenerysCaptureConfig captureConfig,
                                   CameraController.CameraStateListener stateCallBack,
                                   CameraController.CameraPositionChangeCallback callback,
                                   CameraController.SecurityCallback securityCallback) {
    stateCallback = stateCallBack;
    this.securityCallback = securityCallback;
    this.context = context;
    this.cameraPositionChangeCallback = callback;
    config = DaenerysCaptureConfig.newBuilder(captureConfig).build();
    isFrontCamera = captureConfig.getUseFrontCamera();
    nativeCameraController = nativeCreateCameraController();
    nativeUpdateTargetFps(nativeCameraController, config.getTargetFps());
    mainController = new CameraControllerImpl(context, captureConfig,
        cameraStateCallBack, dataListener, null, false, null, securityCallback);
    setStats(statsHolder);
  }

  /**
   * Called from native code. Like most forwarders here, it targets the controller for the selected
   * facing and does nothing after dispose.
   */
  @CalledFromNative
  public void setAdaptedCameraFps(int fps) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
        && PatchProxy.applyVoidOneRefs(fps, this, MultiCameraControllerImpl.class, "85")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAdaptedCameraFps(fps);
  }

  @CalledFromNative
  public void setAECompensationFromNative(float dynamicState) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
        && PatchProxy.applyVoidOneRefs(dynamicState, this, MultiCameraControllerImpl.class, "86")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAECompensationFromNative(dynamicState);
  }

  /**
   * Restores zero exposure compensation on the controller for the selected facing.
   */
  @CalledFromNative
  public void resetAECompensationFromNative() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "87")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAECompensation(0);
  }

  /**
   * Shared by every controller this class creates. It reports state and errors of child
   * controllers and drives the second step of opening the sub camera.
   */
  public CameraStateListener cameraStateCallBack = new CameraController.CameraStateListener() {
    @Override
    public void onStateChanged(CameraController controller, CameraState newState, CameraState oldState) {
      if (PatchProxy.applyVoidThreeRefs(controller, newState, oldState, this, getClass(), "1")) {
        return;
      }
      // State handling is moved to the main thread, so reads and writes of mainController,
      // subController and the flags here happen in order with other main-thread work.
      runOnMainThread(new Runnable() {
        @Override
        public void run() {
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          // Drops events from controllers that were disposed and replaced, for example the main
          // controller before openSubCamera rebuilt it.
          if (controller != mainController && controller != subController) {
            return;
          }
          // A controller facing the selected direction is logged as main, even when it is the sub
          // controller after switchCamera.
          if (controller.isFrontCamera() == isFrontCamera) {
            Log.d(TAG, "Main controller newState: " + newState + " oldState: " + oldState);
          } else {
            Log.d(TAG, "Sub controller newState: " + newState + " oldState: " + oldState);
          }
          // Runs on every state change and pushes the cached mirror flag into both controllers, so
          // rebuilt ones pick up the mirror state.
          initCameraParametersAfterCameraOpened();
          // Second step of opening the sub camera. After openSubCamera rebuilt the main controller
          // as a back camera at 720x1280, its first Opening-to-Preview transition calls
          // openSubCamera again, and this time that call creates the front sub controller.
          if (newState == CameraState.PreviewState && oldState == CameraState.OpeningState
              && controller == mainController) {
            isMainCameraOpened = true;
            if (needSubController) {
              openSubCamera();
            }
          }
          // Only the controller facing the selected direction reaches the outer listener, so the
          // caller sees one camera's state sequence.
          if (controller.isFrontCamera() != isFrontCamera) {
            return;
          }
          if (stateCallback != null) {
            stateCallback.onStateChanged(controller, newState, oldState);
          }
        }
      });
    }
    // Unlike state changes, errors are forwarded at once on the calling thread. Stale controllers
    // are not filtered out, and no controller is passed on.
    @Override
    public void onError(ErrorCode.Result errorCode, Exception e) {
      if (PatchProxy.applyVoidTwoRefs(errorCode, e, this, getClass(), "2")) {
        return;
      }
      Log.e(TAG, "Controller open camera failed errorCode: " + errorCode + ", e: " + e);
      if (stateCallback != null) {
        stateCallback.onError(errorCode, e);
      }
    }
  };

  public final SecurityCallback securityCallback;

  public CameraController.CameraStateListener stateCallback;

  /**
   * Every guarded method uses this check. It fails after dispose, or if no main controller exists.
   */
  public final boolean checkIsValid() {
    return !disposed && mainController != null;
  }

  /**
   * Reads the mirror flag cached in config and applies it to the live controllers through
   * setMirrorFrontCamera.
   */
  public final void initCameraParametersAfterCameraOpened() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "1")) {
      return;
    }
    setMirrorFrontCamera(mirrorFrontCamera());
  }

  /**
   * Reports the selected direction, not the facing of any one controller. Returns false after
   * dispose.
   */
  @Override
  public boolean isFrontCamera() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "29");
    if (apply != PatchProxyResult.class) {
      return (boolean)apply;
    }
    if (!checkIsValid()) {
      return false;
    }
    return isFrontCamera;
  }

  @Override
  public CameraState getState() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "2");
    if (apply != PatchProxyResult.class) {
      return (CameraState)apply;
    }
    if (!checkIsValid()) {
      return CameraState.IdleState;
    }
    // In dual mode the sub controller's state is reported. OpeningState covers the gap before the
    // sub controller exists, while the main camera is still being rebuilt or opened.
    if (!needSubController) {
      return mainController.getState();
    } else {
      if (subController != null) {
        return subController.getState();
      } else {
        // 开启但是没完成
        return CameraState.OpeningState;
      }
    }
  }

  /**
   * Turns on dual mode in up to two calls. The first call rebuilds the main controller if needed.
   * The state callback then calls this again once the main preview is running, and that call
   * creates or resumes the front sub camera. Calling it while dual mode is already running resumes
   * the existing sub controller.
   */
  @Override
  public void openSubCamera() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class,
        "4")) {
      return;
    }
    Log.i(TAG, "open sub camera");
    if (!checkIsValid()) {
      return;
    }
    needSubController = true;
    // Example: a front main camera at 1080x1920 fails both tests and is rebuilt. The second call,
    // made by the callback, finds a back camera at 720x1280 and moves on to create the sub camera.
    if (mainController.getConfig().getResolutionWidth() > 720 || mainController.getConfig().getResolutionHeight() > 1280
        || mainController.isFrontCamera()) { // 主摄像头宽高大于720x1280，主摄像头是前摄，需要重新开启
      mainController.dispose();
      // The replacement is built from the cached config, not from the old controller's config.
      // That keeps the mirror flag and other cached settings, and updateCaptureBuilder then forces
      // 720x1280.
      DaenerysCaptureConfig.Builder builder = DaenerysCaptureConfig.newBuilder(config);
      builder.setUseFrontCamera(false);
      updateCaptureBuilder(builder);
      mainController = new CameraControllerImpl(context, builder.build(), cameraStateCallBack, dataListener, null, false,
          null, securityCallback);
      setStats(statsHolder);
      mainController.resumePreview();
      // Cleared after resumePreview, so the first call cannot go on to open the sub camera. That
      // happens only when the callback sees the rebuilt controller reach preview.
      isMainCameraOpened = false;
    } else {
      // If the main camera is not in preview yet, the state callback makes this call again when it
      // gets there.
      if (!isMainCameraOpened) {
        return;
      }
      // A sub controller that already exists, for example one whose preview was stopped by
      // stopPreview or setCaptureDeviceType, is resumed rather than recreated.
      if (subController != null) {
        subController.resumePreview();
      } else {
        DaenerysCaptureConfig.Builder builder = DaenerysCaptureConfig.newBuilder(config);
        builder.setUseFrontCamera(true);
        updateCaptureBuilder(builder);
        // The sub camera is always a front camera at the same forced 720x1280 size.
        subController = new CameraControllerImpl(context, builder.build(), cameraStateCallBack, dataListener, null, true, null, securityCallback);
        subController.resumePreview();
      }
    }
  }

  /**
   * Leaves dual mode. The sub camera is disposed, and the main camera is rebuilt only if
   * openSubCamera had changed its size. Does nothing when dual mode is not active.
   */
  @Override
  public void closeSubCamera() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class,
        "6")) {
      return;
    }
    Log.i(TAG, "close sub camera");
    if (!checkIsValid()) {
      return;
    }
    if (!needSubController) {
      return;
    }
    needSubController = false;
    if (subController != null) {
      subController.dispose();
      subController = null;
    }
    // The main controller's size differs from the cached config exactly when openSubCamera forced
    // 720x1280 on a config that was larger. A config already at 720x1280 keeps its controller.
    if (mainController.getConfig().getResolutionWidth() != config.getResolutionWidth() || mainController.getConfig().getResolutionHeight() != config.getResolutionHeight()) {
      mainController.dispose();
      isMainCameraOpened = false;
      DaenerysCaptureConfig.Builder builder = DaenerysCaptureConfig.newBuilder(config);
      // The rebuilt main camera goes back to the selected direction, which switchCamera may have
      // changed while dual mode was active.
      builder.setUseFrontCamera(isFrontCamera);
      builder.setOpenSubCamera(false);
      mainController = new CameraControllerImpl(context, builder.build(), cameraStateCallBack, dataListener, null, false,
          null, securityCallback);
      setStats(statsHolder);
      mainController.resumePreview();
    }
  }

  /**
   * Receives frames from both controllers and republishes them as one stream tagged by source.
   */
  public DataListener dataListener = new DataListener() {
    @Override
    public void onVideoFrameCaptured(@NonNull CameraController controller, @NonNull VideoFrame videoFrame) {
      if (PatchProxy.applyVoidTwoRefs(controller, videoFrame, this, getClass(), "1")) {
        return;
      }
      // Source id 0 marks frames from the camera facing the selected direction, and 1 marks the
      // other. After switchCamera in dual mode the ids swap between the two physical cameras.
      videoFrame.attributes.setSourceId(controller.isFrontCamera() == isFrontCamera ? 0 : 1);
      // Inside this anonymous class, this is the listener object, not the outer controller. Frames
      // from both cameras are serialized on that lock, which the outer class's synchronized blocks
      // do not share.
      synchronized (this) {
        publishMediaFrame(videoFrame);
      }
    }
  };

  /**
   * Recording and preview lifecycle hooks go only to the controller for the selected facing.
   */
  @Override
  public boolean onStartRecordingVideo() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "78");
    if (apply != PatchProxyResult.class) {
      return (boolean)apply;
    }
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().onStartRecordingVideo();
  }

  @Override
  public void onStopRecordingVideo() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class,
        "79")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().onStopRecordingVideo();
  }

  @Override
  public boolean onStartCapturePreview() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "80");
    if (apply != PatchProxyResult.class) {
      return (boolean)apply;
    }
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().onStartCapturePreview();
  }

  @Override
  public void onStopCapturePreview() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class,
        "81")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().onStopCapturePreview();
  }

  @Override
  public void updateCaptureImageStats(CaptureImageStats imageStats) {
    if (PatchProxy.applyVoidOneRefs(imageStats, this, MultiCameraControllerImpl.class, "82")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().updateCaptureImageStats(imageStats);
  }

  /**
   * Applied to both controllers under the outer lock. It is not blocked after dispose, but null
   * children are skipped.
   */
  @Override
  public void setCameraFirstFrameUndroppable(boolean undroppable) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(undroppable, this, MultiCameraControllerImpl.class, "83")) {
      return;
    }
    synchronized (this) {
      if (mainController != null) {
        mainController.setCameraFirstFrameUndroppable(undroppable);
      }
      if (subController != null) {
        subController.setCameraFirstFrameUndroppable(undroppable);
      }
    }
  }

  /**
   * Same fan-out to both controllers as setCameraFirstFrameUndroppable.
   */
  @Override
  public void setCropFramePosition(CropFramePosition cropFramePosition) {
    if (PatchProxy.applyVoidOneRefs(cropFramePosition, this, MultiCameraControllerImpl.class, "84")) {
      return;
    }
    synchronized (this) {
      if (mainController != null) {
        mainController.setCropFramePosition(cropFramePosition);
      }
      if (subController != null) {
        subController.setCropFramePosition(cropFramePosition);
      }
    }
  }

  @Override
  public void fallbackPictureCaptureConfig(TakePictureStats pictureStats) {
    if (PatchProxy.applyVoidOneRefs(pictureStats, this, MultiCameraControllerImpl.class,
        "41")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().fallbackPictureCaptureConfig(pictureStats);
  }

  /**
   * Picks the controller that matches the selected facing. Outside dual mode, and whenever the
   * main controller's facing matches, it returns mainController. Otherwise it returns the sub
   * controller, falling back to main until the sub exists. Example: main is back, the sub is front
   * and isFrontCamera is true, so the sub is returned.
   */
  public final CameraControllerImpl getMainController() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "7");
    if (apply != PatchProxyResult.class) {
      return (CameraControllerImpl)apply;
    }
    if (!needSubController) {
      return mainController;
    }
    if (mainController.isFrontCamera() == isFrontCamera) {
      return mainController;
    }
    if (subController == null) {
      return mainController;
    }
    return subController;
  }
  /*-------------------------
   *  管理 camera 的所有接口
   *------------------------*/

  @Override
  public void switchCamera(boolean isFrontCamera) {
    // In dual mode this only flips which camera counts as selected and reports the new direction,
    // since both cameras keep running. With one camera, it either rebuilds the main controller or
    // switches the controller that is already open.
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
        && PatchProxy.applyVoidOneRefs(isFrontCamera, this, MultiCameraControllerImpl.class,
        "16")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    // Selecting the direction already in use does nothing, and no callback fires.
    if (this.isFrontCamera == isFrontCamera) {
      return;
    }
    // Written before any rebuild, so the rebuilt controller and getMainController see the new
    // direction.
    this.isFrontCamera = isFrontCamera;
    // The flash is turned off on the main controller, which is the back camera in dual mode. The
    // caller is then told the new direction, since no camera reopens and no state change will
    // report it.
    if (needSubController) {
      if (mainController != null && mainController.getFlashMode() !=
          FlashController.FlashMode.FLASH_MODE_OFF) {
        mainController.setFlashMode(FlashController.FlashMode.FLASH_MODE_OFF);
      }
      if (cameraPositionChangeCallback != null) {
        cameraPositionChangeCallback.onResult(isFrontCamera);
      }
    }
    // do not need subcamera, only mainCamera existed.
    if (!needSubController && mainController != null) {
      // A main controller that has not reached preview is replaced by one opened with the new
      // facing, instead of being asked to switch mid-open.
      if (!isMainCameraOpened) {
        mainController.dispose();
        DaenerysCaptureConfig.Builder builder = DaenerysCaptureConfig.newBuilder(config);
        builder.setUseFrontCamera(this.isFrontCamera);
        mainController = new CameraControllerImpl(context, builder.build(), cameraStateCallBack,
            dataListener, null, false, null, securityCallback);
        setStats(statsHolder);
        mainController.resumePreview();
      } else {
        mainController.switchCamera(isFrontCamera);
      }
    }
  }

  /**
   * Resumes only the main controller. The sub camera starts through openSubCamera or the state
   * callback once the main preview is running.
   */
  @Override
  public void resumePreview() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class,
        "8")) {
      return;
    }
    Log.i(TAG, "resumePreview");
    if (!checkIsValid()) {
      return;
    }
    mainController.resumePreview();
  }

  @Override
  public void resumePreview(boolean waitForFirstFrame) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
        && PatchProxy.applyVoidOneRefs(waitForFirstFrame, this, MultiCameraControllerImpl.class,
        "9")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    mainController.resumePreview(waitForFirstFrame);
  }

  /**
   * Stops both cameras but keeps them. The opened flag is cleared, so the next Opening-to-Preview
   * transition of the main controller will open or resume the sub camera again if dual mode is
   * still on.
   */
  @Override
  public void stopPreview() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class,
        "10")) {
      return;
    }
    Log.i(TAG, "stopPreview");
    if (!checkIsValid()) {
      return;
    }
    mainController.stopPreview();
    if (subController != null) {
      subController.stopPreview();
    }
    isMainCameraOpened = false;
  }

  @Override
  public void takePicture(CameraController.PictureTakenCallback callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, MultiCameraControllerImpl.class,
        "11")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().takePicture(callback);
  }

  @Override
  public void takePicture(CameraController.PictureTakenCallback callback, boolean keepPreview) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
        && PatchProxy.applyVoidTwoRefs(callback, keepPreview, this, MultiCameraControllerImpl.class,
        "12")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().takePicture(callback, keepPreview);
  }

  @Override
  public int getCameraOrientation() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "13");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).intValue();
    }
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getCameraOrientation();
  }

  /**
   * The flag is cached in config before the validity check, so it survives controller rebuilds and
   * is read back by initCameraParametersAfterCameraOpened.
   */
  @Override
  public void setMirrorFrontCamera(boolean isMirror) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
        && PatchProxy.applyVoidOneRefs(isMirror, this, MultiCameraControllerImpl.class,
        "14")) {
      return;
    }
    synchronized (this) {
      // Set mirror front camera, cache states in config
      config = config.toBuilder().setMirrorFrontCamera(isMirror).build();

      // Returns only after config has been updated, so after dispose the mirror flag is still
      // recorded but no controller is touched.
      if (!checkIsValid()) {
        return;
      }
      // Both branches pass the same value to both controllers. Whichever one faces front applies
      // it.
      if (isMirror) {
        if (mainController != null) {
          mainController.setMirrorFrontCamera(isMirror);
        }
        if (subController != null) {
          subController.setMirrorFrontCamera(isMirror);
        }
      } else {
        // close mirror
        if (mainController != null) {
          mainController.setMirrorFrontCamera(false);
        }
        if (subController != null) {
          subController.setMirrorFrontCamera(false);
        }
      }
    }
  }

  /**
   * Reads the cached flag under the same lock that setMirrorFrontCamera writes it under.
   */
  @Override
  public boolean mirrorFrontCamera() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "15");
    if (apply != PatchProxyResult.class) {
      return (boolean)apply;
    }
    synchronized (this) {
      return config.getMirrorFrontCamera();
    }
  }

  @Override
  public void setAWBMode(WhiteBalanceMode mode) {
    if (PatchProxy.applyVoidOneRefs(mode, this, MultiCameraControllerImpl.class,
        "17")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAWBMode(mode);
  }

  @Override
  public ImageSize getPreviewSize() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "18");
    if (apply != PatchProxyResult.class) {
      return (ImageSize)apply;
    }
    if (!checkIsValid()) {
      return ImageSize.EMPTY;
    }
    return getMainController().getPreviewSize();
  }

  @Override
  public CameraApiVersion getCameraApiVersion() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "19");
    if (apply != PatchProxyResult.class) {
      return (CameraApiVersion)apply;
    }
    if (!checkIsValid()) {
      return CameraApiVersion.kAndroidCameraAuto;
    }
    return getMainController().getCameraApiVersion();
  }

  @Override
  public ImageSize getCameraCaptureSize() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "20");
    if (apply != PatchProxyResult.class) {
      return (ImageSize)apply;
    }
    if (!checkIsValid()) {
      return ImageSize.EMPTY;
    }
    return getMainController().getCameraCaptureSize();
  }

  @Override
  public int getCameraMinFps() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "21");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).intValue();
    }
    return getMainController().getCameraMinFps();
  }

  @Override
  public int getCameraTargetFps() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "22");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).intValue();
    }
    return getMainController().getCameraTargetFps();
  }

  @Override
  public ImageSize getPictureSize() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "23");
    if (apply != PatchProxyResult.class) {
      return (ImageSize)apply;
    }
    if (!checkIsValid()) {
      return ImageSize.EMPTY;
    }
    return getMainController().getPictureSize();
  }

  @Override
  public ImageSize[] getPreviewSizes() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "24");
    if (apply != PatchProxyResult.class) {
      return (ImageSize[])apply;
    }
    if (!checkIsValid()) {
      return new ImageSize[0];
    }
    return getMainController().getPreviewSizes();
  }

  @Override
  public ImageSize[] getRecordingSizes() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "25");
    if (apply != PatchProxyResult.class) {
      return (ImageSize[])apply;
    }
    if (!checkIsValid()) {
      return new ImageSize[0];
    }
    return getMainController().getRecordingSizes();
  }

  @Override
  public ImageSize[] getPictureSizes() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "26");
    if (apply != PatchProxyResult.class) {
      return (ImageSize[])apply;
    }
    if (!checkIsValid()) {
      return new ImageSize[0];
    }
    return getMainController().getPictureSizes();
  }

  /**
   * After dispose this returns a new default config rather than null.
   */
  @Override
  public DaenerysCaptureConfig getConfig() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "27");
    if (apply != PatchProxyResult.class) {
      return (DaenerysCaptureConfig)apply;
    }
    if (!checkIsValid()) {
      return DaenerysConfigBuilder.defaultCaptureConfigBuilder().build();
    }
    return getMainController().getConfig();
  }

  /**
   * Disposes the main controller, destroys the native handle and disposes the sub controller, then
   * marks the object disposed. A second call fails the validity check and does nothing, so the
   * native handle is destroyed once.
   */
  @Override
  public void dispose() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class,
        "28")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    mainController.dispose();
    nativeDestroyCameraController(nativeCameraController);
    if (subController != null) {
      subController.dispose();
      subController = null;
    }
    disposed = true;
  }

  @Override
  public float getFocalLength() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "30");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).floatValue();
    }
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getFocalLength();
  }

  @Override
  public float getHorizontalViewAngle() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "31");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).floatValue();
    }
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getHorizontalViewAngle();
  }

  @Override
  public void setOnCameraInitTimeCallback(CameraController.CameraInitTimeCallback callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, MultiCameraControllerImpl.class,
        "32")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setOnCameraInitTimeCallback(callback);
  }

  @Override
  public void updatePreviewResolution(ImageSize size) {
    if (PatchProxy.applyVoidOneRefs(size, this, MultiCameraControllerImpl.class,
        "33")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().updatePreviewResolution(size);
  }

  @Override
  public void updatePreviewScale(ImageSize maxCropResolution) {
    if (PatchProxy.applyVoidOneRefs(maxCropResolution, this, MultiCameraControllerImpl.class,
        "34")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().updatePreviewScale(maxCropResolution);
  }

  @Override
  public void updatePreviewCrop(ImageSize imageSize) {
    if (PatchProxy.applyVoidOneRefs(imageSize, this, MultiCameraControllerImpl.class,
        "35")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().updatePreviewCrop(imageSize);
  }

  @Override
  public void updateDaenerysCaptureConfig(DaenerysCaptureConfig captureConfig) {
    // Ignored while dual mode is active, so the forced 720x1280 settings stay in place. Otherwise
    // it reaches only the selected controller, and the cached config is left unchanged.
    if (PatchProxy.applyVoidOneRefs(captureConfig, this, MultiCameraControllerImpl.class,
        "36")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    if (needSubController) {
      return;
    }
    getMainController().updateDaenerysCaptureConfig(captureConfig);
  }

  @Override
  public boolean setLowLightStrategyEnabled(Activity activity, boolean enabled) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)) {
      Object apply = PatchProxy.applyTwoRefs(activity, enabled, this, MultiCameraControllerImpl.class, "37");
      if (apply != PatchProxyResult.class) {
        return (Boolean)apply;
      }
    }
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().setLowLightStrategyEnabled(activity, enabled);
  }

  @Override
  public void setZeroShutterLagIfSupportEnabled(boolean enable) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
        && PatchProxy.applyVoidOneRefs(enable, this, MultiCameraControllerImpl.class,
        "38")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setZeroShutterLagIfSupportEnabled(enable);
  }

  @Override
  public void updateFps(int minFps, int maxFps) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
        && PatchProxy.applyVoidTwoRefs(minFps, maxFps, this,
            MultiCameraControllerImpl.class, "39")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().updateFps(minFps, maxFps);
  }

  /**
   * Like updateDaenerysCaptureConfig, this is ignored in dual mode and otherwise forwarded to the
   * selected controller.
   */
  @Override
  public void updateResolutionCaptureConfig(int width, int height, int maxPreviewSize) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
        && PatchProxy.applyVoidThreeRefs(width, height, maxPreviewSize,
            this, MultiCameraControllerImpl.class, "40")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    if (needSubController) {
      return;
    }
    getMainController().updateResolutionCaptureConfig(width, height, maxPreviewSize);
  }

  @Override
  public void setEnableHdr(boolean enable) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
        && PatchProxy.applyVoidOneRefs(enable, this, MultiCameraControllerImpl.class,
        "42")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setEnableHdr(enable);
  }

  @Override
  public boolean getEnableHdr() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "43");
    if (apply != PatchProxyResult.class) {
      return (boolean)apply;
    }
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().getEnableHdr();
  }

  @Override
  public CaptureDeviceType getCaptureDeviceType() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "45");
    if (apply != PatchProxyResult.class) {
      return (CaptureDeviceType)apply;
    }
    if (!checkIsValid()) {
      return CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
    }
    return getMainController().getCaptureDeviceType();
  }

  @Override
  public void setCaptureDeviceType(CaptureDeviceType type) {
    if (PatchProxy.applyVoidOneRefs(type, this, MultiCameraControllerImpl.class,
        "44")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    // Repeating the current type does nothing, so the sub camera is not stopped for no reason.
    if (getCaptureDeviceType() == type) {
      return;
    }
    // stop the sub camera before changing the device type of the back camera
    if (!isFrontCamera && subController != null) {
      subController.stopPreview();
    }
    // Only the selected controller changes type. A stopped sub camera is not restarted here, but
    // openSubCamera can resume it later.
    getMainController().setCaptureDeviceType(type);
  }

  @Override
  public Camera getCamera() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "49");
    if (apply != PatchProxyResult.class) {
      return (Camera)apply;
    }
    if (!checkIsValid()) {
      return null;
    }
    return getMainController().getCamera();
  }

  /**
   * Returns 0 after dispose, because the handle has been destroyed by then.
   */
  @Override
  public long getNativeCameraController() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "48");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).longValue();
    }
    if (!checkIsValid()) {
      return 0;
    }
    return nativeCameraController;
  }

  @Override
  public void setPreviewCallback() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class,
        "50")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setPreviewCallback();
  }

  @Override
  public boolean supportTakePicture() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "51");
    if (apply != PatchProxyResult.class) {
      return (boolean)apply;
    }
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().supportTakePicture();
  }

  @Override
  public void markNextFramesToCapture(long offsetPts, int numOfFrames) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class) && PatchProxy.applyVoidTwoRefs(offsetPts, numOfFrames, this, MultiCameraControllerImpl.class, "52")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().markNextFramesToCapture(offsetPts, numOfFrames);
  }

  @Override
  public void markNextFramesToCaptureLivePhoto(long offsetPts) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(offsetPts, this, MultiCameraControllerImpl.class, "53")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().markNextFramesToCaptureLivePhoto(offsetPts);
  }

  @Override
  public void markResetLivePhoto() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class,
        "54")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().markResetLivePhoto();
  }

  @Override
  public AFAEController.AFAEMode getAFAEMode() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "55");
    if (apply != PatchProxyResult.class) {
      return (AFAEController.AFAEMode)apply;
    }
    if (!checkIsValid()) {
      return AFAEController.AFAEMode.Auto;
    }
    return getMainController().getAFAEMode();
  }

  @Override
  public void setAFAEAutoMode(boolean autoSense) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(autoSense, this, MultiCameraControllerImpl.class, "56")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAFAEAutoMode(autoSense);
  }

  @Override
  public void setAFAETapMode() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class,
        "57")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAFAETapMode();
  }

  @Override
  public void setAFAEMeteringRegions(Rect[] regions, int[] regionWeights, int regionsCount,
      int canvasWidth, DisplayLayout displayLayout) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class) && PatchProxy.applyVoid(new Object[]{regions, regionWeights, regionsCount, canvasWidth, displayLayout}, this, MultiCameraControllerImpl.class, "58")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAFAEMeteringRegions(regions, regionWeights, regionsCount, canvasWidth,
        displayLayout);
  }

  @Override
  public void setAECompensation(float exposure) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(exposure, this, MultiCameraControllerImpl.class, "59")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAECompensation(exposure);
  }

  @Override
  public float getAECompensation() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "60");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).floatValue();
    }
    if (!checkIsValid()) {
      return 0.0f;
    }
    return getMainController().getAECompensation();
  }

  @Override
  public int getMaxAECompensation() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "61");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).intValue();
    }
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getMaxAECompensation();
  }

  @Override
  public int getMinAECompensation() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "62");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).intValue();
    }
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getMinAECompensation();
  }

  @Override
  public float getExposureValueStep() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "63");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).floatValue();
    }
    if (!checkIsValid()) {
      return 0.0f;
    }
    return getMainController().getExposureValueStep();
  }

  @Override
  public boolean setAutoExposureLock(boolean lock) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)) {
      Object apply = PatchProxy.applyOneRefs(lock, this, MultiCameraControllerImpl.class, "64");
      if (apply != PatchProxyResult.class) {
        return (Boolean)apply;
      }
    }
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().setAutoExposureLock(lock);
  }

  @Override
  @NonNull
  public FlashController.FlashMode[] getSupportedFlashModes() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "65");
    if (apply != PatchProxyResult.class) {
      return (FlashController.FlashMode[])apply;
    }
    if (!checkIsValid()) {
      return new FlashController.FlashMode[0];
    }
    return getMainController().getSupportedFlashModes();
  }

  @Override
  public void setFlashMode(@NonNull FlashController.FlashMode flashMode) {
    if (PatchProxy.applyVoidOneRefs(flashMode, this, MultiCameraControllerImpl.class, "66")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setFlashMode(flashMode);
  }

  @Override
  @NonNull
  public FlashController.FlashMode getFlashMode() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "67");
    if (apply != PatchProxyResult.class) {
      return (FlashController.FlashMode)apply;
    }
    if (!checkIsValid()) {
      return FlashController.FlashMode.FLASH_MODE_OFF;
    }
    return getMainController().getFlashMode();
  }

  @Override
  @NonNull
  public boolean hasFlash() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "68");
    if (apply != PatchProxyResult.class) {
      return (boolean)apply;
    }
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().hasFlash();
  }

  @Override
  public boolean isZoomSupported() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "69");
    if (apply != PatchProxyResult.class) {
      return (boolean)apply;
    }
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().isZoomSupported();
  }

  @Override
  public float getMaxZoom() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "70");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).floatValue();
    }
    if (!checkIsValid()) {
      return 0.0f;
    }
    return getMainController().getMaxZoom();
  }

  @Override
  public float getMinZoom() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "71");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).floatValue();
    }
    if (!checkIsValid()) {
      return 0.0f;
    }
    return getMainController().getMinZoom();
  }

  @Override
  public void setZoom(float value) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(value, this, MultiCameraControllerImpl.class, "74")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setZoom(value);
  }

  @Override
  public float getZoom() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "73");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).floatValue();
    }
    if (!checkIsValid()) {
      return 0.0f;
    }
    return getMainController().getZoom();
  }

  @Override
  public void setZoom(int zoomSteps) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(zoomSteps), this, MultiCameraControllerImpl.class, "75")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setZoom(zoomSteps);
  }

  @Override
  public int getMaxZoomSteps() {
    Object apply = PatchProxy.apply(null, this, MultiCameraControllerImpl.class,
        "72");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).intValue();
    }
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getMaxZoomSteps();
  }

  /**
   * The listener is kept here but forwarded only to the controller selected now. A controller
   * created later by a rebuild does not receive it from this method.
   */
  @Override
  public void setOnZoomListener(@NonNull ZoomController.OnZoomListener zoomListener) {
    if (PatchProxy.applyVoidOneRefs(zoomListener, this, MultiCameraControllerImpl.class,
        "76")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    this.zoomListener = zoomListener;
    getMainController().setOnZoomListener(zoomListener);
  }

  /**
   * The monitor is stored and passed to the current selected controller, the same way as the zoom
   * listener.
   */
  @Override
  public void setFrameMonitor(FrameMonitor frameMonitor) {
    if (PatchProxy.applyVoidOneRefs(frameMonitor, this, MultiCameraControllerImpl.class,
        "47")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    this.frameMonitor = frameMonitor;
    getMainController().setFrameMonitor(frameMonitor);
  }

  /**
   * A null holder replaces the stored one but is not forwarded, so the child keeps any holder it
   * already had. Rebuild paths call this again so new main controllers get the stored holder.
   */
  @Override
  public void setStats(StatsHolder statsHolder) {
    if (PatchProxy.applyVoidOneRefs(statsHolder, this, MultiCameraControllerImpl.class,
        "46")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    this.statsHolder = statsHolder;
    if (statsHolder != null) {
      getMainController().setStats(statsHolder);
    }
  }
  
  @Override
  public void reset() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class,
        "77")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().reset();
  }

  /*-------------------------
   * 不需要管理 camera 的接口
   *------------------------*/
  @Override
  public boolean supportLowLightBoost() {
    // This and the overrides below return fixed values or do nothing. None of them reach either
    // child controller.
    return false;
  }

  @Override
  public boolean getLowLightBoostEnabled() {
    return false;
  }

  @Override
  public void setEnableLowLightBoost(boolean enable) {
    return ;
  }

  @Override
  public boolean isMultiCamera() {
    return false;
  }

  @Override
  public SensorUtils getSensorUtils(SensorUtils.SensorChangeListener listener, int delay) {
    return null;
  }

  @Override
  public void setCameraStreamTypeAndVideoStabilizationMode(
      CameraStreamType streamType,
      DaenerysCaptureStabilizationMode stabilizationMode,
      boolean isZslOn) {
    return ;
  }

  @Override
  public void setDisableStabilization(boolean disableStabilization) {
    return ;
  }

  @Override
  public DaenerysCaptureStabilizationMode getVideoStabilizationMode() {
    return DaenerysCaptureStabilizationMode.kStabilizationModeOff;
  }

  @Override
  public void setVideoStabilizationMode(
      DaenerysCaptureStabilizationMode stabilizationMode,
      boolean isZslOn) {
    return ;
  }

  @Override
  public void setMainDeviceWithSourceId(int sourceId) {
    return ;
  }

  @Override
  public void setFrameDumpDataListener(DataListener dataListener) {
    return ;
  }

  @Override
  public void setUseYuvOutputForCamera2TakePicture(boolean useYuv) {
    return ;
  }

  /**
   * Returns the cached template config, including the mirror flag, not the live controller's
   * config as getConfig does.
   */
  @Override
  public DaenerysCaptureConfig getDaenerysCaptureConfig() {
    return config;
  }

  @Override
  public void beginConfiguration() {
    return ;
  }

  @Override
  public void commitConfiguration() {
    return ;
  }

  /**
   * Native lifecycle of the shared controller. Create runs in the constructors, the fps update
   * right after it, and destroy once in dispose.
   */
  public final native long nativeCreateCameraController();
  public final native void nativeDestroyCameraController(long nativeCameraController);
  public final native void nativeUpdateTargetFps(long nativeCameraController, int targetFps);

  /**
   * Forces the fixed dual-camera size on a builder: 720x1280 for both preview and capture, with a
   * maximum preview size of 1280. openSubCamera uses it for both cameras, and closeSubCamera later
   * compares the main camera's size against it.
   */
  public final void updateCaptureBuilder(DaenerysCaptureConfig.Builder builder) {
    if (PatchProxy.applyVoidOneRefs(builder, this, MultiCameraControllerImpl.class, "5")) {
      return;
    }
    builder.setResolutionWidth(720);
    builder.setResolutionHeight(1280);
    builder.setResolutionCaptureWidth(720);
    builder.setResolutionCaptureHeight(1280);
    builder.setResolutionMaxPreviewSize(1280);
  }
}
