package logging

/**
 * Debug log of the rule sessions; silent unless the "RubasSession" tag is loggable at DEBUG.
 */
class Log private constructor() {

    fun d(message: String) {
        if (android.util.Log.isLoggable(TAG, android.util.Log.DEBUG)) android.util.Log.d(TAG, message)
    }

    companion object {
        private const val TAG = "RubasSession"

        @JvmField
        val instance = Log()
    }
}
