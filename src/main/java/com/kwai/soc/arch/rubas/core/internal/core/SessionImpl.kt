/*
 * Runs one monitoring window of a rule, collecting event data through a set of data factories and
 * reporting it upward. handleEvent opens the window: it marks the session running and calls
 * cancel(), which builds the built-in and external factories from the rule's observable events.
 * dispatch and deliver then pass each event to every factory that recognises it, and deliver also
 * merges map payloads into session dimensions. handleResult closes the window, asks each factory
 * for JSON for the end reason and sends it through logJson, which adds session-level fields before
 * passing it to parent. handleEvent must run before events arrive, because the factory lists stay
 * empty until cancel() fills them.
 */
package com.kwai.soc.arch.rubas.core.internal.core

import androidx.annotation.VisibleForTesting
import misaren.api.MisarenEventContext
import misaren.api.MisarenEventTask
import misaren.api.MisarenObserver
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.base.util.LogUtil
import com.kwai.soc.arch.rubas.core.internal.factory.AbnormalFactory
import com.kwai.soc.arch.rubas.core.internal.factory.BaseDataFactory
import com.kwai.soc.arch.rubas.core.internal.factory.CostFactory
import com.kwai.soc.arch.rubas.core.internal.factory.CustomFactory
import com.kwai.soc.arch.rubas.core.internal.factory.ExternalUsageDataFactoryWrapper
import com.kwai.soc.arch.rubas.core.internal.factory.FunnelFactory
import com.kwai.soc.arch.rubas.core.internal.factory.PUVFactory
import com.kwai.soc.arch.rubas.core.internal.factory.RatioFactory
import com.kwai.soc.arch.rubas.core.internal.factory.RawDataFactory
import com.kwai.soc.arch.rubas.core.internal.factory.SankeyFactory
import com.kwai.soc.arch.rubas.core.internal.factory.TimeoutFactory
import com.kwai.soc.arch.rubas.core.internal.util.Monitor
import java.util.ConcurrentModificationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import logging.Log
import misaren.MisarenAction
import app.recovery.RecoveryManager
import support.putIfNotExist

/**
 * sessionTimes is written into every record sent by logJson as session_times, and parent receives
 * every record this session logs.
 */
