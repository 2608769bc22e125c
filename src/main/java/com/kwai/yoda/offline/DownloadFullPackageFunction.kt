/*
 * Downloads the request's full package zip into the given target file and emits that file on the
 * handler's scheduler. With the switch helper's flag on, the handler first checks the file against
 * the request checksum, and if no download is needed the existing file is emitted unchanged. With
 * the flag off, the download always runs.
 */
package com.kwai.yoda.offline

import app.offline.OfflinePackageRequest
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.helper.YodaSwitchHelper
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File
import logging.Logger

class DownloadFullPackageFunction(
  private val handler: OfflinePackageHandler,
  private val request: OfflinePackageRequest
) : Function<File, Observable<File>> {
  override fun apply(targetFile: File): Observable<File> {
    val result = PatchProxy.applyOneRefs(targetFile, this, DownloadFullPackageFunction::class.java, "1")
    if (result != PatchProxyResult::class.java) return result as Observable<File>
    return if (YodaSwitchHelper.isNotPatchMsgEnabled()) {
      if (handler.isNeedsDownloadCheck(targetFile, request.checksum,
          {
            // When the check invokes this lambda, it deletes the stored zip for this hyId and
            // recreates an empty target file.
            handler.deletePackageZip(request.hyId, "104")
            targetFile.createNewFile()
          })
      ) handler.downloadZipFile(
            request.packageUrl,
            targetFile,
            request.checksum,
            request
          ).observeOn(handler.getScheduler())
      else {
        Logger.log("The ${request.hyId} md5 is equal, no need to download again.")
        Observable.just(targetFile)
      }
    } else handler.downloadZipFile(
        request.packageUrl,
        targetFile,
        request.checksum,
        request
      ).observeOn(handler.getScheduler())
  }
}
