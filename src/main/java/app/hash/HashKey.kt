package app.hash

/** A key of the script runtime's hash table; keys are equal when their wrapped values are equal. */
internal class HashKey(val key: Any?) {
    override fun equals(other: Any?): Boolean = other is HashKey && other.key == key

    override fun hashCode(): Int = key?.hashCode() ?: 0

    override fun toString(): String = "HashKey($key)"
}
