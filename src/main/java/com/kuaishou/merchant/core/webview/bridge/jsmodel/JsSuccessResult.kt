/*
 * Gson-serializable result whose result field is 1 unless changed before serializing.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JsSuccessResult : Serializable {
    @SerializedName("result")
    var mResult: Int = 1
}
