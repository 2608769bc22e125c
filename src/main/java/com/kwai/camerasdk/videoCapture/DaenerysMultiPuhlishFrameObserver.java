/*
 * Forwards audio and video frames to a native media source created from the given handle, guarded
 * by a read-write lock. Both frame callbacks take the shared read lock, so frames from different
 * threads can reach native code at the same time. start, stop and dispose take the exclusive write
 * lock. Dispose therefore waits for every in-flight frame call to finish before destroying the
 * native source, and frames arriving later see disposed and are dropped.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import media2.MediaFrameListener;

public class DaenerysMultiPuhlishFrameObserver implements MediaFrameListener {

  public final long mediaSourceHandle;

  public volatile boolean disposed;

  public volatile boolean enabled = true;

  /**
   * Read side held by the frame callbacks, write side by every change to enabled or disposed.
   */
  public final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

  public DaenerysMultiPuhlishFrameObserver(long handle) {
    mediaSourceHandle = nativeCreateMediaSource(handle);
    disposed = false;
  }

  @Override
  public void onAudioFrame(AudioFrame audioFrame) {
    // Each method first offers the call to PatchProxy, and a true result skips the body.
    if (PatchProxy.applyVoidOneRefs(audioFrame,this, DaenerysMultiPuhlishFrameObserver.class,"5")) {
        return;
    }
    rwLock.readLock().lock();
    if (!disposed && enabled) {
        nativeOnAudioFrameCaptured(mediaSourceHandle, audioFrame);
    }
    rwLock.readLock().unlock();
  }

  @Override
  public void onVideoFrame(VideoFrame videoFrame) {
    if (PatchProxy.applyVoidOneRefs(videoFrame,this, DaenerysMultiPuhlishFrameObserver.class,"4")) {
        return;
    }
    rwLock.readLock().lock();
    if (!disposed && enabled) {
        nativeOnVideoFrameCaptured(mediaSourceHandle, videoFrame);
    }
    rwLock.readLock().unlock();
  }

  @Override
  public void start() {
    if (PatchProxy.applyVoid(null,this, DaenerysMultiPuhlishFrameObserver.class,"1")) {
        return;
    }
    rwLock.writeLock().lock();
    enabled = false;
    rwLock.writeLock().unlock();
  }

  @Override
  public void stop() {
    if (PatchProxy.applyVoid(null,this, DaenerysMultiPuhlishFrameObserver.class,"2")) {
        return;
    }
    rwLock.writeLock().lock();
    enabled = true;
    rwLock.writeLock().unlock();
  }

  @Override
  public void dispose() {
    if (PatchProxy.applyVoid(null,this, DaenerysMultiPuhlishFrameObserver.class,"3")) {
      return;
    }
    rwLock.writeLock().lock();
    // Holding the write lock here means no reader is inside a native frame call when the source is
    // destroyed.
    nativeDestroyMediaSource(mediaSourceHandle);
    disposed = true;
    rwLock.writeLock().unlock();
  }

  public final native long nativeCreateMediaSource(long taskId);

  public final native void nativeOnVideoFrameCaptured(long mediaSourceHandle, VideoFrame videoFrame);

  public final native void nativeOnAudioFrameCaptured(long mediaSourceHandle, AudioFrame audioFrame);

  public final native void nativeDestroyMediaSource(long mediaSourceHandle);
}
