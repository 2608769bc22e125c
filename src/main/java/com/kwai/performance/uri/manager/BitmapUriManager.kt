/*
 * Decodes the image behind a Uri into a Bitmap, sized and rotated according to DecodeParams.
 * decode reads the upright bounds through getImageSize and picks a power-of-two inSampleSize. It
 * then decodes the stream, turns the pixels by the EXIF angle through applyRotation, and passes
 * the result to the params' scaler. Each method first offers its arguments to PatchProxy and
 * returns that value instead of running its body whenever the value is not the PatchProxyResult
 * class. The two shared scalers hold no state and are picked by default from the size mode.
 */
package com.kwai.performance.uri.manager

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import androidx.annotation.IntDef
import app.media.MediaQuery
import app.media.MediaStreams
import media.parseId
import media.removeId
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.Log
import image.ImageSize
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min

@Suppress("unused")
object BitmapUriManager {

    const val TAG = "BitmapUriManager"

    /*图片缩放器 start*/

    @JvmField
    val FIT_SCALER = FitBitmapScaler()
    @JvmField
    val EXACT_SCALER = ExactBitmapScaler()

    /* 图片缩放器 end*/
    /*Api start*/

    @JvmStatic
    fun getFitScaler() = FIT_SCALER
    @JvmStatic
    fun getExactScaler() = EXACT_SCALER


    @JvmOverloads
    @JvmStatic
    fun decode(uri: Uri, decodeParams: DecodeParams): Bitmap? {
        val result = PatchProxy.applyTwoRefs(uri, decodeParams, null, BitmapUriManager::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Bitmap?
        }
        // This size is taken after EXIF rotation, so the sampling checks below compare upright
        // dimensions against the requested ones.
        val srcSize = getImageSize(uri)
        val width = decodeParams.width
        val height = decodeParams.height
        val sizeMode = decodeParams.sizeMode
        val options = BitmapFactory.Options()
        options.inMutable = decodeParams.mutable
        // Sampling happens only when both requested sides are positive and the source exceeds one
        // of them, so the default of -1 skips it. Example: a 4000x3000 source with a 1000x1000
        // request gives max(4,3)=4 under AT_MOST, so the sample is 4. Any other mode gives
        // min(4,3)=3, which is floored to 2.
        if (width > 0 && height > 0) {
            if (srcSize.width > width || srcSize.height > height) {
                val sample = when (sizeMode) {
                    DecodeParams.SizeMode.AT_MOST -> {
                        max(srcSize.width / width, srcSize.height / height)
                    }
                    else -> {
                        min(srcSize.width / width, srcSize.height / height)
                    }
                }
                options.inSampleSize = floorPowerOfTwo(sample)
            }
        }
        if (decodeParams.targetDensity > 0 && decodeParams.density > 0) {
            options.inTargetDensity = decodeParams.targetDensity
            options.inDensity = decodeParams.density
        }
        // Any Throwable while opening or decoding, including an out-of-memory error, is printed
        // and becomes a null result.
        val srcBitmap: Bitmap? = try {
            // An sRGB colour space can only be requested from API 26 (O) onward, so on earlier
            // releases preferSrgb has no effect.
            if (decodeParams.preferSrgb && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
            }
            // use closes the stream after decoding. A null stream yields a null bitmap.
            MediaStreams.openStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, options)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (srcBitmap == null) {
            Log.d(TAG, "bitmap[$uri] is null")
            return null
        }
        // Rotation may recycle srcBitmap, so only rotationBitmap is used from here on.
        val rotationBitmap = applyRotation(uri, srcBitmap)
        // The scaler runs only with positive target sides. A null scaler leaves the rotated bitmap
        // as the result.
        if (width > 0 && height > 0) {
            decodeParams.scaler?.let {
                return it.scale(rotationBitmap, width, height)
            }
        }
        return rotationBitmap
    }

