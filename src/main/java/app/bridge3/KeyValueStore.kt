/*
 * Stores string, long and boolean values under string keys, and returns the keys as a list through
 * allKeys.
 */
package app.bridge3

interface KeyValueStore {

    fun getString(key: String): String

    fun setString(key: String, value: String)

    fun getLong(key: String): Long

    fun setLong(key: String, value: Long)

    fun getBool(key: String): Boolean

    fun setBool(key: String, value: Boolean)

    fun allKeys(): List<String>
}
