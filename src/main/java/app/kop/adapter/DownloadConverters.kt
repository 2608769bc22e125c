/*
 * Extension functions that translate between the app's download types and the kop.api download
 * service. A request is copied field by field into the service request, with its priority mapped
 * to the Kop enum. A listener is wrapped so service callbacks reach it, and the returned service
 * task is wrapped so cancel reaches it. KopDownloadAdapter applies them in that order for each
 * download.
 */
package app.kop.adapter

import app.platform.DownloadRequest2
import app.platform.DownloadTask2
import com.kwai.kop.model.KopDownloadPriority
import com.kwai.kop.services.KopDownloadListener
import com.kwai.kxb.service.DownloadListener
import com.kwai.kxb.update.model.DownloadPriority
import java.io.File

internal fun DownloadRequest2.toServiceRequest(): kop.api.DownloadRequest2 {
    return kop.api.DownloadRequest2(
        bundleId = bundleId,
        urls = downloadUrls,
        destFile = destinationFile,
        retryCount = retryTimes,
        downloadPriority = downloadPriority.toKopPriority(),
        extraInfo = extraInfo
    )
}

/**
 * The when has no else branch, so a new DownloadPriority value breaks compilation until it is
 * mapped here.
 */
private fun DownloadPriority.toKopPriority(): KopDownloadPriority {
    return when (this) {
        DownloadPriority.High -> KopDownloadPriority.HIGH
        DownloadPriority.Middle -> KopDownloadPriority.MIDDLE
        DownloadPriority.Low -> KopDownloadPriority.LOW
    }
}

/**
 * Each of the four callbacks is forwarded with its argument unchanged; the wrapper keeps no state
 * of its own.
 */
internal fun DownloadListener.toKopListener(): KopDownloadListener {
    return object : KopDownloadListener {
        override fun onStart() {
            this@toKopListener.onStart()
        }

        override fun onCompleted(file: File) {
            this@toKopListener.onCompleted(file)
        }

        override fun onCanceled() {
            this@toKopListener.onCanceled()
        }

        override fun onError(e: Throwable) {
            this@toKopListener.onError(e)
        }
    }
}

internal fun kop.api.DownloadTask2.toTaskHandle(): DownloadTask2 {
    return object : DownloadTask2 {
        override fun cancel() {
            this@toTaskHandle.cancel()
        }
    }
}
