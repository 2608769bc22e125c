/*
 * Provides a lazily created main-looper Handler and a helper that runs a Runnable inline when it
 * is called on the main thread with no delay. Otherwise the helper sends the Runnable to that
 * handler as a message, optionally tagged with obj.
 */
package com.kwai.soc.arch.misaren.core.internal.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import kotlin.jvm.JvmStatic

object ThreadUtil {

  private val mainHandler = lazy {
    Handler(Looper.getMainLooper())
  }

  val MainHandler: Handler
    get() = mainHandler.value

  @JvmStatic
  val isMainThread: Boolean
    get() = (Thread.currentThread() == Looper.getMainLooper().thread)

  @JvmStatic
  fun post(block: Runnable, delayMillis: Long = 0L, any: Any? = null) {
    if (isMainThread && delayMillis == 0L) {
      block.run()
    } else {
      val message = Message.obtain(MainHandler, block)
      if (any != null) {
        message.obj = any
      }
      MainHandler.sendMessageDelayed(message, delayMillis)
    }
  }
}