class SessionImpl(
  private val parent: MisarenEventContext,
  private val ruleOfSession: MisarenRule,
  private val sessionTimes: Int,
  private val zombieTag: String
) : MisarenEventTask {

  companion object {
    const val TAG = "SessionImpl"
    /**
     * status moves from IDLE to RUNNING in handleEvent and to ENDED in the finally block of
     * handleResult, so it becomes ENDED even when reporting throws.
     */
    const val STATUS_IDLE = 0
    const val STATUS_RUNNING = 1
    const val STATUS_ENDED = 2
  }

  /**
   * SOURCE retention keeps this marker out of the compiled class, so nothing checks status values
   * at runtime.
   */
  @Target(AnnotationTarget.FIELD)
  @Retention(AnnotationRetention.SOURCE)
  annotation class SessionStatus

  @SessionStatus
  private var status = STATUS_IDLE

  /**
   * Stays null until deliver sees a Map payload, so extras returns null for a session that never
   * got one.
   */
  private var tempDimensions: HashMap<String, String>? = null

  private var beganEvent: RubasEvent? = null
  private var endEvent: RubasEvent? = null

  /**
   * Filled by cancel(); isValid and priority read this list, so before cancel runs the session is
   * invalid and has priority 0.
   */
  private val factories: ArrayList<BaseDataFactory> by lazy {
    arrayListOf<BaseDataFactory>()
  }

  /**
   * Holds one wrapper per external actionName, filled by cancel() after the built-in factories.
   */
  private val externalFactories: ArrayList<ExternalUsageDataFactoryWrapper> by lazy {
    arrayListOf<ExternalUsageDataFactoryWrapper>()
  }

  /**
   * Both stay -1 until handleEvent and handleResult set them; session_duration is endTs minus
   * beganTs, e.g. 1500 - 1000 = 500.
   */
  internal var beganTs: Long = -1L
  internal var endTs: Long = -1L

  private var sentNano: Long = -1L

  private var lastDispatchTime: Long = -1L

  /**
   * Replaced by the starting event's containerType only when that value is non-null.
   */
  private var container = "native"

  private fun setBeganTs(beganTs: Long) {
    this.beganTs = beganTs
  }

  private fun setEndTs(endTs: Long) {
    this.endTs = endTs
  }

  @VisibleForTesting
  fun mergeTempDimensions(map: Map<*, *>, event: RubasEvent) {
    // Keeps only String keys whose values are String, Number or Boolean, skips the key "value",
    // and stores each value as text, overwriting an earlier value for the same key. Example:
    // {page="home", count=3, value=1, items=[...]} adds page=home and count=3.
    if (tempDimensions == null) {
      tempDimensions = HashMap()
    }
    tempDimensions?.let { tmpMap ->
      try {
        // Firstly, let's remove illegal key or value of the payload map.
        val nonNullMap = map.filter { it.key != null && it.value != null }
          .map { entry -> entry.key to entry.value }.toMap()
        // Secondly, retain legal primitive type value only.
        nonNullMap.filter { entry ->
          (entry.key is String) &&
              (entry.value is String || entry.value is Number || entry.value is Boolean) && ("value" != entry.key)
        }.forEach { entry ->
          tmpMap[entry.key as String] = (entry.value!!).toString()
          Log.instance.d("规则[${rule.ruleName}]的监控窗口[$sessionTimes]中临时维度更新：[KEY=${entry.key}, VALUE=${entry.value}]")
        }
      } catch (ex: ConcurrentModificationException) {
        // A ConcurrentModificationException while reading the caller's map is reported and
        // counted, and rethrown only in debug mode, so in release the merge stops at that point.
        Monitor.instance.runtimeFatal("concurrent", "rule:${rule.ruleName}, event:${event.name}")
        concurrentModifiedTimes.incrementAndGet()
        if (parent.eventHandler.incubator.debug) {
          throw ConcurrentModificationException("发布事件[${event.name}]时候所携带的Map类型payload产生了多线程读写冲突，请检查并修正，否则将在线上影响数据准确性")
        }
      }
    }
  }

  private val concurrentModifiedTimes: AtomicInteger by lazy {
    AtomicInteger()
  }

  /**
   * Fixed at construction from this instance's hashCode.
   */
  private val sessionId = hashCode()

  override val rule: MisarenRule get() {
    return ruleOfSession
  }

  override val isValid: Boolean get() {
    return factories.isNotEmpty()
  }

  override fun dispatch(event: RubasEvent) {
    // A factory acts only when its findEvent returns an instance for this event, so unrelated
    // events pass through untouched.
    factories.forEach { dataFactory ->
      dataFactory.findEvent(event)?.let { instance ->
        dataFactory.onEventObserved(instance, event)
      }
    }

    externalFactories.forEach {
      it.findEvent(event)?.let { instance ->
        it.onEventObserved(instance, event)
      }
    }

    // Updated after every dispatch and deliver call.
    lastDispatchTime = System.currentTimeMillis()
  }

  override val startTime: Long get() {
    return beganTs
  }

  /**
   * A event of this rule triggered.
   */
  override fun handleEvent(event: RubasEvent) {
    // cancel() runs here to build the factories, so they exist before the first dispatch or
    // deliver.
    status = STATUS_RUNNING

    cancel()

    factories.trimToSize()

    setBeganTs(System.currentTimeMillis())
    sentNano = event.sentNano
    event.containerType?.let {
      container = it
    }

    // A clone is kept so that later changes to the event do not alter began_by.
    this.beganEvent = event.cloneBasic()

    // For a paused rule the recovery value is saved after beganTs, sentNano and container are set,
    // so the saved state includes them.
    if (rule.paused) {
      RecoveryManager.saveRecoveryValue(this)
    }
  }

  override val handler: MisarenEventContext get() {
    return parent
  }

  override val extras: Map<String, String>? get() {
    return tempDimensions
  }

  override val eventName: String get() {
    return zombieTag
  }

  override val endTime: Long get() {
    return sessionId.toLong()
  }

  /**
   * Payload dimensions are merged before the factories complete the event.
   */
  override fun deliver(event: RubasEvent) {
    event.getPayload()?.let { payload ->
      if (payload is Map<*, *>) {
        mergeTempDimensions(map = payload, event = event)
      }
    }

    factories.forEach { dataFactory ->
      dataFactory.findEvent(event)?.let { instance ->
        dataFactory.onEventCompleted(instance, event)
      }
    }

    externalFactories.forEach {
      it.findEvent(event)?.let { instance ->
        it.onEventCompleted(instance, event)
      }
    }

    lastDispatchTime = System.currentTimeMillis()
  }

  override fun handleResult(event: RubasEvent?, reason: Int) {
    try {
      // A dropped session reports nothing.
      if (reason == 2) {
        LogUtil.a(TAG) { "session been dropped ${rule.ruleName}" }
      } else {
        // endTs is set before any reporting because logJson reads it for session_duration and
        // end_ts.
        endTs = System.currentTimeMillis()

        // 把结束事件克隆走，任何其他人都不要清除这个克隆的结束事件体。
        this.endEvent = event?.cloneBasic()

        // Each built-in factory that returns JSON for this reason sends its own record, with every
        // external factory's JSON nested under external_params; a factory that returns null sends
        // nothing.
        factories.forEach { dataFactory ->
          val session = JsonObject()

          dataFactory.getJsonForReason(reason)?.let {
            session.add(dataFactory.name, it)
            val exp = JsonObject()
            externalFactories.forEach { factory ->
              factory.getJsonForReason(reason)?.let { rawData ->
                exp.add(factory.name, rawData)
              }
            }
            if (exp.size() > 0) {
              session.add("external_params", exp)
            }
            logJson(dataFactory, session)
          }
        }
        // External data factories also report on their own.
        externalFactories.forEach { factory ->
          factory.getJsonForReason(reason)?.let { rawData ->
            val obj = JsonObject()
            obj.add(factory.name, rawData)
            logJson(factory, obj)
          }
        }
      }
    } catch (ex: Exception) {
      // Failures are only rethrown in debug mode.
      if (parent.eventHandler.incubator.debug) {
        throw ex
      }
    } finally {
      // Runs whether reporting succeeded, was dropped or threw.
      status = STATUS_ENDED

      if (rule.paused) {
        RecoveryManager.saveRecoveryState(this)
      }
    }
  }

  override val duration: Long get() {
    return lastDispatchTime
  }

  override val timeoutMillis: Long get() {
    return sentNano
  }

  override fun cancel() {
    // Traverse to obtain all usage their event binds.
    val allUsages = HashMap<Class<*>, BaseDataFactory>(4).apply {
      /**
       * 注意：相同的usage而EXP不同时，采用首次注册为主的逻辑。
       */
      val externalUDFW = HashMap<String, ExternalUsageDataFactoryWrapper>()

      // For each observable event, every usage type present adds at most one factory of that
      // class; putIfNotExist keeps the first, so with two cost usages the single CostFactory takes
      // its enabled flag from the first, with null meaning false.
      rule.observableEvents?.forEach { eu ->

        eu.costUsage?.let { usage ->
          putIfNotExist(CostFactory::class.java) { CostFactory(this@SessionImpl, usage.enabled ?: false) }
        }

        eu.ratioUsage?.let { putIfNotExist(RatioFactory::class.java) { RatioFactory(this@SessionImpl) } }

        eu.puvUsage?.let { putIfNotExist(PUVFactory::class.java) { PUVFactory(this@SessionImpl) } }

        eu.funnelUsage?.let { putIfNotExist(FunnelFactory::class.java) { FunnelFactory(this@SessionImpl) } }

        eu.timeoutUsage?.let { putIfNotExist(TimeoutFactory::class.java) { TimeoutFactory(this@SessionImpl) } }

        eu.abnormalUsage?.let { putIfNotExist(AbnormalFactory::class.java) { AbnormalFactory(this@SessionImpl) } }

        eu.customUsage?.let { putIfNotExist(CustomFactory::class.java) { CustomFactory(this@SessionImpl) } }

        // External data factories.
        if (eu.externalParams.isNotEmpty()) {
          // Every provider gets the event's externalParams; a provider that throws is logged and
          // skipped, and one that returns null adds nothing.
          parent.eventHandler.incubator.rules.forEach { provider ->
            val action: MisarenAction? = try {
              provider.createAction(eu.externalParams)
            } catch (ex: Exception) {
              LogUtil.b(TAG) { "Provider[${provider.javaClass.name}] crash while gen factory" }
              null
            }
            if (action != null) {
              // Local or anonymous action classes are rejected: in debug mode with an exception,
              // otherwise only with a log line.
              if (action.javaClass.isLocalClass || action.javaClass.isAnonymousClass) {
                LogUtil.b(TAG) { "External data factory should not be local or anonymous class, plz fix it ${action::class.java}" }
                if (parent.eventHandler.incubator.debug) {
                  throw IllegalArgumentException("外置DataFactory必须是静态非匿名类，请修正：${action.javaClass}")
                }
              } else {
                // Wrappers are keyed by actionName, and the first one registered wins. Another
                // action of the same class under that name is ignored silently, while one of a
                // different class throws in debug mode and is otherwise logged and dropped.
                val key = action.actionName
                val exist = externalUDFW[key]
                if (exist == null) {
                  externalUDFW[key] = ExternalUsageDataFactoryWrapper(this@SessionImpl, action)
                } else {
                  if (action.javaClass.name != exist.wrapped.javaClass.name) {
                    if (parent.eventHandler.incubator.debug) {
                      throw IllegalArgumentException("应用层数据工厂${action.javaClass.name}所声明的上报key($key)重复，请更名")
                    } else {
                      LogUtil.b(TAG) { "external data factory: ${action.javaClass.name} registry error" }
                    }
                  }
                }
              }
            }
          }
        }
      }

      // SankeyFactory is added only when the rule has more than one sankey usage, and
      // RawDataFactory only for strict rules.
      if (rule.hasMultipleSankeyUsages()) {
        putIfNotExist(SankeyFactory::class.java) { SankeyFactory(this@SessionImpl) }
      }

      if (rule.strict) {
        putIfNotExist(RawDataFactory::class.java) { RawDataFactory(this@SessionImpl) }
      }

      // Factories are appended in HashMap iteration order, not in the order the usages were
      // declared.
      values.forEach {
        factories.add(it)
      }

      if (factories.isNotEmpty()) {
        LogUtil.a(TAG) {
          factories.map { factory -> factory.javaClass.simpleName }
              .joinToString(separator = ",", prefix = "This session will collect data by [", postfix = "]")
        }
      }

      externalUDFW.values.forEach {
        externalFactories.add(it)
      }

      if (externalFactories.isNotEmpty()) {
        LogUtil.a(TAG) {
          externalFactories.map { wrapper -> wrapper.wrapped.javaClass.simpleName }
              .joinToString(separator = ",",
                  prefix = "This session will collect data by these external data factory [", postfix = "]")
        }
      }
    }


  }

  /**
   * Equals the number of built-in factories, so rules that collect more kinds of data rank higher.
   */
  override val priority: Int get() {
    return factories.size
  }

  /**
   * Time elapsed since the session began, in milliseconds.
   */
  override val timestamp: Long get() {
    return System.currentTimeMillis() - beganTs
  }

  /**
   * Each child record is wrapped under data with the window number, duration and container, and
   * for strict rules also the begin and end timestamps and the names of the starting and ending
   * events. It is then forwarded to parent with this session as the child.
   */
  override fun logJson(child: MisarenObserver?, json: JsonElement) {
    parent.logJson(this, JsonObject().apply {
      addProperty("session_times", sessionTimes)
      addProperty("session_duration", endTs - beganTs)
      addProperty("container", container)
      if (rule.strict) {
        addProperty("began_ts", beganTs)
        addProperty("end_ts", endTs)

        beganEvent?.let {
          addProperty("began_by", it.name)
        }
        endEvent?.let {
          addProperty("end_by", it.name)
        }
      }
      add("data", json)
    })
  }
}
