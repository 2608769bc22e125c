package logging

/**
 * Log of the offline-package file matching in the web container.
 */
object PrivaTorUtil {
    private const val TAG = "YodaOfflineMatch"

    @JvmStatic
    fun log(message: String) {
        android.util.Log.i(TAG, message)
    }
}
