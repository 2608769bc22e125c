/*
 * Decodes image and video files into bitmaps, measures their dimensions, and derives scaled,
 * rotated or thumbnail bitmaps from them. decodeBitmap is the main path. Videos and files matching
 * the animated pattern go through createVideoFirstFrameThumbnail and then two fallbacks. Still
 * images are measured with getDimension2, subsampled, decoded, turned by the EXIF angle from
 * getExifRotation, and scaled to the requested box. resizeBitmap and saveBitmapFile work on
 * bitmaps that are already decoded, apart from that path.
 */
package com.kwai.moved.videoprocessor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.utility.KLogger
import com.velbeno.utility.TextUtils
import app.collections.SuffixUtils
import gl1.DateUtils2
import gl1.ImageSize
import gl1.IoUtils
import gl1.TimeUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import app.album3.FileUtils2
import media.MediaPatterns

/**
 * Bitmap Util
 */
object KsAlbumBitmapUtil {
    const val TAG = "KsAlbumBitmapUtil"
    /**
     * Longest side, in pixels, that createThumbnail type 1 shrinks a frame down to.
     */
    const val MAX_DIMENSION = 512.0f
    /**
     * Edge length of the square thumbnail that createThumbnail type 3 crops to.
     */
    const val THUMBNAIL_SIZE = 96

    const val SYSTEM_THUMBNAIL_KEY = "system_thumbnail"

    const val JPEG_QUALITY = 98
    /**
     * PAINT_FLAGS and FILTER_FLAGS combine the same three flags, so the two constants have equal
     * values.
     */
    const val PAINT_FLAGS = Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG
    const val FILTER_FLAGS = Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG
    @JvmField
    val paint = Paint(FILTER_FLAGS)

    @JvmStatic
    fun isBitmapValid(bitmap: Bitmap?): Boolean {
        return bitmap != null && !bitmap.isRecycled
    }

    /**
     * 获取图片旋转角度
     */
    @JvmStatic
    fun getExifRotation(path: String): Int {
        // Stays 0 in three cases: the file has no EXIF data, it cannot be read, or its orientation
        // is anything other than the three plain rotations (a mirrored one, for example).
        var degree = 0
        try {
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)

            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return degree
    }

    /**
     * Writes the bitmap as JPEG at the given quality and returns the File whether or not the write
     * succeeded, so the caller has to check the file itself. On IOException it only logs whether
     * the parent directory exists and is writable. The stream is closed in finally in both cases.
     */
    @JvmStatic
    fun saveBitmapFile(bitmap: Bitmap, filepath: String, quality: Int): File {
        val file = File(filepath)
        var bos: BufferedOutputStream? = null
        try {
            bos = BufferedOutputStream(FileOutputStream(file))
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
            bos.flush()
        } catch (e: IOException) {
            KLogger.error(TAG, "saveBitmapFile exception", e)
            val parentFile = File(filepath).parentFile
            if (parentFile == null) {
                KLogger.warn(TAG, "Not exists file parent $filepath")
            } else {
                KLogger.warn(TAG, "saveBitmapFile exception ${parentFile.exists()}, ${parentFile.canWrite()}")
            }
        } finally {
            IoUtils.closeQuietly(bos)
        }

        return file
    }

