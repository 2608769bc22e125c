/*
 * Adapts a job's result callbacks to a suspended coroutine: a loaded plugin resumes the waiting
 * caller, and an error cancels it with that throwable.
 */
package com.kwai.plugin.dva.install

import com.kwai.plugin.dva.entity.Plugin
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class LoadResultListener(
    private val continuation: CancellableContinuation<Plugin>,
) : PluginLoadController.Job.JobCallback<Plugin> {


    override fun onResult(result: Plugin) {
        continuation.resume(result)
    }

    override fun onError(e: Throwable) {
        continuation.cancel(e)
    }
}
