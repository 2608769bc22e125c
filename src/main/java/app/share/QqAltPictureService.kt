/*
 * Shares a picture through the alternate QQ base service, in APP mode with content type 3.
 */
package app.share

import com.kwai.sharelib.model.ShareAnyResponse.ShareObject
import java.io.IOException
import qqsdk.QqShareRequestBuilder
import shareservice.KsShareConfiguration

class QqAltPictureService(shareData: ShareObject, ksConf: KsShareConfiguration) :
    BaseQqAltShareService(shareData, ksConf) {

    @Throws(IOException::class)
    override fun buildShareRequest(shareData: ShareObject, requestBuilder: QqShareRequestBuilder): QqShareRequestBuilder {
        // The request is filled by buildPictureRequest from the share object and builder alone,
        // with no configuration.
        return buildPictureRequest(shareData, requestBuilder)
    }

    override val shareMethod: String
        get() = "PICTURE"

    override val shareMode: String
        get() = "APP"

    override fun contentType(): Int = 3
}
