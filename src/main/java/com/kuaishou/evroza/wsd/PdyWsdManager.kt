/*
 * Decides for each fragment whether to run an ad, page or card white-screen detection, and wraps
 * that detection in an RxJava Observable of DetectSignal. Settings come from two lazily loaded
 * maps, one for pages and one for cards, looked up by framework ("era" or "mkrn") and a key
 * through PdyConfigReader, with fallback values written in this code. detectSolneTec hands its
 * Observable to the caller, while detectMelvaNix subscribes itself and keeps the Disposable in
 * pageDisposables under the fragment's page key. Each start method checks the fragment and
 * activity, reports a start stage under a new NestedToken, and wraps a subscriber object with
 * Observable.create. Those subscribers use the internal helpers at the end for delayed main-thread
 * checks, view dumps, uploads and framework detection, and any failed guard returns an Observable
 * that emits DetectSignal.empty() once.
 */
package com.kuaishou.evroza.wsd

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.bowl.log.SuperBowlLog
import com.google.gson.internal.LinkedTreeMap
import com.kuaishou.bowl.event.utils.StageName
import com.kuaishou.evroza.util.KSwitchUtil
import com.kwai.sdk.wsd.model.FrameworkType
import com.kwai.soc.arch.rubas.base.NestedToken
import app.config2.SwitchConfigManagerImpl
import detectresult.DetectResult2
import detect.DetectSignal
import detectresult.PdyConfigItem
import detector.CardDetector
import detector.FrameworkDetector
import detector.PageDetector
import app.eve.EveManagerHolder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.Pair
import live.watch.PageConfig
import pagekey.PageCodeParser
import gv0.PageKeyResolver
import app.pdy.PdyConfigReader
import app.pdy.PdyLogger
import app.pdy.SolneTecReporter
import reflect.TypeReference
import scheduler.SchedulerHolder
import viewutil.isActive
import solnetec.CardDetectHelper
import solnetec.CardDetectInfo
import solnetec.CardDetectorImpl
import solnetec.DetectConfig
import app.ellanix.SolneTecConfig

/**
 * As a Kotlin object, its fields are shared across the whole process, and the two maps are plain
 * HashMaps used from whichever thread calls in.
 */
object PdyWsdManager {

    /**
     * Only initSolneTecDetect reads this flag, to return early, and that method and SwitchConsumer
     * are the only writers; the detection entry points do not check it.
     */
    private var enabled = false

    /**
     * 页面检测接口
     */
    var pageDetector: PageDetector = SolneTecConfig()

    /**
     * 卡片检测接口
     */
    var cardDetector: CardDetector = CardDetectorImpl()

    /**
     * 全局开关和通用策略
     */
    internal lateinit var detectConfig: DetectConfig

    /**
     * 用于缓存执行中的订阅对象，可以用于取消操作
     */
    private val cancelableDisposables = HashMap<String, Disposable>()

    /**
     * 缓存KRN的订阅对象
     * key = pageKey
     */
    internal val pageDisposables = HashMap<String, Disposable>()

    /**
     * 页面级别的检测配置
     */
    val pageConfig: Lazy<LinkedTreeMap<String, PdyConfigItem>> = lazy {
        // Runs on the first read of pageConfig.value, which happens inside the first page getter
        // below; Kotlin's default lazy is synchronized, so the provider is built only once.
        WsdPageConfigProvider()
    }

    /**
     * 卡片级别的检测配置
     */
    val cardConfig: Lazy<LinkedTreeMap<String, PdyConfigItem>> = lazy {
        // At runtime the cast checks only the raw LinkedTreeMap type, because generic arguments
        // are erased; the key and value types are not verified.
        WsdCardConfigProvider() as LinkedTreeMap<String, PdyConfigItem>
    }

    /**
     * Runs when the object is first accessed, so detectConfig is always assigned before any member
     * can use it, despite being lateinit.
     */
    init {
        // The anonymous TypeReference subclass keeps the generic DetectConfig type for
        // deserialization; DetectConfig(null, null, null) is passed as the default value.
        detectConfig = SwitchConfigManagerImpl.getInstance().getValue(
            "kds_solnetec_detect_config",
            object : TypeReference<DetectConfig>() {
            }.type,
            DetectConfig(null, null, null)
        )
    }

