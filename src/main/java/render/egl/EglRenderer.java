/*
 * Wraps an EGL 1.0 display, config, context and window surface for one renderer, keeping its state
 * in public fields. initEgl sets up the display, the config and a client-version-2 context,
 * optionally shared with another context, and sets initialized only when every step succeeds.
 * updateSurface then swaps in a window surface for a native window and makes it current. Per
 * frame, callers use updateSurfaceSize, makeCurrent and swapBuffers. release tears everything down
 * in reverse order, with empty onRelease and onSurfaceReady hooks for subclasses.
 */
package render.egl;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.player.pragma.DebugLog;

import glconfig.BaseEglConfigChooser;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EglRenderer {
    public static final int CONTEXT_VERSION = 2;
    public static final String TAG = "KwaiRenderEgl";
    /**
     * Created in initEgl; the config it picks is stored in config for later surface creation.
     */
    public BaseEglConfigChooser.Rgb888ConfigChooser configChooser;

    public String debugTag;

    /**
     * Set only by initEgl, and release leaves it set; isReady stays accurate because it also
     * checks display and context, which release clears.
     */
    public boolean initialized;

    public int surfaceWidth;
    public int surfaceHeight;

    /**
     * Starts true and becomes true again whenever updateSurfaceSize sees a new size; only setDirty
     * clears it.
     */
    public boolean dirty = true;

    public EGL10 egl = null;
    public EGLDisplay display = EGL10.EGL_NO_DISPLAY;
    public EGLConfig config;
    public EGLContext context = EGL10.EGL_NO_CONTEXT;

    public EGLSurface surface = EGL10.EGL_NO_SURFACE;
    /**
     * Appears only in the log tag; it is -1 until setDebugInfo is called.
     */
    public long instanceId = -1;

    public void release() {
        // Does nothing if initEgl never ran. The surface is destroyed before the context, and the
        // display is terminated last because both earlier calls need it.
        if (!PatchProxy.applyVoid(null, this, EglRenderer.class, "5") && this.egl != null) {
            onRelease();
            destroySurface();
            if (this.context != EGL10.EGL_NO_CONTEXT) {
                this.egl.eglDestroyContext(this.display, this.context);
                this.context = EGL10.EGL_NO_CONTEXT;
            }
            if (this.display != EGL10.EGL_NO_DISPLAY) {
                this.egl.eglTerminate(this.display);
                this.display = EGL10.EGL_NO_DISPLAY;
            }
        }
    }

    public void onRelease() {
    }

    public synchronized void destroySurface() {
        if (!PatchProxy.applyVoid(null, this, EglRenderer.class, "3")) {
            if (!(this.egl == null || this.surface == EGL10.EGL_NO_SURFACE || this.display == EGL10.EGL_NO_DISPLAY)) {
                // Detaches the thread's current surfaces and context first, so the surface is not
                // left bound when it is destroyed.
                this.egl.eglMakeCurrent(this.display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                this.egl.eglDestroySurface(this.display, this.surface);
                this.surface = EGL10.EGL_NO_SURFACE;
            }
        }
    }

    /**
     * Reads the live height from EGL rather than the cached field, so it needs a created surface;
     * updateSurfaceSize checks for one before calling.
     */
    public int queryHeight() {
        Object apply = PatchProxy.apply(null, this, EglRenderer.class, "11");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int[] value = new int[1];
        // EGL_HEIGHT
        this.egl.eglQuerySurface(this.display, this.surface, 12374, value);
        return value[0];
    }

    public int queryWidth() {
        Object apply = PatchProxy.apply(null, this, EglRenderer.class, "10");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int[] value = new int[1];
        // EGL_WIDTH
        this.egl.eglQuerySurface(this.display, this.surface, 12375, value);
        return value[0];
    }

    /**
     * Does not look at the surface; isSurfaceMissing covers that.
     */
    public boolean isReady() {
        return this.initialized && this.egl != null && this.display != EGL10.EGL_NO_DISPLAY && this.context != EGL10.EGL_NO_CONTEXT;
    }

    /**
     * Returns -1 if EGL is not ready, -2 if there is no surface, -3 if the queried size has a zero
     * side, and otherwise 1. For example, a cached 0x0 size with a 1080x1920 surface sets dirty,
     * stores the new size and returns 1.
     */
    public int updateSurfaceSize(int width, int height) {
        if (PatchProxy.isSupport(EglRenderer.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(width), Integer.valueOf(height), this, EglRenderer.class, "9");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).intValue();
            }
        }
        if (!isReady()) {
            return -1;
        }
        if (isSurfaceMissing()) {
            return -2;
        }
        int queryWidth = queryWidth();
        int queryHeight = queryHeight();
        if (queryWidth != this.surfaceWidth || queryHeight != this.surfaceHeight) {
            this.dirty = true;
            this.surfaceWidth = queryWidth;
            this.surfaceHeight = queryHeight;
            DebugLog.ki(getLogTag(), "eglSetSurfaceSize update window " + this.surfaceWidth + "*" + this.surfaceHeight);
        }
        return (this.surfaceWidth == 0 || this.surfaceHeight == 0) ? -3 : 1;
    }

    /**
     * Joins the bracketed instanceId, the TAG text and debugTag with no separator; before
     * setDebugInfo it shows -1 and the word null.
     */
    public final String getLogTag() {
        Object apply = PatchProxy.apply(null, this, EglRenderer.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return "[" + this.instanceId + "] KwaiRenderEgl" + this.debugTag;
    }

    public int getSurfaceHeight() {
        return this.surfaceHeight;
    }

    public int getSurfaceWidth() {
        return this.surfaceWidth;
    }

    /**
     * Each failure logs the EGL error and returns with initialized still false. Fields set up to
     * that point stay set, so release can still clean them up.
     */
    public void initEgl(EGLContext sharedContext) {
        if (!PatchProxy.applyVoidOneRefs(sharedContext, this, EglRenderer.class, "2")) {
            this.egl = (EGL10) EGLContext.getEGL();
            EGLDisplay defaultDisplay = this.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            this.display = defaultDisplay;
            if (defaultDisplay == EGL10.EGL_NO_DISPLAY) {
                DebugLog.ki(getLogTag(), "initEGL eglGetDisplay failed! " + this.egl.eglGetError());
                return;
            }
            int[] version = new int[2];
            if (!this.egl.eglInitialize(defaultDisplay, version)) {
                DebugLog.ki(getLogTag(), "initEGL eglInitialize failed! " + this.egl.eglGetError());
                return;
            }
            // If the chooser throws, config stays null, and updateSurface later refuses to create
            // a surface.
            this.configChooser = new BaseEglConfigChooser.Rgb888ConfigChooser(true, 2);
            try {
                this.config = this.configChooser.chooseConfig(this.egl, this.display);
            } catch (Exception e) {
                DebugLog.ki(getLogTag(), "initEGL eglInitialize failed! " + this.egl.eglGetError());
                return;
            }
            // EGL_CONTEXT_CLIENT_VERSION 2, EGL_NONE
            EGLContext createdContext = this.egl.eglCreateContext(this.display, this.config, sharedContext == null ? EGL10.EGL_NO_CONTEXT : sharedContext, new int[]{12440, 2, 12344});
            // The context is stored even when creation failed, so isReady depends on its
            // EGL_NO_CONTEXT comparison.
            this.context = createdContext;
            if (this.display != EGL10.EGL_NO_DISPLAY && createdContext != EGL10.EGL_NO_CONTEXT) {
                this.initialized = true;
            } else {
                DebugLog.ki(getLogTag(), "initEGL eglCreateContext fail failed! " + this.egl.eglGetError());
            }
        }
    }

    public boolean isSurfaceMissing() {
        return this.surface == EGL10.EGL_NO_SURFACE;
    }

    public boolean getDirty() {
        return this.dirty;
    }

    /**
     * Binds this renderer's surface and context to the calling thread.
     */
    public void makeCurrent() {
        if (!PatchProxy.applyVoid(null, this, EglRenderer.class, "7")) {
            this.egl.eglMakeCurrent(this.display, this.surface, this.surface, this.context);
        }
    }

    public void setDebugInfo(long instanceId, String debugTag) {
        this.instanceId = instanceId;
        this.debugTag = debugTag;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setSurfaceHeight(int surfaceHeight) {
        this.surfaceHeight = surfaceHeight;
    }

    public void setSurfaceWidth(int surfaceWidth) {
        this.surfaceWidth = surfaceWidth;
    }

    /**
     * Stores the new surface even when EGL returns EGL_NO_SURFACE. On success it binds the surface
     * to the context and returns the result of eglMakeCurrent.
     */
    public boolean createWindowSurface(Object nativeWindow) {
        Object applyOneRefs = PatchProxy.applyOneRefs(nativeWindow, this, EglRenderer.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        EGLSurface newSurface;
        try {
            newSurface = this.egl.eglCreateWindowSurface(this.display, this.config, nativeWindow, null);
            this.surface = newSurface;
        } catch (Exception e) {
            DebugLog.ki(getLogTag(), "throw eglCreateWindowSurface failed" + e.getMessage());
            return false;
        }
        if (newSurface != null && newSurface != EGL10.EGL_NO_SURFACE) {
            return this.egl.eglMakeCurrent(this.display, newSurface, newSurface, this.context);
        }
        DebugLog.ki(getLogTag(), "eglCreateWindowSurface error " + this.egl.eglGetError());
        return false;
    }

    /**
     * Presents the frame drawn into this renderer's surface.
     */
    public void swapBuffers() {
        if (!PatchProxy.applyVoid(null, this, EglRenderer.class, "8")) {
            this.egl.eglSwapBuffers(this.display, this.surface);
        }
    }

    /**
     * Synchronized together with destroySurface, and needs the display and config from initEgl.
     * The old surface is destroyed before the null check, so passing null just drops the current
     * surface and returns false.
     */
    public synchronized boolean updateSurface(Object nativeWindow) {
        Object applyOneRefs = PatchProxy.applyOneRefs(nativeWindow, this, EglRenderer.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (this.egl == null || this.display == EGL10.EGL_NO_DISPLAY || this.config == null) {
            return false;
        }
        destroySurface();
        if (nativeWindow == null) {
            return false;
        }
        if (!createWindowSurface(nativeWindow)) {
            DebugLog.ki(getLogTag(), "updateSurfaceTextureImpl setupEgl fail bindedNativeWindow: " + nativeWindow);
            return false;
        }
        // The hook runs only after the new surface is current.
        onSurfaceReady();
        return true;
    }

    public void onSurfaceReady() {
    }
}
