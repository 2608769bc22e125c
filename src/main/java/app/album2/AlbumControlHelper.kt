package app.album2

object AlbumControlHelper {
    private const val TAG = "AlbumControl"

    /**
     * Does nothing; msg is ignored and no check is ever made.
     */
    fun requireNotNull(msg: String) {
        // 空实现
    }
}
