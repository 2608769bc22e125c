// Stand-in for the white-screen detector SDK's thermal guard: whether the device is cool enough for a detection of a given level.
package solnetec.api

interface ThermalGuard {
    fun isEnabled(): Boolean

    fun isAllowed(level: Int): Boolean
}
