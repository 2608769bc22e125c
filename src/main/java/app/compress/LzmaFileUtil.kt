/*
 * Decodes a raw .lzma stream into a file, overwriting the file. It reads the property bytes and
 * configures an LzmaDecoder with them, then reads the size and decodes that many bytes. A short
 * header or any decoder failure throws, and both streams are closed in the finally block.
 */
package app.compress

import lzma.LzmaDecoder

import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.InputStream

object LzmaFileUtil {

    @Throws(Exception::class)
    @JvmStatic
    fun decompress(input7zStream: InputStream, outputFilePath: String) {
        val inStream = BufferedInputStream(input7zStream)
        val fos = FileOutputStream(outputFilePath, false)
        try {

        // Header: 5 bytes of coder properties, then the 8-byte little-endian uncompressed size
        val properties = ByteArray(5)
        if (inStream.read(properties, 0, 5) != 5) {
            throw Exception("input .lzma file is too short")
        }

        val decoder = LzmaDecoder()
        if (!decoder.setDecoderProperties(properties)) {
            throw Exception("Incorrect stream properties")
        }

        var outSize: Long = 0
        for (i in 0..7) {
            val v = inStream.read()
            if (v < 0) {
                throw Exception("Can't read stream size")
            }
            // Byte i fills bits 8*i upward, so the bytes 01 02 followed by zeros give 0x0201,
            // which is 513.
            outSize = outSize or (v.toLong() shl (8 * i))
        }

        if (!decoder.code(inStream, fos, outSize)) {
            throw Exception("Error in data stream")
        }

        } finally {
            inStream.close()
            fos.close()
        }
    }
}