    /**
     * 获取卡片检测延迟
     */
    private fun getCardDelay(framework: String, key: String): Long {
        // 3000L is the fallback passed to the reader for the card map under framework and key.
        return PdyConfigReader.getLongValue(cardConfig.value, framework, key, 3000L)
    }

    /**
     * 获取检测的超时时间
     */
    private fun getPageTimeout(framework: String, key: String): Long {
        // 2000L is the fallback passed for the page map; the era path and the mkrn path both take
        // their timeout from here.
        return PdyConfigReader.getLongValue(pageConfig.value, framework, key, 2000L)
    }

    /**
     * 获取卡片独占View
     */
    internal fun getCardExclusiveViews(framework: String, key: String): List<String> {
        return PdyConfigReader.getStringList(cardConfig.value, framework, key)
    }

    /**
     * 获取页面独占的View
     */
    internal fun getPageExclusiveViews(framework: String, key: String): List<String> {
        return PdyConfigReader.getStringList(pageConfig.value, framework, key)
    }

    /**
     * 获取匹配比率
     */
    internal fun getPageMatchRatio(framework: String, key: String): Double {
        // The page ratio falls back to 0.95, while getCardMatchRatio uses 0.96 for cards.
        return PdyConfigReader.getDoubleValue(pageConfig.value, framework, key, 0.95)
    }

    /**
     * 获取页面的重试次数
     */
    fun getPageRetryCount(biz: String, pageCode: String): Int {
        // The first argument goes into the framework slot of the page map.
        return PdyConfigReader.getIntValue(pageConfig.value, biz, pageCode, 5)
    }

    /**
     * 获取卡片的匹配比率
     */
    internal fun getCardMatchRatio(framework: String, key: String): Double {
        return PdyConfigReader.getDoubleValue(cardConfig.value, framework, key, 0.96)
    }

    /**
     * 页面白屏时间
     */
    internal fun getPageDuration(framework: String, key: String): Long {
        // No fallback is passed here, so any default comes from PdyConfigReader.getLongFallback.
        return PdyConfigReader.getLongFallback(pageConfig.value, framework, key)
    }

    /**
     * 是否在卡片白名单
     */
    private fun isCardDetectable(framework: String, key: String): Boolean {
        // A true result is the only way detectSolneTec reaches its card branch.
        return PdyConfigReader.getEnabledByRatio(cardConfig.value, framework, key)
    }

    /**
     * 是否在页面白名单中
     */
    private fun isPageDetectable(framework: String, key: String): Boolean {
        // A true result lets detectSolneTec (framework "era") or detectMelvaNix (framework "mkrn")
        // start a page detection.
        return PdyConfigReader.getEnabledByRatio(pageConfig.value, framework, key)
    }

    /**
     * 是否禁止检测
     */
    internal fun isPageExcluded(pageCode: String): Boolean {
        // Returns what PdyConfigReader.getEnabled reports for pageCode in the page map; no
        // framework argument is passed.
        return PdyConfigReader.getEnabled(pageConfig.value, pageCode)
    }

    /**
     * 白屏检测接口调用入口
     */
    fun detectSolneTec(
        pageCode: String?,
        pageBizCode: String?,
        fragment: Fragment
    ): Observable<DetectSignal> {
        // This lookup runs before any guard, but only the card branch uses its result.
        val cardDetectInfo = CardDetectHelper.findCardInfo(pageCode)
        // With the remote switch off, the caller gets one empty signal and no stage is reported.
        if (!isSwitchOn()) {
            return createEmptyObservable()
        }
        // If either code is null or empty, the result is empty; after this check both codes are
        // smart-cast to String.
        if (pageBizCode.isNullOrEmpty() || pageCode.isNullOrEmpty()) {
            SuperBowlLog.info("pageCode or pageKey is null or empty")
            return createEmptyObservable()
        }
        // code写死era
        if (isPageDetectable("era", pageBizCode)) {
            // The page branch takes precedence: when the era page key is detectable, the card
            // branch is not tried, even if card info exists.
            var rootView: View? = fragment.view
            // 容器存在时优先使用容器作为根布局
            if (PageConfig.getBizType(PageKeyResolver.resolveKey(fragment))?.container != null) {
                // A configured container replaces fragment.view even when the fragment has a view.
                rootView = PageConfig.getBizType(PageKeyResolver.resolveKey(fragment))?.container
            }
            // This is reached only when there is neither a container nor a fragment view.
            if (rootView == null) {
                SuperBowlLog.info("rootView is null")
                return createEmptyObservable()
            }
            // Ad detection and page detection both receive the same era page timeout; for example,
            // a key with no configured timeout gets the 2000L fallback.
            return when (KSwitchUtil.isPgyWsdAdDetectEnabled()) {
                // 优先检测广告
                true -> {
                    startAdDetect(fragment, rootView, pageBizCode, getPageTimeout("era", pageBizCode))
                }

                false -> {
                    startPageDetect(fragment, pageBizCode, rootView, getPageTimeout("era", pageBizCode), "era")
                }
            }

        } else if (cardDetectInfo?.getDetectInfo() != null && isCardDetectable("era", cardDetectInfo.viewKey)) {
            // Needs non-null detect info and a detectable viewKey; the card delay is looked up
            // under "era" with that viewKey.
            return startCardDetect(
                cardDetectInfo,
                getCardDelay("era", cardDetectInfo.viewKey),
                fragment,
                pageBizCode,
                "era"
            )
        }
        // Reached when the page key is not detectable and the card conditions fail.
        SuperBowlLog.info("没命中页面或者卡片白屏")
        return createEmptyObservable()
    }

