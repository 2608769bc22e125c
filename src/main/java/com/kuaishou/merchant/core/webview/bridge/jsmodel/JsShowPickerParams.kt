/*
 * Gson model for a picker request: a callback name plus a PickerParam holding a header, column
 * settings, nested lists of PickerItem options, defaults and column widths. PickerItem can nest
 * further items through subGroup. It returns its text from getPickerViewText, required by a_2.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import p3.a_2
import java.io.Serializable

class JsShowPickerParams : Serializable {
    @SerializedName("callback")
    var mCallback: String? = null

    @SerializedName("param")
    var mParam: JsShowPickerParams.PickerParam? = null

    class PickerItem : Serializable, a_2 {
        @SerializedName("text")
        var mItemText: String? = null

        @SerializedName("value")
        var mValue: String? = null

        @SerializedName("subGroup")
        var mSubGroup: MutableList<JsShowPickerParams.PickerItem>? = null

        override fun getPickerViewText(): String? = mItemText

        /**
         * Equality uses the value alone, so items with the same value but different text compare
         * equal. PatchProxy may supply the outcome first.
         */
        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.applyOneRefs(other, this, JsShowPickerParams.PickerItem::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
            return (other is JsShowPickerParams.PickerItem) && other.mValue == mValue
        }

        /**
         * Agrees with equals by hashing only the value, using 0 for null, so equal items share a
         * hash.
         */
        override fun hashCode(): Int = mValue?.hashCode() ?: 0

        companion object {
            const val serialVersionUID: Long = -5763543892829662835L
        }
    }

    class PickerParam : Serializable {
        @SerializedName("headerText")
        var mHeaderText: String? = null

        /**
         * Defaults to 0, and mGroup to false, when the JSON omits them, unlike the nullable fields
         * here.
         */
        @SerializedName("column")
        var mColumn: Int = 0

        @SerializedName("group")
        var mGroup: Boolean = false

        @SerializedName("data")
        var mDatas: List<List<JsShowPickerParams.PickerItem>>? = null

        @SerializedName("default")
        var mDefault: MutableList<JsShowPickerParams.PickerItem>? = null

        @SerializedName("columnWidth")
        var mColumnWidth: MutableList<Float>? = null

        companion object {
            const val serialVersionUID: Long = -4620515400334495354L
        }
    }

    companion object {
        const val serialVersionUID: Long = 7760709342488705922L
    }
}
