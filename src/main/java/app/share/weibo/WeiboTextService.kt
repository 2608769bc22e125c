/*
 * Builds an in-app Weibo text share by putting the share message into the request title; the base
 * class then sends it with type 1 and mode code 2.
 */
package app.share.weibo

import app.share6.ShareBuilder
import com.kwai.sharelib.model.ShareAnyResponse
import share2.ShareLog
import share3.ShareConfiguration

class WeiboTextService(shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration) : WeiboShareService(shareData, ksConf) {
    init {
        ShareLog.logInfo(msg = "WeiboTextService be created!")
    }

    override fun getShareType(): Int = 1

    override fun fillRequest(
        shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: ShareBuilder
    ): ShareBuilder {
        return requestBuilder.setTitle(shareObject.mShareMessage)
    }

    override fun getShareMethod(): String {
        return "TEXT"
    }

    override fun getShareMode(): String {
        return "APP"
    }
}
