/*
 * Gson model for a script-side error, whose name, message and stack are each a single nullable
 * string read from matching keys.
 */
package com.kuaishou.merchant.tk

import com.google.gson.annotations.SerializedName

class TKJsErrorDetail(
    @SerializedName("name")
    @JvmField
    var name: String? = null,

    @SerializedName("message")
    @JvmField
    var message: String? = null,

    @SerializedName("stack")
    @JvmField
    var stack: String? = null
) {

    override fun toString(): String {
        return "TKJsErrorDetail(name=" + name + ", message=" + message + ", stack=" + stack + ")"
    }

    /**
     * Example: with only stack set, the result equals stack.hashCode(), since the earlier nulls
     * give 0 and 0*31 stays 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = result * 31 + (message?.hashCode() ?: 0)
        result = result * 31 + (stack?.hashCode() ?: 0)
        return result
    }

    /**
     * Null and non-null values for the same field make the objects unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TKJsErrorDetail) return false
        if (name != other.name) return false
        if (message != other.message) return false
        if (stack != other.stack) return false
        return true
    }
}
