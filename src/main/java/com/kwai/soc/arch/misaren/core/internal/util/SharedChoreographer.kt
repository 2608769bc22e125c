/*
 * Keeps one pre-frame callback and one post callback on the main-thread Choreographer and passes
 * each frame to every registered CompatListener. The first addCallback posts both. Removing the
 * last listener clears the list and removes the frame callback. The pre-frame callback passes the
 * frame time to onRecovered and reposts itself while listeners remain. The post callback calls
 * onRecoveryFailed and reposts the same way.
 */
package com.kwai.soc.arch.misaren.core.internal.util

import android.view.Choreographer
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import app.recovery.ChoreographerCompat
import frame.CompatListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic

object SharedChoreographer {

  /**
   * If this is read off the main thread before it is cached, it yields null. If getInstance
   * throws, it stays null and a later main-thread read tries again.
   */
  private var choreographer: Choreographer? = null
    get() {
      val choreographer = field
      if (choreographer != null) {
        return choreographer
      }
      if (!ThreadUtil.isMainThread) {
        return null
      }
      try {
        field = Choreographer.getInstance()
      } catch (ignored: Exception) {
      }
      return field
    }

  /**
   * Copy-on-write iteration walks a snapshot, so listeners may add or remove callbacks during a
   * frame.
   */
  val callbacks = CopyOnWriteArrayList<CompatListener>()

  private val compositePreCallback by lazy {
    object : Choreographer.FrameCallback {
      override fun doFrame(frameTimeNanos: Long) {
        for (callback in callbacks) {
          callback.onRecovered(frameTimeNanos)
        }
        if (callbacks.isNotEmpty()) {
          val choreographer = choreographer ?: return
          choreographer.postFrameCallback(this)
        }
      }
    }
  }

  private val compositePostCallback: Runnable by lazy {
    object : Runnable {
      override fun run() {
        // The flag is cleared before the listeners run. If one of them triggers
        // registerFrameCallbacks, that call posts a fresh copy, and the check below then skips a
        // second one.
        postCallbackPending = false
        for (callback in callbacks) {
          callback.onRecoveryFailed()
        }
        if (callbacks.isNotEmpty() && !postCallbackPending) {
          val choreographer = choreographer ?: return
          ChoreographerCompat.postCallback(choreographer, this)
          postCallbackPending = true
        }
      }
    }
  }

  /** True while compositePostCallback is queued; it cannot be removed once posted. */
  private var postCallbackPending = false

  @JvmStatic
  @VisibleForTesting
  fun registerFrameCallbacks() {
    val choreographer = choreographer ?: return
    choreographer.postFrameCallback(compositePreCallback)
    if (!postCallbackPending) {
      ChoreographerCompat.postCallback(choreographer, compositePostCallback)
      postCallbackPending = true
    }
  }

  @JvmStatic
  @VisibleForTesting
  fun unregisterFrameCallbacks() {
    callbacks.clear()
    val choreographer = choreographer ?: return
    // The post callback stays queued, but its next run sees an empty list and does not repost.
    choreographer.removeFrameCallback(compositePreCallback)
  }

  @MainThread
  fun addCallback(cb: CompatListener): Boolean {
    if (!ThreadUtil.isMainThread) {
      return false
    }
    if (cb in callbacks) {
      return false
    }
    if (choreographer == null) {
      return false
    }
    callbacks.add(cb)
    if (callbacks.size == 1) {
      registerFrameCallbacks()
    }
    return true
  }

  @MainThread
  fun removeCallback(cb: CompatListener): Boolean {
    if (!ThreadUtil.isMainThread) {
      return false
    }
    if (choreographer == null) {
      return false
    }
    callbacks.remove(cb)
    if (callbacks.size == 0) {
      unregisterFrameCallbacks()
    }
    return true
  }
}