    /**
     * 获取图片文件的旋转角度，0/90/180/270
     */
    @SuppressLint("NewApi")
    @JvmStatic
    fun getExifRotation(uri: Uri): Int {
        val result = PatchProxy.applyOneRefs(uri, null, BitmapUriManager::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        var exifInterface: ExifInterface? = null
        var degree = 0
        try {
            // ExifInterface cannot read an InputStream before API 24, so older releases need a
            // path. It comes straight from a file Uri, or else from a media store lookup by the
            // Uri's id.
            if (Build.VERSION.SDK_INT < 24) {
                if ("file" == uri.scheme) {
                    exifInterface = ExifInterface(uri.path!!)
                } else {
                    // This queries the collection Uri, without its id, for the row whose _id
                    // matches. With no row or no data path, exifInterface stays null and the angle
                    // is 0.
                    val media = MediaQuery.queryMedia(uri.removeId(), "_id = ?", arrayOf(uri.parseId().toString())).firstOrNull()
                    media?.data?.apply {
                        exifInterface = ExifInterface(this)
                    }
                }
            } else {
                exifInterface = MediaStreams.openStream(uri)?.use {
                    ExifInterface(it)
                }
            }
            exifInterface?.apply {
                // A missing tag counts as normal, and every value other than the three rotations,
                // mirrored ones included, maps to 0.
                val orientation = getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                degree = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
                Log.g(TAG, "degree = $degree")
            }
            return degree
        } catch (e: Throwable) {
            e.printStackTrace()
            throw e
        }
    }

    @JvmStatic
    fun getImageSize(uri: Uri): ImageSize {
        val result = PatchProxy.applyOneRefs(uri, null, BitmapUriManager::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as ImageSize
        }
        val options = BitmapFactory.Options()
        // Only the bounds are decoded, so no pixel memory is allocated.
        options.inJustDecodeBounds = true
        MediaStreams.openStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, options)
        }
        val rotation = getExifRotation(uri)
        Log.g(TAG, "size(${options.outWidth} : ${options.outHeight})")
        // For 90 or 270 degrees the sides are swapped, e.g. a stored 4000x3000 image reports
        // 3000x4000.
        if (rotation == 90 || rotation == 270) {
            return ImageSize(options.outHeight, options.outWidth)
        }
        return ImageSize(options.outWidth, options.outHeight)
    }

    /* Api end*/
    /*   inner logic start*/
    fun applyRotation(uri: Uri, srcBitmap: Bitmap): Bitmap {
        val result = PatchProxy.applyTwoRefs(uri, srcBitmap, this, BitmapUriManager::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as Bitmap
        }
        // At 0 degrees the same instance comes back; any other angle produces a rotated copy.
        val rotation = getExifRotation(uri)
        if (rotation == 0) {
            return srcBitmap
        }
        val matrix = Matrix()
        matrix.setRotate(rotation.toFloat())
        // No filtering is applied. For 90 or 270 degrees the new bitmap has its width and height
        // swapped.
        val newBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.width, srcBitmap.height, matrix, false)
        // createBitmap may return the source itself. Recycling only when the two differ keeps the
        // returned bitmap usable, and callers must not touch srcBitmap afterwards.
        if (newBitmap != srcBitmap) {
            srcBitmap.recycle()
        }
        return newBitmap
    }

    /**
     * Returns the largest power of two not above c, never less than 1: 1 for c<=1, 4 for c=7, 8
     * for c=8.
     */
    fun floorPowerOfTwo(c: Int): Int {
        var power = 1
        while (power * 2 <= c) {
            power *= 2
        }
        return power
    }
    /*   inner logic end*/
    /* interface start*/
    /**
     * uri对应图片的缩放器，资源充足时可以实现自己的
     */
    interface BitmapScaler {
        /**
         * @param maxWidth pixel
         * @param maxHeight pixel
         */
        fun scale(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap
    }


    /* interface  end*/

    /* 图片缩放器实现  start*/
    class FitBitmapScaler : BitmapScaler {
        override fun scale(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            // The patch lookup is tried only when PatchProxy.isSupport is true for this class.
            if (PatchProxy.isSupport(FitBitmapScaler::class.java)) {
                val result = PatchProxy.applyThreeRefs(bitmap, maxWidth, maxHeight, this, FitBitmapScaler::class.java, "1")
                if (result != PatchProxyResult::class.java) {
                    return result as Bitmap
                }
            }
            val width = bitmap.width
            val height = bitmap.height
            // A bitmap already within both bounds is returned as is, so this scaler never
            // enlarges. Larger ones are scaled with filtering to the size given by
            // ImageSize.fitRect.
            if (width <= maxWidth && height <= maxHeight) {
                return bitmap
            }
            val target = ImageSize.fitRect(width, height, maxWidth, maxHeight)
            return Bitmap.createScaledBitmap(bitmap, target.width(), target.height(), true)
        }
    }

    class ExactBitmapScaler : BitmapScaler {
        override fun scale(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            if (PatchProxy.isSupport(ExactBitmapScaler::class.java)) {
                val result = PatchProxy.applyThreeRefs(bitmap, maxWidth, maxHeight, this, ExactBitmapScaler::class.java, "1")
                if (result != PatchProxyResult::class.java) {
                    return result as Bitmap
                }
            }
            val width = bitmap.width
            val height = bitmap.height
            // Any other size, larger or smaller, is stretched to exactly maxWidth by maxHeight, so
            // the aspect ratio is not kept.
            if (width == maxWidth && height == maxHeight) {
                return bitmap
            }
            return Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true)
        }
    }

    /*图片缩放器 end*/
    /* class start*/
    class DecodeParams(val width: Int = -1, val height: Int = -1, val sizeMode: Int = DecodeParams.SizeMode.AT_MOST) {

        /**
         * This value is copied into inMutable, so when true the decoded bitmap can be edited.
         */
        @SuppressLint("NewApi")
        var mutable = false

        @SuppressLint("NewApi")
        var preferSrgb = false

        /**
         * The scaler is chosen once, at construction, from sizeMode: AT_MOST fits, EXACTLY
         * stretches, and any other mode leaves it null so decode skips scaling. It can be replaced
         * afterwards.
         */
        var scaler: BitmapScaler? = when (sizeMode) {
            DecodeParams.SizeMode.AT_MOST -> BitmapUriManager.getFitScaler()
            DecodeParams.SizeMode.EXACTLY -> BitmapUriManager.getExactScaler()
            else -> null
        }

        /**
         * 最大宽高时，保持宽高比
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(SizeMode.AT_MOST, SizeMode.EXACTLY)
        annotation class SizeMode {
            /**
             * The IntDef is checked only in source. decode's sampling treats any value other than
             * AT_MOST like EXACTLY.
             */
            companion object {
                const val AT_MOST = 1
                const val EXACTLY = 2
            }
        }

        /**
         * decode passes these to BitmapFactory only when both are above 0, so the default of -1
         * leaves density scaling off.
         */
        var targetDensity = -1
        var density = -1

    }
    /* class end*/
}
