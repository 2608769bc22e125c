package misaren.ext

/** The value stored under key; when there is none, creates one, stores it and returns it. */
inline fun <K, V> MutableMap<K, V>.putIfNotExist(key: K, create: () -> V): V {
    val existing = get(key)
    if (existing != null || containsKey(key)) {
        @Suppress("UNCHECKED_CAST")
        return existing as V
    }
    val value = create()
    put(key, value)
    return value
}
