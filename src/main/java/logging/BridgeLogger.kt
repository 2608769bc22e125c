package logging

/**
 * Logger of the JS bridge center.
 */
class BridgeLogger private constructor() {

    fun info(tag: String, message: String, throwable: Throwable?) {
        android.util.Log.i(tag, message, throwable)
    }

    companion object {
        @JvmField
        val logger = BridgeLogger()
    }
}
