package app.share

import com.kwai.sharelib.model.ShareAnyResponse.ShareObject
import java.io.IOException
import qqsdk.QqShareRequestBuilder
import shareapi.ShareLogger
import shareservice.KsShareConfiguration

/** Shares the picture of the share object to QQ through the QQ share API, in-app mode. */
class QqPictureService(shareData: ShareObject, ksConf: KsShareConfiguration) :
    BaseQqShareService(shareData, ksConf) {

    init {
        ShareLogger.d(message = "QqPictureService be created!")
    }

    @Throws(IOException::class)
    override fun buildShareRequest(shareData: ShareObject, requestBuilder: QqShareRequestBuilder): QqShareRequestBuilder {
        return buildPictureRequest(shareData, requestBuilder)
    }

    override val shareMethod: String
        get() = "PICTURE"

    override val shareMode: String
        get() = "APP"

    override fun contentType(): Int = 3
}
