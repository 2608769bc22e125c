/*
 * Carries the settings for a single download; destinationFile rebuilds the File from directory and
 * name on every read.
 */
package app.download5

import java.io.File

data class KrnDownloadParams(
    val downloadUrl: String,
    val destinationDir: String,
    val destinationFileName: String,
    val retryTimes: Int,
    val isPreload: Boolean
) {
    val destinationFile: File
        get() = File(destinationDir, destinationFileName)
}
