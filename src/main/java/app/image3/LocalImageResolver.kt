/*
 * Resolves shared images by downloading the first URL with java.net.URL. toUri keeps a copy in the
 * app's files directory, named from the tag's and the URL's hash codes. It reuses that copy while
 * its header still decodes; otherwise it deletes related cached files and downloads again.
 * toBitmap decodes straight from the network through decodeFromUrls and never touches the cache.
 * Both network paths block the calling thread and turn IOException into null.
 */
package app.image3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.popup4.TaggedStrings
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.KsShareApi
import share3.ShareImageProvider
import java.io.File
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.io.IOException
import java.net.URL

class LocalImageResolver : ShareImageProvider {
    /**
     * Selects cached files by name start: the tag prefix when one is given, otherwise the URL
     * hash. For example, prefix "42-" matches both "42-1234" and "42-99".
     */
    class UrlNamePrefixFilter(private val prefix: String, private val hash: Int) : FilenameFilter {
        override fun accept(dir: File?, name: String?): Boolean {
            val result = PatchProxy.applyTwoRefs(dir, name, this, UrlNamePrefixFilter::class.java, "1")
            return if (result != PatchProxyResult::class.java) {
                result as Boolean
            } else (if (prefix.isEmpty()) hash.toString() else prefix).let {
                name?.startsWith(it) ?: false
            }
        }
    }

    override fun toUri(image: TaggedStrings): Uri? {
        val result = PatchProxy.applyOneRefs(image, this, LocalImageResolver::class.java, "2")
        if (result != PatchProxyResult::class.java)
            return result as Uri?
        image.imageUrls.firstOrNull()?.let { urlStr ->
            val uHash = urlStr.hashCode()
            // A tag hash of 42 and a URL hash of 1234 give the file name 42-1234; without a tag
            // the name is just 1234.
            val prefix = image.tag?.hashCode()?.let { h -> "$h-" } ?: ""

            val f = File(KsShareApi.context.filesDir, "$prefix$uHash")
            // inJustDecodeBounds reads only the header, so the validity check allocates no pixels.
            val opts = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            val height = if (!f.exists()) {
                -1
            } else {
                BitmapFactory.decodeFile(f.absolutePath, opts)
                opts.outHeight
            }

            // A non-positive height means the file is missing or its header did not decode, so it
            // is downloaded again.
            if (height <= 0) {
                // Older files sharing the prefix are removed first, so each tag keeps only its
                // latest download.
                f.parentFile?.listFiles(UrlNamePrefixFilter(prefix, uHash))?.forEach {
                    it.delete()
                }
                try {
                    // The whole body is read into memory before writing. The return inside use
                    // leaves toUri with the file Uri after both streams close.
                    URL(urlStr).openStream().use { st ->
                        val bytes = st.readBytes()
                        FileOutputStream(f).use { output ->
                            output.write(bytes)
                        }
                        return Uri.fromFile(f)
                    }
                } catch (e: IOException) {
                    // Download failed; fall through and return null
                }
            } else {
                return Uri.fromFile(f)
            }
        }
        return null
    }

    override fun toBitmap(image: TaggedStrings): Bitmap? {
        val result = PatchProxy.applyOneRefs(image, this, LocalImageResolver::class.java, "1")
        return if (result != PatchProxyResult::class.java)
            result as Bitmap?
        else
            decodeFromUrls(image.imageUrls)
    }

    fun decodeFromUrls(urls: Array<String>?): Bitmap? {
        val result = PatchProxy.applyOneRefs(urls, this, LocalImageResolver::class.java, "3")
        return if (result != PatchProxyResult::class.java)
            result as Bitmap?
        else
            (if (!urls.isNullOrEmpty()) {
                try {
                    val urlStr = urls[0]
                    URL(urlStr).openStream().use { st ->
                        BitmapFactory.decodeStream(st)
                    }
                } catch (e: IOException) {
                    null
                }
            } else null)
    }

}
