/*
 * Holds one push action, read by Gson from the JSON keys "type" and "params", and compares by
 * value: two actions are equal when both their type strings and their PushActionParams are equal,
 * and hashCode combines the same two fields so equal actions hash alike.
 */
package com.kwai.framework.kxb.push

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class PushAction(
    @SerializedName("type")
    val type: String,

    @SerializedName("params")
    val params: PushActionParams
) {
    override fun equals(other: Any?): Boolean {
        // PatchProxy may supply the result first; any value other than the PatchProxyResult class
        // marker is returned in place of the code below.
        val result = PatchProxy.applyOneRefs(other, this, PushAction::class.java, "4")
        if (result != PatchProxyResult::class.java) return result as Boolean

        if (this === other) return true

        return when (other) {
            !is PushAction -> false
            else -> {
                when {
                    type != other.type -> false
                    params != other.params -> false
                    else -> true
                }
            }
        }
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, PushAction::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) return (proxyResult as Number).toInt()

        var result = type.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, PushAction::class.java, "2")
        if (result != PatchProxyResult::class.java) return result as String

        return "PushAction(type=$type, pushActionParams=$params)"
    }
}
