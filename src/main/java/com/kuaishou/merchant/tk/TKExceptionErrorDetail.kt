/*
 * Gson model pairing a title with JS and native exceptions. Both the "js" and "native" keys parse
 * into the same TKExceptionDetail type, whereas TKErrorDetail uses a separate type for each side.
 */
package com.kuaishou.merchant.tk

import com.google.gson.annotations.SerializedName

/**
 * TK动态错误信息
 *
 */
class TKExceptionErrorDetail(
    @SerializedName("title")
    @JvmField
    var title: String? = null,

    @SerializedName("js")
    @JvmField
    var jsException: TKExceptionDetail? = null,

    @SerializedName("native")
    @JvmField
    var nativeException: TKExceptionDetail? = null
) {

    override fun toString(): String {
        return "TKExceptionErrorDetail(title=" + title + ", jsException=" + jsException + ", nativeException=" + nativeException + ")"
    }

    /**
     * Follows the same 31-multiplier scheme as equals' three fields. A null field contributes 0,
     * so an empty instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = result * 31 + (jsException?.hashCode() ?: 0)
        result = result * 31 + (nativeException?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested objects are compared with TKExceptionDetail.equals, so equal contents count as equal
     * even across different instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TKExceptionErrorDetail) return false
        if (title != other.title) return false
        if (jsException != other.jsException) return false
        if (nativeException != other.nativeException) return false
        return true
    }
}
