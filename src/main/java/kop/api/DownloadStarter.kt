package kop.api

import com.kwai.kop.services.KopDownloadListener

/**
 * 启动 bundle 下载的能力。
 */
interface DownloadStarter {
    /**
     * 启动文件下载，返回任务句柄，用于取消。
     */
    fun startDownload(
        request: DownloadRequest2,
        downloadListener: KopDownloadListener
    ): DownloadTask2
}
