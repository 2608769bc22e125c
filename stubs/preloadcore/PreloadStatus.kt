// Stand-in for the bundle-preload core's status flags: whether a preload has run and finished in this process.
package preloadcore

import java.util.concurrent.atomic.AtomicBoolean

object PreloadStatus {
    @JvmField
    val hasPreloaded = AtomicBoolean(false)

    @JvmField
    val finished = AtomicBoolean(false)
}
