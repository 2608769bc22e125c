/*
 * Maps the download-duration value from the download stream to the downloaded file, but only after
 * Md5Utils confirms the file matches the expected md5. A mismatch throws PatchFailError with
 * PATCH_MD5_FAIL. On success, the duration is logged and stored on the request as
 * downloadCostTime, and then the same File is returned.
 */
package com.kwai.yoda.offline

import app.offline.OfflinePackageRequest
import com.kwai.middleware.skywalker.utils.Md5Utils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.offline.log.NotPatchCodeEnum
import com.kwai.yoda.offline.log.PatchFailError
import io.reactivex.functions.Function
import java.io.File
import logging.Logger

internal class VerifyMd5Function constructor(
  private val file: File, // 下载的文件
  private val md5: String,// md5 下载文件的md5
  private val request: OfflinePackageRequest
) : Function<Long, File> {
  /**
   * 下载之后，会返回一个时间，校验md5，校验失败会进行抛出异常
   */
  override fun apply(started: Long): File {
    val result = PatchProxy.applyOneRefs(started, this, VerifyMd5Function::class.java, "1")
    if (result != PatchProxyResult::class.java) return result as File
    val name = file.name// 下载的文件
    if (!Md5Utils.check(md5, file)) {
      // md5 是否正确
      throw PatchFailError(NotPatchCodeEnum.PATCH_MD5_FAIL)
    }
    Logger.log("The download task $name cost $started")
    //  下载耗时
    request.downloadCostTime = started
    return file
  }
}
