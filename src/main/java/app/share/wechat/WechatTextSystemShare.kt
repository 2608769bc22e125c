/*
 * Shares plain text to WeChat through the system share path instead of the SDK. buildRequest sets
 * the MIME type text/plain and the share message as the text. It targets the package and activity
 * that getChannelPackage and getActivityName return for the "wechat" channel.
 */
package app.share.wechat

import app.share2.SystemShareChannel
import app.share2.getActivityName
import app.share2.getChannelPackage
import com.kwai.sharelib.model.ShareAnyResponse
import share3.ShareConfiguration
import share2.ShareLog
import systemshare.SystemShareRequestBuilder

/**
 * 发送纯文本
 */
class WechatTextSystemShare(
    shareData: ShareAnyResponse.ShareObject,
    configuration: ShareConfiguration
) : SystemShareChannel(
    shareData,
    configuration, "wechat"
) {

    init {
        ShareLog.logInfo(msg = "WechatTextSystemService be created!")
    }

    override fun buildRequest(
        shareData: ShareAnyResponse.ShareObject,
        requestBuilder: SystemShareRequestBuilder
    ): SystemShareRequestBuilder {
        return requestBuilder
            .setMimeType("text/plain")
            .setText(shareData.mShareMessage)
            .setPackageName(getChannelPackage(getShareChannel()))
            .setActivityName(getActivityName(getShareChannel()))
    }

    /**
     * Fixed at 1, the same value BaseWechatShare.getShareType gives for the "SYSTEM" mode.
     */
    override fun getShareType(): Int {
        return 1
    }


}
