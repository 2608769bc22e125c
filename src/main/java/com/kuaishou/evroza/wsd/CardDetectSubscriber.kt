/*
 * Runs card-level detection for the card described by cardWsd and reduces it to a single
 * DetectSignal followed by completion. Inside the scheduleTimedDetect block, it chooses a
 * FrameworkType, builds a DetectTarget and subscribes to createFrameworkDetect, keeping that
 * subscription as the emitter's disposable. Each framework result is checked in order: first the
 * card match ratio against the result's threshold, then the page-white flag from viewStackResult,
 * and only then the card detector on the fragment's view. The detector's callback feeds a keyed
 * observable whose first value picks between result 0 and result 2. A ratio above threshold, a
 * missing fragment view, a detector error and a stream error each end with result 2.
 */
package com.kuaishou.evroza.wsd

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.ActivityProvider
import api.WsdCallback as DetectCallback
import com.kuaishou.bowl.event.utils.StageName
import com.kwai.sdk.wsd.model.FrameworkType
import com.kwai.soc.arch.rubas.base.NestedToken
import com.velbeno.utility.TextUtils
import detect.DetectSignal
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import app.pdy.PdyLogger
import app.pdy.SolneTecReporter
import solnetec.CardDetectInfo
import target.DetectTarget
import app.util5.MapUtils

class CardDetectSubscriber(
    private val fragment: Fragment,
    private val activity: FragmentActivity,
    private val initRetryTimeout: Long,
    private val pageKey: String,
    private val booted: NestedToken,
    private val cardWsd: CardDetectInfo,
    private val rootView: View,
    private val sourceKey: String,
    private val startTime: Long,
) : ObservableOnSubscribe<DetectSignal> {
    override fun subscribe(emitter: ObservableEmitter<DetectSignal>) {
        // This is the same scheduling call the page-level subscriber makes, but with the boolean
        // argument false; all work again happens inside the block.
        PdyWsdManager.scheduleTimedDetect(emitter, fragment, activity, initRetryTimeout, pageKey, false, booted, "") {
            val frameworkType = if (cardWsd.frameworkType == "") {
                FrameworkType.ReactNative
            } else if (cardWsd.frameworkType == "") {
                FrameworkType.Zalnedex
            } else {
                FrameworkType.Native
            }
            // The target is built from the raw cardWsd.frameworkType string, not from the enum
            // chosen above. Both are passed to createFrameworkDetect.
            val detectTarget = DetectTarget(cardWsd.frameworkType, cardWsd.bundleId, cardWsd.viewKey)
            // The subscription is stored as the emitter's disposable, so disposing downstream
            // disposes the framework detection.
            emitter.setDisposable(PdyWsdManager.createFrameworkDetect(
                frameworkType,
                detectTarget,
                rootView,
                cardWsd.bundleId,
                cardWsd.viewKey,
                activity,
                booted,
                sourceKey
            ).subscribe(Consumer { a ->
                    val startUI = System.currentTimeMillis()
                    // The ratio is looked up per viewKey and sourceKey. It must be strictly
                    // greater than a.threshold to stop here: with ratio 0.8 and threshold 0.5 the
                    // result is 2, while an equal ratio goes on to the later checks.
                    val cardRatio = PdyWsdManager.getCardMatchRatio(cardWsd.viewKey, sourceKey)
                    PdyLogger.info("${cardWsd.viewKey} detect threshold:  $cardRatio")
                    if (cardRatio > a.threshold) {
                        // 总坑位不白，判断不白
                        emitter.onNext(DetectSignal().apply { result = 2 })
                        emitter.onComplete()
                        return@Consumer
                    }
                    // The pair's second value is the page-white flag; its first is a map that is
                    // later reported with the card detection.
                    val viewStackResult: Pair<Map<String, Any>, Boolean>? = a.viewStackResult
                    if (viewStackResult != null) {
                        // A white page reports the intercept stage with the card's viewKey and
                        // ends with result 0, without running card-level detection.
                        if (viewStackResult.second) {
                            // 页面白，拦截
                            SolneTecReporter.reportPageStageWithReason(
                                StageName.pdy_white_screen_detect_intercept,
                                pageKey,
                                false,
                                null,
                                booted,
                                cardWsd.viewKey
                            )
                            emitter.onNext(DetectSignal().apply { result = 0 })
                            emitter.onComplete()
                        } else {
                            // 页面不白，检测坑位
                            val imageRoot = fragment.view
                            // This check runs before the detector is called, so detectWithExtra is
                            // only handed a view while the fragment is still attached.
                            if (imageRoot == null || fragment.isDetached) {
                                emitter.onNext(DetectSignal().apply { result = 2 })
                                emitter.onComplete()
                                return@Consumer
                            }
                            // Detection runs on the fragment's current view, not on the rootView
                            // passed to the constructor. Results arrive only through the callback
                            // object below.
                            a.detector.detectWithExtra(
                                imageRoot,
                                cardWsd.bundleId,
                                cardWsd.viewKey,
                                object : ActivityProvider {
                                    // The provider always returns the activity given to the
                                    // constructor.
                                    override fun getActivity(): Activity {
                                        return activity
                                    }
                                },
                                "",
                                object : DetectCallback {
                                    // isWs and duration are not read here; only imageToken is
                                    // passed on to createKeyedObservable.
                                    override fun onResult(
                                        isWs: Boolean,
                                        imageToken: String?,
                                        duration: Double
                                    ) {
                                        PdyWsdManager.createKeyedObservable(
                                            imageToken, cardWsd.viewKey, booted, ""
                                        ).subscribe(Consumer {
                                            // A non-empty first value reports the card detection
                                            // and the end stage, then emits result 0; an empty one
                                            // emits result 2. If viewStackResult's map is absent,
                                            // an empty HashMap is reported in its place.
                                            if (!TextUtils.isEmpty(it.first)) {
                                                SolneTecReporter.reportKdsDetect(
                                                    startUI,
                                                    startUI - startTime,
                                                    imageToken,
                                                    a.threshold,
                                                    pageKey,
                                                    cardWsd.bundleId,
                                                    cardWsd.viewKey,
                                                    it.first,
                                                    it.second,
                                                    a.viewStackResult?.first
                                                        ?: HashMap<String, Any>()
                                                )
                                                SolneTecReporter.reportPageStageWithReason(
                                                    StageName.pdy_white_screen_detect_end,
                                                    pageKey,
                                                    false,
                                                    null,
                                                    booted,
                                                    cardWsd.viewKey
                                                )
                                                emitter.onNext(DetectSignal().apply { result = 0 })
                                            } else {
                                                emitter.onNext(DetectSignal().apply { result = 2 })
                                            }
                                            // Completion follows either branch, so each keyed
                                            // value ends the stream.
                                            emitter.onComplete()
                                        })
                                    }

                                    // The message is not used; any detector error ends with result
                                    // 2.
                                    override fun onError(message: String) {
                                        emitter.onNext(DetectSignal().apply { result = 2 })
                                        emitter.onComplete()
                                    }
                                })
                        }
                    }
                }, Consumer<Throwable> {
                    // A stream error is logged with an empty map and then turned into a normal
                    // result 2 with completion, so onError is never passed downstream.
                    PdyLogger.log(
                        "card detectAfterCapture onError", MapUtils.toMap(
                            arrayOf(
                            ), arrayOf(
                            )
                        )
                    )
                    emitter.onNext(DetectSignal().apply { result = 2 })
                    emitter.onComplete()
                }))
        }
    }
}
