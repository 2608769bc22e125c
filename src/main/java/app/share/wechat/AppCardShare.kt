/*
 * Card-style WeChat Moments share that goes through the app. It supplies the method, mode and
 * share type that MomentsShare reads when it builds the request, and it fills that request as a
 * link.
 */
package app.share.wechat

import app.share5.ShareRequestBuilder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.model.ShareAnyResponse
import share3.ShareConfiguration

class AppCardShare(
    shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration
) : MomentsShare(shareData, ksConf) {
    override fun getShareMethod(): String {
        return "CARD"
    }

    override fun getShareMode(): String {
        return "APP"
    }

    override fun getShareType(): Int {
        // Share type 2 is the third argument that MomentsShare.buildShareObservable passes to the
        // ShareRequestBuilder constructor.
        return 2
    }

    override fun buildRequest(shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        // If PatchProxy returns anything other than the PatchProxyResult class marker, that value
        // is returned in place of the link request built below.
        val result = PatchProxy.applyTwoRefs(shareObject, requestBuilder, this, AppCardShare::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as ShareRequestBuilder
        }
        return buildLinkRequest(shareObject, requestBuilder)
    }
}
