/*
 * Picture share to WeChat Moments through the app. It plugs its share type into MomentsShare and
 * fills the request through the inherited image helper.
 */
package app.share.wechat

import app.share5.ShareRequestBuilder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.model.ShareAnyResponse
import share3.ShareConfiguration
import java.io.IOException

class AppPictureShare(
    shareData: ShareAnyResponse.ShareObject,
    ksConf: ShareConfiguration
) : MomentsShare(shareData, ksConf) {
    override fun getShareMethod(): String {
        return "PICTURE"
    }

    override fun getShareMode(): String {
        return "APP"
    }

    override fun getShareType(): Int {
        // Share type 3 is the same value that SystemPictureShare uses for the system-mode picture
        // share.
        return 3
    }

    /**
     * The image request is built when buildShareObservable is called, so an IOException from
     * preparing the picture is thrown by that call rather than emitted by the Observable.
     */
    @Throws(IOException::class)
    override fun buildRequest(shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        val result = PatchProxy.applyTwoRefs(shareObject, requestBuilder, this, AppPictureShare::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as ShareRequestBuilder
        }
        return buildImageRequest(shareObject, requestBuilder)
    }
}
