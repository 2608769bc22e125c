/*
 * Base for channels that go through the platform-level share handler: subclasses fill a
 * SystemShareRequestBuilder, and the resulting stream relays the listener callbacks. The request
 * is built when the observable is created, while the listener and handler lookup happen per
 * subscription.
 */
package app.share2

import com.kwai.sharelib.exception.ForwardCancelException
import com.kwai.sharelib.exception.ForwardNotSupportedException
import com.kwai.sharelib.model.ShareAnyResponse
import io.reactivex.Observable
import share2.ShareListener
import share2.ShareSdk
import share3.ShareConfiguration
import share3.ShareDataHolder
import systemshare.SystemShareRequestBuilder
import java.io.IOException

/**
 * The getter is renamed to channelName so it does not clash on the JVM with the explicit
 * getShareChannel below.
 */
abstract class SystemShareChannel(shareData: ShareAnyResponse.ShareObject, configuration: ShareConfiguration,
    @get:JvmName("channelName") val shareChannel: String) : ShareDataHolder(shareData, configuration) {

    open fun getShareChannel(): String = shareChannel

    @Throws(IOException::class)
    override fun buildShareObservable(): Observable<ShareConfiguration> {
        // buildRequest may throw IOException here, before any subscriber exists.
        val builder = buildRequest(shareData, SystemShareRequestBuilder(configuration.currentActivity, getShareType()))
        return Observable.create<ShareConfiguration> {
            // Completion emits the configuration once and completes; cancel and error end with
            // ForwardCancelException and RuntimeException.
            builder.setListener(object : ShareListener {
                override fun onComplete(o: Any?) {
                    it.onNext(configuration)
                    it.onComplete()
                }

                override fun onCancel() {
                    it.onError(ForwardCancelException("cancel system share"))
                }

                override fun onError(errCode: Int?, errMsg: String?) {
                    it.onError(RuntimeException("errCode=$errCode errMsg=$errMsg"))
                }

                override fun onStart() {
                    it.onError(ForwardNotSupportedException("not support share type"))
                }

            })

            // The handler is looked up by the channel name; without one, the stream fails with
            // ForwardNotSupportedException.
            val handler = ShareSdk.getInstance().getHandler(shareChannel)
            if (handler != null) {
                handler.handle(builder.build())
            } else {
                it.onError(ForwardNotSupportedException("not find systemShareApi"))
            }
        }
    }

    @Throws(IOException::class)
    abstract fun buildRequest(shareData: ShareAnyResponse.ShareObject, requestBuilder: SystemShareRequestBuilder): SystemShareRequestBuilder

    abstract fun getShareType(): Int
}
