/*
 * Plays one still image as a video stream. updateMediaPath queues decodeImage on a one-thread
 * scheduler, which decodes, converts and crops the image and keeps the result as lastFrame. resume
 * schedules onTick at a rate derived from fps. Each tick copies lastFrame into a pooled buffer and
 * hands a new frame to the listener, flagging the first frame after each decode. pause cancels the
 * timer and clears the pool, and release drops the listener and shuts the scheduler down.
 */
package com.kwai.camerasdk.mediaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.DaenerysUtils;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.utils.ResourceLoader;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.robust.PatchProxy;

import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import playback.PlayerSession;

import common.FrameBufferPool;
import common.ImageSize;

import session.FrameBufferFactory;

import resolution.ResolutionSelector;
import resolution.CameraSizeUtils;

@Keep
public class ImagePlayerSession implements PlayerSession {
  public static final String TAG = "ImagePlayerSession";

  // 预览尺寸上下限与解码图片的最大边长
  public static final int MIN_PREVIEW_SIZE = 360;
  public static final int MAX_PREVIEW_SIZE = 1920;
  public static final int MAX_IMAGE_SIZE = 2048;

  public final ResourceLoader resourceLoader;
  public final FrameBufferPool<FrameBuffer> frameBufferPool;
  @Nullable
  public PlayerDataListener mDataListener;
  /**
   * With a single worker, decodeImage and onTick never overlap and see frame state in order.
   */
  public final ScheduledExecutorService executor;
  public ScheduledFuture<?> timer;
  public int fps = 30;
  public VideoFrame lastFrame;
  public boolean isFirstFrame = false;
  public final ResolutionSelector resolutionSelector;

  public volatile boolean isRunning = false;

  public int frameNumberKey = 0;

  public ImagePlayerSession(Context context, PlayerDataListener listener,
                            int width, int height) {

    this.executor = Executors.newScheduledThreadPool(1);
    this.mDataListener = listener;

    this.resourceLoader = new ResourceLoader(context);
    // 预览相关参数的初始化
    int yuvDataLength = width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8;
    // YUV_420_888 has 12 bits per pixel, so a 1280x720 request sizes each pooled buffer at
    // 1280*720*12/8 = 1,382,400 bytes.
    this.frameBufferPool = new FrameBufferPool<>(new FrameBufferFactory(yuvDataLength), true,
      true);

    // The upper bound grows to the requested long side when that exceeds 1920: 2560x1440 gives
    // 2560, while 1280x720 keeps 1920.
    int maxPreviewSize = Math.max(MAX_PREVIEW_SIZE, Math.max(width, height));
    this.resolutionSelector = new ResolutionSelector(width, height, maxPreviewSize, MIN_PREVIEW_SIZE, true);
  }

  @Override
  public void updateMediaPath(@NonNull String mediaPath) {
    if (PatchProxy.applyVoidOneRefs(mediaPath, this, ImagePlayerSession.class, "1")) {
      return;
    }
    // Submitting to a shut-down executor throws RejectedExecutionException, so calls after release
    // are ignored.
    if (executor.isShutdown()) return;
    executor.execute(() -> decodeImage(mediaPath));
  }

