/*
 * Describes a preload network request by its parameter map, URL and body. Equality, hashing and
 * the text form use only those three values, so the trace ID set later rides along without
 * changing them.
 */
package com.kuaishou.merchant.preload.net

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.Serializable
import kotlin.jvm.JvmOverloads

/**
 * Java callers get a constructor for the map alone, for the map and URL, or for all three. url
 * defaults to null and body to an empty string.
 */
data class MethodRequest @JvmOverloads constructor(
    val paramMap: Map<String, String>?,
    val url: String? = null,
    val body: String = ""
) : Serializable {
    var preloadTraceId: String? = null

    fun setTraceId(traceId: String): MethodRequest {
        // If the PatchProxy call returns anything other than the PatchProxyResult class itself,
        // that value becomes the method's result. All four methods here start with this guard.
        val patchProxyResult =
            PatchProxy.applyOneRefs(traceId, this, MethodRequest::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as MethodRequest
        }
        preloadTraceId = traceId
        return this
    }

    override fun equals(other: Any?): Boolean {
        val patchProxyResult =
            PatchProxy.applyOneRefs(other, this, MethodRequest::class.java, "5")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        if (this === other) return true
        if (other !is MethodRequest) return false
        // Two requests that differ only in preloadTraceId compare equal.
        return paramMap == other.paramMap && url == other.url && body == other.body
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.apply(null, this, MethodRequest::class.java, "4")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return (patchProxyResult as Number).toInt()
        }

        // A null map or URL adds 0, which matches equals treating two nulls as equal.
        var result = paramMap?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + body.hashCode()
        return result
    }

    override fun toString(): String {
        val patchProxyResult =
            PatchProxy.apply(null, this, MethodRequest::class.java, "3")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as String
        }
        return "MethodRequest(paramMap=" + paramMap + ", url=" + url + ", body=" + body + ")"
    }
}
