/*
 * Carries a video URL and its cover image URL, read by Gson from the keys videoUrl and
 * coverImgUrl; either stays null when its key is missing.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JSPreviewImVideoParams : Serializable {

    @SerializedName("videoUrl")
    var mVideoUrl: String? = null
    @SerializedName("coverImgUrl")
    var mCoverImgUrl: String? = null

    companion object {
        /**
         * Fixed Java serialization version; changing it stops earlier serialized instances from
         * deserializing.
         */
        private const val serialVersionUID = 4870112430433788888L
    }
}
