// Download callback of the bundle-delivery service (outside code): start, finish, cancel or failure of one download.
package com.kwai.kop.services

import java.io.File

/** Progress of one bundle download. */
interface KopDownloadListener {
  fun onStart()

  fun onCompleted(file: File)

  fun onCanceled()

  fun onError(e: Throwable)
}