  public final void decodeImage(String path) {
    if (PatchProxy.applyVoidOneRefs(path, this, ImagePlayerSession.class, "2")) {
      return;
    }
    Bitmap bitmap = resourceLoader.loadImageToBitmap(path, MAX_IMAGE_SIZE, false);
    // A null or recycled bitmap goes to the error log and leaves the previous lastFrame in place,
    // so ticks keep sending the old image.
    if (bitmap != null && !bitmap.isRecycled()) {
      // Other configs are copied to ARGB_8888 so the pixel copy below gives four bytes per pixel,
      // and the original is recycled at once.
      if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
        Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmap.recycle();
        bitmap = newBitmap;
      }
      ImageSize imageSize = new ImageSize(bitmap.getWidth(), bitmap.getHeight());
      final float previewScaleRatio = resolutionSelector.getPreviewScaleRatio(imageSize);
      ImageSize cropPreviewSize = resolutionSelector.getCropPreviewSize(imageSize);
      Log.i(TAG, "decodeImage, previewSize:(" + imageSize.getWidth() + "," + imageSize.getHeight() +
        "), previewScaleRatio: " + previewScaleRatio + ", cropPreviewSize:("
        + cropPreviewSize.getWidth() + "," + cropPreviewSize.getHeight() + ")");
      ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
      bitmap.copyPixelsToBuffer(byteBuffer);
      VideoFrame videoFrame = VideoFrame.fromCpuFrame(new FrameBuffer(byteBuffer), bitmap.getWidth(),
          bitmap.getHeight(), 3, 0L);
      videoFrame.attributes.setPlayerSourcePath(path);
      videoFrame.attributes.setFov(65.0f);
      VideoFrame i420Frame = DaenerysUtils.convertToDefaultFormat(videoFrame);
      i420Frame = i420Frame.withTransform(Transform.newBuilder().build());
      CameraSizeUtils.applyPreviewCrop(i420Frame, previewScaleRatio, cropPreviewSize, 0);
      this.lastFrame = DaenerysUtils.applyTransformation(i420Frame);
      // Resetting these makes the next tick mark its frame as first and restart numbering at 0 for
      // the new image.
      this.isFirstFrame = true;
      this.frameNumberKey = 0;
      Log.i(TAG, "decodeImage success, path: " + path + ", videoFrame.size:(" + videoFrame.width + "," + videoFrame.height +
        "), i420Frame.size:(" + i420Frame.width + "," + i420Frame.height +
        "), lastFrame.size:(" + lastFrame.width + "," + lastFrame.height + ")");
      } else {
        Log.e(TAG, "decodeImage failed, path: " + path);
      }
  }

  public final void onTick() {
    if (PatchProxy.applyVoid(null, this, ImagePlayerSession.class, "4")) {
      return;
    }
    if (lastFrame != null && lastFrame.data != null) {
      // Each tick copies the decoded bytes into a pooled buffer, so the listener gets its own copy
      // and lastFrame stays untouched.
      FrameBuffer byteBuffer = frameBufferPool.acquire().put(lastFrame.data.byteBuffer.array());
      VideoFrame videoFrame = VideoFrame.fromCpuFrame(byteBuffer, lastFrame.width,
          lastFrame.height, 0, 0L);
      // Read once into a local because release can null the field from another thread between the
      // check and the call.
      PlayerDataListener listener = mDataListener;
      if (null != listener) {
        videoFrame.attributes.setPlayerSourcePath(lastFrame.attributes.getPlayerSourcePath());
        videoFrame.attributes.setFov(lastFrame.attributes.getFov());
        videoFrame.attributes.setIsFirstFrame(isFirstFrame);
        videoFrame.attributes.setIsCameraFirstFrame(isFirstFrame);
        videoFrame.attributes.setFrameNumberKey(frameNumberKey++);
        if (isFirstFrame) {
          isFirstFrame = false;
        }
        listener.onVideoFramePlay(videoFrame);
      }
    }
  }

  @Override
  public void pause() {
    if (PatchProxy.applyVoid(null, this, ImagePlayerSession.class, "5")) {
      return;
    }
    // cancel(true) may interrupt a running tick. isRunning is cleared only when a live timer was
    // cancelled, which lets resume start a new one.
    if (timer != null && !timer.isCancelled()) {
      timer.cancel(true);
      isRunning = false;
    }
    if (frameBufferPool != null) {
      frameBufferPool.clear();
    }
  }

  @Override
  public void resume() {
    if (PatchProxy.applyVoid(null, this, ImagePlayerSession.class, "3")) {
      return;
    }
    if (isRunning) {
      return;
    }
    // The period uses integer division: fps 30 gives 33 ms, about 30.3 frames per second. fps 0
    // throws ArithmeticException, and fps above 1000 gives a zero period, which
    // scheduleAtFixedRate rejects.
    this.timer = executor.scheduleAtFixedRate(this::onTick, 0, 1000 / fps, TimeUnit.MILLISECONDS);
    isRunning = true;
  }

  @Override
  public void release() {
    if (PatchProxy.applyVoid(null, this, ImagePlayerSession.class, "7")) {
      return;
    }
    mDataListener = null;
    // After shutdown, updateMediaPath becomes a no-op. Nulling the listener first keeps any
    // remaining tick from delivering.
    executor.shutdown();
  }

  @Override
  public void updateFps(int fps) {
    if (PatchProxy.isSupport(ImagePlayerSession.class) && PatchProxy.applyVoidOneRefs(fps, this, ImagePlayerSession.class, "6")) {
      return;
    }
    // pause then resume reschedules the timer with the new period, since a fixed-rate schedule
    // cannot change its period; the buffer pool is cleared along the way.
    this.fps = fps;
    pause();
    resume();
  }

  /**
   * The image player does not support seek.
   */
  @Override
  public void seek(double pos) {

  }

  /**
   * A still image has no timeline, so position and duration are always 0.
   */
  @Override
  public long getCurrentPtsMs() {
    return 0;
  }

  @Override
  public long getDurationMs() {
    return 0;
  }
}
