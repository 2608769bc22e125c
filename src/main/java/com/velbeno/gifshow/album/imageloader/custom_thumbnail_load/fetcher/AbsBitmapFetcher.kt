/*
 * Base for thumbnail fetchers. onAttach starts a subclass's fetchBitmap, and the result goes to
 * notifyImageFetchEnd, which forwards a bitmap or an error to the context's imageCallBack. The
 * isFetching and hasCancelled flags are volatile, and onAttach, onDetach and notifyImageFetchEnd
 * are synchronized on the fetcher. Cancelling reports a failure at once, and a bitmap delivered
 * after cancellation is recycled instead of passed on. Helpers pick an inSampleSize from the
 * needed size against the source size, and resizeAndRotateBitmap then applies the EXIF flip or
 * rotation plus the exact scale to the decoded bitmap.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.fetcher

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Build
import android.widget.ImageView
import androidx.annotation.WorkerThread
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.ThumbnailLoadContext
import com.facebook.imagepipeline.transcoder.DownsampleUtil
import com.facebook.imagepipeline.transcoder.JpegTranscoderUtils

abstract class AbsBitmapFetcher(val thumbnailLoadContext: ThumbnailLoadContext) {

    /**
     * True from onAttach until notifyImageFetchEnd runs. A second onAttach in that window returns
     * without starting another fetch.
     */
    @Volatile
    @JvmField
    var isFetching = false

    /**
     * Set by cancel and cleared at each onAttach. While it is set, notifyImageFetchEnd recycles
     * any bitmap it is given and reports failure.
     */
    @Volatile
    @JvmField
    var hasCancelled = false

    /**
     * 开始加载图片
     */
    @WorkerThread
    @Synchronized
    fun onAttach() {
        if (PatchProxy.applyVoid(null, this, AbsBitmapFetcher::class.java, "1")) {
            return
        }

        // Clearing this first lets a detached fetcher be attached again and fetch anew.
        hasCancelled = false

        if (isFetching) {
            return
        }

        isFetching = true

        if (!hasCancelled) {
            isFetching = true
            // fetchBitmap runs on the calling thread while the fetcher's lock is held. onDetach
            // and notifyImageFetchEnd called from other threads wait until it returns; calls from
            // the same thread re-enter the lock.
            fetchBitmap()
        } else {
            isFetching = false
        }
    }

    /**
     * Each path should end in notifyImageFetchEnd. Otherwise isFetching stays true, and later
     * onAttach calls do nothing until cancel runs.
     */
    abstract fun fetchBitmap()

    /**
     * 取消加载图片
     */
    @Synchronized
    fun onDetach() {

        if (PatchProxy.applyVoid(null, this, AbsBitmapFetcher::class.java, "2")) {
            return
        }

        cancel()
    }

    /**
     * Reporting through notifyImageFetchEnd also clears isFetching, so the callback learns of the
     * cancellation without waiting for the fetch.
     */
    open fun cancel() {

        if (PatchProxy.applyVoid(null, this, AbsBitmapFetcher::class.java, "3")) {
            return
        }

        hasCancelled = true
        notifyImageFetchEnd(null,
            Throwable("bitmap fetcher cancel"))
    }

    @Synchronized
    open fun notifyImageFetchEnd(bitmap: Bitmap?, e: Throwable?) {
        if (PatchProxy.applyVoidTwoRefs(bitmap, e, this, AbsBitmapFetcher::class.java, "4")) {
            return
        }

        isFetching = false

        // Once cancelled, a late bitmap is recycled rather than delivered, and the callback gets
        // onImageLoadFailed whether or not a bitmap arrived.
        if (hasCancelled) {
            bitmap?.recycle()
            thumbnailLoadContext.imageCallBack?.onImageLoadFailed(e)
            return
        }

        if (bitmap == null) {
            thumbnailLoadContext.imageCallBack?.onImageLoadFailed(e)
        } else {
            thumbnailLoadContext.imageCallBack?.onImageLoadSuccess(bitmap)
        }
    }

    /**
     * 一些数学运算
     */

    // 处理 旋转 和 缩放
    fun getTransformationMatrix(bitmap: Bitmap): Matrix? {

        val o = PatchProxy.applyOneRefs(bitmap, this, AbsBitmapFetcher::class.java, "6")
        if (o != PatchProxyResult::class.java) {
            return o as Matrix?
        }

        // The matrix is built in two steps: orientation first (an inverted EXIF flip, otherwise a
        // plain rotation by imageRotateAngle), then a uniform post-scale. Null is returned when
        // neither step is needed.
        var matrix: Matrix? = null
        val exifOrientation = thumbnailLoadContext.exifOrientation()
        // An inverted orientation takes priority, and rotation by imageRotateAngle is then not
        // applied.
        if (exifOrientation in JpegTranscoderUtils.INVERTED_EXIF_ORIENTATIONS) {
            // exif 告诉我们需要翻转
            matrix = getTransformationMatrixFromInvertedExif(exifOrientation!!)
        } else {
            val imageRotateAngle = thumbnailLoadContext.imageRotateAngle()
            if (imageRotateAngle != 0) {
                matrix = Matrix()
                matrix.setRotate(imageRotateAngle.toFloat())
            }
        }

        // 根据需要的宽高和图片的实际宽高确定缩放比例
        val scaleX = getThumbnailScaleX(bitmap)
        val scaleY = getThumbnailScaleY(bitmap)
        // FIT_CENTER takes the smaller ratio so the whole image fits, and any other scale type
        // takes the larger so the needed box is covered. For example, a 400x300 bitmap for 200x200
        // gives scaleX 0.5 and scaleY about 0.667. FIT_CENTER yields 0.5 (200x150); other types
        // yield about 0.667 (about 267x200).
        val scale = if (thumbnailLoadContext.scaleType == ImageView.ScaleType.FIT_CENTER) {
            scaleX.coerceAtMost(scaleY)
        } else {
            scaleX.coerceAtLeast(scaleY)
        }

        // 缩放比例为 1 就不需要缩放
        if (scale != 1f) {
            if (matrix == null) {
                matrix = Matrix()
            }
            // postScale runs after the rotation or flip already set, so the scale, computed on
            // rotation-swapped sides, applies to the rotated image.
            matrix.postScale(scale, scale)
        }
        return matrix
    }

    // 处理 exif 翻转
    fun getTransformationMatrixFromInvertedExif(orientation: Int): Matrix? {

        if (PatchProxy.isSupport(AbsBitmapFetcher::class.java)) {
            val o = PatchProxy.applyOneRefs(
                orientation,
                this@AbsBitmapFetcher,
                AbsBitmapFetcher::class.java,
                "9"
            )
            if (o != PatchProxyResult::class.java) {
                return o as Matrix?
            }
        }

        // Each inverted orientation is a rotation followed by a horizontal mirror (x scaled by
        // -1), and FLIP_HORIZONTAL is the mirror alone. Any other orientation gives null.
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
            else -> return null
        }
        return matrix
    }

    fun getThumbnailScaleX(bitmap: Bitmap): Float {

        val o = PatchProxy.applyOneRefs(bitmap, this, AbsBitmapFetcher::class.java, "7")
        if (o != PatchProxyResult::class.java) {
            return (o as Number).toFloat()
        }

        val rotate = thumbnailLoadContext.imageRotateAngle()
        // At 90 or 270 degrees the sides swap after rotation, so the bitmap's height is compared
        // against needImageWidth. For example, a 300x400 bitmap rotated 90 with needImageWidth 200
        // gives 200/400 = 0.5.
        val exchange = rotate == 90 || rotate == 270
        val bitmapWidth = if (exchange) {
            bitmap.height
        } else {
            bitmap.width
        }
        // Multiplying by 1f makes the division floating point, since integer division would
        // truncate 200/400 to 0.
        return thumbnailLoadContext.needImageWidth * 1f / bitmapWidth
    }

    fun getThumbnailScaleY(bitmap: Bitmap): Float {

        val o = PatchProxy.applyOneRefs(bitmap, this, AbsBitmapFetcher::class.java, "8")
        if (o != PatchProxyResult::class.java) {
            return (o as Number).toFloat()
        }

        val rotate = thumbnailLoadContext.imageRotateAngle()
        // This uses the same swap as getThumbnailScaleX, taking the bitmap's width as the rotated
        // height.
        val exchange = rotate == 90 || rotate == 270
        val bitmapHeight = if (exchange) {
            bitmap.width
        } else {
            bitmap.height
        }
        return thumbnailLoadContext.needImageHeight * 1f / bitmapHeight
    }

    /**
     * 下采样以及旋转缩放
     */

    // 旋转、缩放图片
    fun resizeAndRotateBitmap(bitmap: Bitmap): Bitmap? {

        val o = PatchProxy.applyOneRefs(bitmap, this, AbsBitmapFetcher::class.java, "5")
        if (o != PatchProxyResult::class.java) {
            return o as Bitmap?
        }

        val transformationMatrix = getTransformationMatrix(bitmap)
        // A null result means no transform was needed or the bitmap has no area; ExifByteFetcher
        // then keeps the original. With filter set to true, scaled pixels are smoothed.
        return if (bitmap.width > 0 && bitmap.height > 0 && transformationMatrix != null) {
            // 调整图片宽高、旋转图片
            Bitmap.createBitmap(
                    bitmap, 0,
                    0, bitmap.width,
                    bitmap.height, transformationMatrix, true
            )
        } else {
            null
        }
    }

    // 下采样
    fun determineDownSampleRatio(rotateAngle: Int, thumbnailLoadContext: ThumbnailLoadContext): Float {

        if (PatchProxy.isSupport(AbsBitmapFetcher::class.java)) {
            val o = PatchProxy.applyTwoRefs(
                rotateAngle,
                thumbnailLoadContext,
                this,
                AbsBitmapFetcher::class.java,
                "12"
            )
            if (o != PatchProxyResult::class.java) {
                return (o as Number).toFloat()
            }
        }

        // This applies the same rule as the post-decode scale, but to the source's full imageWidth
        // and imageHeight before decoding. For example, a 4000x3000 source rotated 90 is treated
        // as 3000x4000. For a 300x300 target, ratioX is 0.1 and ratioY is 0.075. FIT_CENTER gives
        // 0.075 and other types give 0.1.
        val exchange = rotateAngle == 90 || rotateAngle == 270

        val imageWidth = if (exchange) {
            thumbnailLoadContext.imageHeight
        } else {
            thumbnailLoadContext.imageWidth
        }

        val imageHeight = if (exchange) {
            thumbnailLoadContext.imageWidth
        } else {
            thumbnailLoadContext.imageHeight
        }

        val ratioX = thumbnailLoadContext.needImageWidth * 1F / imageWidth
        val ratioY = thumbnailLoadContext.needImageHeight * 1F / imageHeight

        return if (thumbnailLoadContext.scaleType == ImageView.ScaleType.FIT_CENTER) {
            // 长边优先
            ratioX.coerceAtMost(ratioY)
        } else {
            // 短边优先
            ratioX.coerceAtLeast(ratioY)
        }
    }

    // 下采样倍数
    fun determineSampleSize(thumbnailLoadContext: ThumbnailLoadContext): Int {

        val o = PatchProxy.applyOneRefs(thumbnailLoadContext, this, AbsBitmapFetcher::class.java, "11")
        if (o != PatchProxyResult::class.java) {
            return (o as Number).toInt()
        }

        val ratio = determineDownSampleRatio(thumbnailLoadContext.imageRotateAngle(), thumbnailLoadContext)
        // DownsampleUtil turns the ratio into an inSampleSize, with its JPEG variant used for JPEG
        // sources. Sampling only brings the decode near the needed size; resizeAndRotateBitmap
        // does the exact scale afterwards.
        return if (thumbnailLoadContext.isJPG()) {
            DownsampleUtil.ratioToSampleSizeJPEG(ratio)
        } else {
            DownsampleUtil.ratioToSampleSize(ratio)
        }
    }

    // 生成解码配置
    fun genBitmapFactoryOption(): BitmapFactory.Options {

        val o = PatchProxy.apply(null, this, AbsBitmapFetcher::class.java, "10")
        if (o != PatchProxyResult::class.java) {
            return o as BitmapFactory.Options
        }

        val option = BitmapFactory.Options().apply {
            inSampleSize = determineSampleSize(thumbnailLoadContext)
            // inPreferredColorSpace exists only from API 26, so sRGB is requested only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
            }
            // The bitmap config follows the request's decode options.
            inPreferredConfig = thumbnailLoadContext.imageRequest.imageDecodeOptions.bitmapConfig
            inDither = true
            inPurgeable = true
            inInputShareable = true
        }
        return option
    }
}
