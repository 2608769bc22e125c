/*
 * Takes still pictures from the preview stream of a main recorder and, for dual capture, also a
 * sub recorder, and returns them through CaptureCallback with timing and strategy stats.
 * capturePreviewImageWithStrategy checks the recorders and camera and resets the per-capture stat
 * fields. It then requests the captures, and the listener callbacks choose the result bitmap,
 * restore the flash mode and report. Strategies 1 and 2 wait for two deliveries and choose between
 * them using a sensor reading or the distance between 32x32 average hashes. Dual capture pairs the
 * two asynchronous results through mainCaptured, subCaptured and the shared bitmap fields.
 */
package com.kwai.camerasdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.config.CameraConfig;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.RecordingStatesListener;
import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.Page;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.models.VideoFrameAttributes;
import com.kwai.camerasdk.utils.SensorUtils;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;

import cameraconfig.CameraConfigUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import capture.CaptureTarget;

import recorder.MediaRecorderHost;

import video.view.PreviewView;

import capture.CaptureConfig;
import preview.PreviewCaptureListener;

public class CaptureImageController {
  public static final String TAG = "CaptureImageController";

  /**
   * Timeout handed to every capturePreview request made below.
   */
  public static final long CAPTURE_TIMEOUT_MS = 2000;
  /**
   * Frame count passed to markNextFramesToCapture when pre-flash is on; without pre-flash 0 is
   * passed instead.
   */
  public static final int MARK_FRAMES_COUNT = 1000;
  public static final long WAIT_TIMEOUT_MS = 5000;
  /**
   * Guards reads and writes of cameraRef.
   */
  public final Object lock = new Object();

  /**
   * Receives exactly one outcome per capture path: onError, onCaptured for a single capture, or
   * onDualCaptured once both recorders have delivered.
   */
  public static interface CaptureCallback {
    public void onError(ErrorCode.Result error);

    public void onDualCaptured(@Nullable Bitmap mainBitmap, @Nullable Bitmap subBitmap,
        @Nullable ExifInterface exifInterface);

    public void onCaptured(@Nullable Bitmap bitmap, @Nullable ExifInterface exifInterface);
  }

  /**
   * Callbacks implementing this extension also get the frame attributes that either recorder's
   * listener forwards.
   */
  public static interface VideoFrameCallback extends CaptureCallback {
    public void onVideoFrameAttributes(@NonNull VideoFrameAttributes attributes);
  }

  /**
   * Pairing state for dual capture: whichever recorder delivers second finds both flags set and
   * hands both bitmaps to the callback.
   */
  public boolean mainCaptured = false;
  public boolean subCaptured = false;
  public Bitmap mainBitmap = null;
  public Bitmap subBitmap = null;
  public ExifInterface exifInterface = null;

  @Nullable
  public WeakReference<CaptureTarget> cameraRef;

  /**
   * Only written by setCaptureListener.
   */
  public WeakReference<PreviewView> captureListenerRef;
  public MediaRecorderHost subMediaRecorder;
  public boolean useMagicFaceLongSide = false;
  // 使用的长边数值
  public int pictureLongSide = 0;
  // 本次拍照使用的策略
  public int captureStrategy = 0;
  /**
   * 多拍策略的统计字段
   */
  public boolean hasFallback = false;
  /**
   * Copied from CaptureConfig.getCaptureFrom at the start of each capture and reported in stats.
   */
  public int captureFrom = 0;
  /**
   * Holds the sensor reading under strategy 1 or the hash distance under strategy 2, and is
   * reported in stats.
   */
  public float fallbackExtension = 0;
  public final MediaRecorderHost mediaRecorder;

  /**
   * 多拍策略的临界值
   */
  public float extensionThreshold = 1f;

  /**
   * Stays false here.
   */
  public boolean pendingFlag = false;
  public SensorUtils sensorUtils = null;
  /**
   * Last sensor value, read by pauseSensorListener; it starts at 0.
   */
  public AtomicReference<Float> lastSensorValue = new AtomicReference<>(0f);

  /**
   * Returns the latest sensor value and pauses the sensor listener, or returns 0 without pausing
   * when no SensorUtils is set. Strategy 1 compares the returned value with extensionThreshold.
   */
  public final float pauseSensorListener() {
    if (sensorUtils == null) {
      Log.i(TAG, "pauseSensorListener ret00");
      return 0;
    }
    float ret = lastSensorValue.get();
    sensorUtils.onPause();
    Log.i(TAG, "pauseSensorListener ret:" + ret);
    return ret;
  }

