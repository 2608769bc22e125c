/*
 * Success consumer that logs the tag and the signal's result code for each DetectSignal it
 * receives; a null signal logs the text null in place of the code.
 */
package com.kuaishou.evroza.wsd

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.pdy.PdyLogger
import wsdmodel.DetectSignal

internal class DetectResultLogger<T>(val tag: String) : Consumer<DetectSignal> {
  @Throws(Exception::class)
  override fun accept(t: DetectSignal?) {
    if (PatchProxy.applyVoidOneRefs(t, this, DetectResultLogger::class.java, "1")) {
      return
    }
    PdyLogger.info("$tag wsd response: ${t?.resultCode}")
  }
}
