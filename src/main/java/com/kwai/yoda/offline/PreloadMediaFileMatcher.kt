/*
 * Answers WebView requests whose URL carries checkLocal=true with an already-downloaded media file
 * from the downloader, so the page needs no URL change; returning null lets the request go to the
 * network. shouldInterceptRequest reads the flag, asks exportMediaFile for a path within a 200 ms
 * bound, opens the file, takes headers from buildResponseHeaders and trims the stream for range
 * requests. Found, missing, failed and timed-out lookups are each passed to reportExportResult
 * with a result code and the start time.
 */
package com.kwai.yoda.offline

import android.net.Uri
import android.os.Build
import android.os.SystemClock
import androidx.annotation.RequiresApi
import com.google.common.io.ByteStreams
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.bridge.YodaBaseWebView
import download.MediaDownloader
import interceptor.UrlInterceptorBase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import ktx.isTrue
import ktx.size
import logging.PrivaTorUtil
import resource.OfflineResourceResponse
import resource.Request
import java.io.File
import java.io.FileInputStream
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * 把 url 里面的资源链接换成本地的视频文件。
 *
 * 请求链接中带有 checkLocal=true 时，从下载器中查找已下载的视频文件并直接返回，不用改 H5 链接就能使用本地的视频。
 */
open class PreloadMediaFileMatcher : UrlInterceptorBase() {

  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  override fun shouldInterceptRequest(request: Request, webView: YodaBaseWebView?): OfflineResourceResponse? {
    // When PatchProxy yields anything other than the PatchProxyResult class marker, that value
    // becomes the method's result.
    val proxyResult = PatchProxy.applyTwoRefs(request, webView, this, PreloadMediaFileMatcher::class.java, "1")
    if (proxyResult != PatchProxyResult::class.java) {
      return proxyResult as OfflineResourceResponse?
    }
    val uri = request.uri
    // String.toBoolean is true only for "true" in any letter case.
    if (uri?.getQueryParameter(checkLocalQuery)?.toBoolean().isTrue) {
      // 只在该请求中标识了 checkLocalQuery 时才处理并返回本地资源，否则返回 null 以发送网络请求
      PrivaTorUtil.log("Start to find preload media file ${request.uri}.")
      // elapsedRealtime is monotonic, so the time passed to reportExportResult is not shifted by
      // wall-clock changes.
      val exportStart = SystemClock.elapsedRealtime()
      // With no downloader there is no lookup and no report.
      val downloader = Azeroth2.downloader ?: return null
      val filePath = try {
        exportMediaFile(downloader, uri!!)
      } catch (exception: Throwable) {
        val uriString = uri.toString()
        // withTimeout throws TimeoutCancellationException, a CancellationException subtype, so a
        // slow query is reported as TIME_OUT and any other throwable as ERROR.
        if (exception is CancellationException) {
          reportExportResult(uriString, "TIME_OUT", exportStart, "Export media file time out.")
        } else {
          reportExportResult(uriString, "ERROR", exportStart, exception.message)
        }
        PrivaTorUtil.log("Find preload media file ${request.uri} fail - ${exception.message}.")
        return null
      }
      // A null or empty path from the downloader counts as NOT_FOUND.
      return if (filePath.isNullOrEmpty()) {
        reportExportResult(uri!!.toString(), "NOT_FOUND", exportStart, "The media file is not exists.")
        PrivaTorUtil.log("Find preload media file ${request.uri} fail - file not exists.")
        null
      } else {
        val file = File(filePath)
        if (file.ktxIsExists()) {
          // The stream is handed to the response and is not closed here.
          val inputStream = FileInputStream(file)
          val pathMedia = OfflineResourceResponse("video/mp4", "identity", inputStream)
          val mapHeader = buildResponseHeaders(file)
          val contentRange = request.getContentRange(file)
          val statusCode: Int
          // A non-null range makes the reply 206 Partial Content; otherwise the whole file is sent
          // with 200.
          if (contentRange != null) {
            statusCode = 206
            mapHeader["Content-Range"] = contentRange
            // Content-Range is "bytes start-end/total": the body starts at start and spans end - start + 1 bytes.
            val bounds = contentRange.substringAfter(' ').substringBefore('/').split('-').map { it.trim().toLongOrNull() }
            // For "bytes 100-199/1000" the bounds are 100 and 199, so 100 bytes are skipped and
            // 100 are sent. If either bound fails to parse, the status stays 206 with the whole
            // file and its full length.
            val start = bounds.getOrNull(0)
            val end = bounds.getOrNull(1)
            if (start != null && end != null) {
              inputStream.skip(start)
              pathMedia.data = ByteStreams.limit(inputStream, end - start + 1)
              // This replaces the Content-Length that buildResponseHeaders set.
              mapHeader["Content-Length"] = (end - start + 1).toString()
            }
          } else {
            statusCode = 200
          }
          pathMedia.apply {
            setStatusCodeAndReasonPhrase(statusCode, offlineReasonPhrase)
            responseHeaders = mapHeader
          }
          reportExportResult(uri!!.toString(), "SUCCESS", exportStart, null)
          PrivaTorUtil.log("Find preload media file ${request.uri} success.")
          pathMedia
        } else {
          // The downloader returned a path, but no file is there.
          reportExportResult(uri!!.toString(), "NOT_FOUND", exportStart, "The media file is not exists.")
          PrivaTorUtil.log("Find preload media file ${request.uri} fail - file not exists.")
          null
        }
      }
    } else {
      return null
    }
  }

  @Throws(InterruptedException::class)
  fun exportMediaFile(downloader: MediaDownloader, uri: Uri): String? {
    val proxyResult = PatchProxy.applyTwoRefs(downloader, uri, this, PreloadMediaFileMatcher::class.java, "3")
    if (proxyResult != PatchProxyResult::class.java) {
      return proxyResult as String?
    }
    // runBlocking holds the calling thread for up to exportTimeoutMillis, and the timeout is
    // thrown to the caller's catch.
    return runBlocking {
      withTimeout(exportTimeoutMillis) {
        downloader.queryFilePath(uri.toString())
      }
    }
  }

  /**
   * 获取要返回外部的头文件信息
   *
   * @param file 本地媒体文件
   */
  fun buildResponseHeaders(file: File): MutableMap<String, String> {
    val proxyResult = PatchProxy.applyOneRefs(file, this, PreloadMediaFileMatcher::class.java, "2")
    if (proxyResult != PatchProxyResult::class.java) {
      return proxyResult as MutableMap<String, String>
    }
    // The map is mutable and keeps insertion order, so the caller can add Content-Range and
    // replace Content-Length.
    return LinkedHashMap<String, String>().apply {
      put("Access-Control-Allow-Origin", "*")
      put("Accept-Encoding", "identity")
      put("Content-Length", file.size().toString())
      put("Content-Type", "video/mp4")
    }
  }

  /**
   * Receives SUCCESS, NOT_FOUND, TIME_OUT or ERROR and the start time; the body does nothing.
   */
  fun reportExportResult(uri: String, fetchResult: String, exportStart: Long, message: String?) {
  }

  companion object {

    const val checkLocalQuery: String = "checkLocal"
    /**
     * In milliseconds; this bounds how long a request thread waits on the downloader.
     */
    const val exportTimeoutMillis: Long = 200

    const val offlineReasonPhrase: String = "offline media"
  }
}
