/*
 * Puts a 1x1 transparent view into the layout. Each time the view draws, it posts a Choreographer
 * callback that reports the view to the listener on the next frame. The Kotlin lambda given to
 * setOnFirstFrameListener is wrapped in the nested listener interface.
 */
package com.kwai.performance.fluency.startup.monitor.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup

class FirstFrameView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

  private var listener: OnFirstFrameListener? = null

  init {
    // A 1x1 size with a zero (fully transparent) background lets the view sit in a layout without
    // being seen.
    layoutParams = ViewGroup.LayoutParams(1, 1)
    setBackgroundColor(0)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // The listener runs in the next frame's callback rather than inside this draw pass; if no
    // listener is set, nothing happens.
    Choreographer.getInstance().postFrameCallback((object : Choreographer.FrameCallback {
      override fun doFrame(frameTimeNanos: Long) {
        listener?.onFirstFrame(this@FirstFrameView)
      }
    }))
  }

  fun setOnFirstFrameListener(block: (View) -> Unit) {
    listener = object : OnFirstFrameListener {
      override fun onFirstFrame(view: View) {
        block(view)
      }
    }
  }

  interface OnFirstFrameListener {
    fun onFirstFrame(view: View)
  }
}
