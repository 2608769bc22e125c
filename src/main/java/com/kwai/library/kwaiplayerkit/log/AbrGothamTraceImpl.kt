/*
 * Times nested traces on a per-thread stack and logs each one when it ends. beginTrace stamps a
 * record, passes it to onTraceStart and pushes it; endTrace pops that thread's newest record, sets
 * its cost, merges extras and logs it. A listener is registered while traces are open and removed
 * once every stack is empty; endAllTraces force-closes them all.
 */
package com.kwai.library.kwaiplayerkit.log

import android.os.Looper
import android.os.SystemClock
import gotham.logging.GothamLogging
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import tracing.ChatParams
import tracing.DimenRes2
import tracing.GothamTrace
import tracing.PictureController
import org.json.JSONObject

abstract class AbrGothamTraceImpl : GothamTrace {

    /**
     * Kept as an explicit Lazy so endAllTraces and hasTraceStack can test isInitialized without
     * creating the map.
     */
    private val mLazyMapInitor: Lazy<ConcurrentHashMap<Long, LinkedList<TraceRecord>>> = lazy {
        ConcurrentHashMap<Long, LinkedList<TraceRecord>>()
    }

    private val traceStacks: ConcurrentHashMap<Long, LinkedList<TraceRecord>> by mLazyMapInitor

    private val mAnrListener: PictureController by lazy {
        PictureController(this)
    }

    /**
     * Read once on first use, or null when the lookup yields null; every result object shares it.
     */
    private val mLazyConfig: Lazy<JSONObject?> = lazy {
        GothamLogging.experimentConfig.getConfig("gothamTraceRatioConfig", HashMap::class.java, ChatParams.defaultRatioConfig)?.let {
            JSONObject(it)
        }
    }


    override fun beginTrace(tag: String, extras: JSONObject?) {
        val traceRecord = TraceRecord(
            Looper.getMainLooper() == Looper.myLooper(),
            null,
            tag,
            0L,
            null,
            null,
            SystemClock.elapsedRealtime(),
            extra = extras,
        )
        onTraceStart(traceRecord)
        // Uses the same lock as the emptiness check in doTraceEnd, so the listener isn't removed
        // between this register and push.
        synchronized(this) {
            ChatParams.addListener(mAnrListener)
            getTraceStack().push(traceRecord)
        }
    }

    override fun endTrace(extras: JSONObject?) {
        doTraceEnd(Thread.currentThread().id, false, extras)
    }

    override fun endAllTraces() {
        if (mLazyMapInitor.isInitialized()) {
            traceStacks.keys.forEach { thread ->
                while (hasTraceStack(thread)) {
                    doTraceEnd(thread, true)
                }
            }
        }
    }

    abstract fun onTraceStart(traceRecord: TraceRecord)

    // Traces are kept per thread as a stack; the newest one is closed first.
    private fun doTraceEnd(thread: Long, forceClose: Boolean = false, extras: JSONObject? = null) {
        // Only the pop is locked and logging runs outside it; an empty stack gives null and skips
        // logging.
        synchronized(this) { getTraceStack(thread).pollFirst() }?.run {
            forceClosed = forceClose
            costTime = SystemClock.elapsedRealtime() - this.startTime
            (DimenRes2.pool.acquire()?.also { it.traceRecord = this; it.lazyConfig = mLazyConfig } ?: run {
                DimenRes2(this, mLazyConfig)
            }).also { traceResult ->
                extra?.also { json ->
                    extras?.run {
                        keys().run {
                            while (hasNext()) {
                                val key = next()
                                json.putOpt(key, opt(key))
                            }
                        }
                    }
                } ?: run {
                    extra = extras
                }
                GothamLogging.logger.log(traceResult)
            }
        }
        synchronized(this) {
            if (traceStacks.values.all { it.isEmpty() }) {
                ChatParams.removeListener(mAnrListener)
            }
        }
    }

    private fun getTraceStack(thread: Long = Thread.currentThread().id): LinkedList<TraceRecord> {
        // The unlocked read serves the common case; the locked re-read stops two callers creating
        // separate stacks for one thread.
        return traceStacks[thread] ?: synchronized(this) {
            traceStacks[thread] ?: LinkedList<TraceRecord>().also { traceStacks[thread] = it }
        }
    }

    private fun hasTraceStack(thread: Long): Boolean {
        return mLazyMapInitor.isInitialized() && traceStacks.isNotEmpty() &&
            traceStacks[thread]?.run {
                return isNotEmpty()
            } ?: false
    }
}
