package app.request

import java.util.TreeMap

/**
 * Brings the parameter maps of a request into one canonical form, so that two requests built with
 * the same entries in another order compare as the same key.
 */
object MediaSourceBinder {

    /** A copy of [map] with its keys in natural order. */
    @JvmStatic
    fun <V> normalize(map: Map<String, V>): Map<String, V> = TreeMap(map)
}
