/*
 * Supplies the lazy leftover-bytes buffer for ChunkResponseUnpackingImpl: the PatchProxy result
 * when one is given, otherwise a new empty okio Buffer.
 */
package com.velbeno.retrofit.chunk

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import okio.Buffer

object NoConsumedChunkBufferInitializer : Function0<Buffer> {
  override operator fun invoke(): Buffer {
    val invoke = PatchProxy.apply(null, this, NoConsumedChunkBufferInitializer::class.java, "1")
    return if (invoke != PatchProxyResult::class.java) {
      invoke as Buffer
    } else Buffer()
  }
}
