/*
 * Records and reports abnormal-usage events: when an event is observed with pressed set, the
 * current thread's stack trace is captured. When the event completes, one JSON entry is logged to
 * the session. It always carries value 1, plus an optional Base64 text taken from the payload and
 * an optional Base64 stack trace. The stackTrace field is the only state shared between the two
 * callbacks, so observation must come before completion.
 */
package com.kwai.soc.arch.rubas.core.internal.factory

import app.recovery.Base64Helper
import com.google.gson.JsonObject
import com.kwai.soc.arch.rubas.base.Rubas
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.base.util.LogUtil
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule.ObservableEvent
import misaren.api.MisarenEventTask
import misaren.log.AppendEntries

/**
 * Reports under the name "abnormal"; the checker lets through only rule events whose abnormalUsage
 * is set.
 */
internal class AbnormalFactory(task: MisarenEventTask) : BaseDataFactory(task, "abnormal", {
    it.abnormalUsage != null
}) {

    companion object {
        private const val TAG = "AbnormalFactory"
    }

    // This field is never reset, so a completion with no fresh capture reuses the previous trace,
    // or null.
    private var stackTrace: Array<StackTraceElement>? = null

    override fun onEventObserved(oe: ObservableEvent, event: RubasEvent) {
        oe.abnormalUsage?.apply {
            if (pressed) {
                stackTrace = Thread.currentThread().stackTrace
                AppendEntries.d("异常监控：自动抓取事件发出时堆栈信息")
            }
        }
    }

    override fun onEventCompleted(oe: ObservableEvent, event: RubasEvent) {
        val abnormal = oe.abnormalUsage ?: return
        var value = ""
        var msg = ""
        // 展示 Event 带的上下文
        if (abnormal.visible) {
            (event.payload)?.let {
                msg = if (it is String) {
                    Base64Helper.encodeBase64(it)
                } else ""
                // A map payload overrides the string case. The entry under abnormal.text, or
                // "value" when text is null, is used only if it is a non-empty String.
                if (it is Map<*, *>) {
                    (it[abnormal.text ?: "value"] as? String)?.takeIf { str -> str.isNotEmpty() }?.let { str ->
                        msg = Base64Helper.encodeBase64(str)
                    }
                }
            }
        }
        // 展示收集到的堆栈
        if (abnormal.pressed) {
            val beginTime = System.currentTimeMillis()
            val stack = buildStackTrace(stackTrace)
            stack?.let {
                value = Base64Helper.encodeBase64(it)
            }
            // 计算耗时，排查问题
            if (value.isEmpty() && session.handler.eventHandler.incubator.debug) {
                // captureStacktrace result is Null
                throw NullPointerException("captureStacktrace result is Null")
            }
            LogUtil.log(TAG) { "cost ${System.currentTimeMillis() - beginTime}ms, stackTrace is \n$stack" }
        }
        session.logJson(
            this, JsonObject().also {
                it.add(
                    name, JsonObject().apply {
                        addProperty("value", 1)
                        if (msg.isNotEmpty()) {
                            addProperty("text", msg)
                        }
                        if (value.isNotEmpty()) {
                            addProperty("stacktrace", value)
                        }
                    }
                )
            }
        )
    }

    private fun buildStackTrace(rawStack: Array<StackTraceElement>?): String? {
        if (rawStack == null) return null
        //  从 Rubas 内部到第一次外部代码
        val clazzName = Rubas.javaClass.name
        var start: StringBuilder? = null
        // Frames up to and including the first frame of Rubas's class are dropped, and every later
        // frame is appended, one per line. If no frame matches, the result is null.
        rawStack.forEach {
            if (start == null && it.className == clazzName) {
                start = StringBuilder()
            } else start?.append(it.toString())?.append("\n")
        }
        return start?.let { commonAppendStart -> truncate(commonAppendStart) }
    }

    private fun truncate(stackTrace: StringBuilder): String {
        return stackTrace.apply {
            // For example, 30000 chars exceed 20480, so the text from the line start at or before
            // index 10240 to the newline at or after index 19760 is cut. The marker then reports
            // 9520 chars.
            if (length > 20 * 1024) {
                val halfLimit = 10 * 1024
                replace(
                    findLineStart(this, halfLimit), findLineEnd(this, halfLimit),
                    "...\n\n[TRUNCATED ${length - 20 * 1024} CHARS]\n\n..."
                )
            }
        }.toString()
    }

    private fun findLineEnd(stackTrace: StringBuilder, count: Int): Int {
        var f = stackTrace.length - count
        for (i in f until stackTrace.length) {
            // Returns the newline's own index, which is kept because replace's end is exclusive.
            if (stackTrace[i] == '\n') {
                return i
            }
        }
        return stackTrace.length - count
    }

    private fun findLineStart(stackTrace: StringBuilder, count: Int): Int {
        // Scans backward so the cut begins at a line start; returns count when no newline precedes
        // it.
        for (i in (count - 1) downTo 0) {
            if (stackTrace[i] == '\n') {
                return i + 1
            }
        }
        return count
    }

}
