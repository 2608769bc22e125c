/*
 * Receives a download's start, progress, error, finished output file, or cancellation.
 */
package com.kwai.kxb.service

import java.io.File

interface DownloadListener {

  fun onStart()

  fun onProgress(progress: Long, totalBytes: Long)

  fun onError(error: Throwable)

  fun onCompleted(output: File)

  fun onCanceled()
}
