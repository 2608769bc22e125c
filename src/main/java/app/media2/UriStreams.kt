/*
 * Opens a content stream for a Uri using the application context.
 */
package app.media2

import android.net.Uri
import app.global.GlobalConfig2
import java.io.FileNotFoundException
import java.io.InputStream
import kotlin.jvm.JvmStatic
import kotlin.jvm.Throws

object UriStreams {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun openStream(uri: Uri): InputStream? =
        try {
            // Any error is printed and then rethrown unchanged, so callers still receive the
            // original exception.
            GlobalConfig2.appContext.let { ctx -> ctx.contentResolver.openInputStream(uri) }
        } catch (e: Throwable) {
            e.printStackTrace()
            throw e
        }
}
