package app.kop.adapter

import app.platform.DownloadRequest2
import app.platform.DownloadStarter
import app.platform.DownloadTask2
import com.kwai.kxb.service.DownloadListener

/**
 * Implements the KxB DownloadStarter on top of the Kop DownloadStarter.
 */
class KopDownloadAdapter(
    private val mKopDownloadService: kop.api.DownloadStarter
) : DownloadStarter {

    /**
     * A new service listener and task wrapper are built on every call, so cancelling the returned
     * handle cancels only this download.
     */
    override fun startDownload(request: DownloadRequest2, listener: DownloadListener): DownloadTask2 {
        val serviceRequest = request.toServiceRequest()
        val serviceListener = listener.toKopListener()
        val serviceTask = mKopDownloadService.startDownload(serviceRequest, serviceListener)
        return serviceTask.toTaskHandle()
    }
}
