/*
 * Collects and forwards the logging data of one web view session. Load events enter through
 * recordWebViewLoadEvent: each is recorded in eventRecorder, gated by loggerSwitch and
 * LoadEventFilter, and held in pendingLoadEvents until setWebViewUrlInfo builds
 * loadStatEvent.urlPackage. After that they are posted on the message bus, and each one also
 * triggers a batch post and a 10-second timer. Native items such as bridge calls and screen checks
 * pass through logNativeBatchEvent into SessionBatchManager on the message bus scheduler. A batch
 * is flushed by a load event, by the timer, or at once when the manager reports enough items.
 * updateSwitchesFromUri replaces sampleRate and loggerSwitch, which gate all later posting, and
 * endSession stops the timer from being restarted.
 */
package app.eventbus

import android.net.Uri
import app.bridge.BridgeInvokeRecord
import app.bridge.BridgeTimeData
import app.config.ConfigManager
import app.hybrid.HybridBatchMessage
import app.hybrid.HybridBatchReporter
import app.hybrid.SessionBatchManager
import webview.helper.KsWebViewHelper
import app.rx.DisposableManager
import app.util.JsonUtils
import app.util.Logger2
import app.webview.log.EventModule
import app.webview.log.EventRecorder
import app.webview.log.LoadEvent
import app.webview.log.LoadEventFilter
import app.webview.log.PageInfoModule
import app.webview.log.SummaryModule
import app.solnetec.DetectionTimings
import app.solnetec.SolneTecResult
import app.galmerel.DetectionResult
import com.google.gson.JsonObject
import com.kuaishou.protobuf.log.event.custom.nano.HybridStatEvent
import com.kuaishou.protobuf.log.event.nano.ClientEvent
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.scheduler.AzerothSchedulers
import com.kwai.yoda.Yoda
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.helper.YodaSwitchHelper
import com.kwai.yoda.session.logger.LoggerSwitch
import com.kwai.yoda.session.logger.batch.HybridBatchDataItem
import com.kwai.yoda.session.logger.batch.HybridBatchDataWebEventItem
import com.kwai.yoda.session.logger.sample.LoggerSampleRate
import com.kwai.yoda.session.logger.sample.WebSampleRateItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import sample.SampleTool
import yoda.bridge.InvokeContext

/**
 * sessionId is stamped into both stat events and into every tag built by logByLevel.
 */
