package app.monitor.oom

import com.google.gson.JsonObject

/**
 * Callback with JsonObject
 */
fun interface JsonCallback {
    /**
     * As a fun interface, it accepts a Kotlin lambda directly.
     */
    fun accept(json: JsonObject)
}
