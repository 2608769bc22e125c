// Skywalker middleware (outside code): file MD5 helpers.
package com.kwai.middleware.skywalker.utils

import java.io.File
import java.security.MessageDigest

object Md5Utils {

    /** Lower-case hex MD5 of the file, or null when it can't be read. */
    @JvmStatic
    fun fileMd5(file: File): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }

    /** True when the file's MD5 equals [md5], ignoring case. */
    @JvmStatic
    fun check(md5: String?, file: File): Boolean {
        if (md5.isNullOrEmpty()) return false
        return fileMd5(file)?.equals(md5, ignoreCase = true) == true
    }
}
