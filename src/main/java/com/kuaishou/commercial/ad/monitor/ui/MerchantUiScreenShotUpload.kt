/*
 * Captures a screenshot of a view, saves it as a JPEG in the app cache directory and uploads it
 * with KSUploaderKit, using a token fetched from TokenApi. Both screen and screenWithBitmap first
 * suspend on requestUploadToken and write elapsed milliseconds into the caller's JsonObject. They
 * then launch the save-and-upload on MainScope without waiting for it, and return the token at
 * once. On API 26 and above capture uses PixelCopy, with the view's drawing cache as fallback. The
 * upload listener deletes the file and releases the uploader when the upload completes.
 */
package com.kuaishou.commercial.ad.monitor.ui

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi
import app.config2.SwitchConfigManagerImpl
import app.log3.ShopCodebaseLog
import api.config.NetworkUtils2
import com.google.gson.JsonObject
import com.ks.ksuploader.KSUploaderCloseReason
import com.kuaishou.merchant.core.App
import com.kwai.emotionsdk.util.ActivityContext
import com.kwai.video.ksuploaderkit.KSUploaderKit
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener
import com.kwai.video.ksuploaderkit.UploadResponse
import com.velbeno.gifshow.ad.report.ReportUiSampleRule
import com.velbeno.gifshow.ad.response.UploaderTokenData
import com.velbeno.gifshow.ad.response.UploaderTokenResponse
import com.velbeno.retrofit.consumer.ResponseConsumer
import upload.TokenApi
import utils.IoUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * When view is null, the current activity's decor view is captured instead.
 */
