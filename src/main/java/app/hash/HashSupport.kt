package app.hash

import app.internal.Symbol

internal object HashSupport {
    const val DEFAULT_CAPACITY = 0x10
    const val GOLDEN_RATIO_INCREMENT = -0x61c88647

    val REHASH_MARKER = Symbol("REHASH")

    val NULL_KEY = HashKey(null)
    val TRUE_KEY = HashKey(true)

    fun keyOf(k : Any?) = wrapKey(k)

    // null and true share cached wrappers; everything else gets a fresh one
    private fun wrapKey(k : Any?) : HashKey =
            if(k == null) NULL_KEY
            else if(k == true) TRUE_KEY
            else HashKey(k)

    /**
     * Returns Nothing, so callers can use it where any value type is expected.
     */
    private fun throwNotImplemented() : Nothing = throw UnsupportedOperationException("not implemented")
}
