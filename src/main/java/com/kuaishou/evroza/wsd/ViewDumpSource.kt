/*
 * Collects the view tree of a view, passing the given list to the collector, reports the dump-end
 * stage, and emits the resulting pair once before completing.
 */
package com.kuaishou.evroza.wsd

import android.view.View
import com.kuaishou.bowl.event.utils.StageName
import com.kwai.robust.PatchProxy
import com.kwai.soc.arch.rubas.base.NestedToken
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.pdy.SolneTecReporter

internal class ViewDumpSource<T>(
  private val view: View,
  private val list: List<String>,
  private val pageCode: String,
  private val flag: Boolean,
  private val token: NestedToken?,
  private val biz: String
) : ObservableOnSubscribe<Pair<Map<String, Any>, Boolean>> {
  override fun subscribe(emitter: ObservableEmitter<Pair<Map<String, Any>, Boolean>>) {
    if (PatchProxy.applyVoidOneRefs(emitter, this, ViewDumpSource::class.java, "1")) {
      return
    }
    try {
      val result = SolneTecReporter.collectViewTree(view, list)
      SolneTecReporter.reportPageStageWithReason(
        StageName.pdy_white_screen_detect_view_dump_end,
        pageCode,
        flag,
        "",
        token,
        biz
      )
      emitter.onNext(result)
    } catch (e: Exception) {
      // If collecting or reporting throws, an empty map with false is emitted, so the failure
      // never counts as an intercepted page.
      emitter.onNext(Pair<Map<String, Any>, Boolean>(HashMap<String, Any>(), false))
    }
    // Completion runs after either branch, so subscribers get exactly one value.
    emitter.onComplete()
  }
}