  public CaptureImageController(MediaRecorderHost mediaRecorder) {
    this.mediaRecorder = mediaRecorder;
  }

  public void setSubMediaRecorder(MediaRecorderHost subMediaRecorder) {
    this.subMediaRecorder = subMediaRecorder;
  }
  /**
   * A null listener clears the reference instead of wrapping null.
   */
  public synchronized void setCaptureListener(PreviewView captureListener) {
    if (captureListener == null) {
      captureListenerRef = null;
    } else {
      captureListenerRef = new WeakReference<>(captureListener);
    }
  }

  /**
   * A null camera is still wrapped, so cameraRef becomes non-null while get() returns null.
   */
  public void setCamera(@Nullable CaptureTarget camera) {
    synchronized (lock) {
      cameraRef = new WeakReference<>(camera);
    }
  }

  /**
   * Returns the current camera target, or null when none was set or it has been collected.
   */
  public final CaptureTarget getListenerFromRef() {
    synchronized (lock) {
      return (cameraRef != null) ? cameraRef.get() : null;
    }
  }

  /**
   * Returns null, with a warning, when the target is missing or is not a CameraController; flash
   * handling then skips the controller.
   */
  public final CameraController getCameraController() {
    CaptureTarget target = getListenerFromRef();
    if (!(target instanceof CameraController)) {
      Log.w(TAG, "this is not camera, captureStillImage is not support!");
      return null;
    }

    return (CameraController) target;
  }

  /**
   * Sends a CaptureImageStats record to the camera when it is a RecordingStatesListener, otherwise
   * only logs. After sending, it clears the strategy stat fields so the next capture starts from
   * zero. withPendingTime is stored as the take-picture-enabled flag.
   */
  public final void uploadCaptureStats(@Nullable ErrorCode.Result result, long timeUsed,
      boolean withPendingTime, int width, int height) {
    CaptureTarget camera = getListenerFromRef();
    if (!(camera instanceof RecordingStatesListener)) {
      Log.i(TAG, "need instanceof recordingStatesListener during uploading stats");
      return;
    }
    CaptureImageStats.Builder statsBuilder =
        CaptureImageStats.newBuilder()
            .setErrorCode(result.getCode())
            .setWidth(width)
            .setHeight(height)
            .setTakePictureEnabled(withPendingTime)
            .setTotalTimeMs(timeUsed)
            .setUseMagicFaceLongSide(useMagicFaceLongSide)
            .setPictureLongSide(pictureLongSide)
            .setIsHigherHdCapture(captureStrategy)
            .setHasFallback(hasFallback)
            .setCaptureFrom(captureFrom)
            .setFallbackExtension(fallbackExtension);
    // take picture stats
    TakePictureStats tookPictureStats = this.takePictureStats;
    // Attaches the take-picture stats only when some have been set.
    if (tookPictureStats != null) {
      statsBuilder.setTakePictureStats(tookPictureStats);
    }
    ((RecordingStatesListener) camera).updateCaptureImageStats(statsBuilder.build());
    // This reset runs only after a successful upload; the early return above leaves the fields as
    // they are.
    useMagicFaceLongSide = false;
    pictureLongSide = 0;
    captureStrategy = 0;
    hasFallback = false;
    captureFrom = 0;
    fallbackExtension = 0;
  }

  public volatile TakePictureStats takePictureStats;

  /**
   * Captures with strategy 0, which reports the first delivered bitmap directly.
   */
  public void capturePreviewImage(
      @NonNull final CaptureConfig config, @NonNull final CaptureCallback callback) {
    capturePreviewImageWithStrategy(config, callback, 0);
  }

