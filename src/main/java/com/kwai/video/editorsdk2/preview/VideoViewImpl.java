/*
 * Owns one native preview manager, identified by the handle from newNativePreviewManager, and
 * passes view lifecycle, surface and player events to it through native methods. Listener
 * callbacks run around the native calls: attach and detach notify the listener before the native
 * call, surface creation notifies it after, and surface destruction notifies it both before and
 * after. onRelease and finalize both delete the manager, but only the first of them does so,
 * because the released flag is checked and set under a static LOCK shared by every instance.
 * Lifecycle, player and frame-rate calls synchronize on the instance; surface callbacks, render
 * requests and listener changes do not.
 */
package com.kwai.video.editorsdk2.preview;

import android.view.Surface;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.logger.EditorStartUpLogger;

@KeepClassWithPublicMembers
public class VideoViewImpl implements IVideoView {
  static final String TAG = "EditVideoViewImpl";

  /**
   * Kept only so getPlayer can return it. The native side receives the player's own native pointer
   * instead.
   */
  public PreviewPlayer player;
  public Listener listener;
  /**
   * Set once in the constructor and passed to every native call, so all calls on this object reach
   * the same manager.
   */
  public final long nativeHandle;
  /**
   * Static, so releases across all instances are serialized by one monitor, not just releases
   * within one object.
   */
  public static final Object LOCK = new Object();
  /**
   * Set once onRelease or finalize has deleted the native manager. Later calls then skip the delete.
   */
  public boolean released = false;

  /**
   * The native manager exists from construction onward. The flag only chooses which kind of
   * manager the native side builds.
   */
  public VideoViewImpl(boolean isCRTPlayer) {
    this.nativeHandle = this.newNativePreviewManager(isCRTPlayer);
  }

