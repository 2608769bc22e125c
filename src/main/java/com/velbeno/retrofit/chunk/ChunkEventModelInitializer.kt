/*
 * Supplies the ChunkStats for ChunkEventManager's lazy field: the PatchProxy result when one is
 * given, otherwise a new empty ChunkStats.
 */
package com.velbeno.retrofit.chunk

import app.chunk.ChunkStats
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object ChunkEventModelInitializer : Function0<ChunkStats> {
  override operator fun invoke(): ChunkStats {
    val invoke = PatchProxy.apply(null, this, ChunkEventModelInitializer::class.java, "1")
    return if (invoke != PatchProxyResult::class.java) {
      invoke as ChunkStats
    } else ChunkStats()
  }
}
