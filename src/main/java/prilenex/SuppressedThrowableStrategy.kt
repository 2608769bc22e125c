package prilenex

import app.collections2.ArrayUtils
import app.math.ThrowableStrategy
import java.lang.reflect.InvocationTargetException

/**
 * [ThrowableStrategy] that delegates to [Throwable.addSuppressed] and
 * [Throwable.getSuppressed] when the SDK version is unknown or at least 19,
 * and falls back to the base strategy otherwise.
 */
open class SuppressedThrowableStrategy : ThrowableStrategy() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            (cause as Throwable).addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }


    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun getSuppressed(exception: Throwable): List<Throwable> {
        return if (isSdkAtLeast(19)) {
            val exceptions = (exception as Throwable).suppressed
            ArrayUtils.asList(exceptions)
        } else {
            super.getSuppressed(exception as Throwable)
        }
    }

    fun isSdkAtLeast(sdkVersion: Int): Boolean {
        // An unknown SDK counts as new enough, so a plain JVM uses the native suppressed API.
        return SdkVersionHolder.SDK_INT == null || SdkVersionHolder.SDK_INT >= sdkVersion
    }

    /**
     * Holds and caches a single integer for the SDK version to avoid repeated lookups.
     */
    object SdkVersionHolder {

        @JvmField
        val SDK_INT: Int?

        init {
            // Reflection avoids a compile-time dependency on android.os.Build. Any failure, such
            // as running off Android, yields null.
            val sdkInt: Int? = try {
                val buildClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = buildClass.getField("SDK_INT")
                val value = sdkIntField.get(null)
                if (value is Int) value else null
            } catch (e: Throwable) {
                null
            }
            // Missing or non-positive values are stored as null, meaning unknown.
            SDK_INT = if (sdkInt != null && sdkInt!! > 0) sdkInt else null
        }
    }
}
