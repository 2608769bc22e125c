package app.album2

object AlbumControlHelper {
    private const val TAG = "AlbumControl"

    /**
     * Does nothing; msg is ignored and no check is ever made.
     */
    fun requireNotNull(msg: String) {
        // 空实现
    }

    /** Writes msg to the app log under the album-control tag. */
    fun log(msg: String) {
        com.velbeno.utility.KLogger.b(TAG, msg)
    }
}
