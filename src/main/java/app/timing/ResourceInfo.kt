package app.timing

/**
 * A named resource that reports whether it is enabled.
 */
interface ResourceInfo {
    val name: String

    /**
     * @return true if enabled otherwise false.
     */
    fun isEnabled(): Boolean
}
