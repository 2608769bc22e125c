/*
 * Builds QMedia records from file paths, with dates taken through ExifDateReader.
 */
package app.media2

import com.velbeno.gifshow.models.QMedia
import java.io.File
import kotlin.jvm.JvmStatic

object MediaFiles {
    @JvmStatic
    fun fromPath(photoPath: String): QMedia =
        File(photoPath).let { f ->
            QMedia(
                f.hashCode(),
                f.absolutePath,
                0L,
                ExifDateReader.readDateTimeMillis(f.lastModified(), f.absolutePath),
                0
            )
        }

    @JvmStatic
    fun fromPaths(paths: List<String>): ArrayList<QMedia> =
        arrayListOf<QMedia>().apply {
            // Order follows the input list, and an empty list gives an empty result.
            addAll(paths.map { fromPath(it) })
        }
}
