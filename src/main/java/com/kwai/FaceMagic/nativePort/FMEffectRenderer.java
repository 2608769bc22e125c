/*
 * Bridges Java to a native effect renderer identified by an address. createWithSize loads the
 * native library, either with the default loader or through a caller callback, then creates the
 * native renderer and returns null on any failure. Each forwarding method does nothing once the
 * address is 0, which release sets. Native code reports events through the FromNative methods,
 * which forward them to the listener and may resize or pause the weakly held view. render,
 * release, setEffectRendererListener and the FromNative methods are synchronized on the renderer,
 * so release cannot interleave with a render or a callback.
 */
package com.kwai.FaceMagic.nativePort;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import com.kwai.FaceMagic.view.FMEffectRenderView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.wysaid.nativePort.CGENativeLibraryLoader;

public class FMEffectRenderer {

  /**
   * 0 means no native renderer: createWithSize fills it and release zeroes it, and every
   * forwarding method checks it first.
   */
  public long mNativeAddress = 0;
  /**
   * Weak so the renderer does not keep the view alive; each use checks get() for null.
   */
  public final WeakReference<FMEffectRenderView> mRenderViewWeakRef;
  public FMEffectRendererListener mListener;

  /**
   * Returning false makes createWithSize give up and return null.
   */
  public interface LibraryLoaderCallback {
    boolean loadLibrary();
  }

  /**
   * Handed whole to nativeSetSensorData by updateSensorData.
   */
  public static class SensorData {
    public float[] acceleration;
    public float[] attitude;
    public long timestamp = 0;
    public float rotation = 0.f;
  }

  public FMEffectRenderer(WeakReference<FMEffectRenderView> view) {
    mRenderViewWeakRef = view;
  }

  public static FMEffectRenderer createWithSize(int width, int height, Context context, WeakReference<FMEffectRenderView> view,
                                         LibraryLoaderCallback callback, Surface surface, boolean needSensorData) {
    if (PatchProxy.isSupport(FMEffectRenderer.class)) {
      Object applyResult = PatchProxy.apply(new Object[]{width, height, context, view, callback, surface, needSensorData}, null, FMEffectRenderer.class, "1");
      if (applyResult != PatchProxyResult.class) {
        return (FMEffectRenderer) applyResult;
      }
    }

    // With no callback the default loader runs; any Throwable it raises is logged with its message
    // and stack trace and yields null instead of propagating.
    if (callback == null) {
      try {
        FMNativeLibraryLoader.load(true);
      } catch (Throwable t) {
        StringBuilder outInfo = new StringBuilder();
        outInfo.append("init effect renderer failed! \n").append(t.getMessage()).append(Arrays.toString(t.getStackTrace()));
        Log.e("FMEffectRenderer", outInfo.toString());
        return null;
      }
    } else if (!callback.loadLibrary()) {
      return null;
    }
    // Runs only after the library load succeeded and before nativeInitWithSize.
    CGENativeLibraryLoader.setAppContext(context);
    FMEffectRenderer renderer = new FMEffectRenderer(view);
    renderer.mNativeAddress = renderer.nativeInitWithSize(width, height, surface, needSensorData);
    // A zero address means native init failed, so the caller gets null rather than a renderer
    // whose calls would all be skipped.
    return renderer.mNativeAddress != 0 ? renderer : null;
  }

  public synchronized void setEffectRendererListener(FMEffectRendererListener listener) {
    mListener = listener;
  }

  public void setEffectPath(String path, int effectLoopTimes) {
    if (PatchProxy.isSupport(FMEffectRenderer.class)
            && PatchProxy.applyVoidTwoRefs(path, effectLoopTimes, this, FMEffectRenderer.class, "7")) {
      return;
    }
    if (mNativeAddress != 0)
      nativeSetEffectPath(mNativeAddress, path, effectLoopTimes);
  }

  public void setTestEffectPath(String path) {
    if (PatchProxy.applyVoidOneRefs(path, this, FMEffectRenderer.class, "8")) {
      return;
    }
    if (mNativeAddress != 0)
      nativeSetTestEffectPath(mNativeAddress, path);
  }

  public void setVideoBlendPath(final String path, final int blendTimes) {
    if (PatchProxy.isSupport(FMEffectRenderer.class)
            && PatchProxy.applyVoidTwoRefs(path, Integer.valueOf(blendTimes), this, FMEffectRenderer.class, "9")) {
      return;
    }
    if(mNativeAddress != 0)
      nativeSetVideoBlendPath(mNativeAddress, path, blendTimes);
  }

