// Zip helper library (outside code): extracts an archive into a directory.
package zip

import java.io.File
import java.io.IOException
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

object ZipUtils {

    /** Extracts [zipPath] into [targetDir]; false on any error. */
    @JvmStatic
    fun unzipFolder(zipPath: String, targetDir: String): Boolean = unzip(zipPath, targetDir, checkPaths = false)

    /**
     * Like [unzipFolder], but refuses entries whose path leaves the target directory ("../" tricks)
     * and removes a partly extracted directory on failure.
     */
    @JvmStatic
    fun unzipFolderSafe(zipPath: String, targetDir: String): Boolean {
        val ok = unzip(zipPath, targetDir, checkPaths = true)
        if (!ok) File(targetDir).deleteRecursively()
        return ok
    }

    /**
     * Extracts every entry of [zipFile] into [destDir] and closes it; an entry whose path leaves
     * [destDir] ("../" tricks) or any read error throws.
     */
    @JvmStatic
    fun extract(zipFile: ZipFile, destDir: File) {
        val targetCanonical = destDir.canonicalPath + File.separator
        zipFile.use { zip ->
            for (entry in zip.entries()) {
                val out = File(destDir, entry.name)
                if (!out.canonicalPath.startsWith(targetCanonical) && out.canonicalPath + File.separator != targetCanonical) {
                    throw IOException("zip entry outside target: ${entry.name}")
                }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                }
            }
        }
    }

    private fun unzip(zipPath: String, targetDir: String, checkPaths: Boolean): Boolean {
        val target = File(targetDir)
        val targetCanonical = target.canonicalPath + File.separator
        return try {
            ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val out = File(target, entry.name)
                    if (checkPaths && !out.canonicalPath.startsWith(targetCanonical) && out.canonicalPath + File.separator != targetCanonical) {
                        throw IOException("zip entry outside target: ${entry.name}")
                    }
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        out.outputStream().use { zip.copyTo(it) }
                    }
                    zip.closeEntry()
                    entry = zip.nextEntry
                }
            }
            true
        } catch (e: IOException) {
            false
        }
    }
}
