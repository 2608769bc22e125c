/*
 * Uploads a file through two chained requests: a token request with the caller's parameters, then
 * a multipart upload carrying the token, every parameter as a text part, and the file. The
 * Retrofit service is built once per instance from its config, which also decides whether the
 * device id is dropped. Success maps to true, and failures while assembling the chain are reported
 * and turned into false.
 */
package app.upload2

import app.perf.monitor.EventReporter
import app.perf.monitor.FileUploader
import com.kwai.performance.uploader.base.response.FileUploadResponse
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

/**
 * 先申请上传 token，再上传文件
 */
class DebugUploader(
    private val config: UploadConfig = UploadConfig(),
) : FileUploader<Observable<Boolean>> {

    private val uploadService = RetrofitManager.createRetrofit(config)
        .create(PictureController::class.java)

    companion object {
        const val FILE_PART_NAME = "file"
        const val UPLOAD_ERROR_EVENT = "upload_file_error"
    }

    private fun reportError(e: Throwable) {
        try {
            e.toString()
            val stack = StringWriter().use { sw ->
                e.printStackTrace(PrintWriter(sw))
                sw.toString()
            }
            EventReporter.report(UPLOAD_ERROR_EVENT, stack, false)
        } catch (ignore: IOException) {
            ignore.printStackTrace()
        }
    }

    override fun upload(params: MutableMap<String, Any>, file: File): Observable<Boolean> {
        return try {
            // Removes did from the caller's own map, so the caller still sees the change after
            // this call.
            if (config.stripDeviceId && params.containsKey("did")) {
                params.remove("did")
            }
            uploadService
                .requestUploadToken(params)
                .subscribeOn(Schedulers.io())
                .flatMap { response ->
                    params["uploadToken"] = response.uploadToken
                    // A missing or non-string fileExtend becomes an empty string, which
                    // mediaTypeFor resolves to the multipart fallback.
                    val fileExtend = params["fileExtend"] as? String ?: ""
                    val fileBody = RequestBody.create(
                        UploadMediaTypes.mediaTypeFor(fileExtend),
                        file
                    )
                    uploadService.uploadFile(
                        params.mapValues { RequestBody.create(UploadMediaTypes.textMediaType, it.value.toString()) },
                        MultipartBody.Part.createFormData(
                            FILE_PART_NAME,
                            UploadMediaTypes.sanitizeHeader(file.name),
                            fileBody
                        )
                    )
                }
                .flatMap(UploadResultMapper)
        } catch (e: Throwable) {
            reportError(e)
            Observable.just(false)
        }
    }

    /**
     * Ignores the response body, so any emitted upload response counts as success.
     */
    private object UploadResultMapper : Function<FileUploadResponse, Observable<Boolean>> {
        override fun apply(response: FileUploadResponse): Observable<Boolean> {
            return Observable.just(true)
        }
    }
}
