/*
 * Wraps a click listener so that only the first click in each window of interval milliseconds
 * reaches it. Later clicks show a toast instead. The window starts at the accepted click, and a
 * main-looper Handler reopens it; rejected clicks do not extend it.
 */
package com.kuaishou.merchant.core.util

import android.os.Handler
import android.os.Looper
import android.view.View

class DebounceClickListener(private val interval: Long, private val mOnClick: View.OnClickListener) : View.OnClickListener {
    private val resetRunnable = Runnable { isFirstClick = true }
    private val handler = Handler(Looper.getMainLooper())

    private var isFirstClick = true

    override fun onClick(v: View) {
        if (isFirstClick) {
            isFirstClick = false
            handler.removeCallbacks(resetRunnable)
            handler.postDelayed(resetRunnable, interval)
            mOnClick.onClick(v)
        } else {
            com.kwai.library.widget.popup.toast.Toasts.show("稍等，不要的重复点击", 0)
        }
    }
}
