// Share kit's base of a system-share service in the form some share services are written against
// (buildIntent, systemContentType, platformName): the system share channel of app.share2 under those names.
package systemshare

import app.share2.SystemShareChannel
import com.kwai.sharelib.model.ShareAnyResponse
import share3.ShareConfiguration
import java.io.IOException

abstract class BaseSystemShareService(
    shareData: ShareAnyResponse.ShareObject,
    configuration: ShareConfiguration,
    platform: String
) : SystemShareChannel(shareData, configuration, platform) {

    /** The platform key the request goes out under ("qq", "weibo", ...). */
    fun platformName(): String = getShareChannel()

    @Throws(IOException::class)
    abstract fun buildIntent(shareData: ShareAnyResponse.ShareObject, requestBuilder: SystemShareRequestBuilder): SystemShareRequestBuilder

    /** 1 = text, 3 = a file stream. */
    abstract fun systemContentType(): Int

    @Throws(IOException::class)
    final override fun buildRequest(shareData: ShareAnyResponse.ShareObject, requestBuilder: SystemShareRequestBuilder): SystemShareRequestBuilder =
        buildIntent(shareData, requestBuilder)

    final override fun getShareType(): Int = systemContentType()
}
