/*
 * Gson-serialized reply carrying a result code and clipboard text under the keys result and text.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import java.io.Serializable

class JsGetClipBoardResult(
    @SerializedName("result")
    var mResult: Int,
    mText: String
) : Serializable {

    @SerializedName("text")
    var mText: String = mText
        set(value) {
            // When PatchProxy reports true, the new value is dropped and the old text stays.
            if (PatchProxy.applyVoidOneRefs(value, this, JsGetClipBoardResult::class.java, "1")) {
                return
            }
            field = value
        }

    companion object {
        /**
         * Pins the Java serialization version id for this class.
         */
        const val serialVersionUID: Long = -5160902135275614809L
    }
}
