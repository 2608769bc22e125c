/*
 * Error consumer for detection streams that writes one fixed error message with an empty data map
 * for each throwable it receives; neither the throwable nor the tag appears in the log.
 */
package com.kuaishou.evroza.wsd

import app.bowl.log.SuperBowlLog
import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.util5.MapUtils

internal class DetectErrorLogger<T>(val tag: String) : Consumer<Throwable> {
  @Throws(Exception::class)
  override fun accept(t: Throwable?) {
    if (PatchProxy.applyVoidOneRefs(t, this, DetectErrorLogger::class.java, "1")) {
      return
    }
    SuperBowlLog.errorWithData(
      "krn page detect error",
      MapUtils.toMap(arrayOf<String>(), arrayOf<String>())
    )
  }
}
