/*
 * Timer-tick consumer that either starts the detection callback or cancels the detection when the
 * page is no longer shown.
 */
package com.kuaishou.evroza.wsd

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kuaishou.bowl.event.utils.StageName
import com.kwai.robust.PatchProxy
import com.kwai.soc.arch.rubas.base.NestedToken
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import app.pdy.PdyLogger
import app.pdy.SolneTecReporter
import viewutil.isActive
import wsdmodel.DetectSignal

internal class VisibilityCheckConsumer<T>(
  private val fragment: Fragment,
  private val activity: Activity,
  private val callback: () -> Unit,
  private val pageCode: String,
  private val reportFlag: Boolean,
  private val token: NestedToken?,
  private val biz: String,
  private val emitter: ObservableEmitter<DetectSignal>
) : Consumer<Long> {

  @Throws(Exception::class)
  override fun accept(aLong: Long?) {
    if (PatchProxy.applyVoidOneRefs(aLong, this, VisibilityCheckConsumer::class.java, "1")) {
      return
    }
    // Detection runs only when the activity is active and the fragment is visible. On that path no
    // signal is emitted here; emitting it is left to the callback.
    if (activity.isActive() && fragment.isVisible) {
      callback.invoke()
    } else {
      // Otherwise the cancel stage is reported with a fixed reason, and code -1 is emitted and
      // completed. This code is distinct from the 0 and 2 that DoubleCheckPageDetectCallback
      // emits.
      SolneTecReporter.reportPageStageWithReason(
        StageName.pdy_white_screen_detect_cancel,
        pageCode,
        reportFlag,
        "activity is finishing or destroy",
        token,
        biz
      )
      PdyLogger.info("$pageCode detect cancel, reason: activity 不存在 or activity 正在销毁, 不触发检测")
      emitter.onNext(DetectSignal().apply {
        resultCode = -1
      })
      emitter.onComplete()
    }
  }
}
