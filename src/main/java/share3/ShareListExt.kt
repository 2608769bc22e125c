package share3

/** The first element, or null for an empty list (the short name the share helpers use). */
internal fun <T> List<T>.B2(): T? = firstOrNull()
