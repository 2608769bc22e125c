/*
 * Computes a file's MD5 as a 32-character lowercase hex string, reading it in 1 MiB chunks. It
 * returns an empty string when the file is null, missing or cannot be read.
 */
package app.file

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileMd5Calculator {
    private const val BUFFER_SIZE = 1024 * 1024

    @Throws(IOException::class)
    fun computeMd5(file: File?): String {
        val result = PatchProxy.applyOneRefs(file, this, FileMd5Calculator::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as String
        // A null or missing file gives an empty string, the same value as a read failure, so
        // callers cannot tell these cases apart.
        if (file == null || !file.exists()) {
            return ""
        }

        var inputStream: FileInputStream? = null
        try {
            val digest = MessageDigest.getInstance("MD5")
            inputStream = FileInputStream(file)
            val buffer = ByteArray(BUFFER_SIZE)
            var len: Int
            // For an empty file the loop is skipped and the digest of no input is returned.
            if (file.length() != 0L) {
                while (inputStream.read(buffer).also { len = it } != -1) {
                    digest.update(buffer, 0, len)
                }
            }

            // build the hex string
            val sb = StringBuilder()
            for (digestByte in digest.digest()) {
                // %02x prints each of the 16 digest bytes as two lowercase hex digits; a negative
                // byte such as -1 becomes ff.
                sb.append(String.format("%02x", digestByte))
            }

            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return ""
    }
}
