/*
 * Turns a Downloader2 request into a DownloadRequest2 and starts it on DownloadStarter. A
 * DownloadListenerAdapter carries the outcome back to the caller's ServiceCallback.
 */
package kop.bridge

import app.bridge3.Downloader2
import com.kwai.kop.pecan.service.bridge.ServiceCallback
import com.kwai.kop.utils.KopGson
import com.kwai.robust.PatchProxy
import kop.api.DownloadRequest2
import kop.api.DownloadStarter
import java.io.File

class KopDownloadAdapter(
    private val kopDownloadService: DownloadStarter
) : Downloader2 {

    override fun download(
        urls: List<String>,
        savePath: String,
        priority: Int,
        extraInfo: Map<String, String>,
        callback: ServiceCallback
    ) {
        // PatchProxy is asked only when it supports this class, and a true result skips the
        // download.
        if (PatchProxy.isSupport(KopDownloadAdapter::class.java) &&
            PatchProxy.applyVoid(arrayOf<Any?>(urls, savePath, priority, extraInfo, callback), this, KopDownloadAdapter::class.java, "1")) {
            return
        }
        // businessName comes from the bundle_id entry, or is empty when that entry is absent. The
        // whole extraInfo map is also sent on as one JSON string.
        val request = DownloadRequest2(
            businessName = extraInfo.get("bundle_id") ?: "",
            targetUrls = urls,
            targetPath = File(savePath),
            downloadPriority = PictureController.toKopPriority(priority),
            extraInfo = KopGson.toJson(extraInfo)
        )
        kopDownloadService.startDownload(request, DownloadListenerAdapter(callback, savePath))
    }


}
