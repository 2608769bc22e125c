/*
 * Manages an EGL display, config, context and one draw surface for rendering preview frames into a
 * Surface, a SurfaceTexture or an offscreen pbuffer. initGL first runs initEGL, which picks the
 * default display, an ES2 config with at least 8 bits per RGBA channel plus depth and stencil, and
 * either the thread's current context or a new one. It then builds a surface from whatever
 * setSurfaceOrSurfaceTexture stored. makeCurrent, swapBuffer and initGL return 0 or negative
 * codes, while the surface builders throw and leave logging to their callers. Each public step
 * first lets PatchProxy substitute its own result.
 */
package com.kwai.video.editorsdk2.preview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * EGL's current context is per thread, and initEGL reads it, so the thread that calls initGL
 * decides whether a context is borrowed or created.
 */
public class PreviewEGLView {
    public EGL10 egl;

    public EGL10 getEgl() {
        return egl;
    }

    public EGLContext getContext() {
        return context;
    }

    public EGLDisplay getDisplay() {
        return display;
    }

    public EGLConfig getConfig() {
        return config;
    }

    public EGLContext context;
    public EGLDisplay display;
    public EGLConfig config;
    /**
     * Starts as EGL_NO_SURFACE. destroyEGLSurface and destroyGL set it to null, and
     * destroyEGLSurface skips both values.
     */
    public EGLSurface eglSurface = EGL10.EGL_NO_SURFACE;
    /**
     * Set by setSurfaceOrSurfaceTexture or updateEGLSurface(Object). Its runtime type (Surface,
     * SurfaceTexture or neither) picks how initGL builds the draw surface.
     */
    public Object surfaceOrSurfaceTexture;
    /**
     * Read by initGL only when surfaceOrSurfaceTexture is neither type: if this is null a pbuffer
     * is created, otherwise initGL returns -80002.
     */
    public SurfaceTexture surfaceTexture;

    // true only when the context was created here and must be destroyed here
    public boolean ownsContext = false;

    @Keep
    public final void destroyGL() {
        if (PatchProxy.applyVoid(null, this, PreviewEGLView.class, "11")) {
            return;
        }
        if (egl == null)
            return;
        try {
            // The surface is always destroyed, even when the context is borrowed from the caller's
            // thread.
            egl.eglDestroySurface(display, eglSurface);
            if (ownsContext) {
                egl.eglDestroyContext(display, context);
                egl.eglTerminate(display);
            }
            eglSurface = null;
            context = null;
            egl = null;
        } catch (Exception e) {
            EditorSdkLogger.e("PreviewEGLView", "finishGL exception: ", e);
        }
    }

    /**
     * Checks egl, config and context only; a missing eglSurface is tested separately by
     * makeCurrent.
     */
    public final boolean isInitialized() {
      if (egl == null || config == null || context == null) return false;
      return true;
    }

    /**
     * Throws RuntimeException if the display, initialisation or config step fails; initGL maps
     * these to -80001. Any earlier EGL state is destroyed first, so re-initialising does not leave
     * an old surface or owned context behind.
     */
    public final void initEGL() {
        if (PatchProxy.applyVoid(null, this, PreviewEGLView.class, "3")) {
            return;
        }
        if (egl != null) {
            destroyGL();
        }
        egl = (EGL10) EGLContext.getEGL();
        // Read before any other EGL call here, so the calling thread's existing context can be
        // reused instead of creating a new one.
        EGLContext curContext = egl.eglGetCurrentContext();

        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        if (display == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed "
                    + GLUtils.getEGLErrorString(egl.eglGetError()));
        }

        // Receives the EGL major and minor version; the values are not used afterwards.
        int[] version = new int[2];
        if (!egl.eglInitialize(display, version)) {
            throw new RuntimeException("eglInitialize failed " +
                    GLUtils.getEGLErrorString(egl.eglGetError()));
        }

        // chooseEglConfig returns null when no config matches the attributes, which is turned into
        // an exception here.
        config = chooseEglConfig();
        if (config == null) {
            throw new RuntimeException("eglConfig not initialized");
        }

