package teen

/**
 * Youth mode of the app. A seller tool has no youth mode, so the check only records that it ran.
 */
object TeenModeManager {

    @Volatile
    private var checked = false

    /** Checks on entering the main page whether youth mode must be offered; here never. */
    @JvmStatic
    fun checkTeenMode() {
        checked = true
    }

    @JvmStatic
    fun isTeenMode(): Boolean = false
}
