/*
 * Gson-mapped toast parameters: the message text and a type picked from three named JSON values.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JsToastParams: Serializable {

    @SerializedName("text")
    var mText: String?=null

    @SerializedName("type")
    var mType: Type?=null
    /**
     * Gson matches the strings normal, success and error through these annotations, not through
     * the constant names.
     */
    enum class Type(){
        @SerializedName("normal")
        NORMAL,
        @SerializedName("success")
        SUCCESS,
        @SerializedName("error")
        ERROR
    }

}
