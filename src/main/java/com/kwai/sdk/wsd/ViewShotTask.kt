/*
 * Takes a snapshot of a view tree as a bitmap and hands it to the listener. The root is drawn onto
 * a pooled bitmap, and then each TextureView and each SurfaceView (when enabled) among the leaf
 * views is copied on top, moved into place by replaying its ancestors' offsets, rotation and scale
 * on the canvas. Optional rescaling follows. The listener always gets a result string, with a null
 * bitmap on failure. Every bitmap goes back to a shared weak pool that later shots of the same
 * size reuse, guarded by one lock.
 */
package com.kwai.sdk.wsd

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import api.WsdCallback
import api.WsdLogger
import com.kwai.sdk.wsd.model.WsdReportData
import logging.Logger
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.LinkedList
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * scaledWidth and scaledHeight only take effect when both are non-null. logger receives debug
 * messages for failures that do not abort the shot.
 */
class ViewShotTask(
        private val rootView: View,
        private val logger: Logger?,
        private val surfaceViewEnabled: Boolean,
        private val listener: ViewShotListener?,
        private val scaledWidth: Int?,
        private val scaledHeight: Int?
) : Runnable {
    /**
     * Stays -1 unless the shot succeeds. It then covers the root draw, the overlays and the
     * scaling, but not the listener call.
     */
    var captureDurationMillis = -1L
    private var wsdLogger: WsdLogger? = null
    // Callback of the detection this shot belongs to; the shot itself reports only through listener.
    private var callback: WsdCallback? = null
    /**
     * Bits are ORed in, so several cancel causes can be set within one run.
     */
    private var cancelReason = 0L

    /**
     * For a view the caller holds weakly; it must still be alive when the task is built. Draw
     * failures are logged to [wsdLogger].
     */
    constructor(
        viewReference: WeakReference<View>,
        wsdLogger: WsdLogger,
        surfaceViewEnabled: Boolean,
        listener: ViewShotListener?,
        scaledWidth: Int?,
        scaledHeight: Int?,
        callback: WsdCallback?
    ) : this(
        viewReference.get() ?: throw IllegalStateException("ViewShotTask: view already collected"),
        null, surfaceViewEnabled, listener, scaledWidth, scaledHeight
    ) {
        // This path leaves logger null, so the debug messages for overlay failures are dropped.
        // Only the root draw error is logged.
        this.wsdLogger = wsdLogger
        this.callback = callback
    }

    /** WsdReportData.ShotCancelReason bits of the last run, 0 when the shot went through. */
    fun getCancelReason(): Long = cancelReason

    override fun run() {
        // Resetting both values lets a reused task report only the current run, not stale values
        // from an earlier one.
        captureDurationMillis = -1L
        cancelReason = 0L
        captureView(rootView)
    }

    private fun captureView(view: View) {
        val w = view.width
        val h = view.height
        // A view that is not yet laid out has a size of 0. It ends the shot with a null bitmap,
        // and captureDurationMillis stays -1.
        if (w <= 0 || h <= 0) {
            logger?.d(TAG + " captureView: Impossible to snapshot the view for its size: " +
                    "w=" + w + ", h=" + h)
            listener?.onViewShotFinished(null, ShotResultMsg.VIEW_SIZE_INVALID.result)
            return
        }
        val start = System.currentTimeMillis()
        // Either a pooled bitmap of exactly w by h, erased first, or a new RGB_565 one.
        var bitmap = obtainBitmap(w, h)
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
        val c = Canvas(bitmap)
        try {
            view.draw(c)
        } catch (t: Throwable) {
            cancelReason = cancelReason or WsdReportData.ShotCancelReason.CAPTURE_ROOT_DRAW_ERROR.reason
            wsdLogger?.logError("$TAG captureView: root view draw failed for ${t.localizedMessage}", t)
            recycleBitmap(bitmap)
            listener?.onViewShotFinished(null, ShotResultMsg.ROOT_VIEW_DRAW_EXCEPTION.result)
            return
        }
        // Overlays are painted after the normal draw, so copied texture or surface pixels cover
        // whatever the root draw left in those areas.
        drawSpecialViews(view, c, paint)
        // Scaling runs only when both sizes are given and at least one differs. For example, a
        // 1080x1920 capture with a 540x960 target is filtered down, and the full-size bitmap
        // returns to the pool.
        if (scaledWidth != null && scaledHeight != null && (scaledWidth != w || scaledHeight != h)) {
            // Need to scale the bitmap
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
            recycleBitmap(bitmap)
            bitmap = scaledBitmap
        }
        captureDurationMillis = System.currentTimeMillis() - start
        listener?.onViewShotFinished(bitmap, ShotResultMsg.SUCCESS.result)
        // The bitmap joins the pool as soon as the listener returns, so a later shot of the same
        // size may erase and reuse it.
        recycleBitmap(bitmap)
    }

    private fun drawSpecialViews(view: View, canvas: Canvas, paint: Paint) {
        // Leaves come in depth-first child order, so later siblings' overlays paint over earlier
        // ones.
        val leaves = collectLeafViews(view)
        for (leaf in leaves) {
            when (leaf) {
                is TextureView -> {
                    processTextureView(leaf, canvas, paint)
                }
                is SurfaceView -> {
                    if (surfaceViewEnabled) {
                        processSurfaceView(leaf, canvas, paint)
                    }
                }
            }
        }
    }

    /**
     * Only non-ViewGroup views are returned, hidden ones included. A view group with no children
     * adds nothing.
     */
    private fun collectLeafViews(view: View): List<View> {
        if (view !is ViewGroup) {
            return listOf(view)
        }
        val leaves = mutableListOf<View>()
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            leaves.addAll(collectLeafViews(child))
        }
        return leaves
    }

    private fun processTextureView(textureView: TextureView, canvas: Canvas, paint: Paint) {
        if (textureView.visibility != View.VISIBLE) {
            return
        }
        // Temporarily make the view non-opaque while grabbing its bitmap;
        // the original value is restored afterwards.
        val oldOpaque = textureView.isOpaque
        textureView.isOpaque = false

        // A zero-sized TextureView makes bitmap creation throw. That is caught here and turns into
        // the null path below.
        val bitmap = try {
            val pooledBitmap = obtainPooledBitmap(textureView.width, textureView.height)
            textureView.getBitmap(pooledBitmap)
        } catch (t: Throwable) {
            logger?.d("$TAG processTextureView: failed for ${t.localizedMessage}")
            null
        }

        if (bitmap == null) {
            // Reset to original opaque value
            textureView.isOpaque = oldOpaque
            return
        }
        // restoreToCount also unwinds the extra saves that computeMatrix makes for each ancestor
        // level.
        val saved = canvas.save()
        computeMatrix(canvas, rootView, textureView)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        canvas.restoreToCount(saved)
        recycleBitmap(bitmap)
        // Reset to original opaque value
        textureView.isOpaque = oldOpaque
    }

    private fun processSurfaceView(surfaceView: SurfaceView, canvas: Canvas, paint: Paint) {
        // Below N, the drawing cache is drawn at the canvas origin without the view's offsets.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val surfaceBitmap = surfaceView.drawingCache
            if (surfaceBitmap != null) {
                canvas.drawBitmap(surfaceBitmap, 0f, 0f, paint)
            }
        } else {
            val latch = CountDownLatch(1)
            val bitmap = obtainPooledBitmap(surfaceView.width, surfaceView.height)
            try {
                // The callback runs on the main looper. It draws into the same canvas, and only on
                // success, while this thread waits on the latch.
                PixelCopy.request(surfaceView, bitmap, object : PixelCopy.OnPixelCopyFinishedListener {
                    override fun onPixelCopyFinished(copyResult: Int) {
                        if (copyResult == PixelCopy.SUCCESS) {
                            val saved = canvas.save()
                            computeMatrix(canvas, rootView, surfaceView)
                            canvas.drawBitmap(bitmap, 0f, 0f, paint)
                            canvas.restoreToCount(saved)
                        }
                        recycleBitmap(bitmap)
                        latch.countDown()
                    }
                }, Handler(Looper.getMainLooper()))
                // The await result is ignored. After AWAIT_TIMEOUT_SECONDS the shot goes on
                // without the surface content.
                latch.await(AWAIT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            } catch (e: Throwable) {
                logger?.d("$TAG processSurfaceView: failed for ${e.localizedMessage}")
            }
        }
    }

    /**
     * Walks up from snapshotView until it reaches a view whose parent is `parent`, so snapshotView
     * must lie below `parent`. The canvas is left transformed, and the caller restores it.
     */
    private fun computeMatrix(canvas: Canvas, parent: View, snapshotView: View): Matrix {
        val matrix = Matrix()
        val viewHierarchy: MutableList<View> = LinkedList()
        var current = snapshotView
        while (true) {
            viewHierarchy.add(current)
            if (current.parent === parent) break
            current = current.parent as View
        }
        viewHierarchy.reverse()
        // Outermost ancestor first, so each child's offset is applied inside its parent's
        // transform.
        for (target in viewHierarchy) {
            canvas.save()
            // A child's left and top already include its parent's padding. For example, left 10
            // and translationX 2 give a shift of 12.
            val x = (target.left + target.translationX).toFloat()
            val y = (target.top + target.translationY).toFloat()
            canvas.translate(x, y)
            canvas.rotate(target.rotation, target.pivotX, target.pivotY)
            canvas.scale(target.scaleX, target.scaleY)
            matrix.postTranslate(x, y)
            matrix.postRotate(target.rotation, target.pivotX, target.pivotY)
            matrix.postScale(target.scaleX, target.scaleY)
        }
        // The matrix accumulates the same steps as the canvas, but the callers here draw through
        // the canvas and do not use it.
        return matrix
    }

    interface ViewShotListener {
        /**
         * Both methods have defaults, so an implementer may override either one. The two-argument
         * form forwards to the one-argument form unless it is overridden.
         */
        fun onViewShotFinished(bitmap: Bitmap?) {}

        /** [resultMsg] is one of the ShotResultMsg results; by default only the bitmap is passed on. */
        fun onViewShotFinished(bitmap: Bitmap?, resultMsg: String) {
            onViewShotFinished(bitmap)
        }
    }

    enum class ShotResultMsg(val result: String) {
        SUCCESS("success"),
        VIEW_SIZE_INVALID("view size invalid"),
        ROOT_VIEW_DRAW_EXCEPTION("root view draw exception")
    }

    companion object {
        private const val TAG = "ViewShotTask"
        private const val AWAIT_TIMEOUT_SECONDS: Long = 5
        private val LOCK = Object()
        /**
         * Backed by a WeakHashMap, so pooled bitmaps that nothing else references can be garbage
         * collected and drop out of the pool.
         */
        private val weakBitmaps: MutableSet<Bitmap> = Collections.newSetFromMap(WeakHashMap())

        private fun obtainBitmap(w: Int, h: Int): Bitmap {
            synchronized(LOCK) {
                // Takes the first pooled bitmap whose width and height match exactly. Removing it
                // and returning at once avoids iterating further over the changed set.
                for (cachedBitmap in weakBitmaps) {
                    if (cachedBitmap.width == w && cachedBitmap.height == h) {
                        weakBitmaps.remove(cachedBitmap)
                        // May reused
                        cachedBitmap.eraseColor(Color.TRANSPARENT)
                        return cachedBitmap
                    }
                }
            }
            // Allocation happens outside the lock. If no size matches, a fresh bitmap is created
            // every time.
            return Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        }

        private fun obtainPooledBitmap(width: Int, height: Int): Bitmap {
            synchronized(LOCK) {
                for (cachedBitmap in weakBitmaps) {
                    if (cachedBitmap.width == width && cachedBitmap.height == height) {
                        weakBitmaps.remove(cachedBitmap)
                        cachedBitmap.eraseColor(Color.TRANSPARENT)
                        return cachedBitmap
                    }
                }
            }
            return Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        }

        private fun recycleBitmap(bitmap: Bitmap) {
            // Because the pool is a set, returning the same bitmap twice keeps a single entry.
            synchronized(LOCK) { weakBitmaps.add(bitmap) }
        }
    }
}
