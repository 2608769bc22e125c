/*
 * Contract for starting a download from a request, reporting to a listener and returning a
 * cancellable task.
 */
package app.platform

import com.kwai.kxb.service.DownloadListener

/**
 * The application start download.
 */
interface DownloadStarter {
    fun startDownload(request: DownloadRequest2, listener: DownloadListener): DownloadTask2
}
