/*
 * Handles QQ picture shares in app mode. It builds the request by delegating to the inherited
 * buildRequest, and it reports the method, mode and type code for this channel.
 */
package app.share

import com.kwai.sharelib.model.ShareAnyResponse
import sharerequest.RequestBuilder2
import share2.ShareLog
import share3.ShareConfiguration
import java.io.IOException

class QqImageService(shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration) : QqShareService(shareData, ksConf) {

    init {
        ShareLog.logInfo(msg = "QqImageService be created!")
    }

    @Throws(IOException::class)
    override fun buildShareRequest(shareData: ShareAnyResponse.ShareObject, requestBuilder: RequestBuilder2): RequestBuilder2 {
        return buildRequest(shareData, requestBuilder)
    }

    override fun getShareMethod(): String {
        return "PICTURE"
    }

    override fun getShareMode(): String {
        return "APP"
    }

    override fun getShareTypeCode(): Int {
        // Code 3 is the same value that QqSystemImageService.getShareType returns, so both picture
        // routes report the same number.
        return 3
    }
}