    /**
     * KRN详情页检测入口
     */
    fun detectMelvaNix(pageCode: String?, fragment: Fragment) {
        // Unlike detectSolneTec, this returns nothing; results and errors only go to the loggers
        // passed to subscribe.
        if (!isSwitchOn()) {
            return
        }
        // KRN详情页开关
        if (KSwitchUtil.isMerchantRnWsdDetectDisabled()) {
            return
        }
        // Resolved before the later guards; it keys both the duplicate check and the lifecycle
        // observer.
        val pageKey = PageKeyResolver.resolveKey(fragment)
        // 同一页面只发起一次检测
        if (pageDisposables.containsKey(pageKey)) {
            return
        }
        // A fragment with no view returns here, before any observer is attached.
        val rootView = fragment.view ?: return

        // 参数校验
        if (pageCode.isNullOrEmpty()) {
            return
        }

        // PageCodeParser splits pageCode into a business part and a page part, and both must be
        // non-empty.
        val bizCode = PageCodeParser.getBizCode(pageCode)
        val pageCodeValue = PageCodeParser.getPageCode(pageCode)
        if (bizCode.isNullOrEmpty() || pageCodeValue.isNullOrEmpty()) {
            return
        }
        // 添加生命周期监听
        fragment.lifecycle.addObserver(MelvaNixDetectLifecycleObserver(pageKey))

        // For example, bizCode "shop" and page value "detail" give the key "shop_detail", which is
        // then looked up under "mkrn".
        val convertPageCode = "${bizCode}_${pageCodeValue}"

        if (isPageDetectable("mkrn", convertPageCode)) {
            // Unlike detectSolneTec, this path subscribes itself and only logs results and
            // errors.
            val subscribe = startPageDetect(
                fragment,
                convertPageCode,
                rootView,
                getPageTimeout("mkrn", convertPageCode),
                "mkrn"
            ).subscribe(
                DetectResultLogger<Any>(convertPageCode),
                DetectErrorLogger<Any>(convertPageCode)
            )
            // Stored only when detection started, so a page that is not detectable passes the
            // duplicate guard again on later calls.
            pageDisposables[pageKey] = subscribe
        }
    }

    /**
     * Read on every call; false is passed as the default if the key is not set.
     */
    fun isSwitchOn(): Boolean {
        return SwitchConfigManagerImpl.getInstance()
            .getBooleanValue("merchant_core_page_white_detect_switch", false)
    }

    /**
     * 取消白屏检测
     */
    fun cancelDetect(pageCode: String?) {
        // Does nothing while the switch is off.
        if (!isSwitchOn()) {
            return
        }
        pageCode?.let {
            // A null pageCode or a missing entry disposes nothing, and the entry stays in the map.
            cancelableDisposables[it]?.dispose()
        }
    }

