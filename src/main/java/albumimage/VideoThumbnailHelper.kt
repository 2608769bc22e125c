package albumimage

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.velbeno.utility.KLogger
import java.io.File

/** Reads one frame of a local video file as a bitmap, for the album's thumbnails. */
object VideoThumbnailHelper {
  private const val TAG = "VideoThumbnailHelper"

  /**
   * The frame nearest to [timeMs] milliseconds into [file], or null when the file cannot be read
   * or has no frame there.
   */
  @JvmStatic
  fun getFrame(file: File, timeMs: Int): Bitmap? {
    val retriever = MediaMetadataRetriever()
    return try {
      retriever.setDataSource(file.absolutePath)
      retriever.getFrameAtTime(timeMs.coerceAtLeast(0) * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    } catch (e: RuntimeException) {
      KLogger.e(TAG, "getFrame failed: $file", e)
      null
    } finally {
      try {
        retriever.release()
      } catch (e: Exception) {
        KLogger.e(TAG, "release failed", e)
      }
    }
  }
}
