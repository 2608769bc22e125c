package app.share.weibo

import android.net.Uri
import app.share2.SystemShareChannel
import app.share2.getActivityName
import app.share2.getChannelPackage
import app.share2.toShareUri
import com.kwai.sharelib.model.ShareAnyResponse
import share2.ShareLog
import share3.ShareConfiguration
import sharebitmap.ShareBitmapHandler
import systemshare.SystemShareRequestBuilder

class WeiboImageSystemService(shareData: ShareAnyResponse.ShareObject, configuration: ShareConfiguration) : SystemShareChannel(shareData, configuration, "weibo"), ShareBitmapHandler {
    init {
        ShareLog.logInfo(msg = "WeiboImageSystemService be created!")
    }

    override fun getShareType(): Int = 3

    override fun buildRequest(
        shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: SystemShareRequestBuilder
    ): SystemShareRequestBuilder {
        // When no image file can be produced, Uri.EMPTY is set instead of null, so the request is
        // still built with the image mime type and target.
        return requestBuilder.setMimeType("image/*").setUri(getImageFile()?.toShareUri("image/*") ?: Uri.EMPTY).setPackageName(getChannelPackage(getShareChannel())).setActivityName(getActivityName(getShareChannel()))
    }

    /**
     * Reloads and converts the bitmap on every call; nothing is cached between calls.
     */
    fun getImageFile() = toFile(loadPicBitmap(shareData))

    override fun getShareMethod(): String {
        return "PICTURE"
    }

    override fun getShareMode(): String {
        return "SYSTEM"
    }
}