    /**
     * 广告白屏检测
     */
    private fun startAdDetect(
        fragment: Fragment,
        pageContentRootView: View,
        pageCode: String,
        timeoutValue: Long
    ): Observable<DetectSignal> {
        // Returns before taking the timestamp or reporting anything.
        if (EveManagerHolder.eveManager == null) {
            return createEmptyObservable()
        }

        val detectTime = System.currentTimeMillis()
        val activity = fragment.activity
        // A hidden fragment, a missing activity or an inactive activity ends here, before any
        // stage is reported.
        if (!fragment.isVisible || activity == null || !activity.isActive) {
            // 禁止检测
            PdyLogger.info("ad detect activity is null or finishing or isDestroyed so detect intercept")
            return createEmptyObservable()
        }
        // A new token for each detection links every stage reported for it.
        val token = NestedToken()

        // The report happens when this method runs, not on subscription, so the start stage is
        // logged even if nobody subscribes.
        SolneTecReporter.reportPageStageWithReason(
            StageName.pdy_white_screen_detect_start,
            pageCode,
            true,
            null,
            token,
            "era"
        )

        // Observable.create is lazy, so the AdDetectSubscriber work runs on each subscription.
        return Observable.create(
            AdDetectSubscriber(
                fragment,
                activity,
                timeoutValue,
                pageCode,
                token,
                pageContentRootView,
                detectTime
            )
        )
    }

    /**
     * 定时发起卡片检测
     */
    private fun startCardDetect(
        cardDetectInfo: CardDetectInfo,
        cardDelay: Long,
        fragment: Fragment,
        pageCode: String,
        framework: String
    ): Observable<DetectSignal> {
        val detectTime = System.currentTimeMillis()
        val activity = fragment.activity
        // The same guard as the other start methods, but detectTime has already been taken.
        if (!fragment.isVisible || activity == null || !activity.isActive) {
            // 禁止检测
            PdyLogger.info("activity 不存在 or activity 正在销毁, 不触发检测")
            return createEmptyObservable()
        }

        val token = NestedToken()
        // If the referenced view is gone, the result is empty and no stage is reported.
        val pageContentRootView = cardDetectInfo.viewRef.get() ?: return createEmptyObservable()

        // Checked after the token is created but before reporting, so an empty viewKey leaves no
        // trace.
        if (cardDetectInfo.viewKey.isNullOrEmpty()) {
            return createEmptyObservable()
        }

        // For cards, the last argument is the viewKey rather than the framework name.
        SolneTecReporter.reportPageStageWithReason(
            StageName.pdy_white_screen_detect_start,
            pageCode,
            false,
            null,
            token,
            cardDetectInfo.viewKey
        )

        // The framework string travels separately, because the report above used the viewKey in
        // its place.
        return Observable.create(
            CardDetectSubscriber(
                fragment,
                activity,
                cardDelay,
                pageCode,
                token,
                cardDetectInfo,
                pageContentRootView,
                framework,
                detectTime
            )
        )
    }

    /**
     * 定时发起页面检测
     */
    private fun startPageDetect(
        fragment: Fragment,
        pageKey: String,
        pageContentRootView: View,
        timeoutValue: Long,
        framework: String
    ): Observable<DetectSignal> {
        val activity = fragment.activity
        // The same guard as startAdDetect and startCardDetect.
        if (!fragment.isVisible || activity == null || !activity.isActive) {
            // 禁止检测
            PdyLogger.info("activity 不存在 or activity 正在销毁, 不触发检测")
            return createEmptyObservable()
        }
        val token = NestedToken()
        val detectTime = System.currentTimeMillis()

        // Reported at call time, before any subscriber exists.
        SolneTecReporter.reportPageStageWithReason(
            StageName.pdy_white_screen_detect_start,
            pageKey,
            false,
            null,
            token,
            framework
        )

        // Each subscription runs the StartPageDetectSubscriber again with the same token and
        // detectTime.
        return Observable.create(
            StartPageDetectSubscriber<Any>(
                fragment,
                activity,
                timeoutValue,
                pageKey,
                token,
                framework,
                pageContentRootView,
                detectTime
            )
        )
    }

    /**
     * 初始化白屏检测能力
     */
    fun initSolneTecDetect() {
        // Once initialization succeeds, later calls return at once.
        if (enabled) {
            return
        }

        // If the manager is not yet initialized, init() runs and its result reaches enabled later
        // through SwitchConsumer; repeated calls before that run init() again.
        enabled = EveManagerHolder.eveManager.isInitialized()
        if (!enabled) {
            EveManagerHolder.eveManager.init()
                .subscribe(SwitchConsumer)
        }
    }

    /**
     * A stateless singleton; it only copies the init result into enabled.
     */
    private object SwitchConsumer : Consumer<Boolean> {
        override fun accept(it: Boolean) {
            enabled = it
        }
    }

