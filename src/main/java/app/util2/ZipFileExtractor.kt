/*
 * Extracts every entry of an opened ZipFile into an output directory and closes the ZipFile in
 * every case. Directory entries become folders, while file entries are streamed through an 8 KiB
 * buffer, checked against their stored CRC and synced to disk. Each target path must resolve
 * inside the output directory, and file entry names containing ../ are refused.
 */
package app.util2

import app.album3.FileUtils2
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.SyncFailedException
import java.util.Enumeration
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile

object ZipFileExtractor {
    const val bufferSize: Int = 8192
    fun extractAll(zipFile: ZipFile, outputDir: File) {
        try {
            val entries: Enumeration<out ZipEntry?> = zipFile.entries()
            // An archive with no entries is rejected as empty or not a zip.
            if (!entries.hasMoreElements()) {
                throw ZipException("zip is empty or not zip")
            }
            while (entries.hasMoreElements()) {
                val zipEntry: ZipEntry = entries.nextElement() as ZipEntry
                if (zipEntry.isDirectory) {
                    createDirectory(outputDir, zipEntry.name)
                } else {
                    BufferedInputStream(zipFile.getInputStream(zipEntry)).use { inputStream ->
                        writeEntry(inputStream, outputDir, zipEntry)
                    }
                }
            }
        } finally {
            // This runs even on failure, so the caller must not use zipFile afterwards.
            zipFile.close()
        }
    }

    fun createDirectory(outputDir: File, entryName: String) {
        resolveInsideOutputDir(outputDir, entryName).mkdirs()
    }

    private fun resolveInsideOutputDir(outputDir: File, entryName: String): File {
        val target = File(outputDir, entryName)
        val basePath = outputDir.canonicalPath
        val targetPath = target.canonicalPath
        // Comparing canonical paths catches escapes through .., symlinks or absolute names; the
        // separator suffix keeps /out from matching /output.
        if (targetPath != basePath && !targetPath.startsWith(basePath + File.separator)) {
            error("file name can't point outside of output dir")
        }
        return target
    }

    fun writeEntry(inputStream: InputStream, outputDir: File, zipEntry: ZipEntry) {
        val safeEntryName = getSafeEntryName(zipEntry)
        val targetFile = resolveInsideOutputDir(outputDir, safeEntryName)
        val parentFile = targetFile.getParentFile()
        if (!parentFile.exists()) {
            FileUtils2.ensureDirectory(parentFile)
        }
        FileOutputStream(targetFile).use { output ->
            BufferedOutputStream(output).use { bos ->
                val buffer = ByteArray(bufferSize)
                val crc32 = CRC32()
                while (true) {
                    val len: Int = inputStream.read(buffer, 0, bufferSize)
                    if (len == -1) break
                    bos.write(buffer, 0, len)
                    crc32.update(buffer, 0, len)
                }
                // The check runs after the whole entry is written, so a mismatch throws
                // IllegalStateException and the written file stays on disk.
                check(zipEntry.getCrc() == crc32.getValue()) { "the crc of $safeEntryName is wrong" }
                bos.flush()

                try {
                    // A failed sync is ignored, because the data has already been flushed to the
                    // OS.
                    output.getFD().sync()
                } catch (ignore: SyncFailedException) {
                }
            }
        }
    }

    fun getSafeEntryName(zipEntry: ZipEntry): String {
        val entryName = zipEntry.name
        if (entryName.contains("../")) {
            error("file name can't contains ../")
        }
        return entryName
    }
}
