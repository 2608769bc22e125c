package com.kwai.library.kwaiplayerkit.framework.data

/**
 * Keyed values shared by the modules of one player session (e.g. the last frame bitmap that
 * one module puts and another removes).
 */
open class ObserverData {

    private val values = HashMap<String, Any?>()

    /** Stores [value] under [key]; returns the value it replaces, if any. */
    @Synchronized
    fun put(key: String, value: Any?): Any? = values.put(key, value)

    /** Takes the value under [key] out; returns it, or null when none is stored. */
    @Synchronized
    fun remove(key: String): Any? = values.remove(key)
}
