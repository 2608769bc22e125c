// Stand-in for the album SDK's date slider (outside code): a thumb the user drags along the right
// edge of the grid; it tells its listeners when a drag starts, how far it is and how fast it moves,
// and where it ends.
package com.velbeno.gifshow.slider

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class SliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnSliderStateChangedListener {
        fun onSlidingStart()

        /** offset: position along the track, 0 (top) to 1 (bottom); speed: pixels moved since the last move. */
        fun onSliding(offset: Float, speed: Float)

        fun onSlidingEnd(position: Float)
    }

    val sliderStateListeners: MutableList<OnSliderStateChangedListener> = ArrayList()

    private var lastY = 0f
    private var sliding = false

    private fun trackOffset(y: Float): Float {
        val track = (parent as? View)?.height ?: height
        if (track <= 0) {
            return 0f
        }
        return ((top + y) / track).coerceIn(0f, 1f)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                sliding = true
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
                ArrayList(sliderStateListeners).forEach { it.onSlidingStart() }
            }
            MotionEvent.ACTION_MOVE -> if (sliding) {
                val speed = event.y - lastY
                lastY = event.y
                val offset = trackOffset(event.y)
                ArrayList(sliderStateListeners).forEach { it.onSliding(offset, speed) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (sliding) {
                sliding = false
                val position = trackOffset(event.y)
                ArrayList(sliderStateListeners).forEach { it.onSlidingEnd(position) }
            }
        }
        return true
    }
}
