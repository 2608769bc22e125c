/*
 * Loads, customizes and compresses the picture for one share channel, with every default method
 * handing its work to ShareBitmapHelper. getPicBitmap runs loadPicBitmap on the io scheduler,
 * bounded by what is left of KsShareApi.shareTimeout, and then passes the bitmap through the
 * configured ShareImageProcessor. toBytes and toFile compress the result with the format from
 * getCompressFormat. Every stage marks start and end events on the configuration's
 * KsSharePerformanceStat.
 */
package sharebitmap

import android.graphics.Bitmap
import app.share.primechannel.ShareFiles
import app.popup4.TaggedStrings
import com.kwai.sharelib.KsShareApi
import com.kwai.sharelib.log.KsSharePerformanceStat
import com.kwai.sharelib.model.ShareAnyResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import share2.ShareLog
import share3.ShareConfiguration
import share3.ShareImageProcessor
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

interface ShareBitmapHandler {

    /**
     * Supplies the performance stat used by every helper step, plus an optional
     * ShareImageProcessor that both gates and customizes the image.
     */
    val configuration: ShareConfiguration

    /**
     * Channel, method and mode go together to isShareAllowed and processImage; the method alone
     * also picks big picture or cover data.
     */
    fun getShareChannel(): String

    fun getShareMethod(): String

    fun getShareMode(): String

    /**
     * A null bitmap returns null before any stat event; maxSize is passed unchanged to
     * BitmapUtil.reduceImageSize.
     */
    fun toBytes(bitmap: Bitmap?, maxSize: Int = 0): ByteArray? {
        return ShareBitmapHandler.ShareBitmapHelper.compressToBytes(this@ShareBitmapHandler, bitmap, maxSize)
    }

    @Throws(IOException::class)
    fun toFile(bitmap: Bitmap?, maxSize: Int = 0, parent: File = ShareFiles.getShareDir()): File? {
        return ShareBitmapHandler.ShareBitmapHelper.compressToFile(this@ShareBitmapHandler, bitmap, maxSize, parent)
    }

    /**
     * Has no timeout of its own; getPicBitmap is the timed wrapper that calls it.
     */
    fun loadPicBitmap(shareObject: ShareAnyResponse.ShareObject): Bitmap? {
        return ShareBitmapHandler.ShareBitmapHelper.getShareBitmap(this, shareObject)
    }

    fun getPicBitmap(shareObject: ShareAnyResponse.ShareObject): Bitmap? {
        return ShareBitmapHandler.ShareBitmapHelper.getHandledPicBitmap(this, shareObject)
    }

    /**
     * Declared as an extension inside the interface, so it can only be called with a handler in
     * scope, as getHandledPicBitmap does through with(bitmapHandler).
     */
    fun ShareImageProcessor.handlePic(bitmap: Bitmap?, shareObject: ShareAnyResponse.ShareObject): Bitmap? {
        return ShareBitmapHandler.ShareBitmapHelper.applyPicHandler(this@ShareBitmapHandler, this, bitmap, shareObject)
    }

    /**
     * Both compress paths go through this method, so an override changes the format for bytes and
     * for files alike.
     */
    fun getCompressFormat(bitmap: Bitmap): Bitmap.CompressFormat {
        return ShareBitmapHandler.ShareBitmapHelper.chooseCompressFormat(this, bitmap)
    }

    /**
     * Each helper takes the handler as a parameter and calls back through its methods, so any
     * overrides of getCompressFormat or loadPicBitmap still take effect.
     */
    object ShareBitmapHelper {

        fun compressToBytes(bitmapHandler: ShareBitmapHandler, bitmap: Bitmap?, maxSize: Int): ByteArray? {
            if (bitmap == null) {
                return null
            }
            getPerformanceStat(bitmapHandler).E("image_compress_start")
            val compressFormat = bitmapHandler.getCompressFormat(bitmap)
            val bytes = BitmapUtil.reduceImageSize(bitmap, compressFormat, maxSize)
            // The end event is only reached if reduceImageSize returns normally.
            getPerformanceStat(bitmapHandler).E("image_compress_end")
            return bytes
        }

