// Kotlin extension library (outside code): file helpers the offline-package code uses.
package extension

import java.io.File

object BundleConfig {

    /** Deletes a file, or a directory with everything in it; a missing file is left alone. */
    @JvmStatic
    fun deleteFile(file: File?) {
        if (file != null && file.exists()) {
            file.deleteRecursively()
        }
    }

    /** The file's text as UTF-8; "" when it is missing or unreadable. */
    @JvmStatic
    fun readText(file: File?): String =
        if (file == null || !file.isFile) "" else runCatching { file.readText(Charsets.UTF_8) }.getOrDefault("")

    /** Size in bytes of a file, or of all files under a directory. */
    @JvmStatic
    fun getFileSize(file: File?): Long = when {
        file == null || !file.exists() -> 0L
        file.isDirectory -> file.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        else -> file.length()
    }

    /** How many files a directory holds, counting its subdirectories' files; 1 for a plain file. */
    @JvmStatic
    fun getFileCount(file: File?): Long = when {
        file == null || !file.exists() -> 0L
        file.isDirectory -> file.walkTopDown().count { it.isFile }.toLong()
        else -> 1L
    }
}
