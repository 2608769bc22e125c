package com.velbeno.gifshow.album.widget.preview

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/**
 * Cubic Bezier easing from (0,0) to (1,1) with control points (x1,y1) and (x2,y2), as in CSS
 * cubic-bezier(). [newInstance] gives the album's transition curve.
 */
class CubicBezierInterpolator(x1: Float, y1: Float, x2: Float, y2: Float) : Interpolator {

    private val path = PathInterpolator(x1, y1, x2, y2)

    override fun getInterpolation(input: Float): Float = path.getInterpolation(input)

    companion object {
        /** The curve of the album's enter and exit transitions: a standard ease-out. */
        @JvmStatic
        fun newInstance(): CubicBezierInterpolator = CubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1f)
    }
}
