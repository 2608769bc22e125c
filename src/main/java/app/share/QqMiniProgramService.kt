/*
 * Shares a mini program through BaseQqShareService, in APP mode with content type 4, and logs when
 * it is created.
 */
package app.share

import com.kwai.sharelib.model.ShareAnyResponse.ShareObject
import java.io.IOException
import qqsdk.QqShareRequestBuilder
import shareapi.ShareLogger
import shareservice.KsShareConfiguration

class QqMiniProgramService(shareData: ShareObject, ksConf: KsShareConfiguration) :
    BaseQqShareService(shareData, ksConf) {

    init {
        ShareLogger.d(message = "QqMiniProgramService be created!")
    }

    @Throws(IOException::class)
    override fun buildShareRequest(shareData: ShareObject, requestBuilder: QqShareRequestBuilder): QqShareRequestBuilder {
        // Passes true as the final flag, where the alternate mini program service passes false,
        // and hands the configuration along with the share object and builder.
        return buildMiniProgramRequest(shareData, configuration, requestBuilder, true)
    }

    override val shareMethod: String
        get() = "MINI_PROGRAM"

    /**
     * Reports APP even when the factory chose this service for SYSTEM mode, so modeType() yields 2
     * in both cases.
     */
    override val shareMode: String
        get() = "APP"

    override fun contentType(): Int = 4
}
