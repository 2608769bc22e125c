/*
 * System share channel registered as "more" that sends plain text through a chooser.
 */
package app.share2

import com.kwai.sharelib.model.ShareAnyResponse
import share3.ShareConfiguration
import systemshare.SystemShareRequestBuilder

class MoreShareChannel(
        shareData: ShareAnyResponse.ShareObject,
        configuration: ShareConfiguration
) : SystemShareChannel(shareData, configuration, "more") {

    /**
     * Title and URL are joined with no separator, so title "Hi" and URL "u" give "Hiu".
     */
    override fun buildRequest(shareData: ShareAnyResponse.ShareObject, requestBuilder: SystemShareRequestBuilder): SystemShareRequestBuilder =
            requestBuilder.setMimeType("text/plain")
                    .setText(shareData.mTitle + shareData.mShareUrl)
                    .setNeedChooser(true)

    override fun getShareType(): Int = 1

}