  /**
   * Strategy 0 reports the first bitmap. Strategy 1 chooses between two deliveries by a sensor
   * reading, and strategy 2 chooses by hash distance. Results come back asynchronously through
   * callback.
   */
  public void capturePreviewImageWithStrategy(
      @NonNull final CaptureConfig config,
      @NonNull final CaptureCallback callback,
      int strategy
  ) {
    Log.i(TAG, "capturePreviewImage config.requireMultiImages：" + config.requireMultiImages + ",strategy:"+strategy);
    // Clears the fields that the strategy branch sets, so the stats of an earlier capture are not
    // reported again.
    pictureLongSide = 0;
    useMagicFaceLongSide = false;
    captureStrategy = strategy;
    captureFrom = config.getCaptureFrom();

    // Uptime-based start time, used to compute the total time reported on success.
    final long startTimeMs = SystemClock.uptimeMillis();
    if (mediaRecorder == null) {
      if (callback != null) {
        uploadCaptureStats(ErrorCode.Result.kTakePictureNoMediaRecorder, 0, false, 0, 0);
        callback.onError(ErrorCode.Result.kTakePictureNoMediaRecorder);
      }
      return;
    }

    final CaptureTarget camera = getListenerFromRef();
    if (camera == null) {
      if (callback != null) {
        uploadCaptureStats(ErrorCode.Result.kTakePictureNoCamera, 0, false, 0, 0);
        callback.onError(ErrorCode.Result.kTakePictureNoCamera);
      }
      return;
    }

    final CameraController controller = getCameraController();
    // Dual capture also needs the sub recorder; without it the capture fails before any request is
    // made.
    if (config.requireMultiImages) {
      if (callback != null) {
        if (subMediaRecorder == null || mediaRecorder == null) {
          Log.i(TAG, "subMediaRecorder：" + subMediaRecorder + "mediaRecorder" + mediaRecorder);
          uploadCaptureStats(ErrorCode.Result.kTakePictureNoMediaRecorder, 0, false, 0, 0);
          callback.onError(ErrorCode.Result.kTakePictureNoMediaRecorder);
          return;
        }
      }
    }

    // Pre-flash applies only when the controller's flash mode is ON and the config does not
    // disable flash. The mode is switched to TORCH after the request and set back to ON when a
    // bitmap arrives.
    final boolean enablePreFlash = controller != null
        && controller.getFlashMode() == FlashController.FlashMode.FLASH_MODE_ON
        && !config.isFlashDisabled();
    CaptureImageMode mode = config.getCaptureImageMode();
    if (config.requireMultiImages) {
      // 双摄需要的是最后一帧
      mode = CaptureImageMode.kCaptureLastFrame;
      // Drops any pairing state left by an earlier dual capture that did not complete.
      if (mainBitmap != null) {
        mainBitmap.recycle();
      }
      if (subBitmap != null) {
        subBitmap.recycle();
      }
      mainCaptured = false;
      subCaptured = false;
      mainBitmap = null;
      subBitmap = null;
      Log.i(TAG, "capturePreviewImage set captureImageMode" + mode);
    }

    // Main capture. A false return means the request failed and leads to kTakePictureNativeError
    // below.
    boolean mainOk = mediaRecorder.capturePreview(new PreviewCaptureListener() {
      @Override
      public void onPreviewCaptured(Bitmap bitmap) {
        int bitmapWidth = bitmap == null ? 0 : bitmap.getWidth();
        int bitmapHeight = bitmap == null ? 0 : bitmap.getHeight();
        Log.i(TAG, "onPreviewCaptured main bitmap " +
                strategy + " " + (firstBitmap == null) +
                " w*h:" + bitmapWidth + "*" + bitmapHeight
        );

        // Under strategies 1 and 2, the first delivery is kept in firstBitmap and the method
        // returns, so only the second delivery is reported.
        boolean hasFallback_ = false;
        if (strategy == 1) {
          if (firstBitmap == null) {
            firstBitmap = bitmap;
            return;
          }
          fallbackExtension = pauseSensorListener();
          // With extensionThreshold 1, a reading of 1.5 counts as a fallback and a reading of 0.8
          // does not.
          hasFallback_ = fallbackExtension > extensionThreshold;
        } else if (strategy == 2) {
          if (firstBitmap == null) {
            firstBitmap = bitmap;
            lastHash = computeBitmapHash(firstBitmap);
            return;
          } else {
            boolean[] newHash = computeBitmapHash(bitmap);
            int dis = 0;
            // Hamming distance between the two 1024-bit hashes, for example 200 differing bits
            // against the threshold 128 counts as a fallback.
            for (int index = 0; index < lastHash.length; index++) {
              dis += ( lastHash[index] ^ newHash[index]) ? 1 : 0;
            }
            Log.i(TAG, "similarityResult: " + dis);
            fallbackExtension = dis;
            hasFallback_ = dis > hashDistanceThreshold;
          }
        }

        if (strategy > 0 && firstBitmap != null && bitmap != null) {
          hasFallback = hasFallback_;
          // A fallback keeps the shorter bitmap, otherwise the taller one is kept. For example,
          // first 1080 high and second 1920 high: a fallback picks the first, no fallback picks
          // the second. With equal heights the second is kept and the first is recycled.
          boolean strategyResult_ = (hasFallback_ && firstBitmap.getHeight() < bitmap.getHeight()) || (!hasFallback_ && firstBitmap.getHeight() > bitmap.getHeight());
          if (strategyResult_) {
            bitmap.recycle();
            bitmap = firstBitmap;
          } else {
            if (firstBitmap != null) {
              firstBitmap.recycle();
            }

          }
          // Clears the slot so the next capture starts over with a fresh first delivery.
          firstBitmap = null;

          if (!hasFallback_) {
            CameraConfig cameraConfig = CameraConfigUtils.getCameraConfig(Page.kCommonPage);
            // Without a fallback, the reported long side is the configured picture height, or 1920
            // when no config exists.
            pictureLongSide = cameraConfig != null ? cameraConfig.mPictureHeight : 1920;
          }
        } else if (strategy > 0 && firstBitmap != null) {
          firstBitmap.recycle();
          firstBitmap = null;
        }

        // Returns the flash from the TORCH mode set at request time to ON.
        if (enablePreFlash && cameraRef != null) {
          CameraController controller = getCameraController();
          if (controller != null) {
            controller.setFlashMode(FlashController.FlashMode.FLASH_MODE_ON);
          }
        }
        if (callback != null) {
          if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            Log.e(TAG, "main bitmap null");
            uploadCaptureStats(ErrorCode.Result.kTakePictureBitMapNull, 0, !hasFallback && strategy > 0, 0, 0);
            callback.onError(ErrorCode.Result.kTakePictureBitMapNull);
          } else if (!config.requireMultiImages) {
            Log.i(TAG, "main mediaRecorder didFinishCaptureImage");
            uploadCaptureStats(ErrorCode.Result.kOk, SystemClock.uptimeMillis() - startTimeMs, !hasFallback && strategy > 0, bitmap.getWidth(), bitmap.getHeight());
            callback.onCaptured(bitmap, null);
          } else {
            mainCaptured = true;
            mainBitmap = bitmap;
            if (mainCaptured && subCaptured) {
              Log.i(TAG, "both main and sub mediaRecorder didFinishCaptureImage");
              uploadCaptureStats(ErrorCode.Result.kOk, SystemClock.uptimeMillis() - startTimeMs, !hasFallback && strategy > 0, bitmap.getWidth(), bitmap.getHeight());
              callback.onDualCaptured(mainBitmap, subBitmap, null);
              // release resources
              mainCaptured = false;
              subCaptured = false;
              mainBitmap = null;
              subBitmap = null;
            }
          }
        }
      }

      @Override
      public void onFrameAttributes(VideoFrameAttributes videoFrameAttributes) {
        if (callback != null && callback instanceof VideoFrameCallback) {
          ((VideoFrameCallback) callback).onVideoFrameAttributes(videoFrameAttributes);
        }
      }
    }, config.getPreviewWidth(), config.getPreviewHeight(), config.getPreviewRotation(), mode, CAPTURE_TIMEOUT_MS, false);

