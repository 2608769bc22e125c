package kop.api

import com.kwai.kop.model.KopDownloadPriority
import java.io.File

/**
 * 下载请求参数，供 DownloadStarter 使用。
 */
class DownloadRequest2(
    val bundleId: String,
    val urls: List<String>,
    val destFile: File,
    val retryCount: Int = 3,
    val downloadPriority: KopDownloadPriority = KopDownloadPriority.HIGH,
    val extraInfo: String = ""
)
