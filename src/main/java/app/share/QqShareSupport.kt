package app.share

import com.kwai.sharelib.model.ShareAnyResponse
import qqsdk.QqShareRequestBuilder
import share3.ShareConfiguration

/**
 * Fills a QQ share request from a share object. A session (chat) share takes one image URL; other
 * shares take the image as a one-element list.
 */
interface QqShareSupport {

    fun buildWebPageRequest(
        shareData: ShareAnyResponse.ShareObject,
        requestBuilder: QqShareRequestBuilder,
        session: Boolean
    ): QqShareRequestBuilder {
        requestBuilder.setTitle(shareData.mTitle).setSummary(shareData.mSubTitle).setTargetUrl(shareData.mShareUrl)
        return setImage(requestBuilder, firstOf(shareData.mCoverUrls), session)
    }

    /**
     * The mini-program type is "1" (test build) when the configuration asks for QQ mini-program
     * debug, else "3" (release).
     */
    fun buildMiniProgramRequest(
        shareData: ShareAnyResponse.ShareObject,
        ksConf: ShareConfiguration,
        requestBuilder: QqShareRequestBuilder,
        session: Boolean
    ): QqShareRequestBuilder {
        requestBuilder.setTitle(shareData.mTitle).setSummary(shareData.mSubTitle).setTargetUrl(shareData.mShareUrl)
            .setMiniProgramAppId(shareData.mAppId).setMiniProgramPath(shareData.mSharePath)
            .setMiniProgramType(if (ksConf.qqMiniProgramDebug) "1" else "3")
        return setImage(requestBuilder, firstOf(shareData.mCoverUrls), session)
    }

    /** A picture share sends the big picture, or the cover when there is none. */
    fun buildPictureRequest(
        shareData: ShareAnyResponse.ShareObject,
        requestBuilder: QqShareRequestBuilder
    ): QqShareRequestBuilder {
        val picture = firstOf(shareData.mBigPicUrls) ?: firstOf(shareData.mCoverUrls)
        return setImage(requestBuilder, picture, false)
    }

    private fun setImage(requestBuilder: QqShareRequestBuilder, url: String?, session: Boolean): QqShareRequestBuilder {
        if (url.isNullOrEmpty()) {
            return requestBuilder
        }
        return if (session) requestBuilder.setImageUrl(url) else requestBuilder.setImageUrls(listOf(url))
    }

    private fun firstOf(urls: Array<String>?): String? = urls?.firstOrNull { it.isNotEmpty() }
}
