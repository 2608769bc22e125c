/*
 * Wraps the asynchronous white-screen detector in an Observable source that emits one
 * DetectResult2 and completes, or signals an error. The detector is built from the shared
 * configuration and the page and card detectors held by PdyWsdManager, then started with a
 * callback object. When detection starts, that callback runs a view-tree dump and keeps the dump's
 * pair in a field. When the detector reports back, the callback attaches whatever that field holds
 * to the result.
 */
package com.kuaishou.evroza.wsd

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.kwai.robust.PatchProxy
import com.kwai.sdk.wsd.SolneTecDetector
import com.kwai.sdk.wsd.model.FrameworkType
import com.kwai.soc.arch.rubas.base.NestedToken
import com.velbeno.utility.TextUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import api.ActivityProvider
import api.WsdCallback as WsdDetectCallback
import detector.FrameworkDetector as WsdExtraConfig
import wsdmodel.DetectResult2

internal class SolneTecDetectSource<T>(
  val frameworkType: FrameworkType,
  val extraConfig: WsdExtraConfig?,
  private val view: View,
  private val pageCode: String,
  private val cardName: String,
  private val activity: Activity,
  private val isCaptureEnabled: Boolean,
  private val bizName: String,
  private val token: NestedToken?
) : ObservableOnSubscribe<DetectResult2> {
  @SuppressLint("CheckResult")
  override fun subscribe(emitter: ObservableEmitter<DetectResult2>) {
    if (PatchProxy.applyVoidOneRefs(emitter, this, SolneTecDetectSource::class.java, "1")) {
      return
    }
    try {
      val detector = SolneTecDetector(
        frameworkType,
        PdyWsdManager.detectConfig, PdyWsdManager.pageDetector,
        PdyWsdManager.cardDetector,
        extraConfig
      )

      detector.detectWithExtraAsync(
        view, pageCode, cardName,
        object : ActivityProvider {
          override fun getActivity(): Activity? = this@SolneTecDetectSource.activity
        },
        "",
        isCaptureEnabled,
        object : WsdDetectCallback {
          // Holds null until the view dump delivers its pair. A result reported before then
          // carries null, which DoubleCheckPageDetectCallback treats as not intercepted.
          var viewStackResult: Pair<Map<String, Any>, Boolean>? = null
          override fun onResult(
            warning: Boolean,
            imageContent: String?,
            matchRatio: Double
          ) {
            if (PatchProxy.isSupport(this::class.java) &&
              PatchProxy.applyVoidThreeRefs(warning, imageContent, matchRatio, this, this::class.java, "3")
            ) {
              return
            }
            // The result also carries the detector itself, alongside the image content, the ratio
            // and the warning flag.
            emitter.onNext(
              DetectResult2(
                imageContent,
                matchRatio,
                warning,
                detector,
                viewStackResult
              )
            )
            emitter.onComplete()
          }

          override fun onDetectStart() {
            if (PatchProxy.applyVoid(null, this, this::class.java, "2")) {
              return
            }
            // An empty cardName means a whole-page check, so the page-level exclusive views are
            // passed to the dump; otherwise the card's exclusive views are used.
            val viewDumpObservable =
              PdyWsdManager.createViewDumpObservable(
                view,
                if (TextUtils.isEmpty(cardName)) {
                  PdyWsdManager.getPageExclusiveViews(
                    bizName,
                    pageCode
                  )
                } else {
                  PdyWsdManager.getCardExclusiveViews(bizName, cardName)
                },
                pageCode,
                "",
                false,
                token
              )
            viewDumpObservable.subscribe(object : Consumer<Pair<Map<String, Any>, Boolean>> {
              override fun accept(pair: Pair<Map<String, Any>, Boolean>) {
                if (PatchProxy.applyVoidOneRefs(pair, this, this::class.java, "1")) {
                  return
                }
                viewStackResult = pair
              }
            })
          }

          override fun onError(errorMsg: String) {
            if (PatchProxy.applyVoidOneRefs(errorMsg, this, this::class.java, "1")) {
              return
            }
            // Detector errors become stream errors, which the subscriber in
            // DoubleCheckPageDetectCallback turns into a cancel report and code 2.
            emitter.onError(Throwable(errorMsg))
          }

          override fun onCancel(cancelMsg: String) {
            if (PatchProxy.applyVoidOneRefs(cancelMsg, this, this::class.java, "4")) {
              return
            }
            // Cancellation only reaches the interface's default handling; this method sends no
            // event to the emitter.
            super.onCancel(cancelMsg)
          }
        }
      )
    } catch (ex: Exception) {
      // Failures while building or starting the detector surface as an error that carries only the
      // exception message.
      emitter.onError(Throwable(ex.message))
    }
  }
}
