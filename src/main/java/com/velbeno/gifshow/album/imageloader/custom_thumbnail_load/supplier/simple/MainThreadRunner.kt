package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.supplier.simple

import android.os.Handler
import android.os.Looper

private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Runs the task on the main thread: at once when already there, else posted to the main looper.
 */
internal fun runOnMain(runnable: Runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        runnable.run()
    } else {
        mainHandler.post(runnable)
    }
}
