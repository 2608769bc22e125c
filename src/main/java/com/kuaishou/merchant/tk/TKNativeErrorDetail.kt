/*
 * Gson model for a native-side error. Unlike the script-side model, its stack is a list of strings
 * rather than one string.
 */
package com.kuaishou.merchant.tk

import com.google.gson.annotations.SerializedName

class TKNativeErrorDetail(
    @SerializedName("name")
    @JvmField
    var name: String? = null,

    @SerializedName("message")
    @JvmField
    var message: String? = null,

    @SerializedName("stack")
    @JvmField
    var stack: List<String>? = null
) {
    override fun toString(): String {
        return "TKNativeErrorDetail(name=" + name + ", message=" + message + ", stack=" + stack + ")"
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = result * 31 + (message?.hashCode() ?: 0)
        // Relies on List.hashCode, so the element order changes the result.
        result = result * 31 + (stack?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TKNativeErrorDetail) return false
        if (name != other.name) return false
        if (message != other.message) return false
        // Lists match only with the same elements in the same order; a null list differs from an
        // empty one.
        if (stack != other.stack) return false
        return true
    }
}
