/*
 * Extracts the request's downloaded zip into its package directory and returns that directory, or
 * throws YodaError with code UNZIP_ERROR. Both paths come from OfflinePackageHandler by hyId, and
 * any old directory is removed first. The result is accepted only if the directory exists and has
 * a positive length afterwards.
 */
package com.kwai.yoda.offline

import app.offline.OfflinePackageRequest
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.YodaError
import files.FileUtils
import zip.ZipUtils
import java.io.File
import java.util.concurrent.Callable
import logging.Logger

internal class UnzipCallable constructor(private val request: OfflinePackageRequest) : Callable<File> {
  override fun call(): File {
    val result = PatchProxy.apply(null, this, UnzipCallable::class.java, "1")
    if (result != PatchProxyResult::class.java) return result as File
    val zipFile = OfflinePackageHandler.getZipFile(request.hyId)
    val packageDir = OfflinePackageHandler.getPackageDir(request.hyId)
    // Clearing the directory first means leftover files from an earlier extraction cannot mix into
    // the new one.
    if (packageDir.exists()) FileUtils.delete(packageDir)
    // The isUnzipFailFix switch picks between the safe and the plain unzip routine. Both return a
    // success flag that is checked in the same way.
    val success = if (OfflinePackageHandler.isUnzipFailFix()) {
      Logger.logWithTag("OfflinePackageHandler", "unzipFolderSafe,  ${request.hyId}")
      ZipUtils.unzipFolderSafe(zipFile.absolutePath, packageDir.absolutePath)
    } else {
      Logger.logWithTag("OfflinePackageHandler", "unzipFolder,  ${request.hyId}")
      ZipUtils.unzipFolder(zipFile.absolutePath, packageDir.absolutePath)
    }
    if (!success) {
      Logger.log("Unzip ${zipFile.name} fail.")
      throw YodaError("UNZIP_ERROR", "Unzip package fail.")
    }
    // Catches an extraction that reported success but produced nothing: a missing directory or a
    // length of 0 fails just like a false result.
    return if (!packageDir.exists() || FileUtils.length(packageDir) <= 0) {
      Logger.log("Unzip ${zipFile.name} fail.")
      throw YodaError("UNZIP_ERROR", "Unzip package fail.")
    } else {
      Logger.log("Unzip ${zipFile.name} success.")
      packageDir
    }
  }
}
