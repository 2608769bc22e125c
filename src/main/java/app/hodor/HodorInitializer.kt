package app.hodor

import android.util.Log

/**
 * Starts the media preload engine's deferred work once app startup has finished. The engine is
 * not part of this build, so only the state is kept.
 */
object HodorInitializer {

    private const val TAG = "HodorInitializer"

    @Volatile
    @JvmStatic
    var startupFinished: Boolean = false
        private set

    @JvmStatic
    fun onStartupFinished() {
        if (startupFinished) return
        startupFinished = true
        Log.i(TAG, "startup finished; media preload engine not available")
    }
}
