// Kotlin extension library (outside code): null-safe checks of boxed flags.
package extension

object Checks {
    /** True only for a non-null true. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** A switch counts as enabled only when it is set and true. */
    @JvmStatic
    fun isEnabled(value: Boolean?): Boolean = value == true
}
