/*
 * Generic helper that stores a value in an androidx LruCache under its key.
 */
package app.elnolia

import androidx.collection.LruCache

fun <K: Any, V: Any> putIntoCache(cache: LruCache<K, V>, key: K, value: V) {
    cache.put(key, value)
}