class SessionLogger(
    val sessionId: String,
    val switchWebViewCookieReport: Boolean
) {

    /**
     * Held weakly so the logger does not keep the web view alive; it is read only when a
     * load_error is recorded, and a cleared reference gives a null webViewShowing.
     */
    var webViewRef: WeakReference<YodaBaseWebView>? = null
        private set

    // withURL config found
    var localDnsWhiteList: Boolean = false
        private set
    var cookieReportEnabled: Boolean = false
        private set

    /**
     * The single pending batch timer; startBatchTimer cancels it before replacing it, so at most
     * one timer is live at a time.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Set only by endSession and never reset in this class; once true, startBatchTimer returns
     * without scheduling.
     */
    var ended: Boolean = false
        private set

    /**
     * Replaced by updateSwitchesFromUri when the URI yields a rate, or directly by
     * updateSampleRate; buildWebSampleRateItem reads it.
     */
    var sampleRate: LoggerSampleRate? = null
        private set
    /**
     * A null urlPackage on this event marks that URL info has not arrived yet; load events are
     * queued while it is null, and setWebViewUrlInfo runs its body only while it is null.
     */
    val loadStatEvent = HybridStatEvent.HybridLoadStatEvent().apply {
        containerType = 1
        containerSessionId = sessionId
        // For example, a value "abc" from the chained call gives projectId "yoda_kpn_abc".
        projectId = PROJECT_ID_FORMAT.format(Azeroth2.J.z().r())
        sdkVersion = "3.2.14-rc13"
    }
    val customBatchEvent = HybridStatEvent.HybridCustomBatchEvent().apply {
        containerType = 1
        containerSessionId = sessionId
        projectId = PROJECT_ID_FORMAT.format(Azeroth2.J.z().r())
        sdkVersion = "3.2.14-rc13"
    }
    val pageInfoModule = PageInfoModule()
    val eventRecorder = EventRecorder()
    /**
     * Guarded by synchronized(this) both where events are added and where they are replayed.
     */
    private val pendingLoadEvents = ArrayList<LoadEvent>()
    val extraJsonMap: MutableMap<String, JsonObject> = ConcurrentHashMap<String, JsonObject>()

    val summaryModule = SummaryModule()
    val eventModule = EventModule()
    val batchEventManager = SessionBatchManager()
    /**
     * Counts screen checks so that each gets a distinct task identifier: "1", "2", and so on.
     */
    private val batchCounter = AtomicInteger(0)

    /**
     * A default instance until updateSwitchesFromUri finds a replacement for the page URI.
     */
    private var loggerSwitch = LoggerSwitch()

    init {
        Logger2.debug(
            TAG, "-- init, $sessionId, switchWebViewCookieReport:$switchWebViewCookieReport"
        )
    }

    /**
     * Strings longer than 10,000 characters become a fixed marker string; null and shorter strings
     * pass through unchanged, so a 10,001-character param is replaced.
     */
    fun String?.truncateOversized(): String? {
        return if (this != null && length > 10 * 1000) {
            "overzise"
        } else {
            this
        }
    }

    fun logByLevel(
        level: String? = null,
        tagPrefix: String? = null,
        message: String,
        tagSuffix: String?
    ) {
        // Null parts print as "null", so a call without a prefix, such as the summary log in
        // recordWebViewLoadEvent, gets a tag like "null-abc-summary".
        val tag = "$tagPrefix-$sessionId-$tagSuffix"
        // A null or unrecognised level falls back to info.
        when (level) {
            "i" -> LogWrapper.info(tag, message)
            "w" -> LogWrapper.warn(tag, message)
            "e" -> LogWrapper.debug(tag, message)
            else -> LogWrapper.info(tag, message)
        }
    }

    fun sendNativeBatchItem(item: HybridBatchDataItem?) {
        Logger2.debug(TAG, "--- nativeBatchEvent")
        // A null item is dropped without logging; a non-null item uses postH5BatchEvents defaults,
        // trigger type "NATIVE" with switch filtering.
        item?.let {
            postH5BatchEvents(item = it)
        }
    }

    fun logNativeBatchEvent(
        key: String?,
        value: Any?,
        dimension: Any?,
        taskIdentifier: String?,
        taskStatus: String?,
        timestamp: Long?
    ) {
        val item = HybridBatchDataItem().apply {
            this.key = key
            this.value = value
            this.dimension = dimension
            this.taskIdentifier = taskIdentifier
            // Only an item with a non-empty identifier is marked as a task event.
            this.taskEvent = !taskIdentifier.isNullOrEmpty()
            this.taskStatus = taskStatus
            eventTriggerSource = "NATIVE"
            eventClientTimeStamp = timestamp ?: System.currentTimeMillis()
        }
        Logger2.debug(TAG, "--- nativeBatchEvent, ${JsonUtils.toJson(item)}")
        sendNativeBatchItem(item)
    }

    fun setReferUrlPackage(referUrlPackage: ClientEvent.UrlPackage?) {
        loadStatEvent.referUrlPackage = referUrlPackage
    }

    fun updateSwitchesFromUri(uri: Uri?) {
        // A null URI leaves every switch and sample value unchanged.
        if (uri == null) return

        SampleTool.HELPER.findSampleRate(uri)?.let { rate ->
            sampleRate = rate
            // Only rates below 1 overwrite the page sample rate: 0.5 is stored, while 1 leaves the
            // previous value.
            rate.b?.a?.takeIf { it < 1 }?.let {
                pageInfoModule.sampleRate = it
            }

            SampleTool.HELPER.createLoggerSwitch(rate)?.let {
                loggerSwitch = it
            }
        }

        // These two flags are read even when no sample rate matched the URI.
        localDnsWhiteList = YodaSwitchHelper.u(uri, LOCAL_DNS_WHITE_LIST_KEY)
        cookieReportEnabled =
            YodaSwitchHelper.u(uri, switchMap = ConfigManager.INSTANCE.config.switchMap)
        // The page's sample info always receives the current pair, whether or not this call
        // changed it.
        pageInfoModule.sampleInfo.a = sampleRate
        pageInfoModule.sampleInfo.b = loggerSwitch
    }

    fun setWebViewUrlInfo(currentUrl: String?, referUrl: String?, loadUrl: String?) {
        Logger2.debug(TAG, "setWebViewUrlInfo, currentUrl:$currentUrl, referUrl:$referUrl")
        // pageUrl is refreshed on every call and prefers loadUrl over currentUrl.
        pageInfoModule.pageUrl = loadUrl ?: currentUrl
        // Everything below runs once per session; after urlPackage is built, later calls stop
        // here.
        if (loadStatEvent.urlPackage != null) {
            return
        }

        pageInfoModule.coldStart = Yoda.get().isColdStart
        if (Yoda.get().isFirstCreateWebView) {
            pageInfoModule.firstCreateWebView = true
        }
        // If parsing fails, the host and switch updates are skipped, but the URL package is still
        // built from the raw string.
        val uri = try {
            Uri.parse(currentUrl)
        } catch (ignore: Exception) {
            Logger2.debug(TAG, "--- setWebViewUrlInfo, parse url fail")
            null
        }
        uri?.let {
            pageInfoModule.host = it.host
            updateSwitchesFromUri(it)
        }
        updatePageInfoConfig()

        loadStatEvent.urlPackage = LoggerUtil.buildUrlPackage(currentUrl)
        // An empty referUrl keeps any package set earlier through setReferUrlPackage.
        if (!referUrl.isNullOrEmpty()) {
            loadStatEvent.referUrlPackage = LoggerUtil.buildUrlPackage(referUrl)
        }

        // urlPackage is assigned before this lock. An event checked before the assignment is
        // already queued and is replayed here, while one checked after it is posted directly, so
        // no event is stranded. Replayed events do not trigger a batch post or the timer.
        synchronized(this) {
            pendingLoadEvents.forEach {
                Logger2.debug(TAG, "--- setWebViewUrlInfo, loadEvent.key:${it.key}")
                postWebViewLoadEvent(it)
            }
        }
    }

    fun setWebView(webView: YodaBaseWebView) {
        webViewRef = WeakReference(webView)
    }

    /**
     * Unlike updateSwitchesFromUri, this leaves loggerSwitch and pageInfoModule.sampleInfo as they
     * were.
     */
    fun updateSampleRate(rate: LoggerSampleRate?) {
        sampleRate = rate
        Logger2.debug(TAG, "--- updateSampleRate ---")
    }

    fun postLoadEvent(loadEvent: String) {
        recordWebViewLoadEvent(loadEvent)
    }

    fun postLoadEventWithTime(loadEvent: String, timestamp: Long?) {
        recordWebViewLoadEvent(loadEvent, timestamp)
    }

    /**
     * Recording comes before any gate, so hasLoadEvent and hasStartLoad reflect every event even
     * when posting is switched off.
     */
    fun recordWebViewLoadEvent(
        loadEvent: String,
        timestamp: Long? = null,
        extra: Any? = null
    ) {
        val eventTimestamp = timestamp ?: System.currentTimeMillis()
        val logMessage = "--- webViewLoadEvent, ${sessionId}, ${loadEvent}" +
                ", timeStamp:${eventTimestamp}" +
                ", SessionPageInfoModule:${JsonUtils.toJson(pageInfoModule)}" +
                " , extraInfo:${JsonUtils.toJson(extra)}"
        logByLevel(message = logMessage, tagSuffix = "summary")
        val urlPage = loadStatEvent.urlPackage?.page ?: ""
        eventRecorder.record(loadEvent, eventTimestamp, sessionId, urlPage)

        // A load error snapshots whether the web view is showing, plus the value from
        // Azeroth2.J.M(), into the page info.
        if (loadEvent == "load_error") {
            pageInfoModule.webViewShowing = webViewRef?.get()?.isShowing
            pageInfoModule.userId = Azeroth2.J.M()
        }

        // When loggerSwitch.b() is false the event stays local: it is not queued, posted or
        // batched.
        if (!loggerSwitch.b()) {
            Logger2.debug(
                TAG, "---- postWebViewLoadEvent, loadEvent, loadEvent:${loadEvent}" +
                        ", sessionId:$sessionId, switchWebViewReport false, return"
            )
            return
        }
        // Events outside the allowed set are recorded but never posted.
        if (!LoadEventFilter.allowedEvents.contains(loadEvent)) {
            return
        }
        val loadEventCache = LoadEvent(loadEvent, eventTimestamp, this, extra)
        // This check and the replay in setWebViewUrlInfo share the same lock, so the queue cannot
        // be read while it is being added to.
        synchronized(this) {
            if (loadStatEvent.urlPackage == null) {
                Logger2.debug(TAG, "--- webViewLoadEvent, wait event:${loadEvent}")
                pendingLoadEvents.add(loadEventCache)
                return
            }
        }

        postWebViewLoadEvent(loadEventCache)

        // Each posted load event also sends a delayed batch message and restarts the 10-second
        // timer.
        postBatchEvent(
            triggerEventName = loadEvent,
            triggerFrom = "event"
        )
        startBatchTimer()
    }

    /**
     * The switch is checked again because setWebViewUrlInfo may replace loggerSwitch through
     * updateSwitchesFromUri just before replaying queued events.
     */
    fun postWebViewLoadEvent(loadEvent: LoadEvent) {
        if (!loggerSwitch.b()) return
        ConfigManager.INSTANCE.messageBus.post(loadEvent)
        Logger2.debug(
            TAG, "---- postWebViewLoadEvent, loadEvent, loadEvent:${loadEvent.key}" +
                    ", sessionId:$sessionId"
        )
    }

    fun logBridgeInvoke(
        invokeContext: InvokeContext,
        resultCode: Int?,
        errorMsg: String?,
        result: String?
    ) {
        val record = BridgeInvokeRecord().apply {
            apiName = invokeContext.apiName
            namespace = invokeContext.namespace
            pageUrl = pageInfoModule.pageUrl
            // Stays null when the handled state is unknown, and the null does not trigger the code
            // remap below.
            notHandled = invokeContext.isHandled?.let { !it }
            // A call that returned 0 but was not handled is reported with code 1
            this.resultCode = if (resultCode == 0 && notHandled == true) {
                1
            } else {
                resultCode
            }
            this.errorMsg = errorMsg
            extraInfo = invokeContext.extraInfo
        }.apply {
            // 开启 debug 模式或者 bridge_params 为 true
            if ((this.resultCode != 1 || Yoda.get().isDebugMode || loggerSwitch.a()["bridge_params"] == true)) {
                if (!SessionBatchManager.supportedLogMethods.contains(invokeContext.apiName)) {
                    params = invokeContext.params.truncateOversized()
                    this.result = result.truncateOversized()
                }
            }
        }
        val timeData = BridgeTimeData().apply {
            startTime = invokeContext.startTime
            sendTime = invokeContext.sendTime
            callbackTime = invokeContext.callbackTime
            readyTime = invokeContext.readyTime
            finishTime = invokeContext.finishTime
        }
        // The status follows the remapped code, so a call returning 0 that was not handled counts
        // as SUCCESS.
        val taskStatus = if (record.resultCode == 1) "SUCCESS" else "ERROR"
        // Takes the latest stage time that is set: with no finishTime but a readyTime, readyTime
        // is used, and if all are null, logNativeBatchEvent uses the current time.
        val timestamp =
            timeData.finishTime ?: timeData.readyTime ?: timeData.callbackTime ?: timeData.sendTime
            ?: timeData.startTime
        logNativeBatchEvent(
            key = "bridge",
            value = timeData,
            dimension = record,
            taskIdentifier = invokeContext.callbackId,
            taskStatus = taskStatus,
            timestamp = timestamp
        )

        // A second item with key bridge_risk is sent only for these two result codes, and only
        // when the switch flag is true; both items share the callback id.
        if (loggerSwitch.a()["bridge_risk"] == true) {
            if (record.resultCode == 125017 || record.resultCode == 125018) {
                logNativeBatchEvent(
                    key = "bridge_risk",
                    value = timeData,
                    dimension = record,
                    taskIdentifier = invokeContext.callbackId,
                    taskStatus = taskStatus,
                    timestamp = timestamp
                )
            }
        }
    }

    fun logScreenWhiteCheck(
        result: DetectionResult? = null,
        checkPassed: Boolean? = true,
        errorMsg: String? = null,
        timeData: DetectionTimings
    ) {
        val count = batchCounter.incrementAndGet()
        // The passed timeData is mutated in place, with the end time stamped now and the other
        // times copied from result or set to null.
        timeData.checkEndTime = System.currentTimeMillis()
        timeData.detectionTime = result?.beginTime
        timeData.requestTokenTime = result?.endTime
        timeData.screenTime = result?.timeStamp
        timeData.startScreenTime = result?.interval
        val record = SolneTecResult().apply {
            this.errorMsg = errorMsg
            state = result?.state
            extraMsg = result?.extraJson
            isSolneTec = result?.flagged
            imgToken = result?.imageToken
        }
        // Only an explicit false is an ERROR; a null checkPassed counts as SUCCESS.
        val taskStatus = if (checkPassed == false) "ERROR" else "SUCCESS"
        logNativeBatchEvent(
            key = "screen_white_check",
            value = timeData,
            dimension = record,
            taskIdentifier = count.toString(),
            taskStatus = taskStatus,
            timestamp = timeData.checkEndTime
        )
    }

    /**
     * intervalRange(0, 1, 10, 10, SECONDS) emits a single 0 after 10 seconds and then completes.
     * Because each call cancels the previous timer, a burst of events keeps pushing the timed
     * flush back. Being synchronized with endSession ensures no timer starts after ended is set.
     */
    @Synchronized
    fun startBatchTimer() {
        cancelBatchTimer()
        if (ended) return
        timerDisposable = Observable.intervalRange(0, 1, 10, 10, TimeUnit.SECONDS)
            .subscribeOn(AzerothSchedulers.b.e())
            .subscribe(
                {
                    Logger2.debug(
                        TAG, "postBatchEvent, timer, count:$it"
                    )
                    postBatchEvent(
                        triggerFrom = "timer"
                    )
                },
                {
                    Logger2.debug(TAG, "batchEvent, throwable:${it?.message}")
                },
                {}
            )
    }

    fun cancelBatchTimer() {
        // The field keeps pointing at the disposed timer; disposing it again is skipped by the
        // isDisposed check.
        timerDisposable?.let { disposable ->
            disposable.takeIf { !it.isDisposed }?.dispose()
        }
    }

    /**
     * Items are added on the message bus scheduler, not on the caller's thread. Both item and
     * batchEventList may be given in one call, and each is filtered by the switch separately.
     */
    fun postH5BatchEvents(
        batchEventList: List<HybridBatchDataItem>? = null,
        item: HybridBatchDataItem? = null,
        triggerType: String = "NATIVE",
        filterBySwitch: Boolean = true
    ) {
        Logger2.debug(
            TAG,
            "--- h5BatchEvent, batchEventList, size:${batchEventList?.size}"
        )
        DisposableManager.add(
            Observable.fromCallable {
                item?.let {
                    val shouldAdd = if (filterBySwitch) {
                        loggerSwitch.c(it.key)
                    } else {
                        true
                    }
                    if (shouldAdd) {
                        batchEventManager.addItem(it, triggerType)
                    }
                }
                batchEventList?.let {
                    // An empty list is skipped. The switch is checked against the first item's key
                    // only, so the whole list is kept or dropped together.
                    val shouldAdd = it.isNotEmpty() && if (filterBySwitch) {
                        loggerSwitch.c(it.firstOrNull()?.key)
                    } else {
                        true
                    }
                    if (shouldAdd) {
                        batchEventManager.addItems(it, triggerType)
                    }
                }
                startBatchTimer()
                // Returns "count" once the manager holds enough items so the batch is sent at
                // once; the empty string means the timer will send it later.
                return@fromCallable if (batchEventManager.isCountEnough()) "count" else ""
            }
                .subscribeOn(ConfigManager.INSTANCE.messageBus.scheduler)
                .subscribe(
                    {
                        // A "count" result bypasses the message bus and is reported directly on
                        // the scheduler thread.
                        it?.takeIf { it.isNotEmpty() }?.let {
                            postBatchEvent(
                                triggerFrom = it, shouldDelay = false
                            )
                        }
                    },
                    {
                        Logger2.debug(TAG, "batchEventList, throwable:${it?.message}")
                    },
                    {}

                ))
        // This logging runs immediately on the caller's thread, regardless of whether the
        // asynchronous add keeps the items; a single item is not logged here.
        batchEventList?.forEach {
            if (it is HybridBatchDataWebEventItem) {
                logByLevel(it.level, it.tag, JsonUtils.toJson(it), it.key)
            } else {
                logByLevel(null, null, JsonUtils.toJson(it), it.key)
            }
        }
    }

    /**
     * After the session ends, the timer is cancelled, but this message is still sent. With
     * shouldDelay true it goes through the message bus, and with false it is reported
     * synchronously on the current thread.
     */
    fun postBatchEvent(
        triggerFrom: String?,
        triggerEventName: String? = null,
        shouldDelay: Boolean = true
    ) {
        Logger2.debug(
            TAG,
            "postBatchEvent, triggerFrom:$triggerFrom, " + " triggerEventName:$triggerEventName"
        )
        if (ended) {
            cancelBatchTimer()
        }
        val message = HybridBatchMessage(
            triggerEventName,
            triggerType = triggerFrom,
            batchManager = this
        )
        if (shouldDelay) {
            ConfigManager.INSTANCE.messageBus.post(message)
        } else {
            HybridBatchReporter.report(message)
        }
    }

    /**
     * Synchronized with startBatchTimer, so once this returns no new timer can be scheduled,
     * though already-posted messages still reach the reporter.
     */
    @Synchronized
    fun endSession(endActionSource: String?) {
        Logger2.debug(
            TAG,
            "endSession, sessionId:$sessionId， endActionSource：$endActionSource"
        )
        ended = true
        pageInfoModule.endActionSource = endActionSource
        cancelBatchTimer()
    }

    /**
     * Reuses and mutates the item held in sampleRate when there is one, and otherwise builds a new
     * one. Either way l defaults to 1f only when it was null.
     */
    fun buildWebSampleRateItem(): WebSampleRateItem {
        return sampleRate?.c?.apply {
            l = l ?: 1f
            d = loggerSwitch.b()
            e = loggerSwitch.c("bridge")
            c = sampleRate?.b?.a
            b = sampleRate?.b?.b
        } ?: WebSampleRateItem().apply {
            l = l ?: 1f
            d = loggerSwitch.b()
            e = loggerSwitch.c("bridge")
            c = sampleRate?.b?.a
            b = sampleRate?.b?.b
        }
    }

    /**
     * True once any load event has been recorded, even one that was switched off or filtered out.
     */
    fun hasLoadEvent(): Boolean {
        return eventRecorder.lastEvent != null
    }

    fun hasStartLoad(): Boolean {
        return eventRecorder.hasEvent("start_load")
    }

    /**
     * Copies the helper's version names into the page info; it is called from setWebViewUrlInfo
     * before the URL package is built.
     */
    fun updatePageInfoConfig() {
        KsWebViewHelper.INSTANCE.let { helper ->
            pageInfoModule.ksCoreVersionName = helper.ksCoreVersionName
            pageInfoModule.ksVersionName = helper.ksVersionName
        }
    }

    fun getUrlPackage(): ClientEvent.UrlPackage? {
        return loadStatEvent.urlPackage
    }

    companion object {
        const val TAG = "SessionLogger"
        const val PROJECT_ID_FORMAT = "yoda_kpn_%s"
        const val LOCAL_DNS_WHITE_LIST_KEY = "yoda_webview_localdns_white_list"
        const val SUMMARY_TYPE = "summary"
    }
}
