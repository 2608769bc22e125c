/*
 * Turns a download task's listener callbacks into an Rx emitter of Long values and logs each stage
 * under the given download name. Completion emits a single value through onNext. Failure and
 * cancellation both end the stream with a PatchFailError carrying DOWNLOAD_PATCH_FAIL. The start
 * callback only logs and emits nothing.
 */
package com.kwai.yoda.offline

import com.kwai.middleware.azeroth.download.DefaultKwaiDownloadListener
import com.kwai.middleware.azeroth.download.KwaiDownloadTask
import com.kwai.robust.PatchProxy
import com.kwai.yoda.offline.log.NotPatchCodeEnum
import com.kwai.yoda.offline.log.PatchFailError
import io.reactivex.ObservableEmitter
import java.io.File
import logging.Logger

class PatchDownloadListener constructor(
  private val downloadName: String,
  private val emitter: ObservableEmitter<Long>
) : DefaultKwaiDownloadListener() {
  override fun onStart(task: KwaiDownloadTask) {
    if (PatchProxy.applyVoidOneRefs(task, this, PatchDownloadListener::class.java, "1")) return
    Logger.log("Start to download $downloadName file.")
  }

  override fun onFail(task: KwaiDownloadTask, throwable: Throwable?) {
    if (PatchProxy.applyVoidTwoRefs(
        task,
        throwable,
        this,
        PatchDownloadListener::class.java,
        "3"
      )
    ) return
    Logger.log("Download $downloadName was failed - ${throwable?.message}.")
    // A failure message that parses as the integer -1911 produces the network-error
    // PatchFailError, with no cause attached. Any other message keeps the original throwable as
    // the cause, including a null or non-numeric one, where orEmpty gives "" and toIntOrNull then
    // gives null. For example, the message "-1911" takes the first branch and "timeout" takes the
    // second.
    emitter.onError(
        if (throwable?.message.orEmpty().toIntOrNull() == -1911) PatchFailError(
            NotPatchCodeEnum.DOWNLOAD_PATCH_FAIL,
            "The download task $downloadName fail because of network error."
          )
        else PatchFailError(
            NotPatchCodeEnum.DOWNLOAD_PATCH_FAIL,
            "The download task $downloadName fail",
            throwable
          )
      )
  }

  override fun onComplete(task: KwaiDownloadTask) {
    if (PatchProxy.applyVoidOneRefs(task, this, PatchDownloadListener::class.java, "4")) return
    Logger.log("Download $downloadName complete.")
    // Emits the task's download time (ms), which the md5 check maps to the file; no onComplete is
    // sent from here.
    emitter.onNext(task.b())
  }

  override fun onCancel(task: KwaiDownloadTask) {
    if (PatchProxy.applyVoidOneRefs(task, this, PatchDownloadListener::class.java, "2")) return
    Logger.log("Download $downloadName was canceled.")
    // Cancellation is reported as an error rather than a silent end, so downstream sees the same
    // DOWNLOAD_PATCH_FAIL code as a failure, but with no cause attached.
    emitter.onError(
        PatchFailError(
            NotPatchCodeEnum.DOWNLOAD_PATCH_FAIL,
            "The download task $downloadName canceled."
          )
      )
  }
}
