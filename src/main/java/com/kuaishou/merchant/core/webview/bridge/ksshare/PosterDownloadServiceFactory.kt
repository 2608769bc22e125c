/*
 * Builds a share service that saves a rendered poster image to the device gallery. The service's
 * buildShareObservable first requests read and write access to external storage; when access is
 * granted it shows a saving toast and hands off to downloadPanelPoster. That method takes the
 * painter model from the share-any response, or else from the init response, renders it to a
 * bitmap on a new thread, saves the bitmap on another new thread, and shows the result toast on
 * the main thread. Rendering and saving failures are turned into a failure toast and the
 * configuration is emitted anyway.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.util.ImageMediaUtil
import com.kuaishou.merchant.core.util.PermissionUtils
import com.kwai.library.widget.popup.toast.KSToast
import com.kwai.sharelib.exception.ForwardToastException
import com.kwai.sharelib.model.PainterModel
import com.kwai.sharelib.model.ShareAnyResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import render.PosterRendererFactory
import app.resource2.ResourceUtils
import share3.ShareActionUrl
import share3.ShareConfiguration
import share3.ShareService
import share3.ShareServiceFactory
import ui.FrameStore
import merchant.webview.ThemeResources

class PosterDownloadServiceFactory<TConf : ShareConfiguration>(private val activity: Activity) :
    ShareServiceFactory<TConf> {
    override fun createService(
        shareObject: ShareAnyResponse.ShareObject?,
        conf: TConf,
        platform: String?,
        type: String?,
        urlMgr: ShareActionUrl
    ): ShareService? {
        return object : ShareService(conf) {
            override fun buildShareObservable(): Observable<ShareConfiguration> {
                return PermissionUtils.requestPermissions(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ).flatMap { isGranted ->
                    if (isGranted) {
                        KSToast.makeWithResId(ThemeResources.iconLoading, FrameStore.messageSaving)
                        downloadPanelPoster(configuration)
                    } else {
                        // When access is denied, the configuration is emitted but doOnNext throws
                        // at once, so subscribers get a ForwardToastException with the failure
                        // message and an IOException cause instead of a value.
                        Observable.just(configuration).doOnNext { t: ShareConfiguration? -> throw ForwardToastException(
                            ResourceUtils.getString(FrameStore.messageFailed), IOException("no permission to save poster")) }
                    }
                }
            }
        }
    }

    /**
     * Picks one painter model, preferring the one in the share-any response. The model is changed
     * in place, so the change stays visible through the configuration.
     */
    fun downloadPanelPoster(configuration: ShareConfiguration): Observable<ShareConfiguration> {
        var painterModel: PainterModel? = null
        val anyResponse: ShareAnyResponse? = configuration.anyResponse
        val anyPainterModel = anyResponse?.mShareAnyData?.mShareObject?.mPainterModel
        if (anyPainterModel != null) {
            // A null or empty mImageBytes is filled with channelName; if channelName is null, the
            // field is left as it is.
            if (anyPainterModel.mImageContent?.mImageBytes.isNullOrEmpty()) {
                configuration.channelName?.let { channelName: String ->
                    anyPainterModel.mImageContent?.mImageBytes = channelName
                }
            }
            painterModel = anyPainterModel
        } else {
            val initPainterModel = configuration.initResponse?.mPainterModel
            if (initPainterModel != null) {
                if (initPainterModel.mImageContent?.mImageBytes.isNullOrEmpty()) {
                    // This fallback fills the field from shareSource rather than channelName.
                    configuration.shareSource?.let { channelName: String ->
                        initPainterModel.mImageContent?.mImageBytes = channelName
                    }
                }
                painterModel = initPainterModel
            }
        }
        // With no model from either response, the failure toast is shown and the configuration is
        // returned unchanged, so the share flow continues.
        if (painterModel == null) {
            KSToast.makeWithResId(ThemeResources.iconFailure, FrameStore.messageFailed)
            return Observable.just(configuration)
        }
        val posterModel: PainterModel = painterModel

        val subjectId = configuration.subjectId
        return Observable.create<Bitmap> { emitter ->
            // Use the configured renderer, or build a default one for the painter model
            val posterRenderer = configuration.imageHandler
                ?: PosterRendererFactory.create(configuration, posterModel)
            // A null renderer or a null bitmap both lead to the error branch below.
            val posterBitmap =
                posterRenderer?.renderPosterBitmap(App.get().application!!.applicationContext, posterModel)
            if (posterBitmap != null) {
                emitter.onNext(posterBitmap)
                emitter.onComplete()
            } else {
                emitter.onError(Throwable("no posterBitmap"))
            }
        }.subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            .map { bitmap ->
                ImageMediaUtil.saveBitmapToGallery(configuration.currentActivity,
                    bitmap,
                    subjectId + System.currentTimeMillis() + ".jpg")
            }.observeOn(AndroidSchedulers.mainThread())
            .map { success ->
                if (success) {
                    KSToast.makeWithResId(ThemeResources.iconSuccess, FrameStore.messageSuccess)
                } else {
                    KSToast.makeWithResId(ThemeResources.iconFailure, FrameStore.messageFailed)
                }
            }.flatMap {
                Observable.just(configuration)
            }
            .onErrorReturn { // 表示不要阻断分享流程
                KSToast.makeWithResId(ThemeResources.iconFailure, FrameStore.messageFailed)
                configuration
            }
    }

    /**
     * The service is offered unconditionally; the permission check happens only when the share
     * runs.
     */
    override fun available(): Boolean {
        return true
    }
}
