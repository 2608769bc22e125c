/*
 * Qzone share in APP mode using the CARD method, with Qzone type 2. Because "APP" is not "SYSTEM",
 * the base class maps it to share type 2. The request is built by buildSessionRequest with the
 * flag false.
 */
package app.share

import com.kwai.sharelib.model.ShareAnyResponse
import java.io.IOException
import sharerequest.RequestBuilder2
import share3.ShareConfiguration

/** APP 卡片模式 */
class AppCardQzoneShare(shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration)
    : AbstractQzoneShare(shareData, ksConf) {
    override fun getQzoneType(): Int = 2
    override fun getShareMode(): String = "APP"
    override fun getShareMethod(): String = "CARD"
    @Throws(IOException::class)
    override fun buildShareRequest(shareData: ShareAnyResponse.ShareObject, requestBuilder: RequestBuilder2): RequestBuilder2 {
        return buildSessionRequest(shareData, requestBuilder, false)
    }
}
