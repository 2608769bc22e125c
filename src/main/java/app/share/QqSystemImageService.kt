package app.share

import android.net.Uri
import com.kwai.sharelib.model.ShareAnyResponse
import app.share2.SystemShareChannel
import app.share2.getActivityName
import app.share2.getChannelPackage
import app.share2.toShareUri
import systemrequest.SystemShareRequestBuilder
import share2.ShareLog
import share3.ShareConfiguration
import sharebitmap.ShareBitmapHandler
import java.io.File
import java.io.IOException

class QqSystemImageService(shareData: ShareAnyResponse.ShareObject, configuration: ShareConfiguration) : SystemShareChannel(shareData, configuration, "qq"), ShareBitmapHandler {

    init {
        ShareLog.logInfo(msg = "QqImageSystemService be created!")
    }

    @Throws(IOException::class)
    override fun buildRequest(shareData: ShareAnyResponse.ShareObject, requestBuilder: SystemShareRequestBuilder): SystemShareRequestBuilder {
        val builder = requestBuilder.setType("image/*")
        // When getImageFile returns null, the stream falls back to Uri.EMPTY, so setStream is
        // still called with a non-null value.
        val imgFile = getImageFile()
        val shareUri = imgFile?.toShareUri("image/*") ?: Uri.EMPTY
        return builder.setStream(shareUri).setPackageName(shareChannel.getChannelPackage()).setClassName(shareChannel.getActivityName())
    }

    @Throws(IOException::class)
    fun getImageFile(): File? {
        // No byte limit or parent directory is passed here, unlike in ImageShareService, so toFile
        // uses its defaults for both.
        return toFile(loadPicBitmap(shareData))
    }

    override fun getShareType(): Int {
        return 3
    }

    override fun getShareMethod(): String {
        return "PICTURE"
    }

    override fun getShareMode(): String {
        return "SYSTEM"
    }
}
