/*
 * Runs a block on a closeable resource and always closes it afterward, whether the block returns
 * or throws.
 */
package app.io

import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.internal.InlineOnly

@PublishedApi
@SinceKotlin("1.2")
internal fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) = when {
    closeable == null -> {

    }
    cause == null -> closeable.close()
    else -> try {
        closeable.close()
    } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
    }
}

@InlineOnly
@SinceKotlin("1.2")
public inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        // The caught exception is kept so that, if closing then fails too, that close error is
        // added to it as suppressed and the block's exception still propagates.
        throw e
    } finally {
        when {
            else -> closeFinally(this, exception)
        }
    }
}
