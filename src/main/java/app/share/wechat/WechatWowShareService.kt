/*
 * Shares to WeChat Moments through a handler registered as wechatWow. buildShareObservable reads
 * the wechatWowConfig payload, builds a nativeShareToHaokan request and turns the handler's
 * listener callbacks into an Observable that emits the configuration once. Nothing is sent until
 * the Observable is subscribed.
 */
package app.share.wechat

import com.kwai.sharelib.exception.ForwardCancelException
import com.kwai.sharelib.exception.ForwardNotSupportedException
import com.kwai.sharelib.model.ShareAnyResponse
import io.reactivex.Observable
import app.share5.ShareRequestBuilder
import share2.ShareListener
import share2.ShareSdk
import share3.ShareConfiguration
import share3.ShareDataHolder

class WechatWowShareService(shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration) : ShareDataHolder(shareData, ksConf),
    WechatShareOps {
    /**
     * Passed as the third ShareRequestBuilder argument and defaults to 0; as a public Java field,
     * callers can set it before building the Observable.
     */
    @JvmField
    var shareType = 0

    override fun buildShareObservable(): Observable<ShareConfiguration> {
        // Both !! checks throw a NullPointerException at call time, before any Observable exists,
        // if the response or its wechatWowConfig extra is missing.
        val shareResponse = configuration.anyResponse!!
        val wechatWowConfig =
            shareResponse.mShareAnyData.getExtParam("wechatWowConfig")!!.asString

        // Because getShareMode always returns APP, resolveShareType supplies 2 here.
        val requestBuilder = ShareRequestBuilder(
            configuration.currentActivity, resolveShareType(), shareType
        ).setAction("nativeShareToHaokan")
            .setPayload(wechatWowConfig)

        return Observable.create { emitter ->
            requestBuilder.setListener(object : ShareListener {
                override fun onError(errCode: Int?, errMsg: String?) {
                    emitter.onError(RuntimeException("errCode=${errCode} errMsg=${errMsg}"))
                }

                // A start callback is treated as a failure, and the share is reported as
                // unsupported.
                override fun onStart() {
                    emitter.onError(ForwardNotSupportedException("not support share type"))
                }

                override fun onCancel() {
                    emitter.onError(ForwardCancelException("cancel wechatWow share"))
                }

                override fun onComplete(result: Any?) {
                    // On success the configuration itself is emitted, followed at once by
                    // completion.
                    emitter.onNext(configuration)
                    emitter.onComplete()
                }
            })
            // 通过已注册的 wechatWow 处理器发起分享
            val handler = ShareSdk.getInstance().getHandler("wechatWow")
            // When no wechatWow handler is registered, the subscriber gets a
            // ForwardNotSupportedException and no statistics hooks run.
            if (handler != null){
                onThirdSdkEnd(configuration.ksSharePerformanceStat)
                handler.handle(requestBuilder.build())
                onThirdSdkStart(configuration.ksSharePerformanceStat)
                // This runs only after handle returns, and only when a handler was found.
                onWillJumpThirdApp(configuration)
            }else{
                emitter.onError(ForwardNotSupportedException("not find wechatWowShareApi"))
            }

        }
    }

    /**
     * SYSTEM 模式返回 1，其余返回 2
     */
    fun resolveShareType(): Int {
        val shareChannel = getShareMode()
        // Only SYSTEM maps to 1; any other mode maps to 2. The local shareType hides the field of
        // the same name.
        val shareType = when (shareChannel) {
            "SYSTEM" -> 1

            else -> 2
        }
        return shareType
    }

    override fun getShareChannel(): String
        = "wechatMoments"

    override fun getShareMethod(): String
        = "CARD"

    override fun getShareMode(): String
        = "APP"
}
