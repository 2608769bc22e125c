package app.share.wechat

import android.graphics.Bitmap
import android.net.Uri
import app.share2.SystemShareChannel
import app.share2.getActivityName
import app.share2.getChannelPackage
import app.share2.toSystemShareUri
import share3.ShareConfiguration
import com.kwai.sharelib.model.ShareAnyResponse.ShareObject
import sharebitmap.ShareBitmapHandler
import share2.ShareLog
import systemshare.SystemShareRequestBuilder
import java.io.File
import java.io.IOException

/**
 * 微信图片系统分享服务
 * 使用系统分享功能分享图片到微信
 */
class WechatImageSystemShareService(
    shareData: ShareObject,
    configuration: ShareConfiguration
) : SystemShareChannel(shareData, configuration, "wechat"), ShareBitmapHandler {

    init {
        ShareLog.logInfo(msg = "WechatImageSystemService be created!")
    }

    override fun loadPicBitmap(shareObject: ShareObject): Bitmap? {
        // super<ShareBitmapHandler> picks the interface's implementation explicitly, and the same
        // holds for each bitmap member below.
        return super<ShareBitmapHandler>.loadPicBitmap(shareObject)
    }

    override fun toBytes(bitmap: Bitmap?, i: Int): ByteArray? {
        return super<ShareBitmapHandler>.toBytes(bitmap, i)
    }

    override fun getPicBitmap(shareObject: ShareObject): Bitmap? {
        return super<ShareBitmapHandler>.getPicBitmap(shareObject)
    }

    @Throws(IOException::class)
    override fun toFile(bitmap: Bitmap?, i: Int, file: File): File? {
        return super<ShareBitmapHandler>.toFile(bitmap, i, file)
    }

    override fun getCompressFormat(bitmap: Bitmap): Bitmap.CompressFormat {
        return super<ShareBitmapHandler>.getCompressFormat(bitmap)
    }

    @Throws(IOException::class)
    override fun buildRequest(
        shareData: ShareObject,
        requestBuilder: SystemShareRequestBuilder
    ): SystemShareRequestBuilder {
        // If imageFile is null the URI is Uri.EMPTY, so the request is still built without an
        // image. An IOException from reading imageFile propagates out of buildRequest.
        return requestBuilder
            .setMimeType("image/*")
            .setUri(imageFile?.toSystemShareUri("image/*") ?: Uri.EMPTY)
            .setPackageName(getChannelPackage(shareChannel))
            .setActivityName(getActivityName(shareChannel))
    }

    /**
     * 获取图片文件
     */
    val imageFile: File?
        @Throws(IOException::class)
        get() {
            // Not cached: every read loads the bitmap again and writes the file again through
            // toFile.
            return toFile(loadPicBitmap(shareData))
        }

    override fun getShareMode(): String {
        return "SYSTEM"
    }

    override fun getShareMethod(): String {
        return "PICTURE"
    }

    /**
     * Fixed share type 3 for this picture share.
     */
    override fun getShareType(): Int {
        return 3
    }
}
