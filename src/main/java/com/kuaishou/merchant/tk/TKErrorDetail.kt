/*
 * Gson model for an error report with a title and optional JS and native details, read from the
 * keys "title", "js" and "native". All three fields are nullable, mutable and exposed as plain JVM
 * fields.
 */
package com.kuaishou.merchant.tk

import com.google.gson.annotations.SerializedName

class TKErrorDetail(
    @SerializedName("title")
    @JvmField
    var title: String? = null,

    @SerializedName("js")
    @JvmField
    var jsErrorDetail: TKJsErrorDetail? = null,

    @SerializedName("native")
    @JvmField
    var nativeErrorDetail: TKNativeErrorDetail? = null
) {

    override fun toString(): String {
        return "TKErrorDetail(title=" + title + ", jsErrorDetail=" + jsErrorDetail + ", nativeErrorDetail=" + nativeErrorDetail + ")"
    }

    /**
     * Folds the fields in with a multiply-by-31 step, counting null as 0. Because it reads mutable
     * fields, changing one after storing the object in a hash set or map leaves it under a stale
     * hash.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = result * 31 + (jsErrorDetail?.hashCode() ?: 0)
        result = result * 31 + (nativeErrorDetail?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares field by field, relying on each detail type's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TKErrorDetail) return false
        if (title != other.title) return false
        if (jsErrorDetail != other.jsErrorDetail) return false
        if (nativeErrorDetail != other.nativeErrorDetail) return false
        return true
    }
}
