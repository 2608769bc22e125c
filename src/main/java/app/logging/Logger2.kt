package app.logging

/**
 * Logger of the web resource code; messages go to the app's logger (logging.Logger2).
 */
object Logger2 {
    private const val TAG = "WebResource"

    @JvmStatic
    fun log(message: String) {
        logging.Logger2.log(TAG, message)
    }

    @JvmStatic
    fun i(message: String) {
        logging.Logger2.i(TAG, message)
    }

    @JvmStatic
    fun e(message: String, throwable: Throwable) {
        logging.Logger2.error(TAG, message, throwable)
    }
}
