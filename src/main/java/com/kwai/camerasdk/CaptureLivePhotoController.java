/*
 * Holds live-photo capture settings together with a weak camera reference, the recorder and state
 * flags. The constructor reads the wait time, delay and downscale from the common-page camera
 * config. When no config exists the defaults 0, 3000 ms and 0 are kept. A null recorder is
 * accepted but logged as an error.
 */
package com.kwai.camerasdk;

import android.graphics.Bitmap;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.kwai.camerasdk.config.CameraConfig;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.Page;
import com.kwai.camerasdk.models.RecordingStats;

import cameraconfig.CameraConfigUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import capture.CaptureTarget;

import recorder.MediaRecorderHost;
import recorder.MediaRecorderStates;

public class CaptureLivePhotoController {
  public static final String TAG = "CaptureLivePhotoController";

  public final Object lock = new Object();
  public WeakReference<CaptureTarget> cameraRef;
  public long waitTimeMs = 0;
  public long delayTimeMs =3000;
  public int downScale = 0;
  public @Nullable MediaRecorderStates mediaRecorder = null;
  public Object sync =  new Object();
  public LivePhotoCallback liveCallback = null;
  /**
   * Frame range of a live photo together with its enabled flag.
   */
  public LiveState liveState  = null;
  public Handler handler = null;
  public AtomicBoolean isCapturing = new AtomicBoolean(false);
  public AtomicBoolean isPending = new AtomicBoolean(false);
  public AtomicBoolean isFinished = new AtomicBoolean(false);

  public static class LiveState {
    public boolean enabled  = false;
    public int startFrame = 0;
    public int endFrame = 0;
  }

  public CaptureLivePhotoController(MediaRecorderHost mediaRecorderStates) {
    CameraConfig config = CameraConfigUtils.getCameraConfig(Page.kCommonPage);
    if (config != null) {
      this.waitTimeMs = config.livePhotoCaptureWaitTime;
      this.delayTimeMs = config.livePhotoCaptureDelayTime;
      this.downScale = config.livePhotoDownScale;
    }
    Log.i(TAG, "create controller with:" + waitTimeMs +"," + delayTimeMs + "," + downScale);
    this.mediaRecorder = mediaRecorderStates;
    if (mediaRecorderStates == null) {
      Log.e(TAG, "mediaRecorder is null");
    }
  }

  /**
   * A null camera is still wrapped, so cameraRef becomes non-null with an empty referent.
   */
  public void setCameraListener(@Nullable CaptureTarget camera) {
    synchronized (lock) {
      cameraRef = new WeakReference<>(camera);
    }
  }

  /**
   * Reports a live-photo result as an error code and a string, with stats and an image that may be
   * absent.
   */
  public static interface LivePhotoCallback {
    public void onLivePhotoResult(int errorCode, String livePhotoString,
                                  @Nullable RecordingStats statsInfo,
                                  @Nullable Bitmap imageBitmap);
  }

}
