package poster

import android.graphics.Bitmap
import com.kwai.sharelib.jsshare.StartShareParam
import com.kwai.sharelib.model.ShareInitResponse

/**
 * The share panel's poster maker: the poster picture and the QR code drawn onto it, made the way
 * PosterBitmapProvider makes them. Both block, so call them off the main thread.
 */
interface PosterGenerator : PosterBitmapProvider {

    fun createPosterBitmap(jsPosterConfig: StartShareParam.PosterConfig): Bitmap? =
        getPosterBitmap(jsPosterConfig)

    fun createQrCodeBitmap(qrCode: ShareInitResponse.PanelPoster, width: Int): Bitmap? =
        getQrCodeBitmap(qrCode, width)
}
