package app.platform

/**
 * Handle returned by DownloadStarter.startDownload for one request.
 */
interface DownloadTask2 {
    /**
     * Cancel the downloading task.
     */
    fun cancel()
}
