// Media pre-load engine (outside code): what it has cached of a video url.
package download

interface MediaDownloader {
    /** Local path of the cached file of [url], or null/empty when nothing is cached. */
    fun queryFilePath(url: String): String?

    /** Whether the whole video behind [url] is cached. */
    fun isVideoFullyCached(url: String): Boolean
}
