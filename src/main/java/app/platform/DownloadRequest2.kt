/*
 * Immutable description of one bundle download, passed to DownloadStarter.startDownload: candidate
 * URLs, target file, retry count, priority and extra text.
 */
package app.platform

import com.kwai.kxb.update.model.DownloadPriority
import java.io.File

/**
 * Request to download one bundle into a destination file.
 */
class DownloadRequest2(
    val bundleId: String,
    val downloadUrls: List<String>,
    val destinationFile: File,
    val retryTimes: Int = 3,
    val downloadPriority: DownloadPriority = DownloadPriority.High,
    val extraInfo: String = ""
) {
    /**
     * Leaves extraInfo out of the text; downloadUrls prints through the list's own toString.
     */
    override fun toString() =
        "DownloadRequest:[bundleId=$bundleId, downloadUrl=$downloadUrls, destinationFile=$destinationFile, retryTimes=$retryTimes, downloadPriority=$downloadPriority]"
}
