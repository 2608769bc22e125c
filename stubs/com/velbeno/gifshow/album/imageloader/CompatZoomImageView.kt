// Album SDK zoomable image view (outside code): an image view the user can pinch to zoom and drag.
package com.velbeno.gifshow.album.imageloader

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * A [CompatImageView] with pinch zoom (between 1x and [maxScale]) and drag while zoomed. Back at
 * 1x the image returns to its fitted position.
 */
open class CompatZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CompatImageView(context, attrs, defStyleAttr) {

    var maxScale = 4f
    private var currentScale = 1f
    private val zoomMatrix = Matrix()
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (currentScale * detector.scaleFactor).coerceIn(1f, maxScale)
            val factor = target / currentScale
            currentScale = target
            ensureMatrix()
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoom()
            return true
        }
    })

    val scale: Float
        get() = currentScale

    private fun ensureMatrix() {
        if (scaleType != ScaleType.MATRIX) {
            zoomMatrix.set(imageMatrix)
            scaleType = ScaleType.MATRIX
        }
    }

    private fun applyZoom() {
        if (currentScale <= 1f) {
            resetZoom()
        } else {
            imageMatrix = zoomMatrix
        }
    }

    fun resetZoom() {
        currentScale = 1f
        zoomMatrix.reset()
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (currentScale > 1f && !scaleDetector.isInProgress) {
                zoomMatrix.postTranslate(event.x - lastX, event.y - lastY)
                imageMatrix = zoomMatrix
                lastX = event.x
                lastY = event.y
            }
        }
        parent?.requestDisallowInterceptTouchEvent(currentScale > 1f)
        return true
    }
}
