package com.kuaishou.base_rn.bridges.moduleImpl.post

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Arguments of previewVideo: a local file path is preferred; the video url is used when the path
 * is empty.
 */
class JSPreviewVideoParams : Serializable {
    @SerializedName("filePath")
    var mFilePath: String? = null

    @SerializedName("videoUrl")
    var mVideoUrl: String? = null

    @SerializedName("coverImgUrl")
    var mCoverImgUrl: String? = null

    override fun toString(): String =
        "JSPreviewVideoParams(filePath=$mFilePath, videoUrl=$mVideoUrl, coverImgUrl=$mCoverImgUrl)"
}
