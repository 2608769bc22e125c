/*
 * Builds an in-app Weibo web page card: title, content, link and image path come from the share
 * object's fields, and a thumbnail is added when the picture can be loaded.
 */
package app.share.weibo

import app.share6.ShareBuilder
import com.kwai.sharelib.model.ShareAnyResponse
import share2.ShareLog
import share3.ShareConfiguration

class WeiboWebPageService(shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration) : WeiboShareService(shareData, ksConf) {
    init {
        ShareLog.logInfo(msg = "WeiboWebPageService be created!")
    }

    override fun getShareType(): Int = 2

    override fun fillRequest(
        shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: ShareBuilder
    ): ShareBuilder {
        requestBuilder.setContent(shareObject.mTitle)
                .setLink(shareObject.mSubTitle)
                .setImagePath(shareObject.mShareUrl)
                .setTitle(shareObject.mTitle)
        // The thumbnail is set only when both the bitmap load and its byte conversion return
        // non-null; otherwise the card is sent without one.
        loadPicBitmap(shareObject)?.let {
            toBytes(it)?.let { thumbnail ->
                requestBuilder.setThumbnail(thumbnail)
            }
        }
        return requestBuilder
    }

    override fun getShareMethod(): String {
        return "CARD"
    }

    override fun getShareMode(): String {
        return "APP"
    }
}
