/*
 * Turns any upload error into the same empty-string, -1 pair used for skipped uploads, then
 * completes, so the upload stream never ends in an error.
 */
package com.kuaishou.evroza.wsd

import com.kwai.robust.PatchProxy
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class UploadErrorConsumer<T>(
  private val emitter: ObservableEmitter<Pair<String, Long>>
) : Consumer<Throwable> {
  override fun accept(t: Throwable?) {
    if (PatchProxy.applyVoidOneRefs(t, this, UploadErrorConsumer::class.java, "1")) {
      return
    }
    emitter.onNext(Pair<String, Long>("", -1))
    emitter.onComplete()
  }
}
