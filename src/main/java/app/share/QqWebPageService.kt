/*
 * Shares a web page card through BaseQqShareService, in APP mode with content type 2, and logs
 * when it is created.
 */
package app.share

import com.kwai.sharelib.model.ShareAnyResponse.ShareObject
import java.io.IOException
import qqsdk.QqShareRequestBuilder
import shareapi.ShareLogger
import shareservice.KsShareConfiguration

class QqWebPageService(shareData: ShareObject, ksConf: KsShareConfiguration) :
    BaseQqShareService(shareData, ksConf) {

    init {
        ShareLogger.d(message = "QqWebPageService be created!")
    }

    @Throws(IOException::class)
    override fun buildShareRequest(shareData: ShareObject, requestBuilder: QqShareRequestBuilder): QqShareRequestBuilder {
        // The request gets only the share object and builder, with no configuration, and the final
        // flag is always true.
        return buildWebPageRequest(shareData, requestBuilder, true)
    }

    override val shareMethod: String
        get() = "CARD"

    /**
     * Reports APP even when the factory picks this service for SYSTEM mode, so modeType() gives 2
     * either way.
     */
    override val shareMode: String
        get() = "APP"

    override fun contentType(): Int = 2
}
