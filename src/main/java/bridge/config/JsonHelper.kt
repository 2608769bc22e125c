/*
 * Converts between JSON and objects; fromJson may return null, and toJson always returns a string.
 */
package bridge.config

interface JsonHelper {
    fun <T> fromJson(json: String, clazz: Class<T>): T?
    fun toJson(any: Any): String
}
