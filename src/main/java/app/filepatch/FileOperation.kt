/*
 * Declares the file-system primitives the patch applier calls through: deleting, copying, moving,
 * making directories, copying trees, reading text and giving a temp directory.
 */
package app.filepatch

import java.io.File
import java.io.IOException

interface FileOperation {

    fun delete(file: File)

    @Throws(IOException::class)
    fun copyFile(from: File, to: File)

    @Throws(IOException::class)
    fun moveFile(from: File, to: File)

    @Throws(IOException::class)
    fun mkdirs(dir: File)

    @Throws(IOException::class)
    fun copyTree(from: File, to: File)

    @Throws(IOException::class)
    fun readText(file: File): String

    fun getTempDir(): File
}
