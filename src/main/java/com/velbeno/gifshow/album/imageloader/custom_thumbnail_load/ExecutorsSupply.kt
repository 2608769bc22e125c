/*
 * Lazily creates one shared fixed-size thread pool for custom decoding and returns that same
 * instance on every later call. @Synchronized ensures that only one thread can create the pool.
 * The pool's threads are named with the prefix CustomDecodeExecutor.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load

import com.facebook.imagepipeline.core.PriorityThreadFactory as NamedThreadFactory
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import z61.ThreadUtils

object ExecutorsSupply {

  private lateinit var executor: Executor

  /**
   * A lateinit property cannot be tested for null, so this flag records whether the executor has
   * been assigned.
   */
  private var hasInit = false

  @Synchronized
  fun simpleDecodeExecutor(): Executor {
    val patchProxyResult = PatchProxy.apply(null, this, ExecutorsSupply::class.java,
        "1")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as Executor
    }
    if (hasInit) return executor
    executor = Executors.newFixedThreadPool(ThreadUtils.clamp(1,
        Runtime.getRuntime().availableProcessors() - 1),
        NamedThreadFactory(10, "CustomDecodeExecutor", true))
    hasInit = true
    return executor
  }
}