    /**
     * Each call builds a new Observable, but they all share the stateless EmptyEmitterSubscriber.
     */
    private fun createEmptyObservable(): Observable<DetectSignal> {
        return Observable.create(EmptyEmitterSubscriber)
    }

    private object EmptyEmitterSubscriber : ObservableOnSubscribe<DetectSignal> {
        /**
         * Emits exactly one empty signal and completes, synchronously on the subscribing thread.
         */
        override fun subscribe(e: ObservableEmitter<DetectSignal>) {
            e.onNext(DetectSignal.empty())
            e.onComplete()
        }
    }

    // 延迟指定时间后在主线程发起检测
    internal fun scheduleTimedDetect(
        emitter: ObservableEmitter<DetectSignal>,
        fragment: Fragment,
        activity: Activity,
        delay: Long,
        pageCode: String,
        isPage: Boolean,
        token: NestedToken,
        framework: String,
        detectCallback: Function0<Unit>
    ) {
        // The timer's Disposable is tied to the emitter, so disposing downstream cancels a pending
        // delay; in RxJava 2, setDisposable also disposes whatever the emitter held before.
        // observeOn moves the VisibilityCheckConsumer call onto SchedulerHolder.MAIN.
        emitter.setDisposable(
            Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(
                    VisibilityCheckConsumer<Any>(
                        fragment,
                        activity,
                        detectCallback, pageCode, isPage, token, framework, emitter
                    )
                )
        )
    }

    internal fun createViewDumpObservable(
        pageContentRootView: View,
        pageNames: List<String>,
        pageCode: String,
        framework: String,
        isPage: Boolean,
        token: NestedToken?
    ): Observable<Pair<Map<String, Any>, Boolean>> {

        // Reported when the method runs, with an empty reason and a token that may be null.
        SolneTecReporter.reportPageStageWithReason(
            StageName.pdy_white_screen_detect_view_dump_start,
            pageCode,
            isPage,
            "",
            token,
            framework
        )

        // Downstream receives the dump results on SchedulerHolder.MAIN, whatever thread
        // ViewDumpSource emits on.
        return Observable.create(
            ViewDumpSource<Any>(
                pageContentRootView,
                pageNames,
                pageCode,
                isPage,
                token,
                framework
            )
        ).observeOn(SchedulerHolder.MAIN)
    }

    // 结果在异步线程下发
    internal fun createKeyedObservable(
        pageCode: String?,
        framework: String,
        token: NestedToken,
        detectKey: String
    ): Observable<Pair<String, Long>> {
        // Downstream receives the (String, Long) pairs on SchedulerHolder.ASYNC.
        return Observable.create(
            ImageUploadSource<Any>(
                pageCode,
                framework,
                token,
                detectKey
            )
        ).observeOn(SchedulerHolder.ASYNC)
    }

    // 页面二次确认检测
    internal fun scheduleDoubleCheckDetect(
        emitter: ObservableEmitter<DetectSignal>,
        initialDelay: Long,
        pageCode: String,
        token: NestedToken,
        framework: String,
        fragment: Fragment,
        activity: Activity,
        timeoutValue: Long,
        pageContentRootView: View,
        detectTime: Long
    ) {

        // Reuses scheduleTimedDetect on the same emitter, so the new timer replaces the emitter's
        // previous Disposable, and the DoubleCheckPageDetectCallback runs after initialDelay
        // milliseconds.
        scheduleTimedDetect(
            emitter,
            fragment,
            activity,
            initialDelay,
            pageCode,
            false,
            token,
            framework,
            DoubleCheckPageDetectCallback(
                emitter,
                pageCode,
                pageContentRootView,
                activity,
                token,
                framework,
                timeoutValue,
                detectTime
            )
        )
    }

    internal fun createFrameworkDetect(
        type: FrameworkType,
        detectViewType: FrameworkDetector,
        pageContentRootView: View,
        pageCode: String,
        framework: String,
        activity: Activity,
        token: NestedToken,
        detectKey: String,
        isCard: Boolean = false
    ): Observable<DetectResult2> {

        // SolneTecDetectSource takes isCard before detectKey, which is a different order from this
        // method's parameters, so keep the order in mind when editing either side.
        return Observable.create(
            SolneTecDetectSource<Any>(
                type,
                detectViewType,
                pageContentRootView,
                pageCode,
                framework,
                activity,
                isCard,
                detectKey,
                token
            )
        )
    }

}
