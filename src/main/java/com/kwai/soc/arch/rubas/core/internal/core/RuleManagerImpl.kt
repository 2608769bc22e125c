/*
 * Runs the rule engine's lifecycle. Incubation registers this object on the event bus, then
 * fetches the online config and parses it on the worker. It builds one handler for each rule that
 * passes the version and sample checks, indexed by every event name the rule lists. Once running,
 * each bus event is dispatched at once to the interested handlers on the caller's thread and then
 * delivered to them on the worker. Events that arrive earlier are queued and replayed. Every phase
 * change goes through the selfPhase setter under phaseLock, and a 30-second watchdog thread forces
 * STOPPED if parsing has not finished.
 */
package com.kwai.soc.arch.rubas.core.internal.core

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.mediaconfig.PlaybackMonitor
import app.recovery.RecoveryManager
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.kwai.soc.arch.misaren.core.internal.core.ZombieMemoryCleaner
import com.kwai.soc.arch.rubas.base.IRubasEventBus
import com.kwai.soc.arch.rubas.base.Rubas
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.base.internal.BusImpl
import com.kwai.soc.arch.rubas.base.util.LogUtil
import com.kwai.soc.arch.rubas.core.MisarenIncubator
import com.kwai.soc.arch.rubas.core.internal.factory.RawDataFactory
import com.kwai.soc.arch.rubas.core.internal.util.Monitor
import com.kwai.soc.arch.rubas.core.internal.util.UniqueHash
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import misaren.TaskRunner
import misaren.api.MisarenEventContext
import misaren.api.MisarenEventHandler
import misaren.debug.DebugReporter
import misaren.worker.WorkerFactory

/**
 * 参与线程调度和规则下发解析的实体对象
 */
