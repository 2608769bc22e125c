// Outside code (the media library's stream opener): opens a content or file Uri through the app's ContentResolver.
package app.media

import android.net.Uri
import com.kuaishou.merchant.core.App
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

object MediaStreams {

    /** A stream of the Uri's bytes, or null when there is no app context or the Uri can't be opened. */
    @JvmStatic
    fun openStream(uri: Uri?): InputStream? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == "file") {
            val path = uri.path ?: return null
            val file = File(path)
            return if (file.isFile) FileInputStream(file) else null
        }
        val context = App.getInstance().application ?: return null
        return try {
            context.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            null
        }
    }
}
