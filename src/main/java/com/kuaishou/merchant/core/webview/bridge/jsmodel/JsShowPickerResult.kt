/*
 * The picked entries come in through the constructor and may be null; mResult starts at 1 and
 * changes only when a caller assigns it.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What the user picked: one entry per picker column. */
class JsShowPickerResult(
    @SerializedName("data")
    var mDatas: List<SelectPickerData>?
) : Serializable {
    @SerializedName("result")
    var mResult: Int = 1

    /**
     * One chosen entry: the value it stands for and the text shown for it.
     */
    class SelectPickerData : Serializable {
        @SerializedName("value")
        var mValue: String? = null

        @SerializedName("text")
        var mText: String? = null
    }
}
