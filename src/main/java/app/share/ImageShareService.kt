/*
 * Supplies default methods that fill a RequestBuilder2 from a share object and then return that
 * same builder. Text fields come straight from the share object. The image is either a cover path,
 * chosen by getCoverPath, or a file written through toFile into the ShareFiles share directory.
 * The session flag decides whether the cover goes in as a single URL or as a one-element list.
 */
package app.share

import app.share.primechannel.ShareFiles
import app.share3.ShareEventListener
import com.kwai.sharelib.model.ShareAnyResponse
import com.velbeno.utility.TextUtils
import sharerequest.RequestBuilder2
import share3.ShareConfiguration
import sharebitmap.ShareBitmapHandler
import java.io.File
import java.io.IOException

interface ImageShareService : ShareBitmapHandler, ShareEventListener {

    /**
     * This can throw IOException because getCoverPath may fall back to writing the picture to a
     * file.
     */
    @Throws(IOException::class)
    fun buildRequestWithConf(shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration, requestBuilder: RequestBuilder2, session: Boolean): RequestBuilder2 {
        // The mini-program type is "1" when qqMiniProgramDebug is true and "3" otherwise.
        requestBuilder.setTitle(shareData.mTitle).setSubTitle(shareData.mSubTitle).setTargetUrl(shareData.mShareUrl)
                .setAppId(shareData.mAppId).setPath(shareData.mSharePath).setMiniProgramType(if (ksConf.qqMiniProgramDebug) "1" else "3")
        val coverPath = TextUtils.e(getCoverPath(shareData))
        // With session true the builder gets a single image URL; with session false it gets a list
        // holding just that one path.
        if (session) requestBuilder.setImageUrl(coverPath)
        else requestBuilder.setImageUrls(listOf(coverPath))
        return requestBuilder
    }

    @Throws(IOException::class)
    fun buildRequest(shareData: ShareAnyResponse.ShareObject, requestBuilder: RequestBuilder2): RequestBuilder2 {
        // The file is written into the share directory with a byte limit of 5 * 1024 * 1024 =
        // 5,242,880.
        val file = toFile(loadPicBitmap(shareData), getMaxImageBytes(), getCacheDir())
        // toFile can return null, and the safe call then passes a null path into TextUtils.e.
        requestBuilder.setImagePath(TextUtils.e(file?.absolutePath))
        return requestBuilder
    }

    @Throws(IOException::class)
    fun buildSessionRequest(shareData: ShareAnyResponse.ShareObject, requestBuilder: RequestBuilder2, session: Boolean): RequestBuilder2 {
        // This is the same as buildRequestWithConf, but without the app id, path and mini-program
        // type, so it needs no configuration.
        requestBuilder.setTitle(shareData.mTitle).setSubTitle(shareData.mSubTitle).setTargetUrl(shareData.mShareUrl)
        val coverPath = TextUtils.e(getCoverPath(shareData))
        if (session) requestBuilder.setImageUrl(coverPath)
        else requestBuilder.setImageUrls(listOf(coverPath))
        return requestBuilder
    }

    private fun getCacheDir(): File {
        return ShareFiles.getShareDir()
    }

    // 5 MB
    private fun getMaxImageBytes(): Int {
        return (5 * 1024 * 1024)
    }

    // Uses the first cover URL once covers are processed, otherwise writes the picture into the share cache.
    @Throws(IOException::class)
    private fun getCoverPath(shareData: ShareAnyResponse.ShareObject): String? {
        // All three checks must pass; a processed share with an empty cover list still takes the
        // bitmap branch.
        return if ((shareData.isCoverProcessed) && shareData.mCoverUrls != null && shareData.mCoverUrls.isNotEmpty()) {
            shareData.mCoverUrls[0]
        } else {
            // Unlike buildRequest, this call passes no byte limit, so toFile's default applies.
            val file = toFile(loadPicBitmap(shareData), parent = getCacheDir())
            file?.absolutePath
        }
    }
}
