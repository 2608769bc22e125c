// Stand-in for the image-effect engine's GL texture view (a GLSurfaceView-like view drawing on a
// TextureView from its own GL thread). No EGL context is made here: the view keeps its settings and
// renderer, runs queued events on its GL thread, and counts render requests; the renderer is not
// called, since there is no GL surface to draw on.
package org.wysaid.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    /** The renderer interface of the GL thread. */
    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    /** Set by views that draw with Vulkan instead of GLES. */
    public boolean mUseVulkan;

    private Renderer renderer;
    private int renderMode = RENDERMODE_CONTINUOUSLY;
    private int eglContextClientVersion;
    private int[] eglConfig;
    private boolean preserveEGLContextOnPause;
    private boolean ignoreRequestRenderOnSurfaceTextureUpdated;
    private volatile int renderRequests;
    private HandlerThread glThread;
    private Handler glHandler;
    private volatile boolean surfaceReady;
    private volatile boolean paused;
    private volatile int windowWidth;
    private volatile int windowHeight;

    public GLTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceCreated(surface);
        surfaceChanged(surface, 0, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceChanged(surface, 0, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceDestroyed(surface);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (!ignoreRequestRenderOnSurfaceTextureUpdated) {
            requestRender();
        }
    }

    public void surfaceCreated(SurfaceTexture surfaceTexture) {
        queueEvent(this::glThreadSurfaceCreated);
    }

    public void surfaceChanged(SurfaceTexture surfaceTexture, int format, int width, int height) {
        queueEvent(() -> glThreadOnWindowResize(width, height));
    }

    public void surfaceDestroyed(SurfaceTexture surfaceTexture) {
        queueEvent(this::glThreadSurfaceDestroyed);
    }

    public void onResume() {
        queueEvent(this::glThreadOnResume);
    }

    public void onPause() {
        queueEvent(this::glThreadOnPause);
    }

    /** GL thread: the surface exists (no EGL context is made for it here). */
    public void glThreadSurfaceCreated() {
        surfaceReady = true;
    }

    public void glThreadSurfaceDestroyed() {
        surfaceReady = false;
    }

    public void glThreadOnResume() {
        paused = false;
    }

    public void glThreadOnPause() {
        paused = true;
    }

    public void glThreadOnWindowResize(int width, int height) {
        windowWidth = width;
        windowHeight = height;
    }

    /** GL thread: the view left its window; the surface is gone. */
    public void performDetach() {
        surfaceReady = false;
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }

    public boolean isPaused() {
        return paused;
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    public void setEGLContextClientVersion(int version) {
        eglContextClientVersion = version;
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        eglConfig = new int[] {red, green, blue, alpha, depth, stencil};
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
        preserveEGLContextOnPause = preserve;
    }

    public void setIgnoreRequestRenderOnSurfaceTextureUpdated(boolean ignore) {
        ignoreRequestRenderOnSurfaceTextureUpdated = ignore;
    }

    /** Asks for one frame; counted only, as there is no GL surface here. */
    public void requestRender() {
        renderRequests++;
    }

    public int getRenderRequestCount() {
        return renderRequests;
    }

    /** Runs the event on the view's GL thread, in order. */
    public synchronized void queueEvent(Runnable event) {
        if (glHandler == null) {
            glThread = new HandlerThread("GLTextureView");
            glThread.start();
            glHandler = new Handler(glThread.getLooper());
        }
        glHandler.post(event);
    }

    /** Ends the GL thread; queued events that did not run yet are dropped. */
    public synchronized void releaseView() {
        if (glThread != null) {
            glThread.quit();
            glThread = null;
            glHandler = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
