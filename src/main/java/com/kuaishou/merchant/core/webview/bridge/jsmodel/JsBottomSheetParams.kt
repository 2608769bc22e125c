/*
 * Describes a bottom sheet request. It has an optional title, a list of option items and a
 * callback name, read by Gson from the keys title, options and callback. Each item carries an int
 * type, a text and a value.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JsBottomSheetParams : Serializable {

    /**
     * Nested so that each entry of the options array maps to one instance.
     */
    class OptionItem : Serializable {

        companion object {
            private const val DELETE_COLOR = -0xc5d0
            /**
             * Read-only accessor, so callers get the constant without touching the private
             * DELETE_COLOR.
             */
            val deleteColor
                get() = DELETE_COLOR
        }

        @SerializedName("type")
        var mType: Int = 0
        @SerializedName("text")
        var mText: String? = null
        @SerializedName("value")
        var mValue: String? = null
    }

    @SerializedName("title")
    var mTitle: String? = null

    @SerializedName("options")
    var mOptions: List<OptionItem>? = null

    @SerializedName("callback")
    var mCallback: String? = null

    companion object {
        private const val serialVersionUID = 8777164836359274507L
    }

}
