/*
 * Runs a page-level detection on rootView and turns its outcome into one DetectSignal followed by
 * completion on the Rx emitter. subscribe hands the emitter and page context to
 * PdyWsdManager.scheduleTimedDetect together with a block that does the detection work. That block
 * starts eveManager.detect and ties its subscription to the emitter. A flagged SUCCESS leads to a
 * view dump that decides which stage is reported. FAILED and other states emit at once, and each
 * emitting branch calls onNext then onComplete.
 */
package com.kuaishou.evroza.wsd

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.kuaishou.bowl.event.utils.StageName
import com.kwai.adclient.ksevewhitescreen.model.DetectionState
import com.kwai.soc.arch.rubas.base.NestedToken
import detect.DetectSignal
import app.eve.EveManagerHolder
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import app.pdy.SolneTecReporter

class AdDetectSubscriber(
    private val fragment: Fragment,
    private val activity: FragmentActivity,
    private val initRetryTimeout: Long,
    private val pageKey: String,
    private val booted: NestedToken,
    private val rootView: View,
    private val startTime: Long,
) : ObservableOnSubscribe<DetectSignal> {
    override fun subscribe(emitter: ObservableEmitter<DetectSignal>) {
        // Nothing in this method emits directly; every signal comes from inside the trailing
        // block.
        PdyWsdManager.scheduleTimedDetect(emitter, fragment, activity, initRetryTimeout, pageKey, true, booted, "") {
            // initSolneTecDetect is called inside the block, so it always runs before detect is
            // started.
            PdyWsdManager.initSolneTecDetect()
            val window =
                if (fragment is DialogFragment) fragment.dialog?.window else activity.window
            // setDisposable links the detect subscription to the emitter, so disposing downstream
            // also disposes the detection.
            emitter.setDisposable(EveManagerHolder.eveManager.detect(
                rootView, window, 0,
                null, true, "", null
            ).subscribe(Consumer { d ->
                when (d.state) {
                    DetectionState.SUCCESS -> {
                        if (d.isFlagged()) {
                            // Taken before the dump starts. detectStart - startTime is the
                            // reported delay: with startTime 1000 and detectStart 1450, 450 is
                            // reported.
                            val detectStart = System.currentTimeMillis()
                            val exclusiveViews = PdyWsdManager.getPageExclusiveViews("", pageKey)
                            // The dump emits a pair. Its second value is the page-white flag and
                            // its first is passed on to reportAdDetect.
                            PdyWsdManager.createViewDumpObservable(
                                rootView,
                                exclusiveViews,
                                pageKey,
                                "",
                                true,
                                booted
                            )
                                .subscribe(Consumer {
                                    val isPageWhite = it.second
                                    // Both branches emit result 0. They differ only in the stage
                                    // reported, intercept or end, and in the extra reportAdDetect
                                    // call on the not-white path.
                                    if (isPageWhite) {
                                        SolneTecReporter.reportPageStage(
                                            StageName.pdy_white_screen_detect_intercept,
                                            pageKey,
                                            true,
                                            booted,
                                            "",
                                        )
                                        emitter.onNext(DetectSignal().apply { result = 0 })
                                        emitter.onComplete()
                                    } else {
                                        SolneTecReporter.reportPageStage(
                                            StageName.pdy_white_screen_detect_end,
                                            pageKey,
                                            true,
                                            booted,
                                            "",
                                        )
                                        SolneTecReporter.reportAdDetect(
                                            detectStart,
                                            detectStart - startTime,
                                            pageKey,
                                            d.imageToken,
                                            d.endTime,
                                            it.first
                                        )
                                        emitter.onNext(DetectSignal().apply { result = 0 })
                                        emitter.onComplete()
                                    }
                                })
                        }
                    }

                    // A failed detection skips the dump entirely and ends the stream with result
                    // 2.
                    DetectionState.FAILED -> {
                        emitter.onNext(DetectSignal().apply { result = 2 })
                        emitter.onComplete()
                    }

                    else -> {
                        // Any other state ends with DetectSignal.empty() instead of a numbered
                        // result.
                        emitter.onNext(DetectSignal.empty())
                        emitter.onComplete()
                    }
                }
            })
            )
        }
    }
}