  public void setBoomGameData(String jsonString) {
    if (PatchProxy.applyVoidOneRefs(jsonString, this, FMEffectRenderer.class, "10")) {
      return;
    }
    if (mNativeAddress != 0)
      nativeSetBoomGameData(mNativeAddress, jsonString);
  }

  public void updateCameraTime(final long frameTimestamp) {
    if (PatchProxy.isSupport(FMEffectRenderer.class)
            && PatchProxy.applyVoidOneRefs(frameTimestamp, this, FMEffectRenderer.class, "11")) {
      return;
    }
    if (mNativeAddress != 0)
      nativeUpdateCameraTime(mNativeAddress, frameTimestamp);
  }

  /**
   * Synchronized so the address cannot be zeroed by release while native rendering is under way.
   */
  public synchronized void render(int textureID, int width, int height) {
    if (PatchProxy.isSupport(FMEffectRenderer.class)
            && PatchProxy.applyVoidThreeRefs(Integer.valueOf(textureID), Integer.valueOf(width), Integer.valueOf(height), this, FMEffectRenderer.class, "12")) {
      return;
    }
    if (mNativeAddress != 0)
      nativeRender(mNativeAddress, textureID, width, height);
  }

  public void touchesBegan(float x, float y) {
    if (PatchProxy.isSupport(FMEffectRenderer.class)
            && PatchProxy.applyVoidTwoRefs(Float.valueOf(x), Float.valueOf(y), this, FMEffectRenderer.class, "13")) {
      return;
    }
    if (mNativeAddress != 0)
      nativeTouchesBegan(mNativeAddress, x, y);
  }

  public void touchesMoved(float x, float y) {
    if (PatchProxy.isSupport(FMEffectRenderer.class)
            && PatchProxy.applyVoidTwoRefs(Float.valueOf(x), Float.valueOf(y), this, FMEffectRenderer.class, "14")) {
      return;
    }
    if (mNativeAddress != 0)
      nativeTouchesMoved(mNativeAddress, x, y);
  }

  public void touchesEnded(float x, float y) {
    if (PatchProxy.isSupport(FMEffectRenderer.class)
            && PatchProxy.applyVoidTwoRefs(Float.valueOf(x), Float.valueOf(y), this, FMEffectRenderer.class, "15")) {
      return;
    }
    if (mNativeAddress != 0)
      nativeTouchesEnded(mNativeAddress, x, y);
  }

  public void pause() {
    if (PatchProxy.applyVoid(null, this, FMEffectRenderer.class, "16")) {
      return;
    }
    if (mNativeAddress != 0)
      nativePause(mNativeAddress);
  }

  public void resume() {
    if (PatchProxy.applyVoid(null, this, FMEffectRenderer.class, "17")) {
      return;
    }
    if (mNativeAddress != 0)
      nativeResume(mNativeAddress);
  }
  
  public void reset() {
    if (PatchProxy.applyVoid(null, this, FMEffectRenderer.class, "18")) {
      return;
    }
    if (mNativeAddress != 0)
      nativeReset(mNativeAddress);
  }

  /**
   * After the native release the address is zeroed, so later calls skip native code and a second
   * release does not free it again; clearing the listener stops callbacks from reaching it.
   */
  synchronized public void release() {
    if (PatchProxy.applyVoid(null, this, FMEffectRenderer.class, "19")) {
      return;
    }
    if (mNativeAddress != 0)
      nativeRelease(mNativeAddress);
    mNativeAddress = 0;
    mListener = null;
  }

  /**
   * The mode is sent as its ordinal, so the declaration order of FMContentMode must match what
   * native code expects.
   */
  public void updateViewPort(int x, int y, int width, int height, FMEffectRenderView.FMContentMode contentMode) {
    if (PatchProxy.isSupport(FMEffectRenderer.class) && PatchProxy
            .applyVoid(new Object[]{x, y, width, height, contentMode}, this, FMEffectRenderer.class, "20")) {
      return;
    }
    if (mNativeAddress != 0)
      nativeUpdateViewPort(mNativeAddress, x, y, width, height, contentMode.ordinal());
  }

