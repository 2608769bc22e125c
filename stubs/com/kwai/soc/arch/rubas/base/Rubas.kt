// Rubas event SDK (outside code): its entry point, which publishes events on the shared bus.
package com.kwai.soc.arch.rubas.base

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Entry point of the rubas event bus: callers log named events (with a payload map and an
 * optional token) and the rule engine, registered on [bus], turns them into reports.
 */
class Rubas private constructor() {

    /** The in-process bus: every published event goes to each registered listener at once. */
    private class Bus : IRubasEventBus {
        private val listeners = CopyOnWriteArrayList<IRubasEventBus.OnEventListener>()

        override fun register(listener: IRubasEventBus.OnEventListener) {
            listeners.addIfAbsent(listener)
        }

        override fun unregister(listener: IRubasEventBus.OnEventListener) {
            listeners.remove(listener)
        }

        override fun publish(eventId: String, params: Map<String, Any?>?, desc: String?, extra: Map<String, Any?>?) {
            dispatch(eventId, params, extra)
        }

        /** Events are delivered as they are published, so none is ever pending to cancel. */
        override fun cancel(eventId: String) {
        }

        fun dispatch(name: String, payload: Any?, token: Any?) {
            if (listeners.isEmpty()) {
                return
            }
            val event = RubasEvent.create(name, payload, System.currentTimeMillis(), token)
            for (listener in listeners) {
                listener.onEventPublished(event)
            }
        }
    }

    companion object {

        private val identities = ConcurrentHashMap<String, Any>()

        private val busImpl: Bus by lazy { Bus() }

        /** The process-wide bus every event goes through. */
        @JvmStatic
        val bus: IRubasEventBus
            get() = busImpl

        val eventBus: IRubasEventBus
            get() = busImpl

        /** Identity values (user, device ...) that rules may use as dimensions. */
        @JvmStatic
        fun getIdentities(): Map<String, Any> = identities

        @JvmStatic
        fun logEvent(name: String, payload: Map<*, *>?, token: Any?) {
            busImpl.dispatch(name, payload, token)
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
