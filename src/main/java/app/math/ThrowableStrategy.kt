package app.math

import java.lang.reflect.InvocationTargetException

/**
 * How suppressed exceptions are added and read on the platform in use. The base strategy calls
 * the Throwable methods by reflection, so it also runs where they may be missing (it then does
 * nothing and reports none).
 */
open class ThrowableStrategy {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
        } catch (e: NoSuchMethodException) {
            null
        }
        method?.invoke(cause, exception)
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    open fun getSuppressed(exception: Throwable): List<Throwable> {
        val method = try {
            Throwable::class.java.getMethod("getSuppressed")
        } catch (e: NoSuchMethodException) {
            null
        }
        val result = method?.invoke(exception) as? Array<*> ?: return emptyList()
        return result.filterIsInstance<Throwable>()
    }
}
