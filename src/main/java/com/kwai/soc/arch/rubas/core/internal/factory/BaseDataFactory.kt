package com.kwai.soc.arch.rubas.core.internal.factory

import com.google.gson.JsonElement
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule.ObservableEvent
import misaren.api.MisarenEventTask
import misaren.api.MisarenObserver
import java.util.concurrent.ConcurrentHashMap

abstract class BaseDataFactory(
    protected val session: MisarenEventTask,
    override val name: String,
    private val checker: (observable: ObservableEvent) -> Boolean
) : MisarenObserver {

    /**
     * Built lazily on first lookup from the session rule. A later duplicate event name replaces an
     * earlier one, and an accepted entry with a null event throws.
     */
    private val eventRegistry: ConcurrentHashMap<String, ObservableEvent> by lazy {
        ConcurrentHashMap<String, ObservableEvent>().apply {
            session.rule.observableEvents?.forEach {
                if (checker(it)) {
                    put(it.event!!.name, it)
                }
            }
        }
    }

    /**
     * Takes an observed event on the thread that published it; the base takes nothing, each kind
     * of data overrides what it needs.
     */
    open fun dispatchEvent(oe: ObservableEvent, event: RubasEvent) {
    }

    /** Takes an observed event on the worker thread; the base takes nothing. */
    open fun dispatchEventInWorker(oe: ObservableEvent, event: RubasEvent) {
    }

    override fun onEventObserved(oe: ObservableEvent, event: RubasEvent) {
        super.onEventObserved(oe, event)
        dispatchEvent(oe, event)
    }

    override fun onEventCompleted(oe: ObservableEvent, event: RubasEvent) {
        super.onEventCompleted(oe, event)
        dispatchEventInWorker(oe, event)
    }

    override fun getJsonForReason(reason: Int): JsonElement? {
        return super.getJsonForReason(reason)
    }

    /**
     * Returns null for events that the checker rejected.
     */
    fun findEvent(event: RubasEvent): ObservableEvent? {
        return eventRegistry[event.name]
    }
}
