/*
 * Shared base for the app-mode WeChat Moments shares. Subclasses pick a share type and one of the
 * build*Request helpers, and buildShareObservable turns that into an Observable that performs the
 * share. The request builder is created and filled as soon as buildShareObservable is called. The
 * handler lookup, listener wiring and hand-off to the handler happen only when something
 * subscribes. Completion from the handler becomes one emitted ShareConfiguration followed by
 * completion, while cancel and error callbacks become Observable errors; the bitmap and stat hooks
 * forward to the WechatShareOps defaults.
 */
package app.share.wechat

import android.graphics.Bitmap
import app.share5.ShareRequestBuilder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.exception.ForwardCancelException
import com.kwai.sharelib.exception.ForwardNotSupportedException
import com.kwai.sharelib.log.KsSharePerformanceStat
import com.kwai.sharelib.model.ShareAnyResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.io.IOException
import share2.ShareListener
import share2.ShareSdk
import share3.ShareConfiguration
import share3.ShareDataHolder
import share3.ShareImageProcessor

abstract class MomentsShare(
    shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration
) : ShareDataHolder(shareData, ksConf),
    WechatShareOps {
    @Throws(IOException::class)
    override fun buildShareObservable(): Observable<ShareConfiguration> {
        // Most methods here open with this check. If PatchProxy hands back anything other than the
        // PatchProxyResult class marker, that value is returned and the body is skipped; the void
        // variants skip the body when they return true.
        val result = PatchProxy.apply(null, this, MomentsShare::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Observable<ShareConfiguration>
        }
        // For the APP-mode subclasses this passes mode code 2 from getModeCode, together with the
        // subclass share type, for example 2 for AppCardShare.
        val shareRequestBuilder = ShareRequestBuilder(configuration.currentActivity, getModeCode(), getShareType())
        // The request is built here and not at subscription time, so an IOException from image
        // preparation escapes buildShareObservable directly rather than arriving as an onError.
        val shareRequest = buildRequest(shareData, shareRequestBuilder)
        // Each subscription reuses the same shareRequest builder, registers a new listener on it
        // and calls build() again.
        return Observable.create(object : ObservableOnSubscribe<ShareConfiguration> {
            override fun subscribe(emitter: ObservableEmitter<ShareConfiguration>) {
                if (PatchProxy.applyVoidOneRefs(emitter, this, javaClass, "1")) {
                    return
                }
                shareRequest.setListener(object : ShareListener {
                    override fun onStart() {
                        if (PatchProxy.applyVoid(null, this, javaClass, "4")) {
                            return
                        }
                        emitter.onError(ForwardNotSupportedException("not support share type"))
                    }

                    // A successful share emits the configuration exactly once and then completes;
                    // the data passed to the callback is ignored.
                    override fun onComplete(data: Any?) {
                        if (PatchProxy.applyVoidOneRefs(data, this, javaClass, "1")) {
                            return
                        }
                        emitter.onNext(configuration)
                        emitter.onComplete()
                    }

                    // Cancellation is reported as ForwardCancelException, which is a different
                    // type from the RuntimeException used for handler errors.
                    override fun onCancel() {
                        if (PatchProxy.applyVoid(null, this, javaClass, "2")) {
                            return
                        }
                        emitter.onError(ForwardCancelException("cancel wechatTimeline share"))
                    }

                    // Both values may be null and are concatenated as they are; for example, a
                    // code of -1 with no message gives errCode=-1 errMsg=null.
                    override fun onError(errCode: Int?, errMsg: String?) {
                        if (PatchProxy.applyVoidTwoRefs(errCode, errMsg, this, javaClass, "3")) {
                            return
                        }
                        emitter.onError(RuntimeException("errCode=" + errCode + " errMsg=" + errMsg))
                    }
                })
                // The handler key is the same string that getShareChannel returns. If no handler
                // is registered under it, the subscriber gets ForwardNotSupportedException and
                // nothing is sent.
                val handler = ShareSdk.getInstance().getHandler("wechatMoments")
                if (handler == null) {
                    emitter.onError(ForwardNotSupportedException("not find wechatTimelineShareApi"))
                } else {
                    // The stat hooks and the jump notice run only when a handler was found.
                    // onThirdSdkEnd runs before handle and onThirdSdkStart after it, followed by
                    // onWillJumpThirdApp with the same configuration.
                    onThirdSdkEnd(configuration.ksSharePerformanceStat)
                    handler.handle(shareRequest.build())
                    onThirdSdkStart(configuration.ksSharePerformanceStat)
                    onWillJumpThirdApp(configuration)
                }
            }
        })
    }

    /**
     * After the patch check this forwards to the WechatShareOps default. The subscription calls it
     * immediately after the request is handed to the handler.
     */
    open override fun onWillJumpThirdApp(config: ShareConfiguration) {
        if (PatchProxy.applyVoidOneRefs(config, this, MomentsShare::class.java, "16")) {
            return
        }
        super<WechatShareOps>.onWillJumpThirdApp(config)
    }

    /**
     * Each subclass fills the builder by returning the result of one build*Request helper below.
     * The image path declares IOException, which reaches the caller of buildShareObservable.
     */
    @Throws(IOException::class)
    abstract fun buildRequest(shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder

    /**
     * This helper and the four after it add only the patch check and then call the WechatShareOps
     * implementation, named explicitly as the super target.
     */
    open override fun buildTextRequest(shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        val result = PatchProxy.applyTwoRefs(shareObject, requestBuilder, this, MomentsShare::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as ShareRequestBuilder
        }
        return super<WechatShareOps>.buildTextRequest(shareObject, requestBuilder)
    }

    open override fun buildLinkRequest(shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        val result = PatchProxy.applyTwoRefs(shareObject, requestBuilder, this, MomentsShare::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as ShareRequestBuilder
        }
        return super<WechatShareOps>.buildLinkRequest(shareObject, requestBuilder)
    }

    @Throws(IOException::class)
    open override fun buildImageRequest(shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        val result = PatchProxy.applyTwoRefs(shareObject, requestBuilder, this, MomentsShare::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as ShareRequestBuilder
        }
        return super<WechatShareOps>.buildImageRequest(shareObject, requestBuilder)
    }

    open override fun buildMiniProgramRequest(shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        val result = PatchProxy.applyTwoRefs(shareObject, requestBuilder, this, MomentsShare::class.java, "7")
        if (result != PatchProxyResult::class.java) {
            return result as ShareRequestBuilder
        }
        return super<WechatShareOps>.buildMiniProgramRequest(shareObject, requestBuilder)
    }

    open override fun buildWebPageRequest(shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        val result = PatchProxy.applyTwoRefs(shareObject, requestBuilder, this, MomentsShare::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as ShareRequestBuilder
        }
        return super<WechatShareOps>.buildWebPageRequest(shareObject, requestBuilder)
    }

    /**
     * Only a mode of exactly "SYSTEM" gives 1, and every other mode gives 2. AppCardShare,
     * AppPictureShare and AppTextShare all report APP and therefore all get 2.
     */
    fun getModeCode(): Int {
        val result = PatchProxy.apply(null, this, MomentsShare::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return if (getShareMode() == "SYSTEM") {
            1
        } else {
            2
        }
    }

    /**
     * This channel name is the same string that buildShareObservable uses to look up the ShareSdk
     * handler.
     */
    override fun getShareChannel(): String {
        return "wechatMoments"
    }

    /**
     * The value becomes the third ShareRequestBuilder argument; the subclasses return 1 for text,
     * 2 for card and 3 for picture.
     */
    abstract fun getShareType(): Int

    override fun getCompressFormat(bitmap: Bitmap): Bitmap.CompressFormat {
        val result = PatchProxy.applyOneRefs(bitmap, this, MomentsShare::class.java, "13")
        if (result != PatchProxyResult::class.java) {
            return result as Bitmap.CompressFormat
        }
        return super<WechatShareOps>.getCompressFormat(bitmap)
    }

    open override fun getPicBitmap(shareObject: ShareAnyResponse.ShareObject): Bitmap? {
        val result = PatchProxy.applyOneRefs(shareObject, this, MomentsShare::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as Bitmap?
        }
        return super<WechatShareOps>.getPicBitmap(shareObject)
    }

    open override fun loadPicBitmap(obj: ShareAnyResponse.ShareObject): Bitmap? {
        val result = PatchProxy.applyOneRefs(obj, this, MomentsShare::class.java, "9")
        if (result != PatchProxyResult::class.java) {
            return result as Bitmap?
        }
        return super<WechatShareOps>.loadPicBitmap(obj)
    }

    /**
     * Inside this extension the receiver is the image processor and this@MomentsShare is the
     * share. Both are passed to ShareBitmapHelper.applyPicHandler together with the bitmap, which
     * may be null.
     */
    open override fun ShareImageProcessor.handlePic(
        originalBitmap: Bitmap?,
        share: ShareAnyResponse.ShareObject
    ): Bitmap? {
        val result = PatchProxy.applyThreeRefs(this, originalBitmap, share, this@MomentsShare, MomentsShare::class.java, "10")
        if (result != PatchProxyResult::class.java) {
            return result as Bitmap?
        }
        return sharebitmap.ShareBitmapHandler.ShareBitmapHelper.applyPicHandler(this@MomentsShare, this, originalBitmap, share)
    }

    open override fun toBytes(bitmap: Bitmap?, maxByteSize: Int): ByteArray? {
        // Unlike the other methods in this class, toBytes and toFile first ask
        // PatchProxy.isSupport and only then look for a patched result before delegating to
        // WechatShareOps.
        if (PatchProxy.isSupport(MomentsShare::class.java)) {
            val result = PatchProxy.applyTwoRefs(bitmap, maxByteSize, this, MomentsShare::class.java, "11")
            if (result != PatchProxyResult::class.java) {
                return result as ByteArray?
            }
        }
        return super<WechatShareOps>.toBytes(bitmap, maxByteSize)
    }

    @Throws(IOException::class)
    open override fun toFile(bitmap: Bitmap?, maxByteSize: Int, fileParent: File): File? {
        if (PatchProxy.isSupport(MomentsShare::class.java)) {
            val result = PatchProxy.applyThreeRefs(bitmap, maxByteSize, fileParent, this, MomentsShare::class.java, "12")
            if (result != PatchProxyResult::class.java) {
                return result as File?
            }
        }
        return super<WechatShareOps>.toFile(
            bitmap, maxByteSize, fileParent
        )
    }

    /**
     * Both stat hooks receive the configuration's KsSharePerformanceStat from the subscription and
     * defer to WechatShareOps once the patch check passes.
     */
    open override fun onThirdSdkEnd(stat: KsSharePerformanceStat) {
        if (PatchProxy.applyVoidOneRefs(stat, this, MomentsShare::class.java, "14")) {
            return
        }
        super<WechatShareOps>.onThirdSdkEnd(stat)
    }

    open override fun onThirdSdkStart(stat: KsSharePerformanceStat) {
        if (PatchProxy.applyVoidOneRefs(stat, this, MomentsShare::class.java, "15")) {
            return
        }
        super<WechatShareOps>.onThirdSdkStart(stat)
    }
}
