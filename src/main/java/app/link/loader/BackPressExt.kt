package app.link.loader

import android.app.Activity
import app.back.press.BackPressListener
import app.back.press.BackPressManager

/** Makes [listener] the activity's back-key interceptor. */
fun BackPressManager.BackPressHelper.setBackInterceptor(activity: Activity?, listener: BackPressListener) {
    registerBackCallback(activity, listener)
}

/** Removes the interceptor set with [setBackInterceptor]. */
fun BackPressManager.BackPressHelper.clearBackInterceptor(activity: Activity?) {
    unregisterBackCallback(activity)
}