    /**
     * Scales the bitmap so its longer side is at most maxDimension and converts it to a mutable
     * copy in tConfig. A non-positive maxDimension disables scaling, and a null tConfig keeps the
     * scaled bitmap's own config. When neither a size change nor a config change is needed, the
     * input itself is returned.
     */
    @JvmStatic
    fun resizeBitmap(bitmap: Bitmap?, maxDimension: Int, tConfig: Bitmap.Config?): Bitmap? {
        var result: Bitmap? = bitmap
        var config: Bitmap.Config? = tConfig
        if (bitmap == null) {
            return null
        } else {
            var maxPrimary = maxDimension
            // Here height holds the bitmap's width and weight holds its height, and the branches
            // below use them in that sense.
            var height = bitmap.width
            var weight = bitmap.height
            var newWidth = height
            var newHeight = weight

            if (maxPrimary > 0 && Math.max(height, weight) > maxPrimary || config != null && bitmap.config !== config) {
                // Example: a 2000x1000 bitmap with maxDimension 500 gives newHeight 1000*500/2000
                // = 250 and newWidth 500, keeping the 2:1 ratio through integer division.
                if (maxPrimary > 0 && height > weight && height > maxPrimary) {
                    newHeight = weight * maxPrimary / height
                    newWidth = maxPrimary
                } else if (maxPrimary > 0 && weight > height && weight > maxPrimary) {
                    newWidth = height * maxPrimary / weight
                    newHeight = maxPrimary
                }

                // From here on, maxPrimary is reused to hold the target width.
                maxPrimary = newWidth

                if (maxPrimary != bitmap.width || newHeight != bitmap.height) {
                    result = Bitmap.createScaledBitmap(bitmap, maxPrimary, newHeight, true)
                }

                if (result != null && config == null) {
                    config = result.config
                }

                // The copy also runs when only mutability is missing, so a bitmap returned from
                // this block is mutable and in the chosen config.
                if (result != null && (!result.isMutable || result.config !== config)) {
                    result = result.copy(config!!, true)
                }
            }

            return result
        }
    }

    /**
     * Returns null for a null or missing path, for a failed decode, or when no video thumbnail
     * route yields a frame. width and height form a target box. With fit, the result is stretched
     * to exactly that box; otherwise it is only shrunk to fit inside it, with the aspect ratio
     * kept. inTargetDensity and inDensity are applied only when both are positive.
     */
    @JvmOverloads
    fun decodeBitmap(path: String?, width: Int = 0, height: Int = 0, fit: Boolean = false, inTargetDensity: Int = -1, inDensity: Int = -1): Bitmap? {
        if (path == null || !File(path).exists()) {
            return null
        }
        val start: Long = TimeUtils.getTuringTimeMills()
        // The video test comes first, so a path matching both patterns is treated as video;
        // animated files then take the same frame-extraction route.
        val video = MediaPatterns.INSTANCE.videoPattern?.matcher(path)?.matches() == true
        val gif = !video && MediaPatterns.INSTANCE.animatedPattern?.matcher(path)?.matches() == true
        if (gif || video) {
            try {
                // Type 2 matches neither case in createThumbnail, so the first frame comes back at
                // full size.
                val thumbBitmap = createVideoFirstFrameThumbnail(path, 2)
                KLogger.info(TAG, "createVideoFirstFrameThumbnail bitmap==null ${thumbBitmap == null}, file=$path")
                if (thumbBitmap != null) {
                    return thumbBitmap
                }
                val videoThumb: Bitmap? = ThumbnailUtils.createVideoThumbnail(path, 2)
                KLogger.info(TAG, "ThumbnailUtils.createVideoThumbnail bitmap==null ${videoThumb == null}, file=$path")
                if (videoThumb != null) {
                    return videoThumb
                }
                // The third fallback gets the smaller requested side, which is 0 with the default
                // 0x0 box.
                val srcWidth = min(width, height)
                val videoThumb2 = AlbumSdkInner.videoUtil.getThumbBitmap(File(path), srcWidth)
                KLogger.info(TAG, "videoUtil.getThumbBitmap bitmap==null ${videoThumb2 == null}, file=$path")
                return videoThumb2
            } catch (e: Throwable) {
                AlbumSdkInner.errorReporter.report(TAG, "decodeFile error: ${e.message}", e, 1)
            }
            return null
        }

        // These dimensions are already swapped for a 90 or 270 degree EXIF rotation, so the sample
        // size is computed against the displayed orientation.
        val size: ImageSize = getDimension2(path)
        val opts: BitmapFactory.Options = BitmapFactory.Options()

        if (width > 0 && height > 0 && (size.width > width || size.height > height)) {
            // The sample size comes from integer ratios. Example: a 4000x3000 image into a
            // 1000x1000 box gives ratios 4 and 3, so fit picks 3 and the other case picks 4.
            opts.inSampleSize = if (fit) {
                min(size.width / width, size.height / height)
            } else {
                max(size.width / width, size.height / height)
            }
        }

        if (inTargetDensity > 0 && inDensity > 0) {
            opts.inTargetDensity = inTargetDensity
            opts.inDensity = inDensity
        }

        var bitmap: Bitmap? = try {
            BitmapFactory.decodeFile(path, opts)
        } catch (t: Throwable) {
            AlbumSdkInner.crashHandler?.onException(t)
            null
        }
        if (bitmap == null) {
            return null
        }

        val extension = DateUtils2.ext(path)
        // EXIF rotation is applied only to JPEG, WebP and paths ending in .heic or heif; other
        // formats are returned as decoded.
        if (FileUtils2.isJpegExtension(extension) || FileUtils2.isWebpExtension(extension) || TextUtils.endsWithAny(path, ".heic", "heif")) {
            val degree = getExifRotation(path)
            if (degree != 0) {
                val matrix = Matrix()
                matrix.setRotate(degree.toFloat())
                val orientedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                // createBitmap can hand back the same instance, and recycling it would then
                // destroy the result, so the original is freed only when a distinct copy was made.
                if (orientedBitmap != bitmap) {
                    bitmap.recycle()
                }
                bitmap = orientedBitmap
            }
        }

        if (bitmap != null && width > 0 && height > 0) {
            val currentWidth = bitmap.width
            val currentHeight = bitmap.height
            if (currentWidth > 0 && currentHeight > 0) {
                if (fit) {
                    // fit stretches to the exact box even when that changes the aspect ratio.
                    if (currentWidth != width || currentHeight != height) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
                    }
                } else if (currentWidth > width || currentHeight > height) {
                    // This branch runs only when the bitmap exceeds the box, and the new size
                    // comes from getScaledRect given the current size and the box.
                    val scaleSize = ImageSize.getScaledRect(currentWidth, currentHeight, width, height)
                    bitmap = Bitmap.createScaledBitmap(bitmap, scaleSize.width(), scaleSize.height(), true)
                }
            }
        }
        KLogger.debug(TAG, "decodeFile $path, cost=" + TimeUtils.getTuringTimeMills(start) + ", thread=" + Thread.currentThread())

