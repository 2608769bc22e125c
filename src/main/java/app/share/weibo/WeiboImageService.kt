/*
 * Builds an in-app Weibo picture share: the shared picture is loaded, written to a file, and that
 * file's absolute path goes into the request the base class sends.
 */
package app.share.weibo

import app.share6.ShareBuilder
import com.kwai.sharelib.model.ShareAnyResponse
import share2.ShareLog
import share3.ShareConfiguration

class WeiboImageService(shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration) :
    WeiboShareService(shareData, ksConf) {
    init {
        ShareLog.logInfo(msg = "WeiboImageService be created!")
    }

    override fun getShareType(): Int = 3

    override fun fillRequest(
        shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: ShareBuilder
    ): ShareBuilder {
        // If no file comes back, the extra stays unset and the request is still returned and sent.
        toFile(loadPicBitmap(shareObject))?.absolutePath?.let {
            requestBuilder.setExtra(it)
        }
        return requestBuilder
    }

    override fun getShareMethod(): String {
        return "PICTURE"
    }

    override fun getShareMode(): String {
        return "APP"
    }
}