class MerchantUiScreenShotUpload(
    private val view: View?,
    private val mRule: ReportUiSampleRule,
) {
    private val tag = "MerchantUiScreenShotUpload"

    /**
     * Returns "" when the rule disables screenshots; otherwise returns the token's uploadToken,
     * even when capture yields no bitmap and nothing is uploaded.
     */
    suspend fun screen(params: JsonObject): String? {
        if (!mRule.screenshot) {
            return ""
        }
        val requestTokenStart = System.currentTimeMillis()
        val token = requestUploadToken()
        // "request_token" holds the milliseconds spent waiting for the token, including the
        // failed-request path.
        params.addProperty("request_token", System.currentTimeMillis() - requestTokenStart)
        val uploadToken = token.uploadToken
        val captureStart = System.currentTimeMillis()
        val bitmap = captureScreenshot()
        if(bitmap != null){
            // This save and upload runs on its own; screen does not wait for it, so callers get
            // the token before the file exists.
            MainScope().launch {
                val file = savePicToFile(bitmap)
                uploadFile(uploadToken, file)
            }
        }
        // "screen_time" covers only the capture, because saving and uploading run in the launched
        // coroutine.
        params.addProperty("screen_time", System.currentTimeMillis() - captureStart)

        return uploadToken
    }

    /**
     * 使用当前view draw 执行截屏
     */
    private fun captureDrawingCache(localView: View): Bitmap? {
        // Builds the cache from the view's current drawing and returns it, so the result depends
        // on the view having been laid out.
        localView.isDrawingCacheEnabled = true
        localView.buildDrawingCache()
        return localView.drawingCache
    }

    /**
     * Skips the rule check and the capture, and uploads the given bitmap under a fresh token.
     */
    suspend fun screenWithBitmap(bitmap: Bitmap, params: JsonObject): String? {
        val requestTokenStart = System.currentTimeMillis()
        val token = requestUploadToken()
        params.addProperty("request_token", System.currentTimeMillis() - requestTokenStart)
        val uploadToken = token.uploadToken
        MainScope().launch {
            val file = savePicToFile(bitmap)
            uploadFile(uploadToken, file)
        }
        return uploadToken
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private suspend fun captureWithPixelCopy(targetView: View, window: Window): Bitmap? {
        return suspendCancellableCoroutine { continuation ->
            try {
                val location = Rect()
                // The switch defaults to true, which gives window coordinates. Example: a view at
                // (0,0) in a parent placed 100 px down the window gives (0,100,w,100+h) when the
                // switch is on. When it is off the result is (0,0,w,h), the parent-relative box.
                val enableScreenViewUseWindowLocation =
                    SwitchConfigManagerImpl.getInstance().getBooleanValue("enableScreenViewUseWindowLocation", true)
                if(enableScreenViewUseWindowLocation){
                    val cacheViewLocation = IntArray(2)
                    targetView.getLocationInWindow(cacheViewLocation)
                    location.set(
                        cacheViewLocation[0],
                        cacheViewLocation[1],
                        cacheViewLocation[0] + targetView.right - targetView.left,
                        cacheViewLocation[1] + targetView.bottom - targetView.top
                    )
                }else{
                    location.set(
                        targetView.left,
                        targetView.top,
                        targetView.right,
                        targetView.bottom
                    )
                }

                val width = location.width()
                val height = location.height()
                // A zero width or height makes createBitmap throw, and the catch below then yields
                // null.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

                // The callback runs on the main looper and resumes the continuation once, with the
                // bitmap on SUCCESS and null otherwise.
                PixelCopy.request(
                    window,
                    location,
                    bitmap,
                    { result ->
                        if (result == PixelCopy.SUCCESS) {
                            continuation.resume(bitmap)
                        } else {
                            continuation.resume(null)
                            ShopCodebaseLog.errorFormatted(tag, "PixelCopy failed: $result")
                        }
                    },
                    Handler(Looper.getMainLooper())
                )
            } catch (e: Throwable) {
                ShopCodebaseLog.error(tag, "PixelCopy exception", e)
                // A null result here makes captureScreenshot fall back to the drawing cache.
                continuation.resume(null)
            }
        }
    }


    private suspend fun captureScreenshot(): Bitmap? {
        val activity = ActivityContext.getInstance().getCurrentActivity()
        // With no current activity there is no window, so nothing is captured or uploaded.
        val window = activity?.window ?: return null
        val targetView = view ?: window.decorView
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return captureDrawingCache(targetView)
        }else{
            // PixelCopy failing or throwing falls through to the drawing cache.
            return captureWithPixelCopy(targetView,window) ?: captureDrawingCache(targetView)
        }
    }

    private suspend fun requestUploadToken(): UploaderTokenData {
        return suspendCancellableCoroutine { continuation ->
            val params = JsonObject()
            params.addProperty("bizCode", BIZ_CODE)
            // A failed request resumes with a default UploaderTokenData instead of throwing, so
            // callers continue with whatever token that holds.
            NetworkUtils2.create(TokenApi::class.java).getUploadToken(params.toString())
                .map(ResponseConsumer())
                .subscribe({ response: UploaderTokenResponse ->
                    continuation.resume(response.data)
                }, { error ->
                    ShopCodebaseLog.error(tag, "failed to request token", error)
                    continuation.resume(UploaderTokenData())
                })
        }
    }

    private suspend fun savePicToFile(bitmap: Bitmap): File? {
        return withContext(Dispatchers.IO) {
            var file: File? = null
            var outputStream: FileOutputStream? = null
            try {
                // Files go in a uiCheck folder under the cache directory and are named with the
                // current millisecond time.
                val imageDir = File("${App.getInstance().application?.cacheDir?.absolutePath}/uiCheck")
                imageDir.mkdirs()
                val imageFileName = "ui_${System.currentTimeMillis()}.jpg"
                file = File(imageDir, imageFileName)
                outputStream = FileOutputStream(file)
                // JPEG at quality 30 keeps the upload small.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
                outputStream.flush()
                outputStream.close()
            } catch (t: Throwable) {
                // A null file makes uploadFile log and return without uploading.
                file = null
                ShopCodebaseLog.error(tag, "Unexpected error when save image file", t)
            } finally {
                // Covers the path where an exception skips the explicit close above.
                IoUtils.closeQuietly(outputStream)
            }
            file
        }
    }

    /**
     * 上传文件到KS存储桶
     */
    private fun uploadFile(token: String?, file: File?){
        // Guards against the null returned by savePicToFile and against a file removed before
        // upload.
        if (file == null || !file.exists()) {
            ShopCodebaseLog.errorFormatted(tag, "upload non-exist file")
            return
        }
        ShopCodebaseLog.info(tag, "upload file $token")
        val ksUploaderKitConfig = KSUploaderKitConfig(
            token,
            file.absolutePath,
            null,
            KSUploaderKitCommon.MediaType.Image,
            KSUploaderKitCommon.ServiceType.General
        )
        // A new uploader is created for each file and released in onComplete.
        val ksUploaderKit = KSUploaderKit(App.getInstance().application, ksUploaderKitConfig)
        ksUploaderKit.setSceneType("commercialUiCheck")
        ksUploaderKit.setEventListener(object : KSUploaderKitEventListener {
            override fun onStateChanged(status: KSUploaderKitCommon.Status) {
                ShopCodebaseLog.info(tag, "onStateChanged status " + status.name)
            }

            override fun onProgress(progress: Double) {

            }

            override fun onComplete(taskStatus: KSUploaderKitCommon.Status?, errorCode: Int, errorReason: String?) {
                ShopCodebaseLog.info(tag, "upload complete: $taskStatus ; $errorCode ; $errorReason")
                // The temporary file is deleted whatever the status or error code, so each
                // screenshot is uploaded at most once.
                file.delete()
                try {
                    ShopCodebaseLog.info(tag, "onComplete:  ksUploaderKit.release!  ")
                    ksUploaderKit.release()
                }catch (t: java.lang.Exception){
                    ShopCodebaseLog.info(tag, "onComplete Exception: " + t)
                }
            }

            override fun onUploadFinished(closeReason: KSUploaderCloseReason?, uploadResponse: UploadResponse?) {
                ShopCodebaseLog.info(tag, "upload finish: " + uploadResponse?.status() + " ; " + closeReason)
            }


        })
        ksUploaderKit.startUpload()
    }

    companion object {
        /**
         * Sent as bizCode in the token request.
         */
        const val BIZ_CODE = "adVeltaRia"
    }

}
