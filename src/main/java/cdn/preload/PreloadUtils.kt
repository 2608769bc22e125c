/*
 * Static helpers that forward tracking, exceptions and URL mapping to PreloadManager, plus file
 * existence and deletion helpers and shared tag and key constants.
 */
package cdn.preload

import com.velbeno.gifshow.widget.cdn.DesignCDNDataTrack

import java.io.File

object PreloadUtils {

    const val PRELOAD_RESOURCES_KEY = "KS_PRE_LOAD_RESOURCES"
    const val PRELOAD_DOWNLOAD_TAG = "preload_download"
    const val CDN_LOAD_TAG = "cdn_load"
    const val CDN_FALLBACK_TAG = "cdn_fallback"

    @JvmStatic
    fun reportTrack(track: DesignCDNDataTrack) {
        PreloadManager.reportTrack2(track)
    }

    @JvmStatic
    fun reportException(e: Exception) {
        PreloadManager.reportException(e)
    }

    @JvmStatic
    fun mapUrl(url: String) = PreloadManager.mapUrl2(url)

    @JvmStatic
    fun fileExists(path: String): Boolean {
        return File(path).exists()
    }

    @JvmStatic
    fun deleteFile(file: File?) {
        file?.apply {
            // Deletion failures are swallowed, and a null or missing file is skipped.
            if (exists()) runCatching {
                delete()
            }
        }
    }
}
