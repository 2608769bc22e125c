/*
 * Lets native code wrap the EGL context current on its calling thread into an EglBase, and later
 * release that EglBase on a private handler thread. The constructor starts the thread,
 * CreateEglContext fills the shared eglBase field, and ReleaseEglContext posts the release plus a
 * looper quit to that thread. Release therefore happens asynchronously, after the caller has
 * returned.
 */
package com.kwai.camerasdk;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.render.OpengGL.EglBase10;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

@Keep
public class AndroidGlContextWrapper {
  public static final String TAG = "AndroidGlContextWrapper";
  public EglBase eglBase;
  public final Handler handler;

  public AndroidGlContextWrapper() {
    // Each instance starts its own thread, which ends only when ReleaseEglContext's task quits the
    // looper.
    HandlerThread handlerThread = new HandlerThread("AndroidGlContextWrapperMainThread");
    handlerThread.start();
    this.handler = new Handler(handlerThread.getLooper());
  }

  @CalledFromNative
  public EglBase.Context CreateEglContext() {
    Object apply = PatchProxy.apply(null, this, AndroidGlContextWrapper.class, "1");
    if (apply != PatchProxyResult.class) {
      return (EglBase.Context) apply;
    }
    Log.i(TAG, "CreateEglContext");
    // The wrapped context is whatever EGL10 reports as current on the calling thread, or
    // EGL_NO_CONTEXT if none is current.
    EGLContext currentEGLContext = ((EGL10) EGLContext.getEGL()).eglGetCurrentContext();
    final EglBase10.Context context = new EglBase10.Context(currentEGLContext);
    // The listener logs once and then detaches itself, so a repeated failure report is not logged
    // again.
    context.setCreateEGLFailListener(() -> {
      Log.e(TAG, "CreateEglContext init failed");
      context.setCreateEGLFailListener(null);
    });
    EglBase.Context eglBaseContext = null;
    try {
      this.eglBase = EglBase.create(context);
      eglBaseContext = this.eglBase.getEglBaseContext();
    } catch (RuntimeException e) {
      Log.e(TAG, "create EGL context error:" + e.getMessage());
    }
    // On a creation error eglBaseContext stays null and null goes back to native code; otherwise
    // the failure listener is carried over to the returned context.
    if (eglBaseContext != null) {
      eglBaseContext.setCreateEGLFailListener(context.getCreateEGLFailListener());
    }
    return eglBaseContext;
  }

  @CalledFromNative
  public void ReleaseEglContext() {
    if (PatchProxy.applyVoid(null, this, AndroidGlContextWrapper.class, "2")) {
      return;
    }
    Log.i(TAG, "ReleaseEglContext");
    this.handler.post(new Runnable() {
      @Override
      public void run() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        try {
          if (AndroidGlContextWrapper.this.eglBase != null) {
            AndroidGlContextWrapper.this.eglBase.release();
          }
        } catch (RuntimeException e) {
          Log.e(AndroidGlContextWrapper.TAG, "release exception " + e.toString());
        }
        // Quitting the looper ends the thread, after which posts to this handler are dropped, so a
        // second ReleaseEglContext runs nothing.
        AndroidGlContextWrapper.this.handler.getLooper().quit();
      }
    });
  }
}
