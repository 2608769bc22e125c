/*
 * Turns a share object into a QQ SDK request and runs it as an Observable. share() has the
 * subclass fill a QqShareRequestBuilder seeded with the QQ app id, modeType() and contentType(),
 * then attaches a listener that maps SDK callbacks onto the emitter. Subclasses choose the content
 * through buildShareRequest, contentType, shareMethod and shareMode. Completion emits the
 * configuration once and completes, while failure, an unsupported type and cancellation each end
 * the stream with an error.
 */
package app.share

import com.kwai.kwaishare.kit.ShareKitConfig
import com.kwai.sharelib.exception.ForwardCancelException
import com.kwai.sharelib.exception.ForwardNotSupportedException
import com.kwai.sharelib.model.ShareAnyResponse.ShareObject
import io.reactivex.Observable
import java.io.IOException
import qqsdk.QqShareRequestBuilder
import shareapi.ShareApiRegistry
import shareapi.ShareResultListener
import shareservice.BaseShareService
import shareservice.KsShareConfiguration

abstract class BaseQqShareService(shareData: ShareObject, ksConf: KsShareConfiguration) :
    BaseShareService(shareData, ksConf), QqShareSupport {

    @Throws(IOException::class)
    override fun share(): Observable<KsShareConfiguration> {
        // The request is built when share() is called, before subscription, so an IOException from
        // buildShareRequest reaches the caller directly rather than the stream.
        val request = buildShareRequest(
            shareObject(),
            QqShareRequestBuilder(ShareKitConfig.getQqAppId, modeType(), contentType())
        )
        return Observable.create { emitter ->
            request.setListener(object : ShareResultListener {
                override fun onFailed(errCode: Int?, errMsg: String?) {
                    // A null code or message shows up as the text null in this error message.
                    emitter.onError(RuntimeException("errCode=$errCode errMsg=$errMsg"))
                }

                override fun onNotSupported() {
                    emitter.onError(ForwardNotSupportedException("not support share type"))
                }

                override fun onCancel() {
                    // Cancellation ends the stream as an error rather than a completion, so
                    // subscribers must check for ForwardCancelException to tell a user cancel from
                    // a failure.
                    emitter.onError(ForwardCancelException("cancel qq share"))
                }

                override fun onComplete(response: Any?) {
                    // Emits the service's configuration, and the SDK response is ignored.
                    emitter.onNext(configuration)
                    emitter.onComplete()
                }
            })
            // The API is looked up by the key qq on each subscription. If none is registered, the
            // stream fails and none of the start, invoked or finished hooks run.
            val api = ShareApiRegistry.getInstance().getShareApi("qq")
            if (api != null) {
                // The start hook runs before the SDK call, and the invoked and finished hooks run
                // right after api.share returns, whatever the listener is told later.
                onShareStart(configuration.ksSharePerformanceStat)
                api.share(request.build())
                onShareInvoked(configuration.ksSharePerformanceStat)
                onShareFinished(configuration)
            } else {
                emitter.onError(ForwardNotSupportedException("not find qqShareApi"))
            }
        }
    }

    // 1 for system share, 2 for in-app share
    fun modeType(): Int {
        // Any mode other than exactly SYSTEM, including APP or an unknown value, maps to 2.
        return when (shareMode) {
            "SYSTEM" -> 1
            else -> 2
        }
    }

    override fun platformName(): String = "qq"

    @Throws(IOException::class)
    abstract fun buildShareRequest(shareData: ShareObject, requestBuilder: QqShareRequestBuilder): QqShareRequestBuilder

    abstract fun contentType(): Int
}
