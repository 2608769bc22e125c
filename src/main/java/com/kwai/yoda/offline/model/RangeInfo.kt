/*
 * Parses an HTTP Range header against a file and clamps it to the file length. Example for a
 * 1000-byte file: "bytes=0-99" gives 0-99 (length 100), "bytes=-100" gives 900-999, and
 * "bytes=500-" gives 500-999.
 */
package com.kwai.yoda.offline.model

import java.io.File
import kotlin.jvm.JvmStatic

data class RangeInfo(
    val begin: Long,
    val end: Long,
    val fileLength: Long,
    val rangeLength: Long
) {
    fun getContentRangeHeader() = "bytes $begin-${end}/${fileLength}"

    companion object Parser2 {
        @JvmStatic
        fun parse(file: File, rangeHeader: String): RangeInfo? {
            val split = rangeHeader.substringAfter("bytes=").split("-")
            if (split.isEmpty()) return null

            val suffix = if (split.getOrNull(0).isNullOrEmpty()) split.getOrNull(1)?.toLongOrNull() else null
            val begin = if (suffix != null) maxOf(0L, file.length() - suffix) else split.getOrNull(0)?.toLongOrNull() ?: 0L
            // A start beyond the last byte falls back to 0 rather than failing, so a request past
            // the end returns from the file's beginning.
            val validBegin =
                if (begin > (file.length() - 1)) {
                    0L
                } else {
                    begin
                }

            var end = if (suffix != null) file.length() - 1 else split.getOrNull(1)?.toLongOrNull() ?: (file.length() - 1)
            end = if (end > (file.length() - 1)) {
                file.length() - 1
            } else {
                end
            }
            return RangeInfo(
                begin = validBegin,
                end = end,
                fileLength = file.length(),
                rangeLength = end - validBegin + 1
            )
        }
    }
}