        return bitmap
    }

    /**
     * Reads dimensions as displayed, without decoding pixels. Still images report width and height
     * swapped when EXIF says 90 or 270 degrees. Files ending in .jif or .mp4 are measured with
     * MediaMetadataRetriever and its rotation tag is treated the same way. If the retriever throws
     * or reports a zero side, AlbumSdkInner.videoUtil.getDimension supplies the size. For a still
     * image that cannot be read, whatever outWidth and outHeight BitmapFactory left in the options
     * are returned.
     */
    @JvmStatic
    fun getDimension2(file: String): ImageSize {
        val type: String = DateUtils2.lower(file)
        val animateOrVideo: Boolean = SuffixUtils.endsWith(type, ".jif", false, 2, null) || SuffixUtils.endsWith(type, ".mp4", false, 2, null)
        if (!animateOrVideo) {
            val opts: BitmapFactory.Options = BitmapFactory.Options()
            /**
             * <p>
             * Esto hace que esté disponible la información del tamaño de la imagen sin tener que decodificarla.
             * <p>
             **/
            opts.inJustDecodeBounds = true
            /**
             * <p>
             * Decodifica la imagen para obtener su tamaño
             * <p>
             **/
            BitmapFactory.decodeFile(file, opts)
            var degree = getExifRotation(file)
            return if (degree == 90 || degree == 270) {
                ImageSize(opts.outHeight, opts.outWidth)
            } else {
                ImageSize(opts.outWidth, opts.outHeight)
            }
        } else {
            // use MediaMetadataRetriever to get dimensions for .jif and .mp4
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(file)
                var width: Int
                var height: Int
                val widthMeta: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                width = if (widthMeta != null) Integer.parseInt(widthMeta) else 0
                val heightMeta: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                height = if (heightMeta != null) Integer.parseInt(heightMeta) else 0
                val rotationMeta: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                val rotation = if (rotationMeta != null) Integer.parseInt(rotationMeta) else 0
                // A missing or zero width or height skips this return and falls through to the
                // fallback below the finally block.
                if (width > 0 && height > 0) {
                    return if (rotation == 90 || rotation == 270) {
                        ImageSize(height, width)
                    } else {
                        ImageSize(width, height)
                    }
                }
            } catch (t: Throwable) {
                KLogger.error(TAG, "getDimension retriever extract Dimension error: " + t.message, t)
            } finally {
                // release is wrapped on its own, so a failure there is logged and cannot replace
                // the size already being returned.
                try {
                    retriever.release()
                } catch (t: Throwable) {
                    KLogger.error(TAG, "getDimension retriever.release() error: " + t.message, t)
                }
            }
            return AlbumSdkInner.videoUtil.getDimension(file).let { ImageSize(it.w, it.h) }
        }
    }

    /**
     * Passes the absolute path to decodeBitmap with the default densities.
     */
    @JvmStatic
    fun decodeFile(file: File, width: Int, height: Int, fit: Boolean): Bitmap? {
        return decodeBitmap(file.absolutePath, width, height, fit)
    }

    /**
     * Create [Bitmap] from video first frame.
     *
     * @param filePath   File path.
     * @param targetType Target type.
     */
    @JvmStatic
    fun createVideoFirstFrameThumbnail(filePath: String?, targetType: Int): Bitmap? {
        val retriever = MediaMetadataRetriever()
        var bitmap: Bitmap? = null
        var source: Bitmap?
        try {
            retriever.setDataSource(filePath)
            source = retriever.getFrameAtTime(0)
        } catch (t: Exception) {
            KLogger.error(TAG, "createVideoFirstFrameThumbnail retriever.getFrameAtTime error: ${t.message}", t)
            return bitmap
        } finally {
            try {
                retriever.release()
            } catch (t: Exception) {
                KLogger.error(TAG, "createVideoFirstFrameThumbnail retriever.release() error: ${t.message}", t)
            }
        }
        if (source != null) {
            bitmap = createThumbnail(source, targetType)
        }
        return bitmap
    }

    /**
     * Create [Bitmap] thumbnail.
     *
     * @param source     Source [Bitmap]
     * @param targetType Target type.
     */
    fun createThumbnail(source: Bitmap, targetType: Int): Bitmap {
        // targetType 1 shrinks the bitmap so its longer side is at most 512, and 3 center-crops to
        // 96x96; any other value returns source unchanged. Whenever a new bitmap replaces it,
        // source is recycled, so the caller must not use source after that.
        var bitmap: Bitmap = source
        when (targetType) {
            1 -> {
                val width = bitmap.width
                val height = bitmap.height
                val maxLength = max(width, height)
                if (maxLength > MAX_DIMENSION) {
                    // Example: a 1024x768 frame gives scale 0.5 and a 512x384 result.
                    val scale: Float = MAX_DIMENSION / maxLength
                    val miniWidth = Math.round(width * scale)
                    val miniHeight = Math.round(height * scale)
                    val result = Bitmap.createScaledBitmap(bitmap, miniWidth, miniHeight, true)
                    bitmap.recycle()
                    bitmap = result
                }
            }
            3 -> {
                val result = ThumbnailUtils.extractThumbnail(bitmap, THUMBNAIL_SIZE, THUMBNAIL_SIZE,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
                // OPTIONS_RECYCLE_INPUT may already have recycled the source, so this check keeps
                // it from being recycled twice.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                bitmap = result
            }
        }
        return bitmap
    }

    enum class BitmapCropMode {
        TOP, CENTER, BOTTOM
    }
}
