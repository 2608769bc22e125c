package app.mediaconfig

interface PlaybackMonitor {
    fun startMonitor()
    fun stopMonitor()
    /**
     * A RefreshPolicy serves as the listener, and no method removes it.
     */
    fun setListener(listener: RefreshPolicy)
}
