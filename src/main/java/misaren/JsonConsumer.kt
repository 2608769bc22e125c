package misaren

import com.google.gson.JsonElement

/**
 * Defines how Misaren informs its upper-layer consumer.
 */
interface JsonConsumer {
    /**
     * Receives each JSON element that Misaren reports upward.
     */
    fun accept(element: JsonElement)
}
