// Argument-check helper (outside code): fails fast on a broken precondition.
package checks

object ArgChecker {

    @JvmStatic
    fun check(condition: Boolean, message: String) {
        if (!condition) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()

    /** Fails with [message] when [condition] does not hold. */
    @JvmStatic
    fun assertCondition(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException(message)
    }

    /** Fails with [message] when [value] is null. */
    @JvmStatic
    fun assertNotNull(value: Any?, message: String) {
        if (value == null) throw IllegalStateException(message)
    }
}
