package com.kwai.camerasdk.videoCapture;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.ErrorCode;
import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.CropFramePosition;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.RecordingFrameState;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;

import size.ImageSize;

public interface CameraSession {

  /**
   * Passed to CameraSessionListener.onFailure to tell a general error apart from a disconnect.
   */
  enum FailureType {
    ERROR,
    DISCONNECTED,
  }

  CameraStreamType getCameraStreamType();

  boolean isOpened();

  @CameraThread
  void stop();

  ImageSize getCameraCaptureSize();

  float getFocalLength();

  boolean isHdrEnabled();

  void setLowLightBoost(boolean lowLightBoostEnabled);

  void updateResolutionCaptureConfig(int width, int height, int fps);

  CameraOutputDataType getOutputDataType();

  ImageSize getPictureSize();

  @NonNull
  FlashController getFlashController();

  void setFrontMirror(boolean mirror);

  @NonNull
  AFAEController getAFAEController();

  void setSizeChangeListener(SizeChangeListener sizeChangeListener);

  float getHorizontalViewAngle();

  boolean isLowLightBoostEnabled();

  ImageSize getPreviewSize();

  boolean isVideoStabilized();

  boolean isRecording();

  void setPictureSize(ImageSize pictureSize);

  void setZeroShutterLag(boolean zeroShutterLagIfSupportEnabled);

  String getCameraId();

  ImageSize[] getPictureSizes();

  ImageSize[] getPreviewSizes();

  ImageSize[] getRecordingSizes();

  int getCameraMinFps();

  void setStreamTypeAndStabilization(CameraStreamType cameraStreamType, DaenerysCaptureStabilizationMode stabilizationMode, boolean isIncreased);

  void setFrameMonitor(FrameMonitor frameMonitor);

  void setCaptureDeviceType(CaptureDeviceType captureDeviceType);

  CaptureDeviceType getCaptureDeviceType();

  void setPreviewResolution(ImageSize size);

  void setMultiCamera(boolean isMultiCamera);

  DaenerysCaptureStabilizationType getStabilizationType();

  void markNextFramesToCapture(long recordStartNs, int captureCount);

  int getCameraTargetFps();

  /**
   * Returns whether the requested minimum and maximum fps could be applied.
   */
  boolean trySetFpsRange(int minFps, int maxFps);

  void setEnableLowLightBoost(boolean enable);

  boolean isFrontCamera();

  void takePicture(CameraController.TakePictureCallback pictureCallback, boolean hardwarePattern);

  @NonNull
  ZoomController getZoomController();

  void setCropFramePosition(CropFramePosition cropFramePosition);

  /**
   * Callbacks for the lifecycle of a camera session.
   *
   * @see CameraSession
   */
  public interface CameraSessionListener {

    /**
     * Callback for session created.
     *
     * @param session : Session for camera to create.
     */
    @CameraThread
    void onDone(@NonNull CameraSession session);

    /**
     * Callback for session failure.
     *
     * @param failureType : Type of failure.
     * @param errorCode   : Type of {@link ErrorCode.Result}.
     * @param exception   : Exception for session failure.
     */
    @CameraThread
    void onFailure(@NonNull FailureType failureType, ErrorCode.Result errorCode, Exception exception);

    /**
     * Called when the session restarts its preview.
     */
    @CameraThread
    void onRestartPreview();

    /**
     * realOpenTimestamp is taken just before the camera is actually opened.
     */
    @CameraThread
    void onPrepareOpen(long realOpenTimestamp);

    /**
     * Both timestamps are given, so the listener can take their difference as the
     * open-to-first-frame time.
     */
    @CameraThread
    void onReceivedFirstFrame(long receivedTimestamp, long openCameraTimestamp);
  }


  /**
   * Receives frames from the session and reports failed operations. functionId identifies which
   * operation failed.
   */
  interface CameraDataListener {

    /**
     * Failure for operation functions of session
     *
     * @param errorCode : Type of {@link ErrorCode.Result}.
     * @param functionId : id of function.
     */
    @CameraThread
    void onReportCameraFunctionFailed(ErrorCode.Result errorCode, int functionId);

    /**
     * Callback for video frame of camera
     *
     * @param session : Session for callback.
     * @param frame   : Video frame data for callback.
     */
    @CameraThread
    void onVideoFrameCaptured(@NonNull CameraSession session, @NonNull VideoFrame frame);
  }



  /**
   * Notified with the new width and height when the session's size changes.
   */
  interface SizeChangeListener {

    void onChanged(int width, int height);
  }

  boolean updateFps(int minFps, int maxFps);

  /**
   * Listener for the fps range of the camera.
   *
   */
  interface CameraFpsRangeListener {

    /**
     * Range of fps for callback.
     *
     * @param fpsRangeArray : Range of fps for camera.
     */
    void OnGetFpsRangeArray(String[] fpsRangeArray);

    void OnSetFpsRange(int width, int hight);
  }
  /**
   * The fps and size are applied together. useLegacyFallback selects the fallback path.
   */
  void setFpsAndResolution(final int fps, final int size, boolean useLegacyFallback);
  boolean isSuperStabilizationSupported();
  void setDisableStabilization(boolean disableStabilization);
  void setRecordingFrameState(RecordingFrameState recordingFrameState);

}
