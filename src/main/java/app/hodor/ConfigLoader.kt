package app.hodor

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Loads the media preload engine's config once per process. With no engine present there is no
 * config to read, so loading only marks it done.
 */
object ConfigLoader {

    private val loaded = AtomicBoolean(false)

    fun load() {
        loaded.compareAndSet(false, true)
    }

    fun isLoaded(): Boolean = loaded.get()
}
