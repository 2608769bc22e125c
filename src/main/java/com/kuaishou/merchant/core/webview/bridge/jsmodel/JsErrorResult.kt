/*
 * Gson-serialized error reply holding a result code and message. The secondary constructor
 * resolves the message from a string resource.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.kuaishou.merchant.core.App
import java.io.Serializable

class JsErrorResult(
    @SerializedName("result")
    val mResult: Int,

    @SerializedName("error_msg")
    val mErrorMsg: String
) : Serializable {

    /**
     * Needs App's application to be set already, or the !! throws a NullPointerException.
     */
    constructor(mResult: Int, @StringRes errorMsgId: Int) : this(mResult, App.get().application!!.getString(errorMsgId))
}
