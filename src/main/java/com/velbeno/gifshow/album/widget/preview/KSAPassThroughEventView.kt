package com.velbeno.gifshow.album.widget.preview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A transparent overlay that hands its touch events on to [passThroughTarget] (the view under
 * it). Without a target it consumes nothing, so events fall through to the views below.
 */
class KSAPassThroughEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var passThroughTarget: View? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val target = passThroughTarget ?: return false
        return target.dispatchTouchEvent(event)
    }
}
