// Rubas event SDK (outside code): its entry point, which publishes events on the shared bus.
package com.kwai.soc.arch.rubas.base

import com.kwai.soc.arch.rubas.base.internal.BusImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * Entry point of the rubas event bus: callers log named events (with a payload map and an
 * optional token) and the rule engine, registered on [bus], turns them into reports.
 */
class Rubas private constructor() {

    companion object {

        private val identities = ConcurrentHashMap<String, String>()

        /** The process-wide bus every event goes through. */
        private val busImpl: BusImpl by lazy { BusImpl() }

        @JvmStatic
        val bus: IRubasEventBus
            get() = busImpl

        val eventBus: IRubasEventBus
            get() = bus

        /** Identity values (user, device ...) that rules may use as dimensions. */
        @JvmStatic
        fun getIdentities(): Map<String, String> = identities

        @JvmStatic
        fun logEvent(name: String, payload: Map<*, *>?, token: Any?) {
            busImpl.publishEvent(name, payload, token)
        }

        @JvmStatic
        fun logStage(name: String, payload: Map<*, *>?, token: Any?) = logEvent(name, payload, token)

        @JvmStatic
        fun report(name: String, payload: Map<*, *>?, token: Any?) = logEvent(name, payload, token)

        /** Logs an event that belongs to no session. */
        @JvmStatic
        fun f(name: String, payload: Map<String, *>?) = logEvent(name, payload, null)
    }
}
