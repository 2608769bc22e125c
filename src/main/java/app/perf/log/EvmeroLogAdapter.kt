/*
 * Routes callbacks from the performance monitor's Logger interface into EventLogger, tagging every
 * event with the SDK name "PerfSDK". f, d and e each send one custom stat event built from a key,
 * a value and the realtime flag. b sends an exception event, and c sends a safe-mode exception
 * event under sub-business "safe_mode". Every override first gives PatchProxy a chance to handle
 * the call, and EventLogger.get() is fetched on each call rather than kept.
 */
package app.perf.log

import app.gson.GsonBuilderFactory
import app.log3.ShopCodebaseLog
import com.kwai.evmero.EventLogger
import com.kwai.evmero.interfaces.CustomStatEvent
import com.kwai.evmero.interfaces.ExceptionEvent
import com.kwai.evmero.interfaces.SdkCommonParams
import com.kwai.performance.monitor.base.Logger
import com.kwai.robust.PatchProxy

class EvmeroLogAdapter : Logger {

    /**
     * Adds nothing to Logger's default except the PatchProxy hook.
     */
    override fun a(methodIds: Map<Int, List<String>>) {
        if (PatchProxy.applyVoidOneRefs(methodIds, this, EvmeroLogAdapter::class.java, "6")) {
            return
        }

        super.a(methodIds)
    }

    override fun f(key: String, value: Any?, realtime: Boolean) {
        if (PatchProxy.isSupport(EvmeroLogAdapter::class.java) &&
            PatchProxy.applyVoidThreeRefs(key, value, realtime, this, EvmeroLogAdapter::class.java, "1")) {
            return
        }

        // A null value is only noted in ShopCodebaseLog; the event is still sent.
        if (value == null) {
            ShopCodebaseLog.info("EvmeroLogger", "addEvent but value is null")
        }
        // A fresh Gson is built on each call to serialize the value to JSON; for a null value Gson
        // produces the text "null", and that is what gets sent.
        val valuge = GsonBuilderFactory().createGson().toJson(value)
        EventLogger.get().logCustomStatEvent(CustomStatEvent.builder()
            .c(SdkCommonParams.newBuilder().setSdkName("PerfSDK").setRealtime(realtime).build())
            .e(key).f(valuge ?: "").b())
    }

    override fun d(key: String, value: String?, realtime: Boolean) {
        if (PatchProxy.isSupport(EvmeroLogAdapter::class.java) &&
            PatchProxy.applyVoidThreeRefs(key, value, realtime, this, EvmeroLogAdapter::class.java, "3")) {
            return
        }

        // d and e differ only in this log text and their patch ids; each sends a null value as an
        // empty string.
        if (value == null) {
            ShopCodebaseLog.info("EvmeroLogger", "addCustomEvent but value is null")
        }
        EventLogger.get().logCustomStatEvent(CustomStatEvent.builder()
            .c(SdkCommonParams.newBuilder().setSdkName("PerfSDK").setRealtime(realtime).build())
            .e(key).f(value ?: "").b())
    }

    override fun e(key: String, value: String?, realtime: Boolean) {
        if (PatchProxy.isSupport(EvmeroLogAdapter::class.java) &&
            PatchProxy.applyVoidThreeRefs(key, value, realtime, this, EvmeroLogAdapter::class.java, "2")) {
            return
        }

        if (value == null) {
            ShopCodebaseLog.info("EvmeroLogger", "addCustomStatEvent but value is null")
        }
        EventLogger.get().logCustomStatEvent(CustomStatEvent.builder()
            .c(SdkCommonParams.newBuilder().setSdkName("PerfSDK").setRealtime(realtime).build())
            .e(key).f(value ?: "").b())
    }

    override fun b(message: String, type: Int, detail: String?) {
        if (PatchProxy.isSupport(EvmeroLogAdapter::class.java) &&
            PatchProxy.applyVoidThreeRefs(message, type, detail, this, EvmeroLogAdapter::class.java, "4")) {
            return
        }
        EventLogger.get().logExceptionEvent(ExceptionEvent.builder()
            .setCommonParams(SdkCommonParams.newBuilder().setSdkName("PerfSDK").build())
            .setMessage(message).setType(type).build())
    }

    /**
     * Unlike b, this goes to logSafeModeExceptionEvent with the fixed event id "safemode_event_id"
     * and sets no realtime flag.
     */
    override fun c(message: String, type: Int, detail: String?) {
        if (PatchProxy.isSupport(EvmeroLogAdapter::class.java) &&
            PatchProxy.applyVoidThreeRefs(message, type, detail, this, EvmeroLogAdapter::class.java, "5")) {
            return
        }
        EventLogger.get().logSafeModeExceptionEvent(ExceptionEvent.builder()
            .setCommonParams(SdkCommonParams.newBuilder().setSdkName("PerfSDK").setSubBiz("safe_mode").build())
            .setEventId("safemode_event_id")
            .setMessage(message).setType(type).build())
    }
}
