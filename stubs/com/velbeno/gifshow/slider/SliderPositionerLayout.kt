// Stand-in for the album SDK's date slider container (outside code): a layer over the grid that
// holds the slider at its right edge, tells its listeners once it has been laid out, and can hide
// the slider.
package com.velbeno.gifshow.slider

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

class SliderPositionerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnLayoutReadyListener {
        fun onLayoutReady()
    }

    val slider: SliderView = SliderView(context)

    private val layoutReadyListeners = ArrayList<OnLayoutReadyListener>()
    private var layoutReady = false

    init {
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(slider, LayoutParams(size, size, Gravity.END or Gravity.TOP))
    }

    fun hideSlider() {
        slider.visibility = View.GONE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!layoutReady) {
            layoutReady = true
            val listeners = ArrayList(layoutReadyListeners)
            layoutReadyListeners.clear()
            listeners.forEach { it.onLayoutReady() }
        }
    }
}