  public void updateSensorData(SensorData sensorData) {
    if (PatchProxy.applyVoidOneRefs(sensorData, this, FMEffectRenderer.class, "21")) {
      return;
    }
    if (mNativeAddress != 0)
      nativeSetSensorData(mNativeAddress, sensorData);
  }

  /**
   * After notifying the listener, the viewport is resized only for a positive size that fits the
   * surface, e.g. with a 1080x1920 surface, 720x1280 is applied while 1200x1280 is ignored.
   */
  public final synchronized void onReceivedEffectDescriptionFromNative(String description, boolean packageAbilityUnpatched,int width,int height) {
    if (PatchProxy.isSupport(FMEffectRenderer.class) && PatchProxy
            .applyVoidFourRefs(description, packageAbilityUnpatched, width, height, this, FMEffectRenderer.class, "2")) {
      return;
    }
    if (mListener != null)
      mListener.onReceivedEffectDescription(description, packageAbilityUnpatched);

    FMEffectRenderView view = mRenderViewWeakRef.get();
    if (view != null && width > 0 && height > 0) {
      if (width <= view.surfaceWidth && height <= view.surfaceHeight) {
        view.updateViewPortSize(width, height);
      }
    }
  }

  public final synchronized void onReceivedBoomGameInfoFromNative(String data) {
    if (PatchProxy.applyVoidOneRefs(data, this, FMEffectRenderer.class, "3")) {
      return;
    }
    if (mListener != null)
      mListener.onReceivedBoomGameInfo(data);
  }

  /**
   * The view is paused and cleared only when a listener is set; without one, rendering continues
   * unchanged.
   */
  public final synchronized void onVideoBlendPlayingCompleteFromNative(String playInfo) {
    if (PatchProxy.applyVoidOneRefs(playInfo, this, FMEffectRenderer.class, "4")) {
      return;
    }
    if (mListener != null) {
      pauseAndClearView();
      mListener.onVideoBlendPlayingComplete(playInfo);
    }
  }

  /**
   * Same pause-and-clear-then-notify order as the video blend completion.
   */
  public final synchronized void onGiftRenderingCompleteFromNative(String playInfo) {
    if (PatchProxy.applyVoidOneRefs(playInfo, this, FMEffectRenderer.class, "5")) {
      return;
    }
    if (mListener != null) {
      pauseAndClearView();
      mListener.onGiftRenderingComplete(playInfo);
    }
  }

  /**
   * Binds the default framebuffer 0 and clears it to transparent black; these GL calls act on
   * whichever GL context is current on the calling thread.
   */
  public final void pauseAndClearView() {
    if (PatchProxy.applyVoid(null, this, FMEffectRenderer.class, "6")) {
      return;
    }
    FMEffectRenderView renderView = mRenderViewWeakRef.get();
    if (renderView != null) {
      renderView.pauseRendering();
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
      GLES20.glClearColor(0, 0, 0, 0);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
  }

  /**
   * Every method is called from a synchronized FromNative method, so implementations run while
   * holding the renderer's lock.
   */
  public interface FMEffectRendererListener {
    void onReceivedEffectDescription(String description, Boolean packageAbilityUnpatched);

    void onReceivedBoomGameInfo(String data);

    void onVideoBlendPlayingComplete(String playInfo);

    void onGiftRenderingComplete(String playInfo);
  }

  /**
   * createWithSize treats a returned 0 as failure.
   */
  public native long nativeInitWithSize(int width, int height, Surface surface, boolean needSensorData);

  public native void nativeSetEffectPath(long addr, String path, int effectLoopTimes);

  public native void nativeSetTestEffectPath(long addr, String path);

  public native void nativeSetVideoBlendPath(long addr, String path, int blendTimes);

  public native void nativeSetBoomGameData(long addr, String jsonString);

  public native void nativeUpdateCameraTime(long addr, long frameTimestamp);

  public native void nativeRender(long addr, int textureID, int width, int height);

  public native void nativeTouchesBegan(long addr, float x, float y);

  public native void nativeTouchesMoved(long addr, float x, float y);

  public native void nativeTouchesEnded(long addr, float x, float y);

  public native void nativePause(long addr);

  public native void nativeResume(long addr);
  
  public native void nativeReset(long addr);

  public native void nativeRelease(long addr);

  public native void nativeUpdateViewPort(long addr, int x, int y, int width, int height, int mode);

  public native void nativeSetSensorData(long addr, SensorData sensorData);
}
