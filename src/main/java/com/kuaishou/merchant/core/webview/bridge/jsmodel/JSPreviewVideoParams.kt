/*
 * Carries a video URL, a cover image URL and a file path, read by Gson from the keys videoUrl,
 * coverImgUrl and filePath; each stays null when its key is absent.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JSPreviewVideoParams : Serializable {

    @SerializedName("videoUrl")
    var mVideoUrl: String? = null
    @SerializedName("coverImgUrl")
    var mCoverImgUrl: String? = null
    @SerializedName("filePath")
    var mFilePath: String? = null

    companion object {
        /**
         * Keep unchanged so that instances serialized earlier still deserialize.
         */
        private const val serialVersionUID = 4870112430433710966L
    }
}