        // reuse the current context if there is one, otherwise create a new one
        EGLContext sharedContext = curContext == null ? EGL10.EGL_NO_CONTEXT : curContext;
        // Requests client version 2, matching the EGL_OPENGL_ES2_BIT renderable type in
        // getEglConfigAttribs.
        int[] EGL_CONTEXT_ATTR_LIST = new int[]{0x3098/*EGL_CONTEXT_CLIENT_VERSION*/,2,
                12344/*EGL10.EGL_NONE*/};
        // sharedContext is either EGL_NO_CONTEXT or the current context. The first case creates an
        // unshared context that this object owns; the second adopts the current context as is and
        // never destroys it.
        if (sharedContext == EGL10.EGL_NO_CONTEXT) {
            context = egl.eglCreateContext(display, config, sharedContext, EGL_CONTEXT_ATTR_LIST);
            ownsContext = true;
        } else {
            context = sharedContext;
            ownsContext = false;
        }
    }

    /**
     * Unbinds everything from the calling thread before destroying, so the surface is not current
     * when destroyed. With no surface it does nothing, so it can run before the first surface
     * exists.
     */
    public final void destroyEGLSurface() {
        if (PatchProxy.applyVoid(null, this, PreviewEGLView.class, "7")) {
            return;
        }
        if ( eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(display, eglSurface);
            eglSurface = null;
        }
    }

    /**
     * eglGetError also resets EGL's error state to EGL_SUCCESS. In makeCurrent, the call before
     * eglMakeCurrent therefore clears stale errors, and the call after reports only errors from
     * that bind. It logs and never throws.
     */
    public final void checkEglError() {
        if (PatchProxy.applyVoid(null, this, PreviewEGLView.class, "10")) {
            return;
        }
        int error = egl.eglGetError();
        if (error != EGL10.EGL_SUCCESS) {
            EditorSdkLogger.e("PreviewEGLView", "EGL error = 0x" + Integer.toHexString(error));
        }
    }

    /**
     * Asks for at most one matching config. Sizes in the attribute list are minimums, so the
     * chosen config may have larger buffers. Returns null when numConfigs is 0 and throws when the
     * call itself fails.
     */
    public final EGLConfig chooseEglConfig() {
        Object result = PatchProxy.apply(null, this, PreviewEGLView.class, "12");
        if (result != PatchProxyResult.class) {
            return (EGLConfig) result;
        }

        Object configData = null;
        int[] configAttribs = getEglConfigAttribs();

        int[] numConfigs = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        if (!egl.eglChooseConfig(display, configAttribs, configs, 1, numConfigs)) {
            throw new IllegalArgumentException(
                    "eglChooseConfig failed " + GLUtils.getEGLErrorString(egl.eglGetError()));
        }
        if (numConfigs[0] > 0) {
            configData = configs[0];
        }
        return (EGLConfig) configData;
    }

    /**
     * Attribute/value pairs ending in EGL_NONE: renderable with ES2, and at least 8 bits each for
     * red, green, blue, alpha, depth and stencil.
     */
    public final int[] getEglConfigAttribs() {
        return new int[] {
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 8,
                EGL10.EGL_STENCIL_SIZE, 8,
                EGL10.EGL_NONE
        };
    }

    @Keep
    public final int initGL() {

        Object result = PatchProxy.apply(null, this, PreviewEGLView.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        try {
            initEGL();
        } catch (Exception e) {
            EditorSdkLogger.e("PreviewEGLView", "create egl context exception: ", e);
            return -80001;
        }
        try {
            if (surfaceOrSurfaceTexture instanceof Surface) {
                createEGLSurfaceFromSurface((Surface) surfaceOrSurfaceTexture);
            } else if (surfaceOrSurfaceTexture instanceof SurfaceTexture) {
                bindSurfaceTexture((SurfaceTexture) surfaceOrSurfaceTexture);
            } else {
                // The pbuffer fallback applies only when no SurfaceTexture was stored through
                // setSurfaceTexture; a stored one without a matching surfaceOrSurfaceTexture ends
                // in -80002.
                if (surfaceTexture == null) {
                    // 创建空 surface
                    createEGLSurfaceFromTexture(null);
                } else {
                    throw new Exception("mSurfaceOrSurfaceTexture is not Surface or SurfaceTexture, and SurfaceTexture is null!");
                }
            }
        } catch (Exception e) {
            EditorSdkLogger.e("PreviewEGLView", "create egl surface exception: ", e);
            return -80002;
        }
        return 0;
    }

    @Keep
    public final int makeCurrent() {
        Object result = PatchProxy.apply(null, this, PreviewEGLView.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        if (!isInitialized()) {
            EditorSdkLogger.e("PreviewEGLView", "makeCurrent failed! not initialized!");
            return -80003;
        }

        if (eglSurface == null) {
            EditorSdkLogger.e("PreviewEGLView", "makeCurrent failed! no eglSurface!");
            return -80003;
        }

        if (!context.equals(egl.eglGetCurrentContext()) || !eglSurface.equals(egl.eglGetCurrentSurface(EGL10
                .EGL_DRAW))) {
            checkEglError();
            if (!egl.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
                EditorSdkLogger.e("PreviewEGLView", "makeCurrent failed!");
                return -80003;
            }
            checkEglError();
        }
        return 0;
    }

    @Keep
    public final void setSurfaceOrSurfaceTexture(Object object) {
        if (PatchProxy.applyVoidOneRefs(object, this, PreviewEGLView.class, "1")) {
            return;
        }
        surfaceOrSurfaceTexture = object;
        if (surfaceOrSurfaceTexture == null) {
            EditorSdkLogger.e("PreviewEGLView", "set mSurfaceOrSurfaceTexture but null");
        }
    }

    @Keep
    public final void setSurfaceTexture(SurfaceTexture texture) {
        surfaceTexture = texture;
    }

    @Keep
    public final int swapBuffer() {
        Object result = PatchProxy.apply(null, this, PreviewEGLView.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (!isInitialized()) {
            EditorSdkLogger.e("PreviewEGLView", "swapBuffer failed! not initialized!");
            return -80004;
        }

        if (!egl.eglSwapBuffers(display, eglSurface)) {
            EditorSdkLogger.e("PreviewEGLView", "swapBuffer failed!");
            return -80004;
        }
        return 0;
    }

    @Keep
    public void updateEGLSurface(SurfaceTexture surfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, PreviewEGLView.class, "5")) {
            return;
        }
        this.surfaceTexture = surfaceTexture;
        try {
            createEGLSurfaceFromTexture(surfaceTexture);
        } catch (Exception e) {
            EditorSdkLogger.e("PreviewEGLView", "update egl surface exception: ", e);
        }
    }

    /**
     * Needs initEGL to have run: egl, display and config must be set, or it throws. The old
     * surface is destroyed first. Then a window surface is made for a non-null texture, or a
     * pbuffer for null, and bound with this.context. Every failure throws RuntimeException for the
     * caller to catch.
     */
    public void createEGLSurfaceFromTexture(SurfaceTexture surfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, PreviewEGLView.class, "4")) {
            return;
        }
        EditorSdkLogger.e("PreviewEGLView", "createEGLSurface: " + System.identityHashCode(this));
        if (egl == null) {
            throw new RuntimeException("egl not initialized");
        }
        if (display == null) {
            throw new RuntimeException("eglDisplay not initialized");
        }
        if (config == null) {
            throw new RuntimeException("eglConfig not initialized");
        }

        try {
            destroyEGLSurface();
        } catch (Exception ex) {
            throw new RuntimeException("destroy old egl surface error");
        }

        // Android's EGL10 binding throws IllegalArgumentException when the native window is not a
        // supported type; it is rethrown here without its cause.
        try {
            if (surfaceTexture != null) {
                eglSurface = egl.eglCreateWindowSurface(display, config, surfaceTexture, null);
            } else {
                eglSurface = egl.eglCreatePbufferSurface(display, config, null);
            }
        } catch (IllegalArgumentException e) {
            throw new RuntimeException("eglCreateWindowSurface error");
        }

        // The error is read right after the failed create, so EGL_BAD_NATIVE_WINDOW gets its own
        // message apart from other failures.
        if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
            int error = egl.eglGetError();
            if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                throw new RuntimeException("createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
            }
            throw new RuntimeException("No egl surface.");
        }

        // Binding here makes the new surface current on this thread as soon as it exists, so
        // drawing can start without a separate makeCurrent.
        if (!egl.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
            throw new RuntimeException("eglMakeCurrent failed "
                    + GLUtils.getEGLErrorString(egl.eglGetError()));
        }
    }

    /**
     * Hands the texture straight to createEGLSurface. Unlike createEGLSurfaceFromTexture, a null
     * texture fails its type check with IllegalStateException instead of becoming a pbuffer.
     */
    public void bindSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, PreviewEGLView.class, "14")) {
            return;
        }
        createEGLSurface(surfaceTexture);
    }

    @Keep
    public void updateEGLSurface(Object surfaceOrSurfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceOrSurfaceTexture, this, PreviewEGLView.class, "6")) {
            return;
        }
        this.surfaceOrSurfaceTexture = surfaceOrSurfaceTexture;
        try {
            if (surfaceOrSurfaceTexture instanceof Surface) {
                createEGLSurfaceFromSurface((Surface) surfaceOrSurfaceTexture);
            } else if (surfaceOrSurfaceTexture instanceof SurfaceTexture) {
                bindSurfaceTexture((SurfaceTexture) surfaceOrSurfaceTexture);
            } else {
                if (surfaceTexture == null) {
                    // 创建空 surface
                    createEGLSurfaceFromTexture(null);
                } else {
                    throw new Exception("mSurfaceOrSurfaceTexture is not Surface or SurfaceTexture, and SurfaceTexture is null!");
                }
            }
        } catch (Exception e) {
            EditorSdkLogger.e("PreviewEGLView", "update egl surface exception: ", e);
            return;
        }
    }

    /**
     * An invalid surface throws. Errors after wrapping are logged and rethrown, so initGL returns
     * -80002 in that case.
     */
    public void createEGLSurfaceFromSurface(Surface surface) {
        if (PatchProxy.applyVoidOneRefs(surface, this, PreviewEGLView.class, "13")) {
            return;
        }
        if (!surface.isValid()) {
            throw new RuntimeException("surface is not valid");
        }

        try {
            // The Surface is wrapped because createEGLSurface accepts only a SurfaceHolder or a
            // SurfaceTexture.
            SurfaceHolder surfaceHolder = new PreviewEGLView.FakeSurfaceHolder(surface);
            createEGLSurface(surfaceHolder);
        } catch (Exception e) {
            EditorSdkLogger.e("PreviewEGLView", "new FakeSurfaceHolder error: ", e);
            throw new RuntimeException("create egl surface from surface error", e);
        }
    }

    /**
     * Works like createEGLSurfaceFromTexture, but only for a SurfaceHolder or SurfaceTexture
     * window, with no pbuffer fallback. The type check runs before anything is destroyed, so a bad
     * argument leaves the current surface in place.
     */
    public final void createEGLSurface(Object re) {
        if (PatchProxy.applyVoidOneRefs(re, this, PreviewEGLView.class, "15")) {
            return;
        }
        if (!(re instanceof SurfaceHolder) && !(re instanceof SurfaceTexture)) {
            throw new IllegalStateException("Input must be either a SurfaceHolder or SurfaceTexture");
        }

        EditorSdkLogger.e("PreviewEGLView", "createEGLSurface: " + System.identityHashCode(this));
        if (egl == null) {
            throw new RuntimeException("egl not initialized");
        }
        if (display == null) {
            throw new RuntimeException("eglDisplay not initialized");
        }
        if (config == null) {
            throw new RuntimeException("eglConfig not initialized");
        }

        try {
            destroyEGLSurface();
        } catch (Exception ex) {
            throw new RuntimeException("destroy old egl surface error");
        }

        try {
            eglSurface = egl.eglCreateWindowSurface(display, config, re, null);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException("eglCreateWindowSurface error");
        }
        if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
            int error = egl.eglGetError();
            if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                throw new RuntimeException("createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
            }
            throw new RuntimeException("wrd..No egl surface.");
        }

        if (!egl.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
            throw new RuntimeException("eglMakeCurrent failed "
                    + GLUtils.getEGLErrorString(egl.eglGetError()));
        }
    }

    // Minimal SurfaceHolder that only exposes a Surface, for eglCreateWindowSurface
    protected class FakeSurfaceHolder implements SurfaceHolder {
        /**
         * getSurface is the only member that returns real data; the other calls are ignored or
         * return null or false.
         */
        private final Surface surface;

        public FakeSurfaceHolder(Surface surface) {
            this.surface = surface;
        }

        @Override
        public Surface getSurface() {
            return surface;
        }

            @Override
        public void removeCallback(Callback arg0) {
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public Canvas lockCanvas(Rect arg0) {
            return null;
        }

        @Override
        public Canvas lockCanvas() {
            return null;
        }

        /**
         * Callbacks are never stored, so no surfaceCreated or surfaceDestroyed events come from
         * this holder; the Surface's lifetime is tracked by whoever owns it.
         */
        @Override
        public void addCallback(Callback arg0) {

        }

        @Override
        public Rect getSurfaceFrame() {
            return null;
        }

        @Override
        public void unlockCanvasAndPost(Canvas arg0) {
        }

        @Override
        @Deprecated
        public void setType(int arg0) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setKeepScreenOn(boolean arg0) {
        }

        @Override
        public void setFormat(int arg0) {
        }

        @Override
        public void setFixedSize(int arg0, int arg1) {
        }
    }
}
