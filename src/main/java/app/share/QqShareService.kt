/*
 * Builds a QQ share request from the share data and wraps the hand-over to the "qq" share handler
 * in an Observable. The request is built when buildShareObservable is called, so an IOException
 * from a subclass surfaces then, while the handler call runs on each subscription. Listener
 * callbacks decide the stream's outcome: completion emits the configuration once and completes,
 * while start, error and cancel each end the stream with an error.
 */
package app.share

import com.kwai.sharelib.exception.ForwardCancelException
import com.kwai.sharelib.exception.ForwardNotSupportedException
import com.kwai.sharelib.model.ShareAnyResponse
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import sharerequest.RequestBuilder2
import share2.ShareListener
import share2.ShareSdk
import share3.ShareConfiguration
import share3.ShareDataHolder

/**
 * Base of a QQ share built with the QQ/Qzone request builder and handed to the "qq" share handler;
 * subclasses say what goes out (getShareTypeCode) and fill the request.
 */
abstract class QqShareService(
    shareData: ShareAnyResponse.ShareObject,
    ksConf: ShareConfiguration
) : ShareDataHolder(shareData, ksConf), ImageShareService {

    /** What the share sends: 2 card, 3 picture, 4 mini program. */
    abstract fun getShareTypeCode(): Int

    @Throws(IOException::class)
    abstract fun buildShareRequest(
        shareData: ShareAnyResponse.ShareObject,
        requestBuilder: RequestBuilder2
    ): RequestBuilder2

    /** 1 for a system share, 2 for an in-app share. */
    fun getShareType(): Int = when (getShareMode()) {
        "SYSTEM" -> 1
        else -> 2
    }

    override fun getShareChannel(): String = "qq"

    @Throws(IOException::class)
    override fun buildShareObservable(): Observable<ShareConfiguration> {
        // getShareType and getShareTypeCode fill in the builder's mode and content kind; for
        // example, an in-app picture share passes 2 and 3.
        val request = buildShareRequest(shareData, RequestBuilder2(configuration.currentActivity, getShareType(), getShareTypeCode()))
        return Observable.create(ObservableOnSubscribe<ShareConfiguration> { emitter ->
            request.setShareListener(object : ShareListener {
                override fun onStart() = emitter.onError(ForwardNotSupportedException("not support share type"))
                override fun onError(code: Int?, message: String?) = emitter.onError(RuntimeException("errCode=$code errMsg=$message"))
                override fun onCancel() = emitter.onError(ForwardCancelException("cancel qq share"))
                override fun onComplete(result: Any?) {
                    emitter.onNext(configuration)
                    emitter.onComplete()
                }
            })
            val api = ShareSdk.getInstance().getHandler(getShareChannel())
            if (api != null) {
                // The SDK timing hooks bracket only the handler call itself.
                onThirdSdkStart(configuration.ksSharePerformanceStat)
                api.handle(request.build())
                onThirdSdkEnd(configuration.ksSharePerformanceStat)
                onWillJumpThirdApp(configuration)
            } else {
                // With no handler registered for the channel, the stream fails at once and none of
                // the hooks run.
                emitter.onError(ForwardNotSupportedException("not find qqShareApi"))
            }
        })
    }
}
