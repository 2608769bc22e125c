/*
 * Wraps one camera SDK session for a RecordFragment. initCamera builds camera and audio
 * controllers and a Daenerys instance fed by both, setPreviewView attaches a surface, startPreview
 * and stopPreview drive capture, and release disposes everything. Photos come from the media
 * source manager, video comes from the Daenerys main recorder, and zoom, flash and focus go to the
 * camera controller. Camera-state and recorder events are posted to the main thread before the
 * fragment hears of them. The volatile flags recording and useFrontCamera are the shared state,
 * and cameraSwitchSubject publishes each switch.
 */
package com.kuaishou.merchant.camera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Build;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.RecordFragment;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import com.kuaishou.merchant.core.App;
import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.ErrorCode;
import com.kwai.camerasdk.audioCapture.AudioController;
import com.kwai.camerasdk.mediarecorder.MediaRecorderListener;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.GLSyncTestResult;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.Log;

import utils.MainThreadExecutor;

import cameracontrol.AudioControllerFactory;
import cameracontrol.CameraControllerFactory;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import recorder.RecordConfig;

import size.ImageSize;

import capture.CaptureConfig;

import java.util.concurrent.Callable;

public class CameraManager2 {

  public static final String TAG = "MerchantCameraSDK";
  /**
   * Emits the new useFrontCamera value each time switchCamera actually switches.
   */
  public PublishSubject<Boolean> cameraSwitchSubject = PublishSubject.create();
  public PublishSubject<Boolean> recordingSubject = PublishSubject.create();
  public CameraController cameraController;
  public AudioController audioController;
  public Daenerys daenerys;

  /**
   * initCamera reads this to pick the lens and switchCamera flips it. Being volatile makes writes
   * visible across threads.
   */
  public volatile boolean useFrontCamera = false;
  /**
   * startRecording sets this before the SDK call and clears it on a failed start. stopRecording2
   * also clears it, and isBusy and startRecording read it.
   */
  public volatile boolean recording = false;

  /**
   * Turns SDK state transitions into fragment callbacks. Only Opening to Preview counts as opened
   * and only Closing to Idle counts as closed; any other transition is just logged.
   */
  public CameraController.CameraStateListener cameraStateListener = new CameraController.CameraStateListener() {
    @Override
    public void onStateChanged(CameraController cameraController, CameraController.CameraState state,
        CameraController.CameraState lastState) {
      if (PatchProxy.applyVoidThreeRefs(cameraController, state, lastState, this,
          getClass(), "1")) {
        return;
      }
      if (state == CameraController.CameraState.PreviewState
          && lastState == CameraController.CameraState.OpeningState) {
        // The callback field is read when the posted runnable runs, so a release in between turns
        // the notification into a no-op.
        MainThreadExecutor.post(() -> this.notifyCameraOpened());
      } else if (state == CameraController.CameraState.IdleState
          && lastState == CameraController.CameraState.ClosingState) {
        MainThreadExecutor.post(() -> this.notifyCameraClosed());
      }
      Log.d(TAG, "camera cur stat =" + state.name() + "  old state=" + lastState);
    }

    @Override
    public void onError(ErrorCode.Result result, Exception e) {
      if (PatchProxy.applyVoidTwoRefs(result, e, this,
          getClass(), "2")) {
        return;
      }
      // Any camera error finishes the hosting activity, as long as a callback with a live activity
      // is still attached.
      if (callback != null && callback.getActivity() != null) {
        callback.getActivity().finish();
      }
    }

    private void notifyCameraOpened() {
      if (CameraManager2.this.callback != null) {
        CameraManager2.this.callback.onCameraOpened();
      }
    }

    private void notifyCameraClosed() {
      if (CameraManager2.this.callback != null) {
        CameraManager2.this.callback.onCameraClosed();
      }
    }
  };

  /**
   * Forwards recorder completion and progress to the fragment, each posted to the main thread.
   */
  public MediaRecorderListener recordListener = new MediaRecorderListener() {

    @Override
    public void onFinished(int result, String message, RecordingStats stats) {
      if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(result, message, stats, this, getClass(), "2")) {
        return;
      }
      ShopCodebaseLog.errorFormatted(TAG, "finish record: "+ result+ ":"+ message);
      MainThreadExecutor.post(() -> this.notifyRecordStopped(result, message, stats));
    }

