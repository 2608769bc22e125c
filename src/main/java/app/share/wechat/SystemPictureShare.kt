/*
 * Sends a picture to WeChat Moments through the system share path. The share image is loaded as a
 * bitmap, written to a file, and passed on as an image URI aimed at the package and activity for
 * the wechatMoments channel. Bitmap loading, processing, compression format and encoding all
 * delegate to ShareBitmapHandler.ShareBitmapHelper, with this instance passed along. An
 * IOException from writing the file propagates out of buildRequest.
 */
package app.share.wechat

import android.graphics.Bitmap
import android.net.Uri
import app.share2.SystemShareChannel
import app.share2.getActivityName
import app.share2.getChannelPackage
import app.share2.toShareUri
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.model.ShareAnyResponse
import systemshare.SystemShareRequestBuilder
import share3.ShareConfiguration
import share3.ShareImageProcessor
import sharebitmap.ShareBitmapHandler
import java.io.File
import java.io.IOException

class SystemPictureShare(
    shareData: ShareAnyResponse.ShareObject, configuration: ShareConfiguration
) : SystemShareChannel(shareData, configuration, "wechatMoments"),
    ShareBitmapHandler {

    override fun getShareMethod(): String {
        return "PICTURE"
    }

    override fun getShareMode(): String {
        return "SYSTEM"
    }

    /**
     * Share type 3 is the same value that AppPictureShare returns for the app-mode picture share.
     */
    override fun getShareType(): Int {
        return 3
    }

    @Throws(IOException::class)
    override fun buildRequest(shareObject: ShareAnyResponse.ShareObject,
        requestBuilder: SystemShareRequestBuilder
    ): SystemShareRequestBuilder {
        val result = PatchProxy.applyTwoRefs(shareObject, requestBuilder, this, SystemPictureShare::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as SystemShareRequestBuilder
        }
        return requestBuilder
            .setMimeType("image/*")
            .setUri(getImageFile()?.toShareUri("image/*") ?: Uri.EMPTY)
            .setPackage(getChannelPackage(getShareChannel()))
            .setActivityName(getActivityName(getShareChannel()))
    }

    /**
     * Both steps go through this class's own overrides: loadPicBitmap supplies the bitmap, and
     * toFile writes it.
     */
    @Throws(IOException::class)
    fun getImageFile(): File? {
        val result = PatchProxy.apply(null, this, SystemPictureShare::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as File?
        }
        // Size limit and target directory use the handler's defaults
        return toFile(loadPicBitmap(shareData))
    }

    /**
     * This method uses getHandledPicBitmap, while getPicBitmap below uses getShareBitmap;
     * getImageFile relies on this one.
     */
    override fun loadPicBitmap(obj: ShareAnyResponse.ShareObject): Bitmap? {
        val result = PatchProxy.applyOneRefs(obj, this, SystemPictureShare::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Bitmap?
        }
        return ShareBitmapHandler.ShareBitmapHelper.getHandledPicBitmap(this, obj)
    }

    /**
     * The compression format is chosen separately for each bitmap by the helper, unless a patched
     * result is returned first.
     */
    override fun getCompressFormat(bitmap: Bitmap): Bitmap.CompressFormat {
        val result = PatchProxy.applyOneRefs(bitmap, this, SystemPictureShare::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as Bitmap.CompressFormat
        }
        return ShareBitmapHandler.ShareBitmapHelper.chooseCompressFormat(this, bitmap)
    }

    /**
     * toBytes and toFile check PatchProxy.isSupport before asking for a patched result. They then
     * hand the bitmap, which may be null, and the byte limit to the helper's compress methods.
     */
    override fun toBytes(bitmap: Bitmap?, maxByteSize: Int): ByteArray? {
        if (PatchProxy.isSupport(SystemPictureShare::class.java)) {
            val result = PatchProxy.applyTwoRefs(bitmap, maxByteSize, this, SystemPictureShare::class.java, "6")
            if (result != PatchProxyResult::class.java) {
                return result as ByteArray?
            }
        }
        return ShareBitmapHandler.ShareBitmapHelper.compressToBytes(this, bitmap, maxByteSize)
    }

    @Throws(IOException::class)
    override fun toFile(bitmap: Bitmap?, maxByteSize: Int, fileParent: File): File? {
        if (PatchProxy.isSupport(SystemPictureShare::class.java)) {
            val result = PatchProxy.applyThreeRefs(bitmap, maxByteSize, fileParent, this, SystemPictureShare::class.java, "7")
            if (result != PatchProxyResult::class.java) {
                return result as File?
            }
        }
        return ShareBitmapHandler.ShareBitmapHelper.compressToFile(
            this, bitmap, maxByteSize, fileParent
        )
    }

    /**
     * This path uses the helper's getShareBitmap, unlike loadPicBitmap, which uses
     * getHandledPicBitmap.
     */
    override fun getPicBitmap(shareObject: ShareAnyResponse.ShareObject): Bitmap? {
        val result = PatchProxy.applyOneRefs(shareObject, this, SystemPictureShare::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as Bitmap?
        }
        return ShareBitmapHandler.ShareBitmapHelper.getShareBitmap(this, shareObject)
    }

    /**
     * Inside this extension the receiver is the image processor, and both it and
     * this@SystemPictureShare are passed to applyPicHandler together with the possibly null
     * bitmap.
     */
    override fun ShareImageProcessor.handlePic(
        originalBitmap: Bitmap?,
        share: ShareAnyResponse.ShareObject
    ): Bitmap? {
        val result = PatchProxy.applyThreeRefs(this, originalBitmap, share, this@SystemPictureShare, SystemPictureShare::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as Bitmap?
        }
        return ShareBitmapHandler.ShareBitmapHelper.applyPicHandler(
            this@SystemPictureShare, this, originalBitmap, share
        )
    }
}
