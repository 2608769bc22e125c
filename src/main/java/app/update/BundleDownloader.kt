/*
 * Downloads one bundle file as an RxJava Single. download builds a request, and starts the
 * transfer through DownloadService only when the Single is subscribed. It turns the listener's
 * callbacks into a success or a KxbException. An optional timeout, read from ExpConfig, cancels
 * the started task through a shared variable and fails with TimeoutException. The result then
 * passes through RxHelper.applySchedulers.
 */
package app.update

import com.kwai.kxb.service.DownloadListener
import com.kwai.kxb.service.ExpConfig
import com.kwai.kxb.service.DownloadService
import com.kwai.kxb.service.kxbLog
import com.kwai.kxb.update.log.KxbException
import com.kwai.kxb.update.log.KxbExceptionCode
import com.kwai.kxb.update.model.DownloadPriority
import io.reactivex.Single
import io.reactivex.SingleSource
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.platform.DownloadRequest2
import app.platform.DownloadTask2
import util.RxHelper
import util.VersionHelper

internal object BundleDownloader {
  fun download(
    urls: List<String>,
    bundleId: String,
    destinationFile: File,
    downloadPriority: DownloadPriority,
    downloadExtraInfo: String
  ): Single<File> {
    VersionHelper.prepare()
    val request = DownloadRequest2(
      bundleId,
      urls,
      destinationFile,
      downloadPriority = downloadPriority,
      extraInfo = downloadExtraInfo
    )
    // Set inside the create block and read by the timeout fallback, so the fallback can cancel the
    // running task; it stays null until the Single is subscribed.
    var downloadTask: DownloadTask2? = null
    // Single.create defers the work, so each subscription starts its own download.
    var single = Single.create<File> { emitter ->
      kxbLog.infoNullable("start to download: $bundleId, $downloadPriority, $destinationFile")
      downloadTask = DownloadService.startDownload(
        request,
        object : DownloadListener {
          override fun onStart() {
          }

          override fun onProgress(
            downloaded: Long,
            total: Long
          ) {
          }

          override fun onCanceled() {
            if (!emitter.isDisposed) {
              emitter.onError(
                KxbException(
                  KxbExceptionCode.DOWNLOAD_ERROR,
                  "download canceled"
                )
              )
            }
          }

          override fun onCompleted(file: File) {
            emitter.onSuccess(file)
          }

          override fun onError(e: Throwable) {
            // The underlying failure is kept as the cause, so callers see one DOWNLOAD_ERROR code
            // for every transfer error.
            emitter.onError(KxbException(KxbExceptionCode.DOWNLOAD_ERROR, cause = e))
          }

        }
      )
    }
    // A value of -1 turns the timeout off. With 30, a download that has no result after 30 seconds
    // is cancelled and fails with TimeoutException.
    val timeoutSeconds = ExpConfig.downloadTimeoutSeconds
    if (timeoutSeconds != -1L) {
      single = single.timeout(
        timeoutSeconds,
        TimeUnit.SECONDS,
        SingleSource<File> { observer ->
          downloadTask?.cancel()
          kxbLog.infoNullable("cancel download due to timeout: $bundleId, $destinationFile")
          observer.onError(
            TimeoutException()
          )
        }
      )
    }
    return RxHelper.applySchedulers(single)
  }
}