        @Throws(IOException::class)
        fun compressToFile(bitmapHandler: ShareBitmapHandler, bitmap: Bitmap?, maxSize: Int, rootFile: File): File? {
            if (bitmap == null) {
                return null
            }
            getPerformanceStat(bitmapHandler).E("image_compress_start")
            val compressFormat = bitmapHandler.getCompressFormat(bitmap)
            val bytes = BitmapUtil.reduceImageSize(bitmap, compressFormat, maxSize)
            // The file name takes the enum name as its extension, for example
            // KsShare_<millis>.JPEG or KsShare_<millis>.PNG.
            val file = createCacheFile(bitmapHandler, compressFormat.name, rootFile)
            val resultFile = with(ShareFiles) { bytes.toFile(file) }
            getPerformanceStat(bitmapHandler).E("image_compress_end")
            return resultFile
        }

        private fun getPicUrlPair(bitmapHandler: ShareBitmapHandler, shareObject: ShareAnyResponse.ShareObject): Pair<Array<String>?, Array<String>?> {
            // Only the method "PICTURE" uses the big-picture arrays; any other method falls back
            // to the cover arrays. The first array of the pair is decoded locally and the second
            // is downloaded.
            return if (bitmapHandler.getShareMethod() == "PICTURE") {
                shareObject.mBigPicBytes to shareObject.mBigPicUrls
            } else {
                shareObject.mCoverBytes to shareObject.mCoverUrls
            }
        }

        private fun getPerformanceStat(bitmapHandler: ShareBitmapHandler): KsSharePerformanceStat {
            return bitmapHandler.configuration.ksSharePerformanceStat
        }

        @Throws(IOException::class)
        private fun createCacheFile(bitmapHandler: ShareBitmapHandler, name: String, rootFile: File): File {
            val file = File(rootFile, "KsShare_${System.currentTimeMillis()}.${name}")
            ShareLog.logInfo(msg = "createCacheFile name:${file.name} path:${file.absolutePath}")
            // The file is created under rootFile before any bytes are written to it.
            file.createNewFile()
            return file
        }

        private fun reportPicType(bitmapHandler: ShareBitmapHandler) {
            // Uses the same "PICTURE" test as getPicUrlPair, so the reported type matches the
            // arrays actually tried.
            getPerformanceStat(bitmapHandler).D(if (bitmapHandler.getShareMethod() == "PICTURE") "bigPicture" else "cover")
        }

        private fun downloadImage(bitmapHandler: ShareBitmapHandler, urls: Array<String>?): Bitmap? {
            getPerformanceStat(bitmapHandler).E("image_download_start")
            // Null urls skip the download but still record both events; all urls go to
            // imageProcessor.toBitmap together as one TaggedStrings.
            val bitmap = if (urls != null) KsShareApi.imageProcessor.toBitmap(TaggedStrings(urls)) else null
            getPerformanceStat(bitmapHandler).E("image_download_end")
            return bitmap
        }

        private fun decodeImage(bitmapHandler: ShareBitmapHandler, files: Array<String>?): Bitmap? {
            getPerformanceStat(bitmapHandler).E("image_decode_start")
            // Only the first entry is decoded; a null or empty array gives null.
            val bitmap = if (files.isNullOrEmpty()) null else BitmapUtil.decodeFile(files[0])
            getPerformanceStat(bitmapHandler).E("image_decode_end")
            return bitmap
        }

        fun getShareBitmap(bitmapHandler: ShareBitmapHandler, shareObject: ShareAnyResponse.ShareObject): Bitmap? {
            // With no configured processor, loading is allowed by default.
            val shouldLoad = bitmapHandler.configuration.bitmapHandler?.isShareAllowed(
                    bitmapHandler.getShareChannel(),
                    bitmapHandler.getShareMethod(),
                    bitmapHandler.getShareMode(),
                    shareObject
            ) ?: true
            // Reported before the allow check, so it is recorded even when loading is refused.
            reportPicType(bitmapHandler)
            val urlPair = getPicUrlPair(bitmapHandler, shareObject)
            val filesUrls = urlPair.first
            val netUrls = urlPair.second
            var result: Bitmap? = null
            // Inline image data is tried first, the urls only when that yields nothing.
            if (shouldLoad) {
                result = decodeImage(bitmapHandler, filesUrls)
                if (result == null) {
                    result = downloadImage(bitmapHandler, netUrls)
                }
            }
            return result
        }

