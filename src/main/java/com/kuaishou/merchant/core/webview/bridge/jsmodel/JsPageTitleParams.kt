package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import com.kwai.yoda.model.ButtonParams
import java.io.Serializable

/** The page title a page sets: its text and text color, shown in the title bar's centre. */
class JsPageTitleParams : Serializable {
    @SerializedName("title")
    var mTitle: String? = null

    @SerializedName("textColor")
    var mTextColor: String? = null

    /** The title as the centre button of the title bar; a missing color is black. */
    fun toButtonParam(): ButtonParams {
        val params = ButtonParams()
        params.mButtonId = ButtonParams.PositionId.CENTER
        params.mViewType = "textView"
        params.mTitle = mTitle
        params.mText = mTitle
        params.mTextColor = if (mTextColor.isNullOrEmpty()) "#000000" else mTextColor
        return params
    }
}
