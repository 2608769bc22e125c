/*
 * Subscription to a custom event. Equality and hashing use only type and handler. Two
 * subscriptions that differ only in callback therefore count as the same entry in a set or map.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import com.velbeno.utility.TextUtils
import java.io.Serializable

/**
 * 监听自定义事件, type为事件类型，handler为事件名称
 */
class JsEventParams : Serializable {
    @SerializedName("type")
    var mType: String? = null
    @SerializedName("handler")
    var mHandler: String? = null
    @SerializedName("callback")
    var mCallback: String? = null

    /**
     * Passes mType and then mHandler through TextUtils.h, and both results must be true; mCallback
     * takes no part.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is JsEventParams) {
            TextUtils.h(this.mType, other.mType) && TextUtils.h(
                this.mHandler,
                other.mHandler
            )
        } else {
            // other is not a JsEventParams here, so the identity check from Any returns false, and
            // the same holds for null.
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // A null field hashes like the empty string. For example, type "a" and handler "b" give 97
        // * 31 + 98 = 3105.
        return (mType ?: "").hashCode() * 31 + (mHandler ?: "").hashCode()
    }

    companion object {
        private const val serialVersionUID = -7837410384734465429L
    }
}
