/*
 * Looks up the package zip file for the request's hyId through OfflinePackageHandler.getZipFile.
 * The lookup happens only when call() runs, not when the object is constructed.
 */
package com.kwai.yoda.offline

import app.offline.OfflinePackageRequest
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.File
import java.util.concurrent.Callable

class OfflinePackageFileCallable constructor(
  private val request: OfflinePackageRequest
) : Callable<File> {
  override fun call(): File {
    val result = PatchProxy.apply(null, this, OfflinePackageFileCallable::class.java, "1")
    if (result != PatchProxyResult::class.java) return result as File
    return OfflinePackageHandler.getZipFile(request.hyId)
  }
}
