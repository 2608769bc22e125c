/*
 * Video share for WeChat through the app, built on BaseWechatShare rather than MomentsShare. It
 * reports the VIDEO method and APP mode and scene 5, and it sends the share as a web-page request.
 * Each instance logs one info line when it is constructed.
 */
package app.share.wechat

import app.share5.ShareRequestBuilder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.model.ShareAnyResponse
import share2.ShareLog
import share3.ShareConfiguration

class AppVideoShare(shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration) :
        BaseWechatShare(shareData, ksConf) {
    init {
        // The info line is written in init, so it is logged once for each construction of this
        // service.
        ShareLog.logInfo(msg = "WechatVideoService be created!")
    }

    override fun getShareMethod(): String {
        return "VIDEO"
    }

    override fun getShareMode(): String {
        return "APP"
    }

    override fun getScene(): Int {
        return 5
    }

    override fun buildShareRequest(share: ShareAnyResponse.ShareObject,
        shareRequestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        // The patch check comes first; without a patched result, the video share is filled by the
        // inherited web-page request builder and not by an image or text builder.
        val result = PatchProxy.applyTwoRefs(share, shareRequestBuilder, this, AppVideoShare::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as ShareRequestBuilder
        }
        return buildWebPageRequest(share, shareRequestBuilder)
    }
}
