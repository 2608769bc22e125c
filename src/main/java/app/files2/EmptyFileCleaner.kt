/*
 * Deletes a file or directory tree when every file in it has zero length. Directories that hold
 * only empty directories also count as empty.
 */
package app.files2

import app.album3.FileUtils2
import java.io.File

/**
 * 文件或文件夹为空时将其删除
 */
fun File.deleteIfEmpty() {
    if (isEmptyRecursive()) {
        FileUtils2.deleteFile(this)
    }
}

/**
 * 文件长度为 0，或文件夹下所有文件均为空
 */
fun File.isEmptyRecursive(): Boolean {
    if (isFile) {
        return length() == 0L
    }
    listFiles()?.forEach {
        if (!it.isEmptyRecursive()) return false
    }
    return true
}
