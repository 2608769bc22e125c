/*
 * Runs one file upload through KSUploaderKit and exposes it as an Observable that emits a single
 * UploadResult and then completes. upload wraps startUpload in a cold Observable, so each
 * subscription builds its own kit on the background scheduler and delivers results on main.
 * startUpload configures the kit with the token, the endpoints decoded by parseEndPoints and a
 * listener whose finish callback picks a token and emits it. The object also keeps the media type
 * of the latest upload call for getMediaType.
 */
package app.merchant.upload

import android.content.Context
import app.gson.GsonProvider
import app.log3.ShopCodebaseLog
import app.scheduler.SchedulerHolder as AppSchedulers
import com.kuaishou.biz_profile.feedback.model.entity.MaterialTokenResponse
import com.kwai.video.ksuploaderkit.KSUploaderKit
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon.MediaType
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon.ServiceType
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon.Status
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener
import com.kwai.video.ksuploaderkit.UploadResponse
import com.kwai.video.ksuploaderkit.apicenter.ApiResponse
import com.ks.ksuploader.KSUploaderCloseReason
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object MerchantUploadHelper {

    const val TAG = "MerchantKsUploadKitHelper"

    private const val DEFAULT_CODE = 0

    /**
     * Calling this starts nothing; each subscription runs startUpload on BACKGROUND and begins a
     * fresh upload, with the result delivered on MAIN.
     */
    fun upload(
        context: Context?,
        tokenResponse: MaterialTokenResponse,
        filePath: String,
        mediaType: MediaType,
    ): Observable<UploadResult> = run {
        // Kept on the shared object for getMediaType; each upload also carries its own copy to pick
        // which token to emit.
        this.mediaType = mediaType
        Observable.create<UploadResult> {
            startUpload(context, tokenResponse, filePath, mediaType, it)
        }
            .subscribeOn(AppSchedulers.BACKGROUND)
            .observeOn(AppSchedulers.MAIN)
    }

    private fun startUpload(
        context: Context?,
        tokenResponse: MaterialTokenResponse,
        filePath: String,
        uploadMediaType: MediaType,
        e: ObservableEmitter<UploadResult>,
    ) {
        // With no context no upload starts and the emitter receives an error.
        if (context == null) {
            e.onError(IllegalArgumentException("context is null"))
            return
        }
        // Built fresh for each upload from the token, the file path, a new random number as text,
        // the requested media type and the General service type.
        val config = KSUploaderKitConfig(
            tokenResponse.token,
            filePath,
            "${Math.random()}",
            uploadMediaType,
            ServiceType.General
        )
        val kit = KSUploaderKit(context, config)
        // Endpoints come from the response's JSON strings, and a null appEndPoint gives an empty
        // list; the token id is passed alongside them.
        kit.setExternalEndPoints(parseEndPoints(tokenResponse.appEndPoint), tokenResponse.tokenId)
        // Only onUploadFinished emits; the state and completion callbacks just log, and progress
        // is ignored.
        kit.setEventListener(object : KSUploaderKitEventListener {
            override fun onStateChanged(status: Status?) {
                ShopCodebaseLog.info(TAG, "#onStateChanged; status: $status")
            }
            override fun onProgress(progress: Double) {}
            override fun onComplete(status: Status?, errCode: Int, msg: String?) {
                ShopCodebaseLog.info(TAG, "#onComplete; status: $status, errCode: $errCode")
            }

            override fun onUploadFinished(ksUploaderCloseReason: KSUploaderCloseReason?, uploadResponse: UploadResponse?) {
                uploadResponse?.run {
                    // For video-with-cover uploads, the image part carries the cover token
                    val token = when {
                        uploadMediaType == MediaType.VideoWithCover -> {
                            when (fileMediaType()) {
                                MediaType.Image -> {
                                    coverToken()
                                }
                                else -> {
                                    fileToken()
                                }
                            }
                        }
                        else -> {
                            fileToken()
                        }
                    }
                    ShopCodebaseLog.info(TAG, "onUploadFinished; token: $token")
                    // The code is the response's status(), and onComplete follows at once, so each
                    // subscriber gets at most one result.
                    e.onNext(UploadResult(token, status()))
                    e.onComplete()
                }
            }
        })
        kit.startUpload()
    }

    /**
     * Decodes each string with Gson as one EndPoint JSON object and keeps the input order; a null
     * list returns an empty list, and a malformed string makes Gson throw.
     */
    fun parseEndPoints(appEndPoint: List<String>?): List<ApiResponse.EndPoint> = run {
        val list = mutableListOf<ApiResponse.EndPoint>()
        appEndPoint?.let {
            appEndPoint.forEach { eps ->
                val endpoint = GsonProvider.gson.fromJson<ApiResponse.EndPoint>(eps, ApiResponse.EndPoint::class.java)
                list.add(endpoint)
            }
        }
        list
    }

    /**
     * Shared by all uploads and overwritten by each upload call; it stays Image until the first
     * call.
     */
    private var mediaType: MediaType = MediaType.Image

    fun getMediaType(): MediaType {
        return mediaType
    }
}
