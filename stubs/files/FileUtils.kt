// File helper library (outside code): deletes files and measures them.
package files

import java.io.File

object FileUtils {

    /** Deletes a file, or a directory with everything in it. */
    @JvmStatic
    fun delete(file: File): Boolean = file.deleteRecursively()

    /** Size in bytes of a file, or of everything in a directory. */
    @JvmStatic
    fun length(file: File): Long =
        if (file.isDirectory) file.walkTopDown().filter { it.isFile }.sumOf { it.length() } else file.length()
}