    @Override
    public void onProgress(long currentTimeMs, long totalTimeMs, boolean isCurrentFinish,
        @Nullable VideoFrame videoFrame) {
      if (PatchProxy.isSupport(getClass()) &&
              PatchProxy.applyVoidFourRefs(currentTimeMs, totalTimeMs, isCurrentFinish, videoFrame, this, getClass(), "1")) {
        return;
      }
      // Only the elapsed time is forwarded; totalTimeMs, isCurrentFinish and the frame are
      // dropped.
      MainThreadExecutor.post(() -> this.notifyProgress(currentTimeMs));
    }

    private void notifyRecordStopped(int result, @Nullable String message, RecordingStats stats) {
      if (CameraManager2.this.callback != null) {
        CameraManager2.this.callback.onStopRecord(result, message, stats);
      }
    }

    private void notifyProgress(long currentTimeMs) {
      if (CameraManager2.this.callback != null) {
        CameraManager2.this.callback.onProgressUpdate(currentTimeMs);
      }
    }
  };
  /**
   * Receives every notification. release sets this to null, after which all notify helpers do
   * nothing.
   */
  public RecordFragment callback;

  /**
   * 构造器
   */
  public CameraManager2(RecordFragment callback) {
    this.callback = callback;
  }

  public static RecordFragment getCallback(CameraManager2 cameraManager2) {
    return cameraManager2.callback;
  }

  public boolean isRecording() {
    return recording;
  }

  // region 拍照

  /**
   * 切换闪光灯
   *
   * @return current flash state
   */
  public boolean toggleFlash() {
    // PatchProxy may supply the whole result; any value other than the PatchProxyResult.class
    // sentinel is returned without running the body. The other methods here that call PatchProxy
    // follow the same pattern.
    Object patch2 = PatchProxy.apply(null, this, CameraManager2.class, "6");
    if (patch2 != PatchProxyResult.class) {
      return (Boolean) patch2;
    }
    if (cameraController == null) {
      return false;
    }
    // Returns true only when this call turns the flash on. For example, OFF with TORCH supported
    // sets TORCH and returns true. Any mode other than OFF is switched to OFF and returns false.
    if (cameraController.getFlashMode() == FlashController.FlashMode.FLASH_MODE_OFF) {
      FlashController.FlashMode mode = pickFlashMode();
      if (mode == null) {
        return false;
      }
      cameraController.setFlashMode(mode);
      return true;
    } else {
      cameraController.setFlashMode(FlashController.FlashMode.FLASH_MODE_OFF);
    }
    return false;
  }

  /**
   * 拍照
   */
  public boolean takePicture(@NonNull final com.kwai.camerasdk.videoCapture.CapturePreviewListener listener, int targetWidth, int targetHeight, DisplayLayout displayLayout, int videoFrameRotation) {
    if (PatchProxy.isSupport(CameraManager2.class)) {
      Object patch2 = PatchProxy.apply(new Object[]{listener, targetWidth, targetHeight, displayLayout, videoFrameRotation}, this, CameraManager2.class, "13");
      if (patch2 != PatchProxyResult.class) {
        return (Boolean) patch2;
      }
    }

    ShopCodebaseLog.info("CameraSDK", "拍照，" + " width " + targetWidth + "，" + " height " + targetHeight);

    CaptureConfig captureConfig = new CaptureConfig(targetWidth, targetHeight, displayLayout);
    // Needs the daenerys that initCamera creates. The capture is asynchronous, so true is returned
    // as soon as it is requested, and the bitmap arrives at the listener later.
    this.daenerys.getMediaSourceManager().capturePreviewImage(captureConfig, new com.kwai.camerasdk.CaptureImageController.CaptureCallback() {
      @Override
      public void onCaptured(@Nullable Bitmap bitmap, @Nullable ExifInterface exifInterface) {
        if (PatchProxy.applyVoidTwoRefs(bitmap, exifInterface, this, getClass(), "1")) {
          return;
        }
        listener.onPreviewCaptured(bitmap);
      }

      // Dual captures are ignored, so in that case the listener is never called.
      @Override
      public void onDualCaptured(@Nullable Bitmap masterPicture, @Nullable Bitmap secondPicture, @Nullable ExifInterface exifInterface) {
      }

      @Override
      public void onError(ErrorCode.Result result) {
        if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "2")) {
          return;
        }
        // On failure the listener is still called, with a null bitmap, so callers must handle
        // null.
        listener.onPreviewCaptured((Bitmap)null);
        ShopErrorLog.logMessage(TAG, "error code:" + result.getCode());
      }
    });
    return true;
  }

  /**
   * 获取预览图片分辨率
   */
  public ImageSize getPreviewSize() {
    Object patch2 = PatchProxy.apply(null, this, CameraManager2.class, "20");
    if (patch2 != PatchProxyResult.class) {
      return (ImageSize) patch2;
    }
    // Returns ImageSize.ZERO when there is no controller, as before initCamera or after release.
    return cameraController != null ? cameraController.getPreviewSize() : ImageSize.ZERO;
  }

  // 获取摄像头的方向
  public int getOrientation() {
    Object patch2 = PatchProxy.apply(null, this, CameraManager2.class, "21");
    if (patch2 != PatchProxyResult.class) {
      return ((Number) patch2).intValue();
    }
    return cameraController != null ? cameraController.getCameraOrientation() : 0;
  }

  public float getZoom() {
    Object patch2 = PatchProxy.apply(null, this, CameraManager2.class, "17");
    if (patch2 != PatchProxyResult.class) {
      return ((Number) patch2).floatValue();
    }
    // With no controller, both this and getMaxZoom return 1.0, so the zoom range collapses to
    // 1..1.
    return cameraController != null ? cameraController.getZoom() : 1.0F;
  }

  // 设置缩放
  public void setZoom(float zoom) {
    if (PatchProxy.isSupport(CameraManager2.class)
        && PatchProxy.applyVoidOneRefs(zoom, this, CameraManager2.class, "19")) {
      return;
    }
    if (cameraController != null) {
      cameraController.setZoom(zoom);
    }

  }

  public float getMaxZoom() {
    Object patch2 = PatchProxy.apply(null, this, CameraManager2.class, "18");
    if (patch2 != PatchProxyResult.class) {
      return ((Number) patch2).floatValue();
    }
    return cameraController != null ? cameraController.getMaxZoom() : 1.0F;
  }

  /**
   * register camera Controller && daennerys
   */
  public void initCamera() {
    if (PatchProxy.applyVoid(null, this, CameraManager2.class, "1")) {
      return;
    }
    // 设置摄像头参数
    DaenerysCaptureConfig captureConfig = DaenerysConfigBuilder.defaultCaptureConfigBuilder()
            .setCameraApiVersion(CameraApiVersion.kAndroidCameraAuto)
            .setResolutionWidth(720)
            .setResolutionHeight(1280)
            .setResolutionMaxPreviewSize(1280)
            .setEnableFaceDetectAutoExposure(true)
            .setUseFrontCamera(useFrontCamera)
            .build();

    // Hardware encoding is used from API 19 on. Resolution may adapt, but it is locked while
    // recording.
    DaenerysConfig daenerysConfig = DaenerysConfigBuilder.defaultBuilder()
            .setUseHardwareEncoder(Build.VERSION.SDK_INT >= 19)
            .setEnableAdaptiveResolution(true)
            .setLockResolutionWhileRecording(true)
            .setGlsyncTestResult(GLSyncTestResult.kGLSyncTestPassed)
            .build();

    // 这里传入应用的上下文
    audioController = AudioControllerFactory.create(App.Companion.requireInstance().getApplication().getApplicationContext(),
            captureConfig.getSampleRate(), captureConfig.getChannelCount());

    cameraController = CameraControllerFactory.create(App.Companion.requireInstance().getApplication().getApplicationContext(), captureConfig, cameraStateListener);
    // Without a callback no Daenerys is created, so setPreviewView, startRecording and
    // stopRecording2 then do nothing.
    if (callback != null) {
      // 这里传入的应该是Activity
      daenerys = new Daenerys(callback.getActivity(), daenerysConfig);
      // Daenerys becomes the audio sink and takes the camera as its video source, joining both
      // streams for preview and recording.
      audioController.addSink(daenerys);
      daenerys.setCameraMediaSource(cameraController);
    }

  }

  public void setPreviewView(VideoSurfaceView surfaceView) {
    if (PatchProxy.applyVoidOneRefs(surfaceView, this, CameraManager2.class, "2")) {
      return;
    }
    if (daenerys != null) {
      daenerys.setPreviewSurfaceView(surfaceView);
    }
  }

  /**
   * 获取相机的flash模式
   */
  public FlashController.FlashMode pickFlashMode() {
    Object patch2 = PatchProxy.apply(null, this, CameraManager2.class, "7");
    if (patch2 != PatchProxyResult.class) {
      return (FlashController.FlashMode) patch2;
    }

    // The method prefers TORCH, otherwise returns ON if supported. It returns null with no
    // controller, an empty list, or neither mode. For example, {OFF, ON, TORCH} gives TORCH and
    // {OFF, ON} gives ON.
    FlashController.FlashMode[] flashModeArr = cameraController != null ? cameraController.getSupportedFlashModes() : null;

    if (flashModeArr != null && flashModeArr.length != 0) {
      FlashController.FlashMode[] mFlashModeArr = flashModeArr;
      int length = flashModeArr.length;
      boolean hasOn = false;

      for (int i = 0; i < length; i++) {
        FlashController.FlashMode mode = mFlashModeArr[i];
        if (FlashController.FlashMode.FLASH_MODE_TORCH == mode) {
          return FlashController.FlashMode.FLASH_MODE_TORCH;
        }
        if (FlashController.FlashMode.FLASH_MODE_ON == mode) {
          hasOn = true;
        }
      }

      return hasOn ? FlashController.FlashMode.FLASH_MODE_ON : null;
    } else {
      return null;
    }
  }

  /**
   * 设置camera的聚焦模式TAP
   */
  public final void applyTapMode() {
    if (PatchProxy.applyVoid(null, this, CameraManager2.class, "10")) {
      return;
    }
    if (cameraController == null) {
      return;
    }
    // Switches auto focus and exposure to tap mode. focusOnRect calls this before setting its
    // region.
    cameraController.setAFAETapMode();
  }

  /**
   * 直接设置camera的聚焦矩形区域
   */
  public final void applyMeteringRegions(Rect[] rectArr, int[] weightArr, int d, int d2, DisplayLayout displayLayout) {
    if (PatchProxy.isSupport(CameraManager2.class)
        && PatchProxy.applyVoid(new Object[]{rectArr, weightArr, d, d2, displayLayout}, this, CameraManager2.class, "11")) {
      return;
    }
    if (cameraController == null) {
      return;
    }
    // focusOnRect passes the preview width and height in the d and d2 slots.
    cameraController.setAFAEMeteringRegions(rectArr, weightArr, d, d2, displayLayout);
  }

  // 设置聚焦的矩形区域
  public final boolean focusOnRect(@NonNull Rect rect, int previewWidth, int previewHeight) {
    if (PatchProxy.isSupport(CameraManager2.class)) {
      Object patch2 = PatchProxy.applyThreeRefs(rect, previewWidth, previewHeight, this, CameraManager2.class, "9");
      if (patch2 != PatchProxyResult.class) {
        return (Boolean) patch2;
      }
    }
    // Builds a single region, the given rect, with weight 1000. Tap mode is set first, then the
    // region is applied with the FIX_WIDTH_HEIGHT layout. The method reports true even when there
    // is no controller.
    Rect[] rectArr = {rect};
    int[] weightArr = {1000};
    applyTapMode();
    applyMeteringRegions(rectArr, weightArr, previewWidth, previewHeight, DisplayLayout.FIX_WIDTH_HEIGHT);
    return true;
  }

  private Boolean focusAt(Rect rect, int previewWidth, int previewHeight) throws Exception {
    return focusOnRect(rect, previewWidth, previewHeight);
  }

  // 异步设置聚焦区域
  public Observable<Boolean> focusObservable(@NonNull Rect rect, int previewWidth, int previewHeight) {
    if (PatchProxy.isSupport(CameraManager2.class)) {
      Object patch2 = PatchProxy.applyThreeRefs(rect, previewWidth, previewHeight, this, CameraManager2.class, "8");
      if (patch2 != PatchProxyResult.class) {
        return (Observable<Boolean>) patch2;
      }
    }
    // fromCallable defers the focus until subscription and runs it on the subscribing thread. Each
    // new subscription focuses again.
    return Observable.fromCallable(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        return focusAt(rect, previewWidth, previewHeight);
      }
    });
  }

  public PublishSubject<Boolean> getCameraSwitchSubject() {
    return cameraSwitchSubject;
  }

  /**
   * if camera is busy
   * 是否处在拍照或者录制状态
   */
  public boolean isBusy() {
    Object patch2 = PatchProxy.apply(null, this, CameraManager2.class, "16");
    if (patch2 != PatchProxyResult.class) {
      return (Boolean) patch2;
    }
    // Counts as busy while previewing or while recording.
    return isPreviewing() || isRecording();
  }

  public final boolean isPreviewing() {
    Object patch2 = PatchProxy.apply(null, this, CameraManager2.class, "12");
    if (patch2 != PatchProxyResult.class) {
      return (Boolean) patch2;
    }
    return cameraController != null && cameraController.getState() == CameraController.CameraState.PreviewState;
  }
  // endregion 拍照

  // region 录制
  @MainThread
  public boolean startRecording(String targetFilePath, long maxRecordingDuration) {
    if (PatchProxy.isSupport(CameraManager2.class)) {
      Object patch2 = PatchProxy.applyTwoRefs(targetFilePath, maxRecordingDuration, this, CameraManager2.class, "14");
      if (patch2 != PatchProxyResult.class) {
        return (Boolean) patch2;
      }
    }

    // Refuses to start a second recording, and needs both daenerys and the callback.
    if (isRecording() || daenerys == null || callback == null) {
      return false;
    }

    if (isPreviewing()) {
      // The recording flag is set before the SDK call and reset if startRecordingWithConfig
      // returns false; onStartRecord fires only after a successful start.
      recording = true;

      // The hardware-encoding choice uses the same API-19 rule as daenerysConfig.
      RecordConfig recordConfig = new RecordConfig(targetFilePath, Build.VERSION.SDK_INT >= 19);
      recordConfig.setMaxDuration(maxRecordingDuration);
      boolean startRes = daenerys.getMainRecorder().startRecordingWithConfig(recordConfig, recordListener);
      if (startRes) {
        // The start is reported directly on the calling main thread, while progress and stop
        // events arrive later through recordListener.
        callback.onStartRecord();
      } else {
        recording = false;
      }
      return startRes;
    }
    return true;
  }

  public void stopRecording2() {
    if (PatchProxy.applyVoid(null, this, CameraManager2.class, "15")) {
      return;
    }

    if (daenerys == null || callback == null) {
      return;
    }
    ShopCodebaseLog.debug(TAG, "sdk stopRecording");
    // The flag clears at once. The recorder then reports completion through
    // recordListener.onFinished, which reaches the fragment as onStopRecord.
    recording = false;
    daenerys.getMainRecorder().stopRecording(true);
  }

  public boolean isUsingFrontCamera() {
    return useFrontCamera;
  }

  public void switchCamera() {
    if (PatchProxy.applyVoid(null, this, CameraManager2.class, "5")) {
      return;
    }
    // 判断摄像头是否可用
    boolean flag = isPreviewing();
    if (flag) {
      // 取反确定切换相机
      this.useFrontCamera = !useFrontCamera;
      // isPreviewing has already confirmed that cameraController is not null. When the camera is
      // not previewing, nothing is switched or emitted.
      cameraController.switchCamera(useFrontCamera);
      // 相机切换后更新状态
      cameraSwitchSubject.onNext(useFrontCamera);
    }
  }

  /**
   * start preview
   */
  public void startPreview() {

    if (PatchProxy.applyVoid(null, this, CameraManager2.class, "3")) {
      return;
    }
    // Needs both controllers, so this does nothing before initCamera or after release.
    if (cameraController == null || audioController == null) {
      return;
    }
    // 摄像头预览
    cameraController.resumePreview();
    // 音频采集
    audioController.startCapture();

  }

  /**
   * stop preview
   */
  public void stopPreview() {
    if (PatchProxy.applyVoid(null, this, CameraManager2.class, "4")) {
      return;
    }

    if (cameraController == null || audioController == null) {
      return;
    }
    // 停止预览
    cameraController.stopPreview();
    // 关闭audio
    audioController.stopCapture();
  }

  /**
   * release camera
   */
  public void release() {

    if (PatchProxy.applyVoid(null, this, CameraManager2.class, "22")) {
      return;
    }

    // Clearing the callback first means any notification still queued on the main thread finds
    // null and is dropped.
    callback = null;

    if (cameraController != null) {
      cameraController.dispose();
      cameraController = null;
    }

    if (audioController != null) {
      // The sink is detached before either object is disposed. Fields are set to null so later
      // calls hit the null checks.
      audioController.removeSink(daenerys);
      audioController.dispose();
      audioController = null;
    }

    if (daenerys != null) {
      daenerys.dispose();
      daenerys = null;
    }
  }

// endregion 录制

}
