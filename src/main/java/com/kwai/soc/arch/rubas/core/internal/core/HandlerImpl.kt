/*
 * Routes one rule's events into monitoring sessions, which are grouped in a map keyed by event
 * token (token-less events share one sentinel key). Each event is first checked by shouldBlock. If
 * it passes, it may open a session, depending on rule.mode and on whether costMode is 1 (sending
 * thread, via dispatch) or 0 (worker, via deliver). It is then forwarded to the matching sessions,
 * and in deliver an end event closes them. The session map is changed under a
 * ReentrantReadWriteLock, while the id counter uses the lock object's own monitor. JSON logged by
 * child tasks is enriched with rule fields before it is handed to the parent handler.
 */
package com.kwai.soc.arch.rubas.core.internal.core

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import misaren.api.MisarenEventContext
import misaren.api.MisarenEventHandler
import misaren.api.MisarenEventTask
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.kwai.soc.arch.rubas.base.NestedToken
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.base.util.LogUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import kotlin.concurrent.write
import logging.Logger
import app.recovery.Base64Helper
import app.recovery.DimensionResolver

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class HandlerImpl(override val rule: MisarenRule, @JvmField val parent: MisarenEventHandler) :
    MisarenEventContext {

    /**
     * 当且仅当该 session 可以开启的情况提交一个 session 事件。
     */
    private fun tryBeginSession(event: RubasEvent) {
        // Only events named in startEvents can open a session; a null startEvents list throws
        // here.
        if (rule.startEvents!!.firstOrNull { it.name == event.name } == null) {
            return
        }

        // Token-less events all fall under the shared NO_TOKEN_KEY sentinel, so they share one
        // session list.
        val tokenKey = event.token ?: NO_TOKEN_KEY
        // 获取 rule 已有的 session 个数
        val aliveSessionCount = lock.readLock().withLock { sessions[tokenKey]?.size ?: 0 }

        // The ceiling counts only this token's sessions: with ceiling 2 and two alive sessions, a
        // third start event is dropped.
        if (aliveSessionCount >= rule.ceiling) {
            LogUtil.d(TAG) {
                "alive limit[$aliveSessionCount/${rule.ceiling}] reached," +
                    " event: ${event.name}"
            }
            return
        }

        // In standard mode a session is always opened. In create_ine mode one is opened only when
        // this token has none. In drop_exist mode every session under every token is ended with
        // reason 2 and then a new one is opened. Any other mode opens nothing.
        when (rule.mode) {
            "standard" -> {
                Logger.d("[${threadName}]规则[${rule.ruleName}]开启新的监控窗口")
                beginSession(tokenKey, event)
            }

            "create_ine" -> {
                if (aliveSessionCount > 0) {
                    LogUtil.d(TAG) { "reuse exist session" }
                    Logger.d("[${threadName}]规则[${rule.ruleName}]复用已有监控窗口")
                } else {
                    beginSession(tokenKey, event)
                }
            }

            "drop_exist" -> {
                Logger.d("[${threadName}]规则[${rule.ruleName}]的已有监控窗口已被废弃，开启新的监控窗口")
                dropAllSessions()
                beginSession(tokenKey, event)
            }

            else -> {
                LogUtil.d(TAG) { "unlikely through!" }
            }
        }
    }

    override val isRunning: Boolean
        /**
         * need lock : 本函数需要加锁
         */
        get() = lock.readLock().withLock { sessions.isNotEmpty() }

    override val eventHandler: MisarenEventHandler
        get() = parent

    @Deprecated("后续逐渐废弃这种原始线程分发的方式了，实际上内部的差异功能也没什么使用")
    override fun dispatch(event: RubasEvent) {
        // A blocked event neither opens a session nor reaches any session.
        if (!shouldBlock(event)) {
            // 这里判断线程的逻辑，如果 rule 为分发线程模式，则主动去入口判断是否能够开启一个监听事件窗口
            if (rule.costMode == 1) {
                tryBeginSession(event)
            }
            notifyListeners(event, false)
        } else {
            Logger.d("[事件发出线程]事件[${event.name}]在处理过程中不符合规则[${rule.ruleName}]的过滤条件，被拦截")
            LogUtil.d(TAG) { "event is {${event.name}，${event.payload}} has been intercepted" }
        }
    }

    /**
     * 在工作线程中分发事件。
     */
    override fun deliver(event: RubasEvent) {
        if (shouldBlock(event)) {
            Logger.d("[工作线程]事件[${event.name}]在处理过程中不符合规则[${rule.ruleName}]的过滤条件，被拦截")
            LogUtil.d(TAG) { "event is {${event.name}，${event.payload}} has been intercepted. 2" }
            return
        }

        val tokenKey = event.token ?: NO_TOKEN_KEY

        // The session is begun before listeners are notified, so notifyListeners can include a
        // session opened by this same event.
        if (rule.costMode == 0) {
            tryBeginSession(event)
        }
        notifyListeners(event, true)
        // Ending runs after notifyListeners, so sessions see the end event before they close; a
        // null endEvents list throws here.
        if (rule.endEvents!!.firstOrNull { it.name == event.name } != null) {
            endSession(tokenKey, event)
        }
    }

    /**
     * 结束[token]下在[event]发出之前开始的 session。
     * 只有当前[token]下的队列数量不为 0 本方法才有实际作用。
     * [token]是一个不为 null 的对象。
     */
    override fun endSession(token: Any, event: RubasEvent) {
        val tokenSessions = sessions[token] ?: return
        if (tokenSessions.isNotEmpty()) {
            val tobeEnd = ArrayList<MisarenEventTask>(tokenSessions.size).also { list ->
                lock.readLock().withLock {
                    tokenSessions.forEach {
                        // A session ends only if timeoutMillis minus sentNano is at most zero:
                        // with timeoutMillis 100 and sentNano 150 the difference is -50, so it
                        // ends, while timeoutMillis 200 keeps it open.
                        if (it.timeoutMillis - event.sentNano <= 0) {
                            list.add(it)
                        }
                    }
                }
            }
            // Candidates are collected under the read lock, then ended and removed under the write
            // lock. The two-argument remove drops the token entry only if it still maps to this
            // same list.
            lock.write {
                tobeEnd.forEach {
                    endSessionInternal(event, it)
                    tokenSessions.remove(it)
                }
                if (tokenSessions.isEmpty()) {
                    sessions.remove(token, tokenSessions)
                }
            }
            LogUtil.d(TAG) { "sessions end, count -> ${tobeEnd.size}" }
        }
    }

    override val sessionsCount: Int
        /**
         *  need lock : 本函数需要加锁
         */
        get() = lock.readLock().withLock { sessions.values.fold(0) { sum, l -> sum + l.size } }

    override val tasks: List<MisarenEventTask>
        get() = lock.readLock().withLock {
            // Returns a copy, so callers can iterate without holding the lock.
            ArrayList<MisarenEventTask>().also { list ->
                sessions.values.forEach {
                    it.forEach { x ->
                        list.add(x)
                    }
                }
            }
        }

    override fun scheduleTask(task: MisarenEventTask, reason: Int) {
        // This unlocked check only skips the lookup when nothing is open.
        if (sessions.isEmpty()) {
            return
        }

        // Finds the list holding the task and calls handleResult with the given reason outside the
        // lock. It then removes the task and drops the list from the map by identity once it is
        // empty.
        lock.readLock().withLock { sessions.values.firstOrNull { it.contains(task) } }?.let {
            LogUtil.d(TAG) { "Session found, [$task][$reason]." }
            task.handleResult(null, reason)
            lock.write {
                it.remove(task)
                if (it.isEmpty()) {
                    sessions.values.removeAll { l -> l === it }
                }
            }
        }
    }

    /**
     * 创建新的 session 并以[event]开始。
     */
    override fun beginSession(token: Any, event: RubasEvent) {
        // 以当前计数作为 session id，随后计数器加一
        SessionImpl(this, rule, synchronized(lock) { sessionIdCounter++ }, rule.strategy).run {
            handleEvent(event)
            lock.write {
                // Appends to this token's list, creating the list on first use.
                val list = sessions[token] ?: ArrayList()
                list.add(this)
                sessions[token] = list
            }
            LogUtil.d(TAG) { "session began by event[${event.name}], rule [${rule.ruleName}], S=[@${hashCode()}]" }
        }
    }

    override fun logJson(child: MisarenEventTask, json: JsonElement) {
        // Only JsonObject payloads are enriched and forwarded; other JSON elements are not passed
        // on.
        when (json) {
            is JsonObject -> {
                eventHandler.logJson(this, json.also {
                    if (rule.bizId != null) {
                        it.addProperty("biz_id", rule.bizId)
                    }
                    it.addProperty("rule_name", rule.ruleName)
                    it.addProperty("rule_version", rule.priority)
                    it.addProperty("in_exp", rule.sampled)
                    rule.tag?.let { ph -> it.addProperty("world_name", ph) }

                    // Each resolved dimension becomes an object {to: key, val: Base64 of value} in
                    // a dimensions2 array, which is added only when there is at least one
                    // dimension.
                    val resolveDims = DimensionResolver.resolveDims(rule, child)
                    if (resolveDims.isNotEmpty()) {
                        JsonArray().apply {
                            resolveDims.forEach { (k, v) ->
                                JsonObject().also { obj ->
                                    obj.addProperty("to", k)
                                    obj.addProperty("val", Base64Helper.encodeBase64(v))
                                }.run { add(this) }
                            }
                        }.run { it.add("dimensions2", this) }
                    }
                })
            }
        }
    }

    companion object {
        const val TAG = "HandlerImpl"
        @JvmField
        val NO_TOKEN_KEY = Any()
    }

    private fun notifyListeners(event: RubasEvent, consumedByWorker: Boolean) {
        // 获得规则中对事件监听的设置
        val listenSetting = rule.observableEvents?.firstOrNull { it.event?.name == event.name } ?: return
        val tokenKey = event.token
        // 获取规则的 sessions
        val targets = ArrayList<MisarenEventTask>(2).also { l ->
            lock.read {
                // A null token matches only sessions under NO_TOKEN_KEY. A non-null token matches
                // its own key and, for a NestedToken, also every NestedToken key whose isNestedIn
                // returns true for it.
                if (tokenKey == null) {
                    sessions[NO_TOKEN_KEY]?.let { l.addAll(it) }
                } else {
                    sessions[tokenKey]?.let { l.addAll(it) }
                    if (tokenKey is NestedToken) {
                        sessions.keys.filterIsInstance<NestedToken>().filter { it.isNestedIn(tokenKey) }
                            .forEach { nt ->
                                sessions[nt]?.let {
                                    l.addAll(it)
                                }
                            }
                    }
                }
            }
        }

        if (targets.isEmpty()) {
            return
        }

        val sent = event.sentNano
        for (session in targets) {
            // Sessions whose timeoutMillis is still ahead of the event's sentNano are skipped, the
            // same test endSession uses.
            if (session.timeoutMillis - sent > 0) {
                continue
            }
            if (consumedByWorker) {
                session.deliver(event)
            } else {
                session.dispatch(event)
            }
        }
    }

    // 结束所有的 sessions
    private fun dropAllSessions() {
        LogUtil.d(TAG) { "end all sessions" }
        sessions.also { map ->
            lock.write {
                // Every session gets handleResult with reason 2 before the whole map is cleared,
                // all under the write lock.
                map.values.forEach { vl -> vl.forEach { ss -> ss.handleResult(null, 2) } }
                map.clear()
            }
        }
    }

    init {
        // 未设置线程模式时默认使用工作线程模式
        if (rule.costMode == -1) {
            // -1 means unset. This writes into the shared rule object, so other users of the rule
            // see 0.
            rule.costMode = 0
        }
    }

    /**
     * 获取规则的默认线程名，主要用于日志输出。
     */
    private val threadName: String get() = (if (rule.costMode == 1) "事件发出线程" else "工作线程")

    private fun endSessionInternal(event: RubasEvent, task: MisarenEventTask) {
        // With a positive sessionTimeout, handleResult runs later on bindWorker. The task has
        // already left the session map by then, so it no longer receives events.
        if (rule.sessionTimeout > 0) {
            eventHandler.bindWorker.postDelayed({
                                                    LogUtil.d(TAG) { "delay end session:[@${task.hashCode()}] by ${rule.sessionTimeout}ms" }
                                                    task.handleResult(event, 1)
                                                }, delayMillis = rule.sessionTimeout)
        } else {
            LogUtil.d(TAG) { "session end. S=[@${task.hashCode()}]" }
            task.handleResult(event, 1)
        }
    }

    /**
     * Read and incremented only inside synchronized(lock) in beginSession; ids start at 0.
     */
    private var sessionIdCounter: Int = 0

    private val lock = ReentrantReadWriteLock()

    /**
     * 按 token 存放 session 的 map
     */
    private val sessions: ConcurrentHashMap<Any, MutableList<MisarenEventTask>> by lazy {
        ConcurrentHashMap<Any, MutableList<MisarenEventTask>>()
    }

    @VisibleForTesting
    internal fun shouldBlock(event: RubasEvent): Boolean {
        val listenSetting = rule.observableEvents?.firstOrNull { it.event?.name == event.name }
        val filters = listenSetting?.filter
        // A listen setting with no filters lets the event through.
        if (filters.isNullOrEmpty()) {
            return false
        }

        val payload = event.payload
        // Once filters exist, a payload that is not a non-empty map is always blocked.
        if (payload !is Map<*, *> || payload.isEmpty()) {
            LogUtil.d(TAG) { "payload is not map" }
            return true
        }

        // Every filter key must be present, and its value as a string must be among the allowed
        // values; a null value is compared as "unknown". For example, filter type=[a,b] blocks
        // payload type=c.
        filters.forEach {
            val (key, values) = it
            if (payload.containsKey(key)) {
                val p = payload[key]?.toString() ?: "unknown"
                if (!values.contains(p)) {
                    LogUtil.d(TAG) { "The value[${payload[key]}] satisfied no one filter value, BLOCK!" }
                    return true
                }
            } else {
                LogUtil.d(TAG) { "payload not contains [$key], BLOCK!" }
                return true
            }
        }

        return false
    }
}
