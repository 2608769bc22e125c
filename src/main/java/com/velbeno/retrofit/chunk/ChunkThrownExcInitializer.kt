/*
 * Supplies the lazy error flag for ChunkResponseUnpackingImpl: the PatchProxy result when one is
 * given, otherwise an AtomicBoolean starting false, so parsing runs until the first failure.
 */
package com.velbeno.retrofit.chunk

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.atomic.AtomicBoolean

object ChunkThrownExcInitializer : Function0<AtomicBoolean> {
  override operator fun invoke(): AtomicBoolean {
    val invoke = PatchProxy.apply(null, this, ChunkThrownExcInitializer::class.java, "1")
    return if (invoke != PatchProxyResult::class.java) {
      invoke as AtomicBoolean
    } else AtomicBoolean(false)
  }
}
