/*
 * Shares a mini program through the alternate QQ base service, in APP mode with content type 4.
 */
package app.share

import com.kwai.sharelib.model.ShareAnyResponse.ShareObject
import java.io.IOException
import qqsdk.QqShareRequestBuilder
import shareservice.KsShareConfiguration

class QqAltMiniProgramService(shareData: ShareObject, ksConf: KsShareConfiguration) :
    BaseQqAltShareService(shareData, ksConf) {

    @Throws(IOException::class)
    override fun buildShareRequest(shareData: ShareObject, requestBuilder: QqShareRequestBuilder): QqShareRequestBuilder {
        // Passes false as the final flag, where QqMiniProgramService passes true, and hands the
        // configuration along with the share object and builder.
        return buildMiniProgramRequest(shareData, configuration, requestBuilder, false)
    }

    override val shareMethod: String
        get() = "MINI_PROGRAM"

    override val shareMode: String
        get() = "APP"

    override fun contentType(): Int = 4
}
