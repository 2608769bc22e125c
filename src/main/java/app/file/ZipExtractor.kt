/*
 * Extracts every entry of a zip file into a target directory, streaming each file entry through a
 * buffer, checking its CRC32 against the value stored in the zip and syncing it to disk. unzip
 * uses DefaultZipExtractAction, which calls the private extractAll, while unzipWith lets a caller
 * supply another ZipExtractAction. Entry names are checked for a literal ../ and by comparing
 * canonical paths. A failing check throws IllegalStateException, as does a CRC mismatch. Every
 * method except resolveEntryFile first lets PatchProxy handle the call.
 */
package app.file

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.SyncFailedException
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile

object ZipExtractor {

    private const val BUFFER_SIZE = 8192
    @Throws(IOException::class)
    fun unzip(zipFile: File, destDir: File) {
        if (PatchProxy.applyVoidTwoRefs(zipFile, destDir, this, ZipExtractor::class.java, "1")) {
            return
        }
        unzipWith(zipFile, destDir, DefaultZipExtractAction())
    }

    @Throws(IOException::class)
    fun unzipWith(zipFile: File, destDir: File, action: ZipExtractAction) {
        if (PatchProxy.applyVoidThreeRefs(zipFile, destDir, action, this, ZipExtractor::class.java, "2")) {
            return
        }
        // Whatever the action does is the whole extraction; this object adds nothing around it.
        action.handle(zipFile, destDir)
    }

    @Throws(IOException::class)
    private fun extractAll(zipFile: File, destDir: File) {
        if (PatchProxy.applyVoidTwoRefs(zipFile, destDir, this, ZipExtractor::class.java, "3")) {
            return
        }
        var zip: ZipFile? = null
        try {
            zip = ZipFile(zipFile)
            val entries = zip.entries()

            // An archive with no entries is rejected with ZipException rather than producing an
            // empty directory.
            if (!entries.hasMoreElements())
                throw ZipException("zip is empty or not zip")
            while (entries.hasMoreElements()) {
                val entry: ZipEntry = entries.nextElement()
                // Directory entries only create folders. File entries also create their own parent
                // directories, so zips without directory entries still extract.
                if (entry.isDirectory) {
                    makeDirectory(destDir, entry.name)
                    continue
                }
                // use closes each entry's stream even when writeEntry throws, and the finally
                // block closes the ZipFile after all entries or at the first failure.
                BufferedInputStream(
                    zip.getInputStream(entry)
                ).use { inputStream -> writeEntry(inputStream, destDir, entry) }
            }
        } finally {
            zip?.close()
        }
    }

    private fun makeDirectory(destDir: File, dirName: String) {
        if (PatchProxy.applyVoidTwoRefs(destDir, dirName, this, ZipExtractor::class.java, "4")) {
            return
        }
        val newDir = resolveEntryFile(destDir, dirName)
        newDir.mkdirs()
    }

    private fun resolveEntryFile(destDir: File, name: String): File {
        val target = File(destDir, name)
        val basePath = destDir.canonicalPath
        val targetPath = target.canonicalPath
        // The trailing separator stops a sibling with a shared prefix from passing. For base
        // /data/x, a/b.txt resolves to /data/x/a/b.txt and passes, while ../xy resolves to
        // /data/xy and fails.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        check(targetPath == basePath || targetPath.startsWith(prefix)) { "file name must stay inside the target directory" }
        return target
    }

    @Throws(IOException::class)
    private fun writeEntry(inputStream: InputStream, destDir: File, entry: ZipEntry) {
        if (PatchProxy.applyVoidThreeRefs(inputStream, destDir, entry, this, ZipExtractor::class.java, "5")) {
            return
        }
        // The raw name is rejected if it contains ../, and the canonical path is checked again in
        // resolveEntryFile.
        val name = getSafeEntryName(entry)
        val targetFile = resolveEntryFile(destDir, name)
        val targetDirectory = targetFile.parentFile
        targetDirectory.let { if (!it.exists()) it.mkdirs() }

        FileOutputStream(targetFile).use { fileStream ->
            BufferedOutputStream(fileStream).use {
                val buffer = ByteArray(BUFFER_SIZE)
                val crc32 = CRC32()
                var bytesRead: Int
                while (inputStream.read(
                        buffer, 0,
                        BUFFER_SIZE
                    ).also {
                        bytesRead =
                            it
                    } != -1) {
                    it.write(buffer, 0, bytesRead)
                    crc32.update(buffer, 0, bytesRead)
                }

                // entry.crc is compared with the CRC32 of exactly the bytes written, and a
                // mismatch throws IllegalStateException via error.
                if (entry.crc != crc32.value) {
                    error("the crc of $name is wrong")
                }

                fileStream.flush()

                // a failed sync is ignored
                try {
                    // fd.sync asks the OS to push the file's data to the device; only
                    // SyncFailedException is caught, so other IOExceptions propagate.
                    fileStream.fd.sync()
                } catch (ex: SyncFailedException) {
                }
            }
        }
    }

    private fun getSafeEntryName(entry: ZipEntry): String {
        val result = PatchProxy.applyOneRefs(entry, this, ZipExtractor::class.java, "6")
        if (result != PatchProxyResult::class.java) return result as String
        val name = entry.name
        check(!name.contains("../")) { "file name can't contains ../" }
        return name
    }

    /**
     * The strategy for the whole extraction step, which callers can supply through unzipWith.
     */
    interface ZipExtractAction {
        @Throws(IOException::class)
        fun handle(zipFile: File, destDir: File)
    }

    class DefaultZipExtractAction : ZipExtractAction {
        @Throws(IOException::class)
        override fun handle(zipFile: File, destDir: File) {
            if (PatchProxy.applyVoidTwoRefs(zipFile, destDir, this, DefaultZipExtractAction::class.java, "1")) {
                return
            }
            extractAll(zipFile, destDir)
        }
    }
}
