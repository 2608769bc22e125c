package sharebitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream

/**
 * Bitmap helpers of the share services: compress a bitmap under a byte cap, and decode a picture
 * given either as a file path or as base64 bytes.
 */
object BitmapUtil {

    private const val START_QUALITY = 100
    private const val MIN_QUALITY = 10
    private const val QUALITY_STEP = 10

    /**
     * Compresses the bitmap in the given format. With maxSize > 0 the quality is lowered step by
     * step until the bytes fit (PNG ignores quality, so it is returned as it comes out).
     */
    @JvmStatic
    fun reduceImageSize(bitmap: Bitmap, format: Bitmap.CompressFormat, maxSize: Int): ByteArray {
        var quality = START_QUALITY
        var bytes = compressWithQuality(bitmap, format, quality)
        if (maxSize <= 0 || format == Bitmap.CompressFormat.PNG) {
            return bytes
        }
        while (bytes.size > maxSize && quality > MIN_QUALITY) {
            quality -= QUALITY_STEP
            bytes = compressWithQuality(bitmap, format, quality)
        }
        return bytes
    }

    /**
     * Writes the reduced bytes to out and returns them.
     */
    @JvmStatic
    fun compress(bitmap: Bitmap, out: OutputStream, format: Bitmap.CompressFormat, maxSize: Int): ByteArray {
        val bytes = reduceImageSize(bitmap, format, maxSize)
        out.write(bytes)
        out.flush()
        return bytes
    }

    /**
     * A readable file at that path is decoded from disk; anything else is taken as base64 bytes.
     * Null when neither gives a picture.
     */
    @JvmStatic
    fun decodeFile(pathOrBase64: String?): Bitmap? {
        if (pathOrBase64.isNullOrEmpty()) {
            return null
        }
        val file = File(pathOrBase64)
        if (file.isFile && file.canRead()) {
            return BitmapFactory.decodeFile(file.absolutePath)
        }
        val data = pathOrBase64.substringAfter("base64,")
        return try {
            val bytes = Base64.decode(data, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun compressWithQuality(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(format, quality, out)
        return out.toByteArray()
    }
}
