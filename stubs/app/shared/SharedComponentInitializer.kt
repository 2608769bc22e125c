// Stand-in for the shared-component SDK setup: records that it was initialised.
package app.shared

object SharedComponentInitializer {

    @Volatile
    var initialized: Boolean = false
        private set

    fun init() {
        initialized = true
    }
}
