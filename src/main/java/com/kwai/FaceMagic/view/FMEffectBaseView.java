/*
 * Shows an image after passing it through a native effect processor: the bitmap is uploaded as a
 * GL texture, the processor renders it at the image's own size, and the processed result is drawn
 * to the view's surface each frame. GL-side work goes through pendingTasks, a thread-safe queue
 * that callers fill with runOnWorkThread or enqueue and that the GL thread drains in
 * onSurfaceChanged and onDrawFrame once renderProcessor exists. The processor is created lazily at
 * the first surface size change and torn down in releaseView together with the textures and any
 * worker thread. Most methods first let PatchProxy return a substitute result and run their own
 * body only when PatchProxy answers with the PatchProxyResult.class marker.
 */
package com.kwai.FaceMagic.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.kwai.FaceMagic.nativePort.FMEffectRenderProcessor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.wysaid.common.Common;
import org.wysaid.view.GLTextureView;

import worker.WorkerThread;

/**
 * A <code>GLTextureView</code> that renders an input image through an
 * <code>FMEffectRenderProcessor</code> and draws the processed output to the view.
 */
public class FMEffectBaseView extends GLTextureView implements GLTextureView.Renderer, LifecycleObserver {
    /**
     * Created in onSurfaceChanged on first use and set back to null by releaseView; most GL-side
     * methods need it non-null.
     */
    public FMEffectRenderProcessor renderProcessor;

    /**
     * Handle returned by the processor for the last effect set through setEffectWithKey; 0 until
     * then.
     */
    public long renderingEffect = 0;

    /**
     * GL texture holding the flipped input image; 0 means no image, which makes onDrawFrame skip
     * drawing. renderWidth and renderHeight hold that image's size.
     */
    public int inputTexture = 0;
    public int renderWidth = 0;
    public int renderHeight = 0;

    /**
     * Size of the view's surface, set in onSurfaceChanged and used for the on-screen viewport.
     */
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;

    public boolean released = false;
    public boolean destroyed = false;
    /**
     * Set by setInputImage and cleared at the start of each drawn frame, so onFrameDrawn receives
     * true only when a task run during that frame uploaded a new image.
     */
    public boolean frameDirty = false;

    public int outputTexture = 0;

    /**
     * When set, surface and lifecycle callbacks are posted to this thread instead of going to the
     * superclass; stopWorkThread quits it and clears it.
     */
    public volatile WorkerThread workThread;

    /**
     * GL-thread work waiting for a processor; a concurrent queue so other threads can add while
     * the GL thread drains it.
     */
    public final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

    /**
     * Size2 describe a size containing width and height
     */
    public class Size2 {
        public int width;
        public int height;

        public Size2(int _width, int _height) { width = _width; height = _height; }
    }

    public FMEffectBaseView(Context context) {
        super(context);
        configureGl();
    }

