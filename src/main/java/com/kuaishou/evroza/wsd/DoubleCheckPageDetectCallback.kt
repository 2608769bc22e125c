/*
 * Runs one native-framework white-screen detection for a page and turns the outcome into a single
 * DetectSignal on the emitter, then completes it. The detection result goes first through a
 * match-ratio threshold check, then through a view-stack intercept check, and only then through an
 * image upload whose returned string decides the final code. The emitter holds the detection
 * subscription through setDisposable. Each outcome branch below ends with one onNext followed by
 * onComplete.
 */
package com.kuaishou.evroza.wsd

import android.app.Activity
import android.view.View
import com.kuaishou.bowl.event.utils.StageName
import com.kwai.robust.PatchProxy
import com.kwai.sdk.wsd.model.FrameworkType
import com.kwai.soc.arch.rubas.base.NestedToken
import com.velbeno.utility.TextUtils
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import app.util5.MapUtils
import app.pdy.PdyLogger
import app.pdy.SolneTecReporter
import wsdparams.WsdParams
import wsdmodel.DetectResult2
import wsdmodel.DetectSignal

internal class DoubleCheckPageDetectCallback(
  private val emitter: ObservableEmitter<DetectSignal>,
  private val pageCode: String,
  private val rootView: View,
  private val activity: Activity,
  private val token: NestedToken,
  private val biz: String,
  private val currentTime: Long,
  private val detectStartTime: Long
) : () -> Unit {
  /**
   * Implementing () -> Unit lets any holder of a plain function reference start the detection.
   */
  override fun invoke() {
    runDetect()
  }

  fun runDetect() {
    if (PatchProxy.applyVoid(null, this, DoubleCheckPageDetectCallback::class.java, "1")) {
      return
    }
    // Registering the detection subscription on the emitter means that disposing the downstream
    // subscriber also disposes the running detection.
    emitter.setDisposable(PdyWsdManager.createFrameworkDetect(
      FrameworkType.Native,
      WsdParams(pageCode),
      rootView,
      pageCode,
      "",
      activity,
      token,
      biz,
      PdyWsdManager.isPageExcluded(pageCode)
    )
      .subscribe(object : Consumer<DetectResult2> {
        override fun accept(detectResult: DetectResult2) {
          if (PatchProxy.applyVoidOneRefs(detectResult, this, this::class.java, "1")) {
            return
          }
          val pageMatchRatio = PdyWsdManager.getPageMatchRatio(biz, pageCode)
          PdyLogger.info(
            "$pageCode detect threshold:  $pageMatchRatio" +
              " detectResult: ${detectResult.matchRatio}"
          )
          // With a configured ratio of 0.9 and a detected matchRatio of 0.5, code 2 is emitted and
          // the checks stop; equal values fall through to the checks below.
          if (pageMatchRatio > detectResult.matchRatio) {
            emitter.onNext(DetectSignal().apply {
              resultCode = 2
            })
            emitter.onComplete()
            return
          }
          val viewStackResult = detectResult.viewStackResult
          // A null viewStackResult skips this branch. When the dump pair's Boolean is true, the
          // intercept stage is reported and code 0 is emitted without uploading the screenshot.
          if (viewStackResult != null && viewStackResult.second) {
            SolneTecReporter.reportPageStage(
              StageName.pdy_white_screen_detect_intercept,
              pageCode,
              false,
              token,
              biz
            )
            emitter.onNext(DetectSignal().apply {
              resultCode = 0
            })
            emitter.onComplete()
            return
          }
          // The upload source emits the uploaded result string with the upload duration, or an
          // empty string with -1 when the upload was skipped or failed; that empty string is what
          // selects code 2 below.
          PdyWsdManager.createKeyedObservable(detectResult.imageUrl, pageCode, token, "")
            .subscribe(object : Consumer<Pair<String, Long>> {
              override fun accept(pair: Pair<String, Long>) {
                if (PatchProxy.applyVoidOneRefs(pair, this, this::class.java, "1")) {
                  return
                }
                if (!TextUtils.isEmpty(pair.first)) {
                  SolneTecReporter.reportPageStage(
                    StageName.pdy_white_screen_detect_end,
                    pageCode,
                    false,
                    token,
                    biz
                  )
                  // The duration passed here is the detection time: currentTime 1500 and
                  // detectStartTime 1000 give 500. A missing view stack is reported as an empty
                  // map.
                  SolneTecReporter.reportWithWsBiz(
                    currentTime,
                    currentTime - detectStartTime,
                    detectResult.imageUrl,
                    detectResult.matchRatio,
                    pair.first,
                    pageCode,
                    pair.second,
                    detectResult.viewStackResult?.first ?: HashMap<String, Any>(),
                    biz
                  )
                  emitter.onNext(DetectSignal().apply {
                    resultCode = 0
                  })
                } else {
                  // Upload returned no result
                  emitter.onNext(DetectSignal().apply {
                    resultCode = 2
                  })
                }
                emitter.onComplete()
              }
            })
        }
      }, object : Consumer<Throwable> {
        override fun accept(e: Throwable) {
          if (PatchProxy.applyVoidOneRefs(e, this, this::class.java, "1")) {
            return
          }
          // An error from the detection stream, including one raised by SolneTecDetectSource, is
          // not passed downstream. It is reported as a cancel stage with the error message and
          // still resolves to code 2.
          PdyLogger.log(
            "detectAfterCapture onError",
            MapUtils.toMap(arrayOf<String>(), arrayOf<String>())
          )
          SolneTecReporter.reportPageStageWithReason(
            StageName.pdy_white_screen_detect_cancel,
            pageCode,
            false,
            e.message,
            token,
            biz
          )
          emitter.onNext(DetectSignal().apply {
            resultCode = 2
          })
          emitter.onComplete()
        }
      }))
  }
}
