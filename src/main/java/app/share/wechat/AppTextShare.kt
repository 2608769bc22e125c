/*
 * Text share to WeChat Moments through the app. It gives MomentsShare share type 1 and fills the
 * request through the inherited text helper.
 */
package app.share.wechat

import app.share5.ShareRequestBuilder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.model.ShareAnyResponse
import share3.ShareConfiguration

class AppTextShare(
    shareData: ShareAnyResponse.ShareObject,
    ksConf: ShareConfiguration
) : MomentsShare(shareData, ksConf) {
    override fun getShareMethod(): String {
        return "TEXT"
    }

    override fun getShareMode(): String {
        return "APP"
    }

    override fun getShareType(): Int {
        // Share type 1 is the third ShareRequestBuilder argument, which MomentsShare passes on
        // when it builds the request.
        return 1
    }

    override fun buildRequest(shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        // A patch can return its own builder here; the PatchProxyResult class marker means the
        // text request is built as normal.
        val result = PatchProxy.applyTwoRefs(shareObject, requestBuilder, this, AppTextShare::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as ShareRequestBuilder
        }
        return buildTextRequest(shareObject, requestBuilder)
    }
}
