package app.hodor

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Warms up the media preload engine's config after it has been loaded; runs once per process.
 */
object ConfigPreloader {

    private val preloaded = AtomicBoolean(false)

    fun preload() {
        if (!preloaded.compareAndSet(false, true)) return
        ConfigLoader.load()
    }

    fun isPreloaded(): Boolean = preloaded.get()
}
