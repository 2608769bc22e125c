/*
 * Handle returned for a started download; its only operation is cancel.
 */
package kop.api

/**
 * 下载任务句柄，用于取消。
 */
interface DownloadTask2 {

    fun cancel()
}
