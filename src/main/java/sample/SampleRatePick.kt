package sample

/**
 * Picks the entry to use among several that matched: the first one.
 */
fun <T> Collection<T>.u2(): T? = firstOrNull()