@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal open class RuleManagerImpl(override val incubator: MisarenIncubator) : MisarenEventHandler {

    /**
     * The selfPhase setter runs the action when this phase is entered; IDLE and PARSING have none,
     * so entering them only logs.
     */
    inner class Phase constructor(val name: String, val action: (() -> Unit)? = null) {
        override fun toString(): String {
            return name
        }
    }

    @VisibleForTesting
    var bus: IRubasEventBus = Rubas.bus
    /**
     * This one worker parses rules, delivers events, writes recovery sessions and is passed to the
     * monitor and cleaner, so onStopped stopping it ends all of that work.
     */
    private val worker: TaskRunner = WorkerFactory.obtain("default")
    private var cleaner: PlaybackMonitor? = null
    @VisibleForTesting
    var needCleaner = true
    @VisibleForTesting
    var needUniqueHash = true
    /**
     * Read from the fetcher once, on first use; when true, every log key carries the rule name and
     * splitKeyByRule is never consulted.
     */
    val splitAllLogKey: Boolean by lazy {
        incubator.fetcher.getBoolean("misaren_logkey_split_all", false)
    }
    /**
     * Caches the per-rule split flag, so the fetcher is asked at most once for each rule name.
     */
    private val splitKeyByRule = mutableMapOf<String, Boolean>()

    override val bindWorker: TaskRunner
        get() = worker
    override val bindEventBus: IRubasEventBus
        get() = bus

    val IDLE = Phase("idle")
    /**
     * Entering INCUBATED starts parsing on the thread that set the phase, so the last step of
     * onIncubate also fetches the config on that thread.
     */
    val INCUBATED = Phase("incubated") {
        startToParseRules()
    }
    val PARSING = Phase("parsing")
    val RUNNING = Phase("running") {
        onRunning()
    }
    val STOPPED = Phase("stopped") {
        onStopped()
    }
    private val phaseLock = Any()
    private var sdkLaunchTs: Long = -1
    @VisibleForTesting
    @Volatile
    var selfPhase = IDLE
        set(phase) = synchronized(phaseLock) {
            // Setting the phase it already holds is a no-op, so no action runs twice in a row. The
            // field is updated before the action runs, and the lock is reentrant, so actions can
            // set the next phase themselves (INCUBATED sets PARSING).
            if (field != phase) {
                val old = field
                field = phase
                LogUtil.info(TAG) { "phase changed from [${old.name}] to [${phase.name}]" }
                phase.action?.invoke()
            }
        }
        get() = field

    /**
     * Holds events published before RUNNING. It is guarded by its own monitor and is replayed and
     * then cleared in onRunning.
     */
    val pendingEvents by lazy {
        ArrayList<RubasEvent>()
    }
    val ruleHandlers by lazy {
        ArrayList<MisarenEventContext>()
    }
    /**
     * Maps a raw event name to the handlers that listen for it. The outer map is concurrent, while
     * each set is filled by appendHandlerByEvent during onRuleParsed.
     */
    val eventRegistry by lazy {
        ConcurrentHashMap<String, HashSet<MisarenEventContext>>()
    }
    /**
     * Because the value is a set, a rule that lists the same event as both a start and an end
     * event registers its handler only once.
     */
    fun appendHandlerByEvent(rawEventName: String, eventContext: MisarenEventContext) {
        eventRegistry[rawEventName].let {
            if (it != null) {
                it.add(eventContext)
            } else {
                eventRegistry[rawEventName] = HashSet<MisarenEventContext>().apply {
                    add(eventContext)
                }
            }
        }
    }

    override val handlerSize
        get() = synchronized(ruleHandlers) {
            return@synchronized ruleHandlers.size
        }

    /**
     * recursiveTag marks the caller's thread during the synchronous dispatch pass, and
     * recursiveWorkerTag marks the worker thread during deliver, so a publish made from inside
     * either pass can be detected.
     */
    private val recursiveTag = ThreadLocal<Any>()
    private val recursiveWorkerTag = ThreadLocal<Any>()
    @Volatile
    var publishedEventCounter = 0

    @Deprecated("后续逐渐废弃这种原始线程分发的方式了，实际上内部的差异功能也没什么使用")
    override fun dispatch(event: RubasEvent) {
        // Counted before any filtering, so dropped and queued events are included; onRunning
        // subtracts the replayed ones because replaying counts them again.
        publishedEventCounter++
        if (selfPhase == STOPPED) {
            return
        }
        // IDLE, INCUBATED and PARSING all queue the event rather than drop it.
        if (selfPhase != RUNNING) {
            synchronized(pendingEvents) {
                LogUtil.info(TAG) { "waiting for RUNNING, now add to pending events." }
                pendingEvents.add(event)
            }
            return
        }
        val interested = getHandlersByEventName(event.name)
        if (incubator.debug) {
            var any = StringBuilder()
            interested?.apply {
                forEach {
                    any.append(it.rule.ruleName ?: ",")
                }
            }
            if (any.isNotEmpty()) {
                DebugReporter.notice("监听到事件[${event.name}]发出，该事件将被规则[$any]处理")
            }
        }
        if (interested.isNullOrEmpty()) {
            return
        }
        // Publishing from inside a handler's dispatch on the same thread, or from inside deliver
        // while the worker is running, is rejected. With cacheEnabled it throws; otherwise it logs
        // and drops the event.
        if (recursiveTag.get() != null ||
                (recursiveWorkerTag.get() != null && bindWorker.isRunning)
        ) {
            val fatalAnr = "recursive publish event[${event.name}] is forbidden!"
            LogUtil.error(TAG) { fatalAnr }
            if (incubator.cacheEnabled) {
                throw IllegalStateException(fatalAnr)
            }
            return
        }

        recursiveTag.set(Thread.currentThread())
        try {
        // dispatch runs synchronously for every handler before the worker pass is posted, so each
        // handler sees dispatch before deliver for the same event.
        interested.forEach {
            it.dispatch(event)
        }
        worker.postWithDefaults({
            recursiveWorkerTag.set(Thread.currentThread())
            Monitor.ioStatIfEnabled?.apply {
                onEventPublished(event.name)
            }
            interested.forEach {
                it.deliver(event)
            }
            // The event is recycled after every deliver, so handlers must not keep it past
            // deliver.
            event.recycle()
            // 清空重复发布检查
            recursiveWorkerTag.set(null)
        })
        } finally {
            // Cleared in finally so that a handler throwing from dispatch does not leave this
            // thread marked and block its later publishes.
            recursiveTag.set(null)
        }
    }

    override fun onIncubate() {
        // 记录SDK启动时间戳用于监控
        sdkLaunchTs = System.currentTimeMillis()
        // 记录启动ts
        Monitor.launchAction("start")
        LogUtil.info(TAG) { "Incubate MISAREN SDK[v1.13.4] in product[${incubator.tag}]" }
        bus.register(this)
        // 检查是否存在事件丢弃
        if ((bus as BusImpl).eventPool.getRemoveCount() > 0) {
            Monitor.runtimeFatal("event_pool_overflow", "${(bus as BusImpl).eventPool.getRemoveCount()}")
        }
        // Must come last: this assignment runs startToParseRules, which sets PARSING.
        selfPhase = INCUBATED
    }

    /**
     * 判断当前收到的事件是否需要处理
     */
    override fun shouldTakeIt(eventName: String): Boolean {
        // An event name that is registered but has an empty set counts as unhandled, so dispatch
        // returns early.
        val ec = eventRegistry[eventName]
        return ec != null && ec.isNotEmpty()
    }

    override fun getHandlersByEventName(eventName: String): Set<MisarenEventContext>? {
        if (!shouldTakeIt(eventName)) {
            return null
        }
        return eventRegistry[eventName]
    }

    override fun hasAnyHandler(): Boolean {
        synchronized(ruleHandlers) {
            return ruleHandlers.isNotEmpty()
        }
    }

    @WorkerThread
    fun logRecoverySession(
            rule: MisarenRule,
            ts: Long
    ) {
        // Builds a one-off session for a rule left unfinished according to the recovery store: it
        // begins at the stored time, ends now and logs a single reason entry keyed by the factory
        // name.
        val session = SessionImpl(
                HandlerImpl(rule, this),
                rule,
                0,
                "auto"
        )
        session.beganTs = ts
        session.endTs = System.currentTimeMillis()
        val factory = RawDataFactory(session)
        val forced = JsonObject()
        forced.add(factory.name, factory.getJsonForReason(-1))
        session.logJson(factory, forced)
    }

    @VisibleForTesting
    fun onRuleParsed(rules: List<MisarenRule>) {

        if (needUniqueHash) {
            UniqueHash.ensureHash(incubator.context, incubator.persistStore)
        }

        // A rule is skipped when a biz name is set and the rule does not match it, or when
        // shouldSample is false; skipped rules get no handler and no registry entries.
        rules.forEach { rule ->
            if ((incubator.bizName.isNotEmpty() &&
                            !rule.matchesAppVersion(incubator.bizName)) || !rule.shouldSample()
            ) {
                return@forEach
            }
            val handler = HandlerImpl(rule, this)
            synchronized(ruleHandlers) {
                ruleHandlers.add(handler)
            }
            rule.startEvents?.forEach { appendHandlerByEvent(it.name, handler) }
            rule.endEvents?.forEach { appendHandlerByEvent(it.name, handler) }
            // Each observable event must have a non-null event, or this throws.
            rule.observableEvents?.forEach { appendHandlerByEvent(it.event!!.name, handler) }
        }

        if (incubator.fetcher.getBoolean("misaren_recovery_fn_enable", false)) {
            RecoveryManager.setStore(incubator.persistStore)
        }
        // Each recovered cell is matched by name to the first strict rule, even one skipped above,
        // and logged later on the worker.
        RecoveryManager.loadRecoveredRules()?.forEach { cell ->
            // 找到残留的规则，并触发恢复场景数据分发
            rules.filter { it.strict }.firstOrNull { it.ruleName == cell.ruleName }?.let { rule ->
                worker.postWithDefaults({
                    logRecoverySession(rule, cell.value)
                })
            }
        }
        // If no rule survives the checks, the manager stops at once rather than running with
        // nothing to deliver to.
        if (ruleHandlers.isEmpty()) {
            LogUtil.error(TAG) { "no any rules hit ratio, abort." }
            selfPhase = STOPPED
            return
        }
        // handler初始化完毕
        LogUtil.info(TAG) { "[${ruleHandlers.size}] handlers constructed." }
        synchronized(ruleHandlers) {
            ruleHandlers.trimToSize()
        }
        //上报在线规则
        if (incubator.debug) {
            val rulesOlNames = ruleHandlers.map { it.rule.ruleName }
            val rulesTotalName = incubator.rules.map { it.javaClass.simpleName }
            val ts = System.currentTimeMillis()
            DebugReporter.reportRules(incubator.bizName, incubator.tag, incubator.cfgContentKey, ts - incubator.sessionId, ts - sdkLaunchTs, rulesTotalName, rulesOlNames)
        }
        // Called under phaseLock from onConfigFetched, so onRunning also runs while that lock is
        // held.
        selfPhase = RUNNING
    }

    /**
     * 获取最终的logKey，用于日志上报
     */
    @VisibleForTesting
    fun getLogKey(rule: MisarenRule): String {
        // Example: not debug, sampled rule, scene "feed", session group "sg1", no split gives
        // "misaren_raw_exp_feed_sg1". With split enabled the rule name is appended. In debug mode
        // the key starts with "rt_dbg" and the session group is left out.
        val container = ArrayList<String>()
        // 场景
        if (incubator.debug) {
            // debug模式 不参与分流
            container.add("rt_dbg")
        } else if (rule.sampled) {
            // 分流
            container.add("exp")
        } else if (rule.forced) {
            // 实时
            container.add("rt")
        }
        // Example: sampled rule, scene "feed", no session group, fetcher flag true for rule "r1"
        // gives "misaren_raw_exp_feed_r1".
        rule.scene?.apply {
            container.add(this)
        }
        // session group
        rule.sessionGroup?.apply {
            // 非debug模式，sg参与
            if (!incubator.debug && !TextUtils.isEmpty(this)) {
                container.add(this)
            }
        }
        // 是否需要按照规则名称分离LogKey
        if (splitAllLogKey) {
            container.add(rule.ruleName!!)
        } else {
            // 考虑前面有没有被注册过
            val resultMap = splitKeyByRule[rule.ruleName!!]
            if (resultMap != null) {
                if (resultMap) {
                    container.add(rule.ruleName!!)
                }
            } else {
                // 动态尝试分离LogKey
                val splitLogKey = incubator.fetcher.getBoolean("misaren_logkey_split_" + rule.ruleName, false)
                splitKeyByRule[rule.ruleName!!] = splitLogKey
                if (splitLogKey) {
                    container.add(rule.ruleName!!)
                }
            }
        }
        // The prefix is always present, so when nothing else applies (not debug, neither sampled
        // nor forced, no scene, no split) the key is just "misaren_raw".
        val checked = ArrayList<String>()
        checked.add("misaren_raw")
        checked.addAll(container)
        return checked.joinToString("_")
    }

    override fun logJson(child: MisarenEventContext, json: JsonElement) {
        val forced = json is JsonObject
        val content = json.toString()
        val logKey = getLogKey(child.rule)
        // 原生
        val bizId = if (child.rule.version != -1) child.rule.version else 13
        DebugReporter.onLog(bizId.toString(), content)
        Monitor.ioStatIfEnabled?.apply {
            onRuleRecorded(child.rule.ruleName, content.length)
        }
        LogUtil.info(TAG) { "logJson: key($logKey) -->>> $content" }
        incubator.logger.report(bizId, logKey, content)
    }

    /**
     * 获取在线配置
     */
    @VisibleForTesting
    fun fetchOnlineConfig(): JsonArray? {
        var cfgStr: JsonArray? = null
        val concatResult = JsonArray()
        // Reads the base key and then base_1 to base_9. Missing keys are skipped without stopping
        // the loop, so gaps are allowed. Example: "cfg" holding [a,b] and "cfg_2" holding c gives
        // [a,b,c].
        for (i in 0 until 10) {
            val cfgKey = if (i == 0) incubator.cfgContentKey else incubator.cfgContentKey + "_" + i
            val part = incubator.fetcher.getJson(cfgKey, null)
            if (part != null) {
                if (part is JsonArray) {
                    part.forEach {
                        concatResult.add(it)
                    }
                } else {
                    //如果不是array则当做单个对象添加
                    concatResult.add(part)
                }
            }
        }
        // null rather than an empty array, so startToParseRules treats "nothing configured" in one
        // place.
        if (concatResult.size() != 0) {
            cfgStr = concatResult
        }
        return cfgStr
    }

    @VisibleForTesting
    fun onConfigFetched(configContent: JsonArray) {
        // Parsing runs on the worker with zero delay; the callback checks the phase under
        // phaseLock, so rules that arrive after the watchdog has already stopped the manager are
        // dropped.
        worker.postDelayed({
            RuleParser.parseRules(this, configContent)
        }, { rules ->
            synchronized(phaseLock) {
                if (selfPhase == STOPPED) {
                    LogUtil.error(TAG) { "already timeout, abort." }
                } else if (rules.isNullOrEmpty()) {
                    LogUtil.error(TAG) { "parsed rules is empty" }
                    selfPhase = STOPPED
                } else {
                    // 规则准备完毕，可以分发了
                    onRuleParsed(rules)
                }
            }
        }, 0L)
    }

    /**
     * 开始解析规则
     */
    @VisibleForTesting
    fun startToParseRules() {
        // 正在构造Handlers阶段
        selfPhase = PARSING
        // 启动超时检查
        Thread(object : Runnable {
            // Started on every parse attempt and always sleeps the full 30 seconds; reaching
            // RUNNING or STOPPED earlier only makes it exit quietly.
            override fun run() {
                LogUtil.info(TAG) { "trigger a timeout checker." }
                Thread.sleep(30 * 1000L)
                synchronized(phaseLock) {
                    if (selfPhase == RUNNING || selfPhase == STOPPED) {
                        LogUtil.info(TAG) { "timeout checker reached, no need, now phase is [${selfPhase.name}]" }
                        return
                    }
                    LogUtil.error(TAG) { "parse timeout." }
                    Monitor.runtimeFatal("launch_timeout")
                    selfPhase = STOPPED
                }
            }
        }).start()
        // Runs on the thread that entered INCUBATED, while phaseLock is held by the setter.
        val cfgStr = fetchOnlineConfig()
        if (cfgStr == null || cfgStr.isJsonNull || cfgStr.size() == 0) {
            LogUtil.info(TAG) { "no any rules online." }
            Monitor.runtimeFatal("no_rule_ol")
            selfPhase = STOPPED
            return
        }
        onConfigFetched(cfgStr)
    }

    fun onRunning() {
        // 记录启动完毕
        val ts = System.currentTimeMillis()
        // sdk_cost is measured from the onIncubate timestamp, app_cost from incubator.sessionId,
        // and rules_in_work is the handler count.
        Monitor.launchAction("success", mapOf(
                "sdk_cost" to (ts - sdkLaunchTs),
                "app_cost" to (ts - incubator.sessionId),
                "rules_in_work" to handlerSize.toLong()
        ))
        Monitor.onSDKRunning(
                worker,
                incubator.persistStore,
                incubator.logger,
        )
        // selfPhase is already RUNNING here because the setter assigns the field before running
        // this action, so each replayed event passes the phase check.
        synchronized(pendingEvents) {
            if (pendingEvents.isNotEmpty()) {
                LogUtil.info(TAG) { "consume pending events." }
                // 再分发事件，前面入队的事件将自动接收事件
                pendingEvents.forEach { dispatch(it) }
            }
            // 减去挂起的事件统计
            publishedEventCounter -= pendingEvents.size
            pendingEvents.clear()
        }
        // clean up
        if (needCleaner) {
            // The cleaner gets every handler's tasks on demand and, for each task it hands back,
            // asks every handler to schedule it with the value 2.
            cleaner = ZombieMemoryCleaner(incubator.context, worker, {
                return@ZombieMemoryCleaner ruleHandlers.flatMap { it.tasks }
            }, { task ->
                ruleHandlers.forEach { it.scheduleTask(task, 2) }
            }).also {
                it.startMonitor()
            }
        }
        // Published only once startup has finished, so rules can listen for it to know the SDK is
        // live.
        bus.publish("misaren_sdk_launch")
    }

    fun onStopped() {
        // Unregistering first keeps new bus events away while the registries and handler list are
        // emptied.
        bus.unregister(this)
        synchronized(pendingEvents) {
            pendingEvents.clear()
        }
        eventRegistry.clear()
        synchronized(ruleHandlers) {
            ruleHandlers.clear()
        }
        cleaner?.stopMonitor()
        worker.stop()
    }

    companion object {
        const val TAG = "RuleManagerImpl"
    }
}
