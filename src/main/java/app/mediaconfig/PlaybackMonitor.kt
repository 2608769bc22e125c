package app.mediaconfig

interface PlaybackMonitor {
    fun startMonitor()
    fun stopMonitor()
    /**
     * Cleans now with the limits of the given refresh policy.
     */
    fun onMemoryClean(level: RefreshPolicy)
}
