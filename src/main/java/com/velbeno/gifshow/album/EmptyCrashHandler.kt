/*
 * CrashHandler whose three onException overloads discard their arguments. Each one only offers the
 * call to PatchProxy; with no patch, nothing is logged or rethrown.
 */
package com.velbeno.gifshow.album

import android.content.Context

import com.kwai.robust.PatchProxy

/**
 * A [CrashHandler] that ignores every exception.
 */
class EmptyCrashHandler : CrashHandler {
  override fun onException(throwable: Throwable, context: Context) {
    if (PatchProxy.applyVoidTwoRefs(throwable, context, this, EmptyCrashHandler::class.java, "1")) {
      return
    }
  }

  override fun onException(tag: String, msg: String, throwable: Throwable) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, EmptyCrashHandler::class.java, "2")) {
      return
    }
  }

  override fun onException(throwable: Throwable) {
    if (PatchProxy.applyVoidOneRefs(throwable, this, EmptyCrashHandler::class.java, "3")) {
      return
    }
  }

}
