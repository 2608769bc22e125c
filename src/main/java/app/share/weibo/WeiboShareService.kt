/*
 * Base for in-app Weibo shares: a subclass fills a ShareBuilder with its content, and the base
 * wraps handing it to the "weibo" SDK handler in an Observable. The listener set on the builder
 * turns SDK callbacks into stream events: completion emits the configuration once and then
 * completes, while error, cancel and start each end the stream with an error. Subclasses supply
 * the share type, mode and request contents.
 */
package app.share.weibo

import app.share3.ThirdSdkLifecycle
import app.share6.ShareBuilder
import com.kwai.sharelib.exception.ForwardCancelException
import com.kwai.sharelib.exception.ForwardNotSupportedException
import com.kwai.sharelib.model.ShareAnyResponse
import io.reactivex.Observable
import sharebitmap.ShareBitmapHandler
import share2.ShareListener
import share2.ShareSdk
import share3.ShareConfiguration
import share3.ShareDataHolder

abstract class WeiboShareService(shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration) : ShareDataHolder(shareData, ksConf), ShareBitmapHandler, ThirdSdkLifecycle {
    /**
     * The builder is filled as soon as this is called, but the handler runs only when the
     * Observable is subscribed, and again on each further subscription.
     */
    override fun buildShareObservable(): Observable<ShareConfiguration> {
        val builder = fillRequest(
            shareData,
            ShareBuilder(configuration.currentActivity, getModeCode(), getShareType())
        )

        return Observable.create { emitter ->
            val listener: ShareListener = object : ShareListener {
                override fun onError(errCode: Int?, errMsg: String?) {
                    emitter.onError(RuntimeException("errCode=$errCode errMsg=$errMsg"))
                }

                override fun onStart() {
                    emitter.onError(ForwardNotSupportedException("not support share type"))
                }

                override fun onCancel() {
                    emitter.onError(ForwardCancelException("cancel weibo share"))
                }

                override fun onComplete(info: Any?) {
                    emitter.onNext(configuration)
                    emitter.onComplete()
                }
            }
            builder.callback = listener
            val weiboShareApi = ShareSdk.getInstance().getHandler("weibo")
            // A missing handler fails the stream at once, without touching the performance stat or
            // jumping to the other app.
            weiboShareApi?.let { shareChannel ->
                onThirdSdkEnd(configuration.ksSharePerformanceStat)
                shareChannel.handle(builder.build())
                onThirdSdkStart(configuration.ksSharePerformanceStat)
                onWillJumpThirdApp(configuration)
            } ?: emitter.onError(ForwardNotSupportedException("not find weiboShareApi"))
        }
    }

    override fun getShareChannel(): String = "weibo"

    // 1 for system share, 2 for in-app share
    fun getModeCode(): Int =
            when (getShareMode()) {
                "SYSTEM" -> 1
                else -> 2
            }

    /**
     * Numeric type passed to ShareBuilder; the subclasses here use 1 for text, 2 for web page and
     * 3 for picture.
     */
    abstract fun getShareType(): Int

    abstract fun fillRequest(shareObject: ShareAnyResponse.ShareObject, requestBuilder: ShareBuilder): ShareBuilder
}
