// Rubas event SDK (outside code): the in-process bus behind Rubas.bus.
package com.kwai.soc.arch.rubas.base.internal

import com.kwai.soc.arch.rubas.base.IRubasEventBus
import com.kwai.soc.arch.rubas.base.RubasEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands every published event to each registered listener, on the publishing thread. Events
 * published while no listener is registered wait in [eventPool] and are replayed to the first
 * listener that registers; when the pool is full the oldest waiting event is dropped.
 */
class BusImpl : IRubasEventBus {

    private val listeners = CopyOnWriteArrayList<IRubasEventBus.OnEventListener>()

    val eventPool = EventPool(MAX_PENDING)

    override fun register(listener: IRubasEventBus.OnEventListener) {
        if (listeners.addIfAbsent(listener)) {
            eventPool.drain().forEach { deliver(it.name, it.payload, it.token, it.timestamp) }
        }
    }

    override fun unregister(listener: IRubasEventBus.OnEventListener) {
        listeners.remove(listener)
    }

    override fun publish(eventId: String, params: Map<String, Any?>?, desc: String?, extra: Map<String, Any?>?) {
        publishEvent(eventId, params, null)
    }

    /** Publishes an event carrying [payload] and the session [token] it belongs to. */
    fun publishEvent(eventId: String, payload: Any?, token: Any?) {
        val now = System.currentTimeMillis()
        if (listeners.isEmpty()) {
            eventPool.add(PendingEvent(eventId, payload, token, now))
            return
        }
        deliver(eventId, payload, token, now)
    }

    override fun cancel(eventId: String) {
        eventPool.removeAll(eventId)
    }

    private fun deliver(eventId: String, payload: Any?, token: Any?, timestamp: Long) {
        // Each listener gets its own event, since a listener recycles the event it has handled.
        for (listener in listeners) {
            listener.onEventPublished(RubasEvent.create(eventId, payload, timestamp, token))
        }
    }

    class PendingEvent(val name: String, val payload: Any?, val token: Any?, val timestamp: Long)

    /** Bounded queue of events published before any listener registered. */
    class EventPool(private val capacity: Int) {
        private val events = ArrayDeque<PendingEvent>()
        private var removeCount = 0

        @Synchronized
        fun add(event: PendingEvent) {
            if (events.size >= capacity) {
                events.removeFirst()
                removeCount++
            }
            events.addLast(event)
        }

        @Synchronized
        fun removeAll(name: String) {
            events.removeAll { it.name == name }
        }

        @Synchronized
        fun drain(): List<PendingEvent> {
            val out = ArrayList(events)
            events.clear()
            return out
        }

        /** How many waiting events were dropped because the pool was full. */
        @Synchronized
        fun getRemoveCount(): Int = removeCount
    }

    private companion object {
        const val MAX_PENDING = 500
    }
}
