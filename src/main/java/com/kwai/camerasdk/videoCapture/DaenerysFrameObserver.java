/*
 * Forwards captured audio and video frames to a native media source that the constructor creates
 * from the given handle, and destroys that source on dispose. Both frame callbacks, start, stop
 * and dispose are synchronized on the instance, so a frame cannot reach native code while dispose
 * is destroying the source. After dispose, or while enabled is false, frames are dropped.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

import media2.MediaFrameListener;

public class DaenerysFrameObserver implements MediaFrameListener {
  public final long mediaSourceHandle;
  public volatile boolean disposed;
  public volatile boolean enabled = true;
  public final Object lock = new Object();

  public DaenerysFrameObserver(long handle) {
    mediaSourceHandle = nativeCreateMediaSource(handle);
    disposed = false;
  }

  @Override
  public synchronized void onAudioFrame(AudioFrame audioFrame) {
    if (PatchProxy.applyVoidOneRefs(audioFrame, this, DaenerysFrameObserver.class, "3")) {
      return;
    }
    if (disposed || !enabled) {
      return;
    }
    nativeOnAudioFrameCaptured(mediaSourceHandle, audioFrame);
  }

  @Override
  public synchronized void onVideoFrame(VideoFrame videoFrame) {
    if (PatchProxy.applyVoidOneRefs(videoFrame, this, DaenerysFrameObserver.class, "2")) {
      return;
    }
    if (disposed || !enabled) {
      return;
    }
    nativeOnVideoFrameCaptured(mediaSourceHandle, videoFrame);
  }

  @Override
  public synchronized void start() {
    enabled = true;
  }

  @Override
  public synchronized void stop() {
    enabled = false;
  }

  @Override
  public synchronized void dispose() {
    // A true result means a patch handled the call, and the native source is then left alone.
    if (PatchProxy.applyVoid(null,this,DaenerysFrameObserver.class,"1")) {
      return;
    }
    // The source is destroyed before disposed is set, but both steps run inside the same monitor
    // as the frame callbacks, so no callback can see the gap.
    nativeDestroyMediaSource(mediaSourceHandle);
    disposed = true;
  }

  public final native long nativeCreateMediaSource(long taskId);

  public final native void nativeOnVideoFrameCaptured(long mediaSourceHandle, VideoFrame videoFrame);

  public final native void nativeOnAudioFrameCaptured(long mediaSourceHandle, AudioFrame audioFrame);

  public final native void nativeDestroyMediaSource(long mediaSourceHandle);
}
