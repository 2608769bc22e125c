/*
 * Result of a bottom sheet action, written by Gson under result, error_msg and value.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JsBottomSheetResult : Serializable {
    @SerializedName("result")
    var mResult: Int = 0

    @SerializedName("error_msg")
    var mErrorMsg: String? = null

    @SerializedName("value")
    var mValue: String? = null

    companion object {
        private const val serialVersionUID = 2587795552360685764L
    }

    /**
     * Leaves result at 0 and both strings null, so an empty instance can be created and filled in
     * later.
     */
    constructor()

    /**
     * Sets all three fields in one step.
     */
    constructor(result: Int, errorMsg: String?, value: String?) {
        mResult = result
        mErrorMsg = errorMsg
        mValue = value
    }

}
