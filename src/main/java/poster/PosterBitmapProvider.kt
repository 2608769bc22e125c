package poster

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.kwai.sharelib.KsShareApi
import com.kwai.sharelib.jsshare.StartShareParam
import com.kwai.sharelib.model.ShareInitResponse
import java.io.IOException
import java.net.URL

/**
 * Makes the two bitmaps of a share poster: the poster picture the page configured and the QR code
 * of the share. Both block (decoding, download, QR drawing), so call them off the main thread.
 */
interface PosterBitmapProvider {

    /** The poster from its base64 bytes, else downloaded from its URL; null when neither gives one. */
    fun getPosterBitmap(posterConfig: StartShareParam.PosterConfig): Bitmap? {
        return decodeBase64(posterConfig.mPosterImageBytes) ?: download(posterConfig.mPosterImageUrl)
    }

    /**
     * The QR code from the server's base64 bytes, else drawn for the QR URL by the share library's
     * function util; at most maxSize pixels wide.
     */
    fun getQrCodeBitmap(panelPoster: ShareInitResponse.PanelPoster, maxSize: Int): Bitmap? {
        val bitmap = decodeBase64(panelPoster.mQrBytes)
            ?: panelPoster.mQrUrl?.takeIf { it.isNotEmpty() }?.let {
                KsShareApi.functionUtil?.createQrCode(it, maxSize, 0, 0)
            }
            ?: return null
        if (maxSize <= 0 || bitmap.width <= maxSize) {
            return bitmap
        }
        val height = (bitmap.height.toLong() * maxSize / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, maxSize, height, true)
    }

    private fun decodeBase64(encoded: String?): Bitmap? {
        if (encoded.isNullOrEmpty()) {
            return null
        }
        return try {
            val bytes = Base64.decode(encoded.substringAfter("base64,"), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun download(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) {
            return null
        }
        return try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }
}
