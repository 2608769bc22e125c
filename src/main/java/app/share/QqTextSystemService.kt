/*
 * Shares the share message as plain text through a system share intent aimed at QQ, instead of
 * through the QQ SDK request path used by the other services.
 */
package app.share

import com.kwai.sharelib.model.ShareAnyResponse.ShareObject
import shareapi.ShareLogger
import shareservice.KsShareConfiguration
import systemintent.SystemShareIntentBuilder
import systemshare.BaseSystemShareService
import systemshare.SystemShareTargets

class QqTextSystemService(shareData: ShareObject, configuration: KsShareConfiguration) :
    BaseSystemShareService(shareData, configuration, "qq") {

    init {
        ShareLogger.d(message = "QqTextSystemService be created!")
    }

    override fun buildIntent(shareData: ShareObject, requestBuilder: SystemShareIntentBuilder): SystemShareIntentBuilder {
        // Package and class names both come from SystemShareTargets keyed by platformName(), so
        // the intent names one specific component. The text is the share object's mShareMessage as
        // given.
        return requestBuilder.setMimeType("text/plain")
            .setText(shareData.mShareMessage)
            .setPackageName(SystemShareTargets.packageName(platformName()))
            .setClassName(SystemShareTargets.className(platformName()))
    }

    override fun systemContentType(): Int = 1
}
