/*
 * Collects batches of hybrid log items posted as BatchEvent on EventBus2 and reports each
 * non-empty batch as one HybridCustomBatchEvent. Sampling rules are read from switch config once,
 * when the object is first touched. That same first touch subscribes to the bus, so a producer
 * that calls isSampled before posting is subscribed before its first post. Batches are handled on
 * a dedicated executor thread, and every report carries one random session id for the life of the
 * process.
 */
package app.batchlog

import bt0.EventBus2
import com.google.gson.reflect.TypeToken
import com.kuaishou.protobuf.log.event.custom.nano.HybridStatEvent
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.session.logger.HybridDataItem
import com.kwai.yoda.session.logger.Reporter
import dt0.DisposableManager
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import sample.SampleTool
import java.util.UUID
import q61.JsonUtils
import q61.Logger2
import wq0.ThreadUtils2

object BatchLogManager {
    private const val logTag = "YodaBatchLogManager"
    private const val sampleRateKey = "yoda_app_batch_event_rate"

    /**
     * Generated once per process, so all batches from this run share one container session id.
     */
    private val sessionId = UUID.randomUUID().toString()
    private val scheduler = Schedulers.from(ThreadUtils2.createExecutor("webView-app-batch-logger-thread"))

    /**
     * Null when no switch config is available; then every non-empty key counts as sampled.
     */
    private val sampleRules: List<SampleRule>? =
        Azeroth2.INSTANCE.kwaiSwitchConfig?.getValue(null, sampleRateKey, TypeToken.getParameterized(List::class.java, SampleRule::class.java).type, ArrayList<SampleRule>())

    init {
        subscribeBatchEvents()
    }

    fun isSampled(key: String?): Boolean {
        PatchProxy.applyOneRefs(key, this, BatchLogManager::class.java, "2")
            .let { if (it !== PatchProxyResult::class.java) return it as Boolean }

        if (key.isNullOrEmpty()) return false

        // 未配置规则的key默认上报，采样结果只计算一次
        return sampleRules?.find { it.eventKey == key }?.let {
            // The draw is cached on the rule, so every later call for the same key returns the
            // same answer; only the first rule with a matching key is used.
            if (it.sampled == null) it.sampled = SampleTool.HELPER.shouldSample(it.sampleRatio)
            return it.sampled ?: true
        } ?: true
    }

    private fun subscribeBatchEvents() {
        if (PatchProxy.applyVoid(null, this, BatchLogManager::class.java, "1")) return

        // An error reaching BatchErrorConsumer ends this Rx subscription, after which no later
        // BatchEvent is reported.
        DisposableManager.add(
            EventBus2.INSTANCE
                .observe(BatchEvent::class.java)
                .observeOn(scheduler)
                .subscribe(BatchEventConsumer, BatchErrorConsumer))
    }

    private object BatchEventConsumer : Consumer<BatchEvent> {
        override fun accept(event: BatchEvent?) {
            if (PatchProxy.applyVoidOneRefs(event, this, BatchEventConsumer::class.java, "1")) return

            reportBatchEvents(event?.items)
        }
    }

    private object BatchErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            if (PatchProxy.applyVoidOneRefs(t, this, BatchErrorConsumer::class.java, "1")) return

            Logger2.error(t)
        }
    }

    private fun reportBatchEvents(items: List<HybridDataItem>?) {
        if (PatchProxy.applyVoidOneRefs(items, this, BatchLogManager::class.java, "3")) return

        Logger2.info(logTag, "reportBatchEvents, start, size: ${items?.size}")
        // A null batch still logs the start line with size null before returning.
        items ?: return
        if (items.isEmpty()) return

        val event = HybridStatEvent.HybridCustomBatchEvent()
        event.containerType = 2
        event.containerSessionId = sessionId
        // The whole item list is serialized into one JSON string field.
        event.data = JsonUtils.toJson(items)
        Reporter.report(event, "YodaSDKSupplement", "hybrid_batch_stat_event")
    }
}
