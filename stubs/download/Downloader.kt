// Download engine (outside code): queues file downloads and reports them to a listener.
package download

import com.kwai.middleware.azeroth.download.DefaultKwaiDownloadListener
import com.kwai.middleware.azeroth.download.KwaiDownloadRequest

interface Downloader {
    /** Starts (or queues) the download; returns the task id. */
    fun enqueue(request: KwaiDownloadRequest, listener: DefaultKwaiDownloadListener): Int

    /** Id of the task downloading [url], or 0 when there is none. */
    fun getTaskId(url: String): Int

    fun cancel(taskId: Int)
}
