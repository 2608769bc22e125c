/*
 * Contract for adjusting a share's bitmap for each channel, method and mode. Implementers must
 * supply processImage, while isShareAllowed defaults to ShareDefaults.canShare, which allows every
 * share.
 */
package share3

import android.graphics.Bitmap
import com.kwai.sharelib.model.ShareAnyResponse

/**
 * 分享图像处理
 *
 */
interface ShareImageProcessor {

    /**
     * The bitmap passed in may be null, and so may the one returned.
     */
    fun processImage(
        bitmap: Bitmap?,
        shareChannel: String,
        shareMethod: String,
        shareMode: String,
        shareObject: ShareAnyResponse.ShareObject
    ): Bitmap?

    fun isShareAllowed(
        shareChannel: String,
        shareMethod: String,
        shareMode: String,
        shareObject: ShareAnyResponse.ShareObject
    ): Boolean {
        return ShareDefaults.canShare(
            this,
            shareChannel,
            shareMethod,
            shareMode,
            shareObject
        )
    }
}
