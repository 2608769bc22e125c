/*
 * Builds a WeChat share request from the share payload and sends it through an Observable.
 * Subclasses supply the scene and fill the request in buildShareRequest, usually by calling one of
 * the WechatShareOps builders. The request is built as soon as buildShareObservable is called, so
 * an IOException from loading a bitmap is thrown there rather than on subscribe. On subscription a
 * listener is attached and the request is passed to the "wechat" handler from ShareSdk. Completion
 * emits the configuration and then completes the stream, while cancel and error end it with an
 * exception.
 */
package app.share.wechat

import app.share5.ShareRequestBuilder
import com.kwai.sharelib.exception.ForwardCancelException
import com.kwai.sharelib.exception.ForwardNotSupportedException
import com.kwai.sharelib.model.ShareAnyResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import share3.ShareConfiguration
import share3.ShareDataHolder
import share2.ShareListener
import share2.ShareSdk

abstract class BaseWechatShare(shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration) :
    ShareDataHolder(shareData, ksConf), WechatShareOps {

    override fun getShareChannel() = "wechat"

    abstract fun getScene(): Int

    @Throws(IOException::class)
    abstract fun buildShareRequest(
        shareData: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder

    @Throws(IOException::class)
    override fun buildShareObservable(): Observable<ShareConfiguration> {
        // The builder is created once per buildShareObservable call and captured by the subscribe
        // block, so subscribing again reuses it and replaces its listener.
        val wechatShareRequestBuilder =
            ShareRequestBuilder(configuration.currentActivity, getShareType(), getScene())
                .let {
                    buildShareRequest(shareData, it)
                }

        return Observable.create(object : ObservableOnSubscribe<ShareConfiguration> {
            override fun subscribe(emitter: ObservableEmitter<ShareConfiguration>) {
                wechatShareRequestBuilder.setListener(object : ShareListener {
                    override fun onComplete(result: Any?) {
                        emitter.onNext(configuration)
                        emitter.onComplete()
                    }

                    override fun onCancel() {
                        emitter.onError(ForwardCancelException("cancel wechat share"))
                    }

                    override fun onError(errCode: Int?, errMsg: String?) {
                        emitter.onError(RuntimeException("errCode=$errCode errMsg=$errMsg"))
                    }

                    override fun onStart() {
                        emitter.onError(ForwardNotSupportedException("not support share type"))
                    }
                })
                // If getHandler returns null, the Elvis branch fails the stream with
                // ForwardNotSupportedException and no listener callback ever fires.
                ShareSdk.getInstance().getHandler("wechat")?.apply {
                    onThirdSdkEnd(configuration.ksSharePerformanceStat)
                    handle(wechatShareRequestBuilder.build())
                    onThirdSdkStart(configuration.ksSharePerformanceStat)
                    onWillJumpThirdApp(configuration)
                } ?: run {
                    emitter.onError(ForwardNotSupportedException("not find WechatShareApi"))
                }
            }
        })
    }

    /**
     * Example: a share mode of "SYSTEM" gives type 1, and "APP" (as WechatTextShare returns) gives
     * 2.
     */
    fun getShareType() = if (getShareMode() == "SYSTEM") 1 else 2

}
