package kop.bridge

import com.kwai.kop.pecan.model.KskError
import com.kwai.kop.pecan.service.bridge.ServiceCallback
import com.kwai.kop.services.KopDownloadListener
import com.kwai.robust.PatchProxy
import java.io.File

/**
 * Converts download listener events into the single ServiceCallback.onCompleted call. On success
 * it passes savePath, and on failure it passes a KskError.
 */
class DownloadListenerAdapter(
    val callback: ServiceCallback,
    val savePath: String
) : KopDownloadListener {

    override fun onCompleted(file: File) {
        if (PatchProxy.applyVoidOneRefs(file, this, DownloadListenerAdapter::class.java, "1")) return
        // The saved location is reported as the savePath given at construction, not as the path of
        // the File passed in.
        callback.onCompleted(savePath, null)
    }

    override fun onCanceled() {
        if (PatchProxy.applyVoid(null, this, DownloadListenerAdapter::class.java, "2")) return
        // Cancellation and errors share code 50000, so the message and cause are what tell them
        // apart.
        val error = KskError(50000, 0, "download canceled")
        callback.onCompleted(null, error)
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.applyVoidOneRefs(e, this, DownloadListenerAdapter::class.java, "3")) return
        val error = KskError.fromThrowable(50000, e)
        callback.onCompleted(null, error)
    }

    /**
     * The start event is not forwarded; the callback hears only the final outcome.
     */
    override fun onStart() {}

}
