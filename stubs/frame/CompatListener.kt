// Frame-callback helper (outside code): a listener called on every frame, before and after the frame's work.
package frame

interface CompatListener {
    /** Called at the start of a frame with its vsync time in nanoseconds. */
    fun onRecovered(frameTimeNanos: Long)

    /** Called after the frame's traversal has run. */
    fun onRecoveryFailed()
}
