package app.yoda.bridge

import provider.ValueProvider

/** The Yoda kernel's bridge holder: configure() keeps the delay provider the kernel was set up with. */
class DimenRes2 {
    @Volatile
    var delay: ValueProvider<Long>? = null
        private set

    fun configure(delay: ValueProvider<Long>?) {
        this.delay = delay
    }
}
