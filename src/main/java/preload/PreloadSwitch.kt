package preload

/**
 * Local switch of bundle preloading (set from the debug tools): while it is on, its own list of
 * bundle URLs is preloaded instead of the list of the remote switch config.
 */
object PreloadSwitch {
    @Volatile
    private var enabled = false

    @Volatile
    private var preloadList: List<String>? = null

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** Bundle URLs, each with a bundleId query parameter. */
    @JvmStatic
    fun getPreloadList(): List<String>? = preloadList

    @JvmStatic
    fun setPreloadList(list: List<String>?) {
        preloadList = list
    }
}