    boolean subOk = true;

    if (config.requireMultiImages) {
      // Sub capture, requested with the same size, rotation, mode and timeout as the main one.
      subOk = subMediaRecorder.capturePreview(new PreviewCaptureListener() {
        @Override
        public void onPreviewCaptured(Bitmap bitmap) {
          Log.i(TAG, "onPreviewCaptured sub bitmap");
          if (enablePreFlash && cameraRef != null) {
            CameraController controller = getCameraController();
            if (controller != null) {
              controller.setFlashMode(FlashController.FlashMode.FLASH_MODE_ON);
            }
          }
          if (callback != null) {
            if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
              Log.e(TAG, "sub bitmap null");
              uploadCaptureStats(ErrorCode.Result.kTakePictureBitMapNull, 0, false, 0, 0);
              callback.onError(ErrorCode.Result.kTakePictureBitMapNull);
            } else if (!config.requireMultiImages) {
              Log.i(TAG, "sub mediaRecorder didFinishCaptureImage");
              uploadCaptureStats(ErrorCode.Result.kOk, SystemClock.uptimeMillis() - startTimeMs,
                  false, bitmap.getWidth(), bitmap.getHeight());
              callback.onCaptured(bitmap, null);
            } else {
              Log.i(TAG, "both main and sub mediaRecorder didFinishCaptureImage");
              subCaptured = true;
              subBitmap = bitmap;
              // Completes the pair when the main result arrived first. The stats then use the sub
              // bitmap's size.
              if (mainCaptured && subCaptured) {
                uploadCaptureStats(ErrorCode.Result.kOk, SystemClock.uptimeMillis() - startTimeMs,
                    false, bitmap.getWidth(), bitmap.getHeight());
                callback.onDualCaptured(mainBitmap, subBitmap, null);
                // release resources
                mainCaptured = false;
                subCaptured = false;
                mainBitmap = null;
                subBitmap = null;
              }
            }
          }
        }

        @Override
        public void onFrameAttributes(VideoFrameAttributes videoFrameAttributes) {
          if (callback != null && callback instanceof VideoFrameCallback) {
            ((VideoFrameCallback) callback).onVideoFrameAttributes(videoFrameAttributes);
          }
        }
      }, config.getPreviewWidth(), config.getPreviewHeight(), config.getPreviewRotation(), mode, CAPTURE_TIMEOUT_MS, false);
    }

    // Torch mode and frame marking are set only after every request was accepted.
    if (mainOk && subOk) {
      if (enablePreFlash && controller != null) {
        controller.setFlashMode(FlashController.FlashMode.FLASH_MODE_TORCH);
      }
      if (!config.requireMultiImages) {
        // Frame marking applies only to single capture; in dual mode the last frame is taken.
        camera.markNextFramesToCapture(enablePreFlash ? MARK_FRAMES_COUNT : 0, config.frameOffset);
      }
    } else {
      if (callback != null) {
        uploadCaptureStats(ErrorCode.Result.kTakePictureNativeError, 0, false, 0, 0);
        callback.onError(ErrorCode.Result.kTakePictureNativeError);
      }
    }
  }


  /**
   * Side of the square image that computeBitmapHash scales to, giving 32*32 = 1024 hash bits.
   */
  public final int hashSide = 32;
  /**
   * Hash of the first delivery under strategy 2, compared with the hash of the second.
   */
  public boolean[] lastHash;
  /**
   * Strategy 2 treats more than this many differing bits (out of 1024) as a fallback.
   */
  public int hashDistanceThreshold = 128;

  /**
   * Average hash: scales the bitmap to 32x32 and converts each pixel to luma using the weights
   * 0.299, 0.587 and 0.114. Each bit is set when a pixel's luma is above the integer mean. A null
   * bitmap yields an all-false hash.
   */
  public final boolean[] computeBitmapHash(Bitmap bitmap) {
    boolean[] hash = new boolean[hashSide * hashSide];

    if (bitmap == null) {
      Log.e(TAG, "getBitmapSimilarity bitmap is null");
      return hash;
    }
    // 将Bitmap缩小到32x32，然后计算每个像素的灰度平均值
    Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap, hashSide, hashSide, true);

    int[] pixels = new int[hashSide * hashSide];
    smallBitmap.getPixels(pixels, 0, hashSide, 0, 0, hashSide, hashSide);
    // The scaled copy is only needed until its pixels are read.
    smallBitmap.recycle();

    // 计算平均灰度值
    long sum = 0;
    for (int i = 0; i < hashSide * hashSide; i++) {
      // Each pixel's luma is truncated to a whole number before it is summed into the long total.
      sum += (long) ((Color.red(pixels[i]) * 0.299 + Color.green(pixels[i]) * 0.587 + Color.blue(pixels[i]) * 0.114));
    }
    int avg = (int) (sum / (hashSide * hashSide));

    // 生成哈希值
    for (int i = 0; i < hashSide * hashSide; i++) {
      boolean value = Color.red(pixels[i]) * 0.299 + Color.green(pixels[i]) * 0.587 + Color.blue(pixels[i]) * 0.114 - avg > 0;
      hash[i] = value;
    }

    return hash;
  }

  /**
   * Holds the first delivery under strategies 1 and 2 until the second delivery arrives.
   */
  public Bitmap firstBitmap = null;

}
