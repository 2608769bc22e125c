/*
 * Bridges a SurfaceView to a VideoViewImpl, which holds the native preview manager, by passing
 * lifecycle, player, listener and surface events to it. Every constructor runs init, which creates
 * the implementation and registers the view as its own SurfaceHolder callback, so surface
 * creation, resize and destruction reach the native side with the surface and its size. Each
 * overridden method first offers its call to PatchProxy; when PatchProxy handles it, the method
 * returns at once, or returns the value PatchProxy supplied. Otherwise the call goes to the
 * implementation through GetImp, which builds a new implementation if the field is null.
 */
package com.kwai.video.editorsdk2.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

@KeepClassWithPublicMembers
public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, IVideoView {
  private static final String TAG = "EditVideoSurfaceView";
  /**
   * Public and not final. GetImp replaces a null value with a fresh instance, which also allocates
   * a new native manager.
   */
  public VideoViewImpl viewImpl;
  public SurfaceHolder holder;

  public VideoSurfaceView(Context context) {
    super(context);
    EditorSdkLogger.i(TAG, "VideoSurfaceView init");

    init();
  }

  public VideoSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    EditorSdkLogger.i(TAG, "VideoSurfaceView init attrs");
    init();
  }

  public VideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    EditorSdkLogger.i(TAG, "VideoSurfaceView init attrs defStyle");
    init();
  }

  public final void init() {
    // When PatchProxy takes this call, viewImpl and holder both stay null and no surface callback
    // is registered. GetImp would still create the implementation on first use.
    if (PatchProxy.applyVoid(null, this, VideoSurfaceView.class, "1")) {
      return;
    }
    // Passes false as the isCRTPlayer flag to the native manager constructor.
    viewImpl = new VideoViewImpl(false);
    holder = getHolder();
    // Without this registration, surfaceCreated, surfaceChanged and surfaceDestroyed below would
    // never be called, and the native side would never receive a surface.
    holder.addCallback(this);
  }

  // Lazily recreates the implementation if it is missing
  public final VideoViewImpl GetImp() {
    Object apply = PatchProxy.apply(null, this, VideoSurfaceView.class, "2");
    // PatchProxyResult.class marks the case where PatchProxy supplied no replacement. Any other
    // object becomes the return value as it is.
    if (apply != PatchProxyResult.class) { return (VideoViewImpl) apply; }
    if (viewImpl == null) {
      EditorSdkLogger.i(TAG, "VideoViewImpl init impl GetImp()");
      viewImpl = new VideoViewImpl(false);
    }
    return viewImpl;
  }
  /**
   * Releases the native manager when the view is collected. The released flag in VideoViewImpl
   * turns this into a no-op if onRelease already ran.
   */
  @Override
  public void finalize() throws Throwable {
    if (PatchProxy.applyVoid(null, this, VideoSurfaceView.class, "19")) {
      return;
    }
    EditorSdkLogger.i(TAG, "VideoSurfaceView finalize start");
    if (viewImpl != null) {
      viewImpl.finalize();
    }
    super.finalize();
    EditorSdkLogger.i(TAG, "VideoSurfaceView finalize finish");
  }

  // 获取player
  @Override
  public PreviewPlayer getPlayer() {
    Object apply = PatchProxy.apply(null, this, VideoSurfaceView.class, "7");
    if (apply != PatchProxyResult.class) { return (PreviewPlayer) apply; }
    return GetImp().getPlayer();
  }

  @Override
  public void onDetachedFromWindow() {
    if (PatchProxy.applyVoid(null, this, VideoSurfaceView.class, "8")) {
      return;
    }
    EditorSdkLogger.i(TAG, "onDetachedFromWindow");
    // Tests the field directly rather than calling GetImp, so detaching never builds a new
    // implementation and native manager only to detach it.
    if (viewImpl != null) {
      GetImp().onDetachedFromWindow();
    }
    super.onDetachedFromWindow();
  }

  @Override
  public void onPause() {
    if (PatchProxy.applyVoid(null, this, VideoSurfaceView.class, "4")) {
      return;
    }
    GetImp().onPause();
  }

  @Override
  public void onRelease() {
    if (PatchProxy.applyVoid(null, this, VideoSurfaceView.class, "5")) {
      return;
    }
    // Deletes the native manager through VideoViewImpl. Repeated calls do nothing more because of
    // its released flag.
    GetImp().onRelease();
  }

  @Override
  public void onResume() {
    if (PatchProxy.applyVoid(null, this, VideoSurfaceView.class, "3")) {
      return;
    }
    GetImp().onResume();
  }

  // 设置player
  @Override
  public void setPreviewPlayer(PreviewPlayer player) {
    if (PatchProxy.applyVoidOneRefs(player, this, VideoSurfaceView.class, "6")) {
      return;
    }
    GetImp().setPreviewPlayer(player);
  }


  @Override
  public void setFrameRate(float rate) {
    // isSupport is checked first, so rate is boxed for applyVoidOneRefs only when PatchProxy
    // reports support for this class.
    if (PatchProxy.isSupport(VideoSurfaceView.class) && PatchProxy.applyVoidOneRefs(rate, this, VideoSurfaceView.class, "10")) {
      return;
    }
    GetImp().setFrameRate(rate);
  }

  @Override
  public void onAttachedToWindow() {
    if (PatchProxy.applyVoid(null, this, VideoSurfaceView.class, "9")) {
      return;
    }
    // The superclass attaches first, then the native side. onDetachedFromWindow uses the reverse
    // order.
    super.onAttachedToWindow();
    EditorSdkLogger.i(TAG, "onAttachedToWindow this = " + this);
    GetImp().onAttachedToWindow();
  }

  @Override
  public void requestRenderUpdate() {
    if (PatchProxy.applyVoid(null, this, VideoSurfaceView.class, "11")) {
      return;
    }
    GetImp().requestRenderUpdate();
  }

  @Override
  public void setVideoListener(Listener videoListener) {
    if (PatchProxy.applyVoidOneRefs(videoListener, this, VideoSurfaceView.class, "12")) {
      return;
    }
    GetImp().setVideoListener(videoListener);
  }

  @Override
  public Listener getVideoListener() {
    Object apply = PatchProxy.apply(null, this, VideoSurfaceView.class, "13");
    if (apply != PatchProxyResult.class) { return (Listener) apply; }
    return GetImp().getVideoListener();
  }

  @Override
  public boolean isKeepLastFrame() {
    Object apply = PatchProxy.apply(null, this, VideoSurfaceView.class, "14");
    if (apply != PatchProxyResult.class) { return ((Boolean)apply).booleanValue(); }
    return GetImp().isKeepLastFrame();
  }

  @Override
  public void setKeepLastFrame(boolean keepLastFrame) {
    if (PatchProxy.isSupport(VideoSurfaceView.class) && PatchProxy.applyVoidOneRefs(keepLastFrame, this, VideoSurfaceView.class, "15")) {
      return;
    }
    GetImp().setKeepLastFrame(keepLastFrame);
  }

  @Override // android.view.SurfaceHolder.Callback
  public void surfaceCreated(SurfaceHolder surfaceHolder) {
    if (PatchProxy.applyVoidOneRefs(surfaceHolder, this, VideoSurfaceView.class, "16")) {
      return;
    }
    EditorSdkLogger.i(TAG, "surfaceCreated");
    // Passes the view's current width and height, not the surface's. surfaceChanged then delivers
    // the surface's actual size.
    GetImp().onSurfaceCreated(surfaceHolder.getSurface(), getWidth(), getHeight());
  }

  @Override // android.view.SurfaceHolder.Callback
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    if (PatchProxy.isSupport(VideoSurfaceView.class) && PatchProxy.applyVoidFourRefs(surfaceHolder, format, width, height, this, VideoSurfaceView.class, "17")) {
      return;
    }
    EditorSdkLogger.i(TAG, "surfaceChanged");
    // The pixel format is not forwarded; only the new dimensions reach the native side.
    GetImp().onSurfaceChange(width, height);
  }

  @Override // android.view.SurfaceHolder.Callback
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    if (PatchProxy.applyVoidOneRefs(surfaceHolder, this, VideoSurfaceView.class, "18")) {
      return;
    }
    EditorSdkLogger.i(TAG, "surfaceDestroyed");
    // Passes the surface that is going away so the native side can stop using it.
    GetImp().onSurfaceDestroyed(surfaceHolder.getSurface());
  }
}
