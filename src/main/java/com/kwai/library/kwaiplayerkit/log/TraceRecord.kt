package com.kwai.library.kwaiplayerkit.log

import org.json.JSONObject

/**
 * One timed trace of the player kit: where it started ([isMainThread], [startTime]), what it
 * traced ([tag], class name, id and player uuid) and, once ended, how long it took.
 */
class TraceRecord(
    val isMainThread: Boolean,
    id: Any?,
    val tag: String,
    var costTime: Long,
    className: String?,
    uuid: String?,
    val startTime: Long,
    var forceClosed: Boolean = false,
    var extra: JSONObject? = null,
) {
    private var traceId: String? = id?.toString()
    private var traceClassName: String? = className
    private var traceUuid: String? = uuid
    private var traceSource: String? = null
    private var traceSessionUuid: String? = null

    fun setId(id: Any?) {
        traceId = id?.toString()
    }

    fun getId(): String? = traceId

    fun setClassName(className: String?) {
        traceClassName = className
    }

    fun getClassName(): String? = traceClassName

    fun setUuid(uuid: String?) {
        traceUuid = uuid
    }

    fun getUuid(): String? = traceUuid

    fun setSource(source: String?) {
        traceSource = source
    }

    fun getSource(): String? = traceSource

    fun setSessionUuid(sessionUuid: String?) {
        traceSessionUuid = sessionUuid
    }

    fun getSessionUuid(): String? = traceSessionUuid

    /** The record as JSON for the trace log. */
    fun toJson(): JSONObject = JSONObject().apply {
        put("isMainThread", isMainThread)
        putOpt("id", traceId)
        put("tag", tag)
        put("costTime", costTime)
        putOpt("className", traceClassName)
        putOpt("uuid", traceUuid)
        putOpt("source", traceSource)
        putOpt("sessionUuid", traceSessionUuid)
        put("forceClosed", forceClosed)
        putOpt("extra", extra)
    }
}