        fun getHandledPicBitmap(bitmapHandler: ShareBitmapHandler, shareObject: ShareAnyResponse.ShareObject): Bitmap? {
            return try {
                // Only the time left of the overall share timeout is granted to loading.
                val duration = KsShareApi.shareTimeout - getPerformanceStat(bitmapHandler).elapsedMillis
                Single
                        .fromCallable {
                            var resultBmp = bitmapHandler.loadPicBitmap(shareObject)
                            ShareLog.logInfo(msg = "getHandledPicBitmap -> getPicBitmapFromBase64OrUrl return ${resultBmp?.hashCode() ?: 0} if is 0 it is null")
                            ShareLog.logInfo(msg = "getHandledPicBitmap -> configuration.bitmapHandler ${bitmapHandler.configuration.bitmapHandler?.javaClass}")
                            // The processor's output replaces the bitmap only when it is non-null.
                            bitmapHandler.configuration.bitmapHandler?.also { iBitmapHdl ->
                                resultBmp = with(bitmapHandler) { iBitmapHdl.handlePic(resultBmp, shareObject) } ?: resultBmp
                            }
                            ShareLog.logInfo(msg = "getHandledPicBitmap -> after configuration.bitmapHandler ${resultBmp?.hashCode()} if is 0 it is null")
                            resultBmp
                        }
                        .subscribeOn(Schedulers.io())
                        .timeout(duration, TimeUnit.MILLISECONDS)
                        .blockingGet()
            } catch (throwable: Exception) {
                ShareLog.logError(msg = "getHandledPicBitmap -> catch exception return null", e = throwable)
                null
            }
        }

        fun chooseCompressFormat(bitmapHandler: ShareBitmapHandler, bitmap: Bitmap): Bitmap.CompressFormat {
            // PNG is chosen only when the switch is on and the bitmap has alpha; an opaque bitmap
            // is always JPEG.
            return if (KsShareApi.switchUsePng && bitmap.hasAlpha()) {
                Bitmap.CompressFormat.PNG
            } else Bitmap.CompressFormat.JPEG
        }

        fun applyPicHandler(bitmapHandler: ShareBitmapHandler, iBitmapHdl: ShareImageProcessor, bitmap: Bitmap?, shareObject: ShareAnyResponse.ShareObject): Bitmap? {
            getPerformanceStat(bitmapHandler).E("image_customized_start")
            var targetBmp: Bitmap? = bitmap
            // Receives the same channel, method and mode that isShareAllowed saw, plus the bitmap
            // that was loaded.
            val bmp = iBitmapHdl.processImage(bitmap, bitmapHandler.getShareChannel(), bitmapHandler.getShareMethod(), bitmapHandler.getShareMode(), shareObject)
            if (bmp != null) {
                targetBmp = bmp
                ShareLog.logInfo(msg = "IBitmapHdl -> handlePic -> handlePicImpl return ${targetBmp.hashCode()}")
                // A new instance marks the image as customized and recycles the input, so callers
                // must not use the old bitmap afterwards; returning the same instance recycles
                // nothing.
                if (bmp !== bitmap) {
                    getPerformanceStat(bitmapHandler).customizedImage = true
                    bitmap?.recycle()
                }
            }
            ShareLog.logInfo(msg = "IBitmapHdl -> handlePic synthesize result ${targetBmp?.hashCode() ?: 0} if is 0 means null")
            getPerformanceStat(bitmapHandler).E("image_customized_end")
            // Falls back to the input bitmap when processImage returns null.
            return targetBmp
        }
    }
}
