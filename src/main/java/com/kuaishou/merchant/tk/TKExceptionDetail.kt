/*
 * Gson model for one exception, holding its name, message and stack text under matching JSON keys.
 * Every field is nullable and mutable.
 */
package com.kuaishou.merchant.tk

import com.google.gson.annotations.SerializedName

/**
 * TK动态错误信息
 *
 */
class TKExceptionDetail(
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
        return "TKExceptionDetail(name=" + name + ", message=" + message + ", stack=" + stack + ")"
    }

    /**
     * Example: with only name set, the result is name.hashCode()*31*31, since each null field adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = result * 31 + (message?.hashCode() ?: 0)
        result = result * 31 + (stack?.hashCode() ?: 0)
        return result
    }

    /**
     * Two instances are equal only when all three strings match, with both null counting as a
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TKExceptionDetail) return false
        if (name != other.name) return false
        if (message != other.message) return false
        if (stack != other.stack) return false
        return true
    }
}
