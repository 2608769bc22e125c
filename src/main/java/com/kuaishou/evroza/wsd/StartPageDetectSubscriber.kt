/*
 * Wraps a page's white screen detection as an RxJava ObservableOnSubscribe. On subscription it
 * hands the emitter to PdyWsdManager.scheduleTimedDetect with a callback, and that callback starts
 * a native framework detect on the given view. Each DetectResult2 is weighed against the page's
 * match ratio and resolved in one of four ways: emit status 2, report an interception and emit
 * status 0, pass the emitter to scheduleDoubleCheckDetect, or run a keyed lookup whose answer
 * picks between a full report with status 0 and status 2. Detect errors are reported as a cancel
 * stage and end the stream with status 2.
 */
package com.kuaishou.evroza.wsd

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.pdy.PdyLogger
import app.pdy.SolneTecReporter
import app.util5.MapUtils
import com.kuaishou.bowl.event.utils.StageName
import com.kwai.robust.PatchProxy
import com.kwai.sdk.wsd.model.FrameworkType
import com.kwai.soc.arch.rubas.base.NestedToken
import com.velbeno.utility.TextUtils
import wsdparams.WsdParams
import wsdmodel.DetectResult2
import wsdmodel.DetectSignal
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

/**
 * Runs the white screen detection of a page and emits the resulting detect signal.
 */
