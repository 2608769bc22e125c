/*
 * LinearLayout that rounds its own drawing and its children's to a rectangle with corner size
 * radius. On API 28 and up, draw and dispatchDraw clip the canvas to roundPath. Below that, they
 * paint into an offscreen layer and stamp roundPath with a DST_IN paint, so only pixels under the
 * path stay. bounds is refreshed in onSizeChanged, and each read of roundPath rebuilds the shared
 * clipPath from it.
 */
package com.kwai.sharelib.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout

class RoundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var radius: Float = 0f
        set(value) {
            field = value
            // postInvalidate schedules a redraw and may be called off the UI thread.
            postInvalidate()
        }
    private val clipEnabled: Boolean = true
    private val clipPath: Path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
    private val bounds = RectF()

    /**
     * Android 9.0及以上统一使用Canvas#clipPath
     */
    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        // View.draw itself calls dispatchDraw, so children pass through this choice and the one
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawClippedSelf(canvas)
        } else {
            drawMaskedSelf(canvas)
        }
    }

    /**
     * Android 9.0及以上统一使用Canvas#clipPath
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawClippedChildren(canvas)
        } else {
            drawMaskedChildren(canvas)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Until the first size change, bounds is empty and the round path covers nothing.
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    /**
     * 基于图像合成模式的实现方式
     *
     * @see [PorterDuff]
     */
    fun drawMaskedSelf(canvas: Canvas) {
        if (clipEnabled) {
            // The offscreen layer isolates the view's pixels so the DST_IN stamp cannot erase what
            // lies behind the view; restore composites the result back.
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG)
            super.draw(canvas)
            canvas.drawPath(roundPath, paint)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

    /**
     * 基于[Canvas.clipPath]的实现方式
     */
    fun drawClippedSelf(canvas: Canvas) {
        if (clipEnabled) {
            canvas.save()
            // Clipping before super.draw confines background and content to the rounded shape.
            canvas.clipPath(roundPath)
            super.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

    /**
     * 基于图像合成模式的实现方式
     *
     * @see [PorterDuff]
     */
    fun drawMaskedChildren(canvas: Canvas) {
        // Same layer-and-stamp sequence as drawMaskedSelf, but without the clipEnabled check.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        canvas.drawPath(roundPath, paint)
        canvas.restore()
    }

    /**
     * 基于[Canvas.clipPath]的实现方式
     */
    fun drawClippedChildren(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(roundPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    val roundPath: Path
        get() {
            // Without reset, addRoundRect would append a new contour to the old one on every read.
            clipPath.reset()
            // Example: a 200x100 view with radius 16 gives a path whose four corners are 16-pixel
            // arcs; radius 0 gives a plain rectangle.
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)
            return clipPath
        }
}
