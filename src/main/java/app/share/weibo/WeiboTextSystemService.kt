/*
 * Builds a system-intent Weibo text share: a plain-text request carrying the share message, aimed
 * at the package and activity looked up for the "weibo" channel.
 */
package app.share.weibo

import app.share2.SystemShareChannel
import app.share2.getActivityName
import app.share2.getChannelPackage
import com.kwai.sharelib.model.ShareAnyResponse
import share2.ShareLog
import share3.ShareConfiguration
import systemshare.SystemShareRequestBuilder

/**
 * WeiboShareProvider also picks this class for TOKEN shares in both modes.
 */
class WeiboTextSystemService(shareData: ShareAnyResponse.ShareObject, configuration: ShareConfiguration) : SystemShareChannel(shareData, configuration, "weibo") {
    init {
        ShareLog.logInfo(msg = "WeiboTextSystemService be created!")
    }

    override fun getShareType(): Int = 1

    override fun buildRequest(
        shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: SystemShareRequestBuilder
    ): SystemShareRequestBuilder {
        return requestBuilder.setMimeType("text/plain")
            .setText(shareObject.mShareMessage)
            .setPackageName(getChannelPackage(getShareChannel()))
            .setActivityName(getActivityName(getShareChannel()))
    }
}
