/*
 * Gson-mapped parameters of a status bar bridge call, read from its JSON.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JsStatusBarParams : Serializable{

    private val serialVersionUID: Long = -6839639513475313509L

    /**
     * Stays 0 when the JSON has no style key.
     */
    @SerializedName("style")
    var mStyle:Int=0

    @SerializedName("callback")
    var mCallback:String?=null

}