class StartPageDetectSubscriber<T>(val fragment: Fragment, val activity: FragmentActivity, val timeout:Long,
                                             val pageName: String, val token:NestedToken,
                                             val bizId:String, val view: View,
                                             val startTime:Long): ObservableOnSubscribe<DetectSignal> {
    /**
     * Returns at once when PatchProxy reports it handled the call; otherwise no detection starts
     * here directly, since all work sits in the callback given to scheduleTimedDetect.
     */
    override fun subscribe(emitter: ObservableEmitter<DetectSignal>) {
        if (PatchProxy.applyVoidOneRefs(emitter, this, StartPageDetectSubscriber::class.java, "1")) return
        // The timeout, the false flag and the identifiers are passed through unchanged, and the
        // trailing lambda is the work that scheduleTimedDetect is given to run.
        PdyWsdManager.scheduleTimedDetect(emitter, fragment,activity,timeout,pageName,false,token,bizId) {
            if (PatchProxy.applyVoid(null, this, StartPageDetectSubscriber::class.java, "1")) return@scheduleTimedDetect
            // The detect uses the Native framework type, WsdParams built from the page name alone
            // and an empty string argument, and isPageExcluded is read once here when the detect
            // is created, not when its result arrives.
            val frameworkDetect: Observable<DetectResult2> =
                PdyWsdManager.createFrameworkDetect(
                    FrameworkType.Native,
                    WsdParams(pageName),
                    view,
                    pageName,
                    "",
                    activity, token, bizId,PdyWsdManager.isPageExcluded(pageName))
            // setDisposable ties the detect subscription to the outer emitter, so disposing the
            // outer stream cancels the detect, and a later setDisposable on the same emitter
            // disposes and replaces this one.
            emitter.setDisposable(frameworkDetect.subscribe({
                if (PatchProxy.applyVoidOneRefs(it, this, StartPageDetectSubscriber::class.java, "1")) return@subscribe
                // detectTime is taken as soon as a result arrives, before any second check or
                // keyed lookup, so the cost reported later runs from startTime to this moment.
                val detectTime = System.currentTimeMillis()
                val pageMatchRatio: Double = PdyWsdManager.getPageMatchRatio(bizId, pageName)
                PdyLogger.info("$pageName detect threshold:  $pageMatchRatio detectResult: ${it.result}")
                // A result strictly below the page's match ratio ends the stream with status 2 and
                // no stage report; for example, ratio 0.9 with result 0.85 lands here, while
                // result 0.9 falls through.
                if (pageMatchRatio > it.result) {
                    val sample = DetectSignal()
                    sample.status = 2
                    emitter.onNext(sample)
                    emitter.onComplete()
                } else {
                    // Only a non-null viewStackResult whose second value is true counts as an
                    // interception, which is reported as the intercept stage and ends with status
                    // 0.
                    if (it.viewStackResult != null && it.viewStackResult.second) {
                        //拦截 上报拦截结果
                        SolneTecReporter.reportPageStage(
                            StageName.pdy_white_screen_detect_intercept,
                            pageName,
                            false,
                            token,
                            bizId
                        )
                        val sample = DetectSignal()
                        sample.status = 0
                        emitter.onNext(sample)
                        emitter.onComplete()
                    } else {
                        // A positive page duration hands the emitter, detectTime and startTime to
                        // the second check, and this code emits nothing itself; a duration of zero
                        // or below goes to the keyed lookup.
                        if (PdyWsdManager.getPageDuration(
                                bizId,
                                pageName
                            ) > 0
                        ) {
                            PdyLogger.info(
                                "$pageName 触发二次检测"
                            )
                            //二次检测
                            val duration: Long = PdyWsdManager.getPageDuration(bizId, pageName)
                            PdyWsdManager.scheduleDoubleCheckDetect(emitter, duration, pageName, token, bizId, fragment, activity,detectTime,view,startTime)
                        } else {
                            // The lookup is keyed by the result's key, and its subscription is not
                            // set on the emitter, so disposing the outer stream does not reach it.
                            var keyedObservable = PdyWsdManager.createKeyedObservable(
                                it.key,
                                pageName,
                                token,
                                "",
                            )
                            keyedObservable.subscribe(object : Consumer<Pair<String?, Long>> {
                                @Throws(Exception::class)
                                override fun accept(triple: Pair<String?, Long>) {
                                    if (PatchProxy.applyVoidOneRefs(triple, this, StartPageDetectSubscriber::class.java, "1")) return
                                    // A non-empty first value reports the end stage and the full
                                    // record, then emits status 0; a null or empty value emits
                                    // status 2, and both paths complete the stream.
                                    if (!TextUtils.isEmpty(triple.first)) {
                                        SolneTecReporter.reportPageStage(
                                            StageName.pdy_white_screen_detect_end,
                                            pageName,
                                            false,
                                            token,
                                            bizId
                                        )
                                        // Both times share a base, so start 1000 and detect 1450
                                        // give a costTime of 450.
                                        val costTime = detectTime - startTime
                                        // Falls back to an empty map when viewStackResult is null
                                        // or its first value is null.
                                        val detailMap =
                                            it.viewStackResult?.first ?: HashMap<String, Any>()
                                        // triple.second is asserted non-null here, so a null
                                        // second value throws inside accept before anything is
                                        // emitted.
                                        SolneTecReporter.reportWithWsBiz(
                                            detectTime,
                                            costTime,
                                            it.key,
                                            it.result,
                                            triple.first,
                                            pageName,
                                            triple.second!!,
                                            detailMap,
                                            bizId
                                        )
                                        val sample = DetectSignal()
                                        sample.status = 0
                                        emitter.onNext(sample)
                                    } else {
                                        val sample = DetectSignal()
                                        sample.status = 2
                                        emitter.onNext(sample)
                                    }
                                    emitter.onComplete()
                                }
                            })
                        }
                    }
                }
            }) { throwable ->
                if (PatchProxy.applyVoidOneRefs(throwable, this, StartPageDetectSubscriber::class.java, "1")) return@subscribe
                // The error path logs with an empty map, reports the cancel stage with
                // throwable.message as its reason, then emits status 2 and completes.
                PdyLogger.log(
                    "detectAfterCapture onError",
                    MapUtils.toMap(
                        arrayOf<String>(), arrayOf<String>()
                    )
                )
                //detect error
                SolneTecReporter.reportPageStageWithReason(
                    StageName.pdy_white_screen_detect_cancel,
                    pageName,
                    false,
                    throwable.message,
                    token,
                    bizId
                )
                val sample = DetectSignal()
                sample.status = 2
                emitter.onNext(sample)
                emitter.onComplete()
            })
        }
    }
}
