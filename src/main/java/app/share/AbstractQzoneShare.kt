/*
 * Builds a Qzone share as an RxJava Observable. Subclasses supply the Qzone type and shape a
 * RequestBuilder2, which this class creates from the current activity and the share type derived
 * from the mode. The request is built as soon as buildShareObservable is called, but the listener
 * is attached and the handler is called only when a subscriber subscribes. The listener turns
 * cancel and SDK error callbacks into stream errors, and turns completion into one emission of the
 * configuration. If ShareSdk has no "qzone" handler, the stream fails with
 * ForwardNotSupportedException.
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

/** Qzone 分享的公共壳 */
abstract class AbstractQzoneShare(
    shareData: ShareAnyResponse.ShareObject,
    ksConf: ShareConfiguration
) : ShareDataHolder(shareData, ksConf), ImageShareService {

    /** 子类声明 Qzone 类型 */
    abstract fun getQzoneType(): Int

    /** 子类负责加工请求 */
    @Throws(IOException::class)
    abstract fun buildShareRequest(
        shareData: ShareAnyResponse.ShareObject,
        requestBuilder: RequestBuilder2
    ): RequestBuilder2

    /** 根据模式映射底层分享通道类型 */
    fun getShareType(): Int = when (getShareMode()) {
        "SYSTEM" -> 1
        else -> 2
    }
    override fun getShareChannel(): String = "qzone"

    @Throws(IOException::class)
    override fun buildShareObservable(): Observable<ShareConfiguration> {
        // getShareType maps mode "SYSTEM" to 1 and any other mode to 2, so an "APP" mode subclass
        // passes 2.
        val requestBuilder = RequestBuilder2(configuration.currentActivity, getShareType(), getQzoneType())
        // This runs outside the create block, so an IOException from the subclass is thrown by
        // buildShareObservable itself rather than delivered to a subscriber.
        val request = buildShareRequest(shareData, requestBuilder)
        return Observable.create(ObservableOnSubscribe<ShareConfiguration> { emitter ->
            request.setShareListener(object : ShareListener {
                override fun onStart() = emitter.onError(ForwardNotSupportedException("not support share type"))
                override fun onError(code: Int?, message: String?) = emitter.onError(RuntimeException("errCode=$code errMsg=$message"))
                override fun onCancel() = emitter.onError(ForwardCancelException("cancel qzone share"))
                // onNext followed by onComplete gives subscribers exactly one value, the
                // configuration this object holds.
                override fun onComplete(result: Any?) {
                    emitter.onNext(configuration)
                    emitter.onComplete()
                }
            })
            // The handler is looked up again on every subscription.
            val api = ShareSdk.getInstance().getHandler("qzone")
            if (api != null) {
                onThirdSdkEnd(configuration.ksSharePerformanceStat)
                api.handle(request.build())
                onThirdSdkStart(configuration.ksSharePerformanceStat)
                onWillJumpThirdApp(configuration)
            } else {
                emitter.onError(ForwardNotSupportedException("not find qzoneShareApi"))
            }
        })
    }
}