  @Override
  public void finalize() throws Throwable {
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "8")) {
      return;
    }
    // Uses LOCK rather than this, so finalize and onRelease test and set released under the same
    // monitor.
    synchronized (LOCK) {
      if (!released) {
        EditorSdkLogger.i(TAG, "VideoViewImpl finalize start");
        deleteNativePreviewManager(nativeHandle);
        released = true;
        EditorSdkLogger.i(TAG, "VideoViewImpl finalize finish");
      }
    }
    super.finalize();
  }

  // 获取player
  @Override
  public PreviewPlayer getPlayer() {
    return this.player;
  }

    @Override
    public Listener getVideoListener() {
        return this.listener;
    }

    @Override
    public boolean isKeepLastFrame() {
      Object apply = PatchProxy.apply(null, this, VideoViewImpl.class, "12");
      if (apply == PatchProxyResult.class) {
        throw new RuntimeException("isKeepLastFrame not implemented");
      }
      return ((Boolean)apply).booleanValue();
    }

    /**
     * The listener's didOnAttach runs before the native attach, so the listener sees the view
     * before the native side does.
     */
    @Override
    public synchronized void onAttachedToWindow() {
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "3")) {
      return;
    }
    if (this.listener != null) {
      EditorSdkLogger.i(TAG, "Listener onAttachedToWindow");
      this.listener.didOnAttach();
    }
    // The start-up logger times only the native attach, not the listener callback.
    EditorStartUpLogger.logStart("onAttachedToWindow");
    this.nativeAttach(this.nativeHandle);
    EditorStartUpLogger.logEnd("onAttachedToWindow");
  }


  @Override
  public synchronized void onDetachedFromWindow() {
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "4")) {
      return;
    }
    if (this.listener != null) {
      EditorSdkLogger.i(TAG, "Listener onDetachedFromWindow");
      this.listener.didOnDetach();
    }
    // The listener hears of the detach before the native side processes it.
    this.nativeDetach(this.nativeHandle);
  }
  public final native void nativeDetach(long id);


  @Override
  public synchronized void onResume() {
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "6")) {
      return;
    }
    // The start-up logger marks the start and end of the native resume.
    EditorStartUpLogger.logStart("onResume");
    this.nativeResume(this.nativeHandle);
    EditorSdkLogger.i(TAG, "VideoViewImpl resume");
    EditorStartUpLogger.logEnd("onResume");
  }

  @Override
  public synchronized void onPause() {
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "5")) {
      return;
    }
    this.nativePause(this.nativeHandle);
    EditorSdkLogger.i(TAG, "VideoViewImpl pause");
  }

  // 设置player
  @Override
  public synchronized void setPreviewPlayer(PreviewPlayer player) {
    if (PatchProxy.applyVoidOneRefs(player, this, VideoViewImpl.class, "7")) {
      return;
    }
    EditorSdkLogger.i(TAG, "VideoViewImpl setPlayer:" + player);
    this.player = player;
    // A null player becomes a native pointer of 0L, which clears the player on the native side.
    // The Java field is set to null as well.
    if (player == null) {
      this.nativeSetPlayer(this.nativeHandle, 0L);
    } else {
      this.nativeSetPlayer(this.nativeHandle, player.getNativePreviewPlayer());
    }
  }


  /**
   * Not synchronized, unlike the lifecycle methods. It runs on whatever thread delivers the
   * SurfaceHolder callback.
   */
  public void onSurfaceCreated(Surface surface, int width, int height) {
    if (PatchProxy.isSupport(VideoViewImpl.class) && PatchProxy.applyVoidThreeRefs(surface, Integer.valueOf(width), Integer.valueOf(height), this, VideoViewImpl.class, "9")) {
      return;
    }
    EditorStartUpLogger.logStart("SurfaceViewCreate");
    EditorSdkLogger.i(TAG, "onSurfaceCreated");
    // The surface is handed over before the size is set, so the native side already has a window
    // when it receives the initial dimensions.
    this.nativeSetSurfaceViewWindow(this.nativeHandle, surface);
    this.nativeOnWindowSizeChange(this.nativeHandle, width, height);
    EditorStartUpLogger.logEnd("SurfaceViewCreate");
    // The listener is told only after the native side holds the surface and its size.
    if (this.listener != null) {
      EditorSdkLogger.i(TAG, "Listener onSurfaceCreated");
      this.listener.didOnSurfaceCreated();
    }
  }

  public void onSurfaceDestroyed(Surface surface) {
    if (PatchProxy.applyVoidOneRefs(surface, this, VideoViewImpl.class, "11")) {
      return;
    }
    EditorSdkLogger.d(TAG, "onSurfaceDestroyed");
    if (this.listener != null) {
      EditorSdkLogger.i(TAG, "Listener beforeOnSurfaceDestroyed");
      // Runs while the surface is still valid, before the native side gives it up.
      this.listener.beforeOnSurfaceDestroyed();
    }
    this.nativeOnWindowSurfaceViewDestroy(this.nativeHandle, surface);
    // A 0 by 0 size is sent after the surface is released, so the native side records that no
    // drawable area remains.
    this.nativeOnWindowSizeChange(this.nativeHandle, 0, 0);
    if (this.listener != null) {
      EditorSdkLogger.i(TAG, "Listener didOnSurfaceDestroyed");
      this.listener.didOnSurfaceDestroyed();
    }
  }

  public void onSurfaceChange(int width, int height) {
    if (PatchProxy.isSupport(VideoViewImpl.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(width), Integer.valueOf(height), this, VideoViewImpl.class, "10")) {
      return;
    }
    EditorSdkLogger.i(TAG, "onSurfaceSizeChanged, width: " + width + "  height: " + height);
    // The native side gets the new size before the listener's didOnSizeChange runs.
    this.nativeOnWindowSizeChange(this.nativeHandle, width, height);
    if (this.listener != null) {
      EditorSdkLogger.i(TAG, "Listener onSurfaceChange");
      this.listener.didOnSizeChange();
    }
  }

  /**
   * Locks this and then LOCK; finalize takes only LOCK. In both paths the delete and the flag
   * update happen together under LOCK, so the manager is deleted at most once.
   */
  @Override
  public synchronized void onRelease() {
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "14")) {
      return;
    }
    EditorSdkLogger.i(TAG, "VideoViewImpl release");
    synchronized (LOCK) {
      if (!released) {
        this.deleteNativePreviewManager(this.nativeHandle);
        // Set in the same critical section as the delete, so a concurrent finalize sees true and
        // skips its own delete.
        released = true;
      }
    }
  }

  @Override
  public void requestRenderUpdate() {
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "1")) {
      return;
    }
    // Not synchronized; it only asks the native manager to render again.
    this.nativeRequestRender(this.nativeHandle);
  }

  @Override
  public void setFrameRate(float rate) {
    // The instance monitor is held around the PatchProxy check as well as the native call.
    synchronized (this) {
      if (!PatchProxy.isSupport(VideoViewImpl.class) || !PatchProxy.applyVoidOneRefs(Float.valueOf(rate), this, VideoViewImpl.class, "2")) {
        // Runs when PatchProxy has no support for this class or declines the call.
        this.nativeSetFrameRate(this.nativeHandle, rate);
      }
    }
  }

  @Override
  public void setVideoListener(Listener videoListener) {
    // A plain unsynchronized assignment. The surface and window callbacks read this field each
    // time they run, so a new listener takes effect from their next call.
    this.listener = videoListener;
  }



  @Override
  public void setKeepLastFrame(boolean keepLastFrame) {
    if (!PatchProxy.isSupport(VideoViewImpl.class) || !PatchProxy.applyVoidOneRefs(Boolean.valueOf(keepLastFrame), this, VideoViewImpl.class, "13")) {
      throw new RuntimeException("setKeepLastFrame not implemented");
    }
  }

  /**
   * Returns the handle stored in nativeHandle. It is called only from the constructor.
   */
  public final native long newNativePreviewManager(boolean isCRTPlayer);
  /**
   * Called only where the released flag is false and under LOCK.
   */
  public final native void deleteNativePreviewManager(long id);
    public final native void nativeSetSurfaceViewWindow(long id, Surface surface);

    public final native void nativeOnWindowSurfaceViewDestroy(long id, Surface surface);

    /**
     * ptr is the player's native pointer, or 0 to clear the player.
     */
    public final native void nativeSetPlayer(long id, long ptr);
  /**
   * Receives 0 by 0 when the surface is destroyed.
   */
  public final native void nativeOnWindowSizeChange(long id, int width, int height);
  public final native void nativeAttach(long id);

  public final native void nativeResume(long id);

  public final native void nativeSetFrameRate(long id, float rate);

  public final native void nativePause(long id);


  public final native void nativeRequestRender(long id);
}
