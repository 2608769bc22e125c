/*
 * Merges repeated batch calls that share a rule name, identity name and dimension hash into one
 * delayed consume. The first call for a key caches a record and posts a task 10 seconds ahead.
 * Later calls only add their value to that record's version until the task fires.
 */
package com.kwai.soc.arch.misaren.core.internal.util

import misaren.api.MisarenEventTask
import com.kwai.soc.arch.misaren.base.util.LogUtil
import com.kwai.soc.arch.misaren.core.internal.core.MisarenRule
import app.recovery.DimensionResolver
import app.recovery.IdentityRecord
import misaren.TaskRunner

/**
 * 单个batch的缓冲时间
 */
private const val BATCH_BUFFER_MILES: Long = 1000 * 10

object BatchHelper {

    private val cache: MutableMap<String, IdentityRecord> by lazy { LinkedHashMap() }

    /** This helper, for callers that reach it through an instance. */
    @JvmStatic
    val instance: BatchHelper
        get() = this

    fun batch(
        rule: MisarenRule,
        identityName: String,
        session: MisarenEventTask,
        value: Int,
        worker: TaskRunner,
        consumeAction: (identityName: String, version: Int) -> Unit
    ) {
        val ruleName = rule.ruleName
        val dimsHash =
            DimensionResolver.computeDimsHash(
                DimensionResolver.resolveDims(
                    rule,
                    session
                )
            )
        // For rule "r", identity "u" and hash 42 the key is "r-u-42"; a difference in any part
        // starts a separate batch.
        val key = "$ruleName-$identityName-$dimsHash"
        val identityRecord = cache[key]
        if (identityRecord == null) {
            val newCache = IdentityRecord(identityName, value)
            cache[key] = newCache
            LogUtil.debug("BATCH") { "Cache a new batch for key:$key" }
            worker.post({
                // Removing the key before consuming means a call arriving after this point opens a
                // new batch instead of adding to one already reported.
                cache.remove(key)
                LogUtil.debug("BATCH") { "Fire batch consume task for key: $key" }
                consumeAction(newCache.identityName, newCache.version)
            }, delayMillis = BATCH_BUFFER_MILES)
        } else {
            LogUtil.debug("BATCH") { "Hit batch, plus value: $value for key: $key" }
            // Mutates the same record the pending task captured, so the increase shows up in its
            // report.
            identityRecord.version += value
        }
    }

}
