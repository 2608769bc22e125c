package com.kwai.soc.arch.rubas.base

/**
 * Event bus of the rule engine: code publishes events by id (with params), rule managers listen
 * to every published event; a pending event can be cancelled by id.
 */
interface IRubasEventBus {
    fun register(listener: OnEventListener)

    fun unregister(listener: OnEventListener)

    fun publish(
        eventId: String,
        params: Map<String, Any?>? = null,
        desc: String? = null,
        extra: Map<String, Any?>? = null,
    )

    fun cancel(eventId: String)

    interface OnEventListener {
        fun onEventPublished(re: RubasEvent)
    }
}
