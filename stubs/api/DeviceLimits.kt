// Stand-in for the white-screen detector SDK's device guard: whether the device is fit for a screenshot now.
package api

interface DeviceLimits {
    /** [level] is how heavy the planned work is; false when the device (e.g. too hot) should not take it. */
    fun canUseDevice(level: Int): Boolean

    fun isLowDiskMode(): Boolean
}
