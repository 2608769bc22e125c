/*
 * Saves a share poster to the gallery with a QR code drawn onto it, showing toasts for progress
 * and outcome. createService returns a ShareService whose observable asks for storage read and
 * write permissions before anything else. When they are granted, downloadPanelPoster loads the
 * poster and QR bitmaps on the background scheduler, draws the QR code into a rectangle sized from
 * mPosterConfig, and saves the result. It then switches to the main scheduler for the result
 * toast. Errors inside that pipeline become a failure toast, and the configuration is still
 * emitted to the share flow.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.util

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.kuaishou.merchant.core.util.ImageMediaUtil
import com.kuaishou.merchant.core.util.PermissionUtils
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.sharelib.exception.ForwardToastException
import com.kwai.sharelib.jsshare.StartShareParam
import com.kwai.sharelib.model.ShareAnyResponse
import com.kwai.sharelib.model.ShareInitResponse
import io.reactivex.Observable
import poster.PosterBitmapProvider
import merchant.webview.AppResources
import res.ToastMessages
import app.resource2.ResourceUtils
import schedulers.SchedulerHolder
import share3.ShareActionUrl
import share3.ShareConfiguration
import share3.ShareService
import share3.ShareServiceFactory
import java.io.IOException
import kotlin.math.roundToInt

//保存图片服务
class JsBridgePanelPosterDownloadServiceFactory<TConf : ShareConfiguration>(
        private val activity: Activity,
        private val jsShareParam: StartShareParam.JsShareParam
) : ShareServiceFactory<TConf>, PosterBitmapProvider {

    override fun createService(shareObject: ShareAnyResponse.ShareObject?,
                               conf: TConf,
                               channelName: String?,
                               subBiz: String?,
                               urlMgr: ShareActionUrl): ShareService? = object : ShareService(conf) {
        // The permission result decides the branch. When denied, the configuration is emitted but
        // doOnNext throws at once, so the stream fails with a ForwardToastException carrying the
        // save-failed text.
        override fun buildShareObservable() = PermissionUtils.requestPermissions(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .flatMap {
                    if (it) {
                        ToastUtils.makeToast(ToastMessages.saving)
                        downloadPanelPoster(configuration)
                    } else {
                        Observable.just(configuration).doOnNext {
                            throw ForwardToastException(ResourceUtils.getString(ToastMessages.saveFailed), IOException())
                        }
                    }
                }
    }

    fun downloadPanelPoster(configuration: ShareConfiguration): Observable<ShareConfiguration> {
        // Without a poster config nothing is saved. This toast shows as soon as the method is
        // called, not when the returned observable is subscribed.
        if (jsShareParam.mPosterConfig == null) {
            ToastUtils.makeToast(ToastMessages.saveFailed)
            return Observable.just(configuration)
        }

        // The file name is built once per call from the subject id and the current millis, e.g.
        // subject "abc" at 123 gives "abc123.jpg".
        val filename = configuration.subjectId + System.currentTimeMillis() + ".jpg"
        return Observable
                .create<Bitmap> {
                    val config = jsShareParam.mPosterConfig
                    val posterBitmap = getPosterBitmap(config)
                    if (posterBitmap == null) {
                        it.onError(Throwable("no posterBitmap"))
                    } else {
                        val posterWidth = posterBitmap.width
                        val posterHeight = posterBitmap.height

                        val defaultQrImageWidth = ResourceUtils.getDimensionPixelSize(AppResources.qrImageWidth)

                        // The relative width is used only when it lies strictly between 0 and 1,
                        // e.g. a 1000 px poster at 0.25 gives 250 px. A value of 0, 1 or more
                        // falls back to the dimension resource.
                        val qrImageWidth = if (jsShareParam.mPosterConfig.mQrImageRelativeWidth > 0 &&
                                jsShareParam.mPosterConfig.mQrImageRelativeWidth < 1) {
                            (posterWidth * (jsShareParam.mPosterConfig.mQrImageRelativeWidth)).roundToInt()
                        } else {
                            defaultQrImageWidth
                        }

                        val initResponse = configuration.initResponse
                        val panelPoster = initResponse?.mPanelPoster
                        // The QR code is requested with qrImageWidth as its max size. A missing
                        // panel poster or a null bitmap ends the stream with an error, which
                        // onErrorReturn handles.
                        val qrCodeBitmap = if (panelPoster != null) {
                            getQrCodeBitmap(panelPoster, qrImageWidth)
                        } else {
                            null
                        }
                        if (qrCodeBitmap == null) {
                            it.onError(Throwable("no qrCodeBitmap"))
                        } else {
                            val defaultQrImageHeight = qrCodeBitmap.height
                            // The aspect ratio is width over height, e.g. 250 / 1.25 = 200 px. A
                            // value of zero or less keeps the QR bitmap's own height.
                            val qrImageHeight = if (jsShareParam.mPosterConfig.mQrImageAspectRatio > 0) {
                                (qrImageWidth / (jsShareParam.mPosterConfig.mQrImageAspectRatio)).roundToInt()
                            } else {
                                defaultQrImageHeight
                            }

                            // The relative X and Y scale the poster size to give the top-left
                            // corner. The rectangle is not clamped, so Canvas draws only the part
                            // that falls inside the bitmap.
                            val left = (posterWidth * jsShareParam.mPosterConfig.mQrImageRelativeX).roundToInt()
                            val top = (posterHeight * jsShareParam.mPosterConfig.mQrImageRelativeY).roundToInt()
                            val right = left + qrImageWidth
                            val bottom = top + qrImageHeight

                            val imageRect = Rect(left, top, right, bottom)

                            // Canvas needs a mutable bitmap, so the QR code is drawn onto a
                            // mutable copy and the source poster is left unchanged.
                            val mutableBitmap = Bitmap.createBitmap(posterBitmap).copy(posterBitmap.config!!, true)

                            // A null source rect draws the whole QR bitmap scaled into imageRect.
                            Canvas(mutableBitmap).drawBitmap(qrCodeBitmap, null, imageRect, null)

                            it.onNext(mutableBitmap)
                            it.onComplete()
                        }
                    }
                }
                .subscribeOn(SchedulerHolder.background)
                .observeOn(SchedulerHolder.background)
                .map {
                    // The Boolean save result decides which toast is shown next.
                    ImageMediaUtil.saveBitmapToGallery(configuration.currentActivity, it, filename)
                }
                .observeOn(SchedulerHolder.main)
                .map {
                    // Toasts run on the main scheduler. This map emits Unit, which the following
                    // flatMap replaces with the configuration.
                    if (it) ToastUtils.makeToast(ToastMessages.saveSucceeded)
                    else ToastUtils.makeToast(ToastMessages.saveFailed)
                }
                .flatMap {
                    Observable.just(configuration)
                }
                .onErrorReturn {
                    ToastUtils.makeToast(ToastMessages.saveFailed)
                    configuration
                }
    }

    override fun available() = true

    /**
     * Delegates to the PosterBitmapProvider default implementation.
     */
    override fun getPosterBitmap(posterConfig: StartShareParam.PosterConfig): Bitmap? {
        return super.getPosterBitmap(posterConfig)
    }

    override fun getQrCodeBitmap(panelPoster: ShareInitResponse.PanelPoster, maxSize: Int): Bitmap? {
        return super.getQrCodeBitmap(panelPoster, maxSize)
    }
}