    public FMEffectBaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        configureGl();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // base implementation does nothing.
    }

    /**
     * Hook called after each drawn frame with whether that frame uploaded a new input image;
     * subclasses can override it.
     */
    public void onFrameDrawn(boolean hasFrame) {
        // base implementation does nothing.
    }

    /**
     * Return the processed output texture ID
     * @return output texture id
     */
    public int getOutputTexture() {
        // Only the PatchProxyResult.class marker falls through to the real lookup, which needs a
        // live renderProcessor.
        Object result = PatchProxy.apply(null, this, FMEffectBaseView.class, "17");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return renderProcessor.getOutputTexture();
    }

    public Size2 getRenderSize() {
        Object result = PatchProxy.apply(null, this, FMEffectBaseView.class, "22");
        if (result != PatchProxyResult.class) {
            return (Size2) result;
        }
        // Returns a fresh object, so callers changing it do not alter the stored size; both values
        // are 0 before any image is set.
        return new Size2(renderWidth, renderHeight);
    }

    /**
     * set builtin data path
     * @param path the path to builtin data path
     */
    public void setBuildInPath(String path) {
        if (PatchProxy.applyVoidOneRefs(path, this, FMEffectBaseView.class, "18")) {
            return;
        }
        // Null or empty paths are ignored, as are calls made before the processor exists.
        if (renderProcessor != null && path != null && !path.isEmpty()) {
            renderProcessor.setBuiltinDataPath(path);
        }
    }

    /**
     * set input image
     * @param bitmap the image will be rendered
     */
    public void setInputImage(Bitmap bitmap) {
        if (PatchProxy.applyVoidOneRefs(bitmap, this, FMEffectBaseView.class, "19")) {
            return;
        }
        // Must run on the GL thread with renderProcessor present, for example as a queued task,
        // since it issues GL calls and resizes the processor. Null or recycled bitmaps are ignored
        // and the previous texture stays.
        if (bitmap == null || bitmap.isRecycled()) return;
        // The previous texture is freed before a new one is made, so replacing images does not
        // leave old GL textures behind.
        if (inputTexture != 0) {
            GLES20.glDeleteTextures(1, new int[] { inputTexture }, 0);
            inputTexture = 0;
        }
        // flip vertically to match the GL texture orientation
        Matrix matrix = new Matrix();
        // Scaling y by -1 mirrors the rows: in a 4-row bitmap, row 0 becomes row 3 of the copy
        // that createBitmap returns.
        matrix.postScale(1.0f, -1.0f);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        renderWidth = bitmap.getWidth();
        renderHeight = bitmap.getHeight();
        inputTexture = Common.genNormalTextureID(flipped);
        // Only the flipped copy is recycled; the caller's bitmap is left intact.
        flipped.recycle();
        // The processor is sized to the image, not the surface, because the first render pass
        // works at image size.
        renderProcessor.resize(renderWidth, renderHeight);
        frameDirty = true;
    }

    /**
     * set effect to render
     * @param path the key of the effect to be used
     */
    public void setEffectWithKey(String path) {
        if (PatchProxy.applyVoidOneRefs(path, this, FMEffectBaseView.class, "20")) {
            return;
        }
        FMEffectRenderProcessor processor = renderProcessor;
        if (processor != null) {
            // The returned handle replaces the previous one; without a processor the call does
            // nothing.
            renderingEffect = processor.setEffectWithKey(path);
        }
    }

    /**
     * get applied effect handle
     * @return effect handle
     */
    public long getRenderingEffect() { return renderingEffect; }

    // ---- GLTextureView overrides ----

    @Override
    public void surfaceCreated(SurfaceTexture surfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, FMEffectBaseView.class, "10")) {
            return;
        }
        // Read once into a local so a concurrent stopWorkThread cannot null the volatile field
        // between the check and the post.
        WorkerThread thread = workThread;
        if (thread != null) {
            thread.post(this::glThreadSurfaceCreated);
            return;
        }
        super.surfaceCreated(surfaceTexture);
    }

    @Override
    public void surfaceChanged(SurfaceTexture surfaceTexture, int format, int width, int height) {
        if (PatchProxy.isSupport(FMEffectBaseView.class)
                && PatchProxy.applyVoidFourRefs(surfaceTexture, format, width, height, this, FMEffectBaseView.class, "13")) {
            return;
        }
        WorkerThread thread = workThread;
        if (thread != null) {
            // width and height are captured by the lambda for the posted resize.
            thread.post(() -> this.resizeWindow(width, height));
            return;
        }
        super.surfaceChanged(surfaceTexture, format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceTexture surfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, FMEffectBaseView.class, "14")) {
            return;
        }
        WorkerThread thread = workThread;
        if (thread != null) {
            thread.post(this::glThreadSurfaceDestroyed);
            return;
        }
        super.surfaceDestroyed(surfaceTexture);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onDetachedFromWindow() {
        // With a worker thread, detach work is posted there and the superclass method is not
        // called here.
        if (PatchProxy.applyVoid(null, this, FMEffectBaseView.class, "7")) {
            return;
        }
        WorkerThread thread = workThread;
        if (thread != null) {
            thread.post(this::performDetach);
            return;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, FMEffectBaseView.class, "11")) {
            return;
        }
        WorkerThread thread = workThread;
        if (thread != null) {
            thread.post(this::glThreadOnResume);
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, FMEffectBaseView.class, "12")) {
            return;
        }
        WorkerThread thread = workThread;
        if (thread != null) {
            thread.post(this::glThreadOnPause);
            return;
        }
        super.onPause();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (PatchProxy.isSupport(FMEffectBaseView.class)
                && PatchProxy.applyVoidThreeRefs(gl, width, height, this, FMEffectBaseView.class, "15")) {
            return;
        }
        surfaceWidth = width;
        surfaceHeight = height;
        // The processor starts at the surface size; setInputImage later resizes it to the image.
        if (renderProcessor == null) {
            renderProcessor = FMEffectRenderProcessor.initWithSize(width, height);
        }
        // Tasks queued before the processor existed can run now.
        drainPendingTasks();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (PatchProxy.applyVoidOneRefs(gl, this, FMEffectBaseView.class, "16")) {
            return;
        }
        // Nothing is drawn and queued tasks stay queued until a processor exists.
        if (renderProcessor == null) {
            return;
        }
        frameDirty = false;
        // Draining after clearing the flag lets a queued setInputImage mark this frame dirty.
        drainPendingTasks();
        // Nothing is drawn until an input image has been uploaded.
        if (renderProcessor == null || inputTexture == 0) {
            return;
        }
        // First pass: the processor renders the input into its own output at the image's size,
        // e.g. 1080x1920 for a 1080x1920 bitmap, whatever the surface size.
        GLES20.glViewport(0, 0, renderWidth, renderHeight);
        renderProcessor.render(inputTexture, renderWidth, renderHeight);

        // Second pass: bind the default framebuffer (0), clear to transparent, which shows through
        // because the view is not opaque, and draw the processed output at the surface size.
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        renderProcessor.renderOutputTexture(0, surfaceWidth, surfaceHeight);
        onFrameDrawn(frameDirty);
    }

    private void resizeWindow(int width, int height) {
        glThreadOnWindowResize(width, height);
    }

    @Override
    public void releaseView() {
        if (PatchProxy.applyVoid(null, this, FMEffectBaseView.class, "8")) {
            return;
        }
        super.releaseView();
        // Pending tasks are dropped, so anything queued but not yet run never executes.
        synchronized (pendingTasks) {
            pendingTasks.clear();
        }
        if (inputTexture != 0) {
            GLES20.glDeleteTextures(1, new int[] { inputTexture }, 0);
            inputTexture = 0;
        }
        if (outputTexture != 0) {
            GLES20.glDeleteTextures(1, new int[] { outputTexture }, 0);
            outputTexture = 0;
        }
        // Released after the textures and set to null, so drainPendingTasks and onDrawFrame stop
        // using it.
        FMEffectRenderProcessor processor = renderProcessor;
        if (processor != null) {
            processor.release();
            renderProcessor = null;
        }
        released = true;
        // Stopping the worker last makes later surface callbacks fall back to the superclass path.
        stopWorkThread();
    }

    public final void configureGl() {
        if (PatchProxy.applyVoid(null, this, FMEffectBaseView.class, "9")) {
            return;
        }
        // GLES 2 context with an 8-bit RGBA config and no depth or stencil buffer; the view is its
        // own renderer.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setRenderer(this);
        // render mode 1: continuous rendering
        setRenderMode(1);
        setOpaque(false);
    }

    @Nullable
    public final WorkerThread getWorkThreadHandler() {
        // Always null, so runOnHandler, when reached from runOnWorkThread, enqueues on the calling
        // thread and requests a render.
        return null;
    }

    /**
     * Post task to work thread
     * @param r task to process
     */
    public void runOnWorkThread(Runnable r) {
        if (PatchProxy.applyVoidOneRefs(r, this, FMEffectBaseView.class, "4")) {
            return;
        }
        runOnHandler(getWorkThreadHandler(), r);
    }

    public final void runOnHandler(@Nullable WorkerThread handler, Runnable action) {
        if (PatchProxy.applyVoidTwoRefs(handler, action, this, FMEffectBaseView.class, "5")) {
            return;
        }
        // In both branches the action runs later on the GL thread inside drainPendingTasks;
        // requestRender makes a frame come that drains it.
        if (handler == null) {
            enqueue(action);
            requestRender();
        } else {
            // With a handler, the enqueue itself is deferred to that handler's thread.
            handler.post(() -> queueAndRender(action));
        }
    }

    private void queueAndRender(Runnable r) {
        enqueue(r);
        requestRender();
    }

    public final void enqueue(@NonNull Runnable action) {
        if (PatchProxy.applyVoidOneRefs(action, this, FMEffectBaseView.class, "6")) {
            return;
        }
        pendingTasks.add(action);
    }

    public final void stopWorkThread() {
        if (PatchProxy.applyVoid(null, this, FMEffectBaseView.class, "3")) {
            return;
        }
        if (workThread != null) {
            synchronized (WorkerThread.class) {
                workThread.quitSafely();
            }
        }
        // Cleared even when it was already null, so callbacks go back to the superclass path.
        workThread = null;
    }

    public final void drainPendingTasks() {
        if (PatchProxy.applyVoid(null, this, FMEffectBaseView.class, "2")) {
            return;
        }
        // Loops until the queue is empty or a task clears renderProcessor; tasks added while
        // draining run in the same call.
        while (!pendingTasks.isEmpty() && renderProcessor != null) {
            Runnable r = pendingTasks.poll();
            // poll can return null if another thread emptied the queue after the isEmpty check.
            if (r != null) {
                r.run();
            }
        }
    }

    /**
     * Runs only if the view is registered as an observer on a Lifecycle; it just records the
     * event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyed() {
        destroyed = true;
    }
}
