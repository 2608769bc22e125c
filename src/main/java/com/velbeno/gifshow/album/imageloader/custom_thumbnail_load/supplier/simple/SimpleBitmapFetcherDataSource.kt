/*
 * Produces a Fresco data source for one album thumbnail by decoding the bitmap itself, outside the
 * image pipeline. The constructor queues a task on the given executor. That task fills in missing
 * image bounds, picks one of three fetchers (EXIF thumbnail bytes, whole-file decode or region
 * decode of the file), wraps the context's callback and attaches the fetcher. The wrapped
 * callback, posted through runOnMain, turns a decoded bitmap into a cached closeable result or a
 * failure, and reports either one to the request listener. Region decode is limited by a counter
 * shared by all instances: a slot is taken during selection and given back once, on the first of
 * success, failure or close.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.supplier.simple

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.widget.ImageView
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.AbstractDataSource
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.ImmutableQualityInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.ICustomLoadCallBack
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.ThumbnailLoadContext
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.cache.SimpleBitmapCache
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.fetcher.AbsBitmapFetcher
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.fetcher.ExifByteFetcher
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.fetcher.SampleFileBitmapFetcher
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.fetcher.SampleFileRegionBitmapFetcher
import java.util.concurrent.Executor

class SimpleBitmapFetcherDataSource(val thumbnailLoadContext: ThumbnailLoadContext, executor: Executor) :
    AbstractDataSource<CloseableReference<CloseableImage>>() {

    /**
     * Process-wide limits for region decode; every instance reads and changes currentCount only
     * while holding this object's monitor.
     */
    object RegionDecodeState {
        /**
         * With a limit of 1, only one region decode slot can be held at a time; a request that
         * finds it taken decodes the whole file instead.
         */
        @JvmStatic
        val maxAllowCount = 1
        /**
         * Largest share of the image area, as a fraction from 0 to 1, that the crop rectangle may
         * cover for region decode to be chosen.
         */
        @JvmStatic
        val maxRegionPercent = 0.7f
        /**
         * Number of slots taken and not yet released; raised in rememberSelectRegionDecode and
         * lowered in rememberUnSelectRegionDecode.
         */
        @Volatile
        @JvmStatic
        var currentCount = 0L
    }

    /**
     * Fetch type codes returned by selectFetchType and kept in currentFetchType; UNKNOWN stays
     * until a fetcher has been selected.
     */
    companion object {
        const val UNKNOWN = 0
        const val FILE_DECODE = 1
        const val EXIF_BYTE_DECODE = 2
        const val FILE_REGION_DECODE = 3
    }

    /**
     * Set by attachBitmapFetcher and detached in close; stays null if the source was already
     * closed when the executor task ran.
     */
    var bitmapFetcher: AbsBitmapFetcher? = null

    var currentFetchType: Int = UNKNOWN

    // Keeps the region slot from being released twice if the fetcher reports more than once or
    // reports after close.
    private var hasRememberUnSelectRegionDecode = false

    /**
     * Gives the region slot back only for FILE_REGION_DECODE, and only on the first call per
     * instance. The flag is tested and set under the shared lock, so a later call from close,
     * success or failure does nothing; for example, success followed by close decrements
     * currentCount once.
     */
    private fun releaseRegionSlotOnce(type: Int) {
        if (type != FILE_REGION_DECODE) return
        synchronized(RegionDecodeState) {
            if (hasRememberUnSelectRegionDecode) return
            hasRememberUnSelectRegionDecode = true
        }
        rememberUnSelectRegionDecode(type)
    }
    /**
     * Longest side, in pixels, above which region decode is considered: a 4000x3000 photo (longest
     * side 4000) qualifies, a 300x200 one does not.
     */
    val useFrescoMaxSize = 300

    /**
     * Bounds must be filled in before attachBitmapFetcher, because fetch selection reads
     * imageWidth and imageHeight; both steps are skipped if the source was closed before the task
     * ran.
     */
    init {
        executor.execute(object : Runnable {
            override fun run() {
                // Each method first asks PatchProxy; if it returns anything other than true, or
                // other than the PatchProxyResult class marker, that answer replaces the body
                // below.
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                    return
                }
                if (!isClosed) {
                    modifyThumbnailContext()
                    attachBitmapFetcher()
                }
            }
        })
    }

    fun attachBitmapFetcher() {
        if (PatchProxy.applyVoid(null, this, SimpleBitmapFetcherDataSource::class.java, "3")) return
        // Selection must come first: it sets currentFetchType, which addSuccessFeedBack captures,
        // and it may take the region slot.
        val bitmapFetcher = selectBitmapFetcher()
        this.bitmapFetcher = bitmapFetcher
        // The context's callback is replaced before onAttach, so a fetcher that reports through
        // imageCallBack reaches the wrapper.
        addSuccessFeedBack()
        notifyRequestListenerStart()
        bitmapFetcher.onAttach()
    }

    /**
     * 1、If the EXIF data has a thumbnail, uses exif-byte-decode
     * 2、Check image size, if image length greater than [useFrescoMaxSize] and region decode is allowed,
     * uses file-region-decode;
     * Else use file-decode;
     */
    fun selectFetchType(): Int {
        val result = PatchProxy.apply(null, this, SimpleBitmapFetcherDataSource::class.java, "10")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // An embedded EXIF thumbnail wins regardless of size, and thumbnail files never get region
        // decode. canUseRegionDecode is evaluated last because it takes a slot when it returns
        // true; each FILE_REGION_DECODE returned here therefore holds a slot that must be given
        // back through releaseRegionSlotOnce.
        val value = thumbnailLoadContext.getExifInterface()
        if (value?.hasThumbnail() == true) {
            return EXIF_BYTE_DECODE
        } else if (thumbnailLoadContext.isThumbnailFile.not()
            && thumbnailLoadContext.imageWidth.coerceAtLeast(
                thumbnailLoadContext.imageHeight
            ) > useFrescoMaxSize && canUseRegionDecode()
        ) {
            return FILE_REGION_DECODE
        }
        return FILE_DECODE
    }

    fun selectBitmapFetcher(): AbsBitmapFetcher {
        val result = PatchProxy.apply(null, this, SimpleBitmapFetcherDataSource::class.java, "9")
        if (result !== PatchProxyResult::class.java) {
            return result as AbsBitmapFetcher
        }

        // currentFetchType is set before the fetcher exists, so close and the wrapped callback
        // know whether a slot needs releasing.
        val decodeType = selectFetchType()
        this.currentFetchType = decodeType
        return when (decodeType) {
            FILE_DECODE -> {
                SampleFileBitmapFetcher(thumbnailLoadContext)
            }
            EXIF_BYTE_DECODE -> {
                ExifByteFetcher(thumbnailLoadContext)
            }
            FILE_REGION_DECODE -> {
                SampleFileRegionBitmapFetcher(thumbnailLoadContext)
            }
            else -> {
                // Any other code, UNKNOWN included, falls back to whole-file decode.
                SampleFileBitmapFetcher(thumbnailLoadContext)
            }
        }
    }

    override fun close(): Boolean {
        val result = PatchProxy.apply(null, this, SimpleBitmapFetcherDataSource::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        // super.close decides the returned value. The detach, slot release and cancel notice below
        // run on every call regardless, and the slot is still released at most once through the
        // flag.
        val close = super.close()
        this.bitmapFetcher?.onDetach()
        releaseRegionSlotOnce(currentFetchType)
        notifyRequestListenerCancel()
        return close
    }

    /**
     * Reads the image bounds from the source file when a thumbnail file is used or the size is unknown.
     */
    fun modifyThumbnailContext() {
        if (PatchProxy.applyVoid(null, this, SimpleBitmapFetcherDataSource::class.java, "2")) {
            return
        }
        if (thumbnailLoadContext.isThumbnailFile || thumbnailLoadContext.imageWidth == 0
            || thumbnailLoadContext.imageHeight == 0
        ) {
            // inJustDecodeBounds makes BitmapFactory read only the header into outWidth and
            // outHeight, without allocating pixels. If the file cannot be decoded, both become -1,
            // so the longest side is not above useFrescoMaxSize and file decode is chosen unless
            // an EXIF thumbnail exists.
            val bitmapFactoryOptions = BitmapFactory.Options()
            bitmapFactoryOptions.inJustDecodeBounds = true
            val file = thumbnailLoadContext.imageRequest.sourceFile
            BitmapFactory.decodeFile(file.absolutePath, bitmapFactoryOptions)
            thumbnailLoadContext.imageWidth = bitmapFactoryOptions.outWidth
            thumbnailLoadContext.imageHeight = bitmapFactoryOptions.outHeight
        }
    }

    fun addSuccessFeedBack() {
        if (PatchProxy.applyVoid(null, this, SimpleBitmapFetcherDataSource::class.java, "4")) {
            return
        }
        // The type and the original callback are captured now, so the wrapper releases the slot
        // for the type chosen at attach time and forwards to the caller's callback rather than to
        // itself.
        val decodeType = currentFetchType
        val imageCallBack = thumbnailLoadContext.imageCallBack
        val startTime = SystemClock.elapsedRealtime()
        thumbnailLoadContext.imageCallBack = object : ICustomLoadCallBack {
            override fun onImageLoadFailed(e: Throwable?) {
                if (PatchProxy.applyVoidOneRefs(e, this, javaClass, "1")) {
                    return
                }
                runOnMain(object : Runnable {
                    override fun run() {
                        if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                            return
                        }
                        // The slot is released before the isClosed check, so a result arriving
                        // after close still frees it, at most once.
                        releaseRegionSlotOnce(decodeType)
                        if (isClosed) {
                            return
                        }
                        // A null error is replaced only for setFailure; the listener and the
                        // original callback still receive e as given.
                        this@SimpleBitmapFetcherDataSource.setFailure(e ?: Throwable("thumbnail fetch failed"))
                        notifyRequestListenerFailed(e)
                        imageCallBack?.onImageLoadFailed(e)
                    }
                })
            }

            override fun onImageLoadSuccess(bitmap: Bitmap) {
                if (PatchProxy.applyVoidOneRefs(bitmap, this, javaClass, "2")) {
                    return
                }
                runOnMain(object : Runnable {
                    override fun run() {
                        if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                            return
                        }
                        releaseRegionSlotOnce(decodeType)
                        if (isClosed) {
                            return
                        }
                        // The bitmap is wrapped with full quality and rotation 0, and
                        // SimpleBitmapReleaser recycles it once the last reference closes.
                        val closeableStaticBitmap = CloseableStaticBitmap(
                            bitmap, SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0
                        )
                        val closeableReference = CloseableReference.of<CloseableImage>(closeableStaticBitmap)
                        // The result is the reference returned by SimpleBitmapCache.cache, not
                        // closeableReference itself; true marks it as the last result, which
                        // finishes the data source.
                        val cloneImage = SimpleBitmapCache.cache(thumbnailLoadContext, closeableReference)
                        setResult(cloneImage, true)
                        imageCallBack?.onImageLoadSuccess(bitmap)
                        notifyRequestListenerSuccess()
                    }
                })
            }
        }
    }

    fun notifyRequestListenerStart() {
        if (PatchProxy.applyVoid(null, this, SimpleBitmapFetcherDataSource::class.java, "5")) {
            return
        }
        // The trailing false passes isPrefetch to Fresco's RequestListener; this call and the
        // other listener notices do nothing when the request has no listener.
        val listener = thumbnailLoadContext.imageRequest.requestListener
        listener?.onRequestStart(
            thumbnailLoadContext.imageRequest, thumbnailLoadContext.imageCallContext,
            thumbnailLoadContext.requestId, false
        )
    }

    fun notifyRequestListenerSuccess() {
        if (PatchProxy.applyVoid(null, this, SimpleBitmapFetcherDataSource::class.java, "7")) {
            return
        }
        val listener = thumbnailLoadContext.imageRequest.requestListener
        listener?.onRequestSuccess(
            thumbnailLoadContext.imageRequest, thumbnailLoadContext.requestId, false
        )
    }

    fun notifyRequestListenerFailed(e: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(e, this, SimpleBitmapFetcherDataSource::class.java, "6")) {
            return
        }
        val listener = thumbnailLoadContext.imageRequest.requestListener
        listener?.onRequestFailure(
            thumbnailLoadContext.imageRequest, thumbnailLoadContext.requestId, e, false
        )
    }

    fun notifyRequestListenerCancel() {
        if (PatchProxy.applyVoid(null, this, SimpleBitmapFetcherDataSource::class.java, "8")) {
            return
        }
        val listener = thumbnailLoadContext.imageRequest.requestListener
        listener?.onRequestCancellation(thumbnailLoadContext.requestId)
    }

    /**
     * Region decode is only used for center-crop images whose visible part is small enough,
     * and only while fewer than [RegionDecodeState.maxAllowCount] region decodes are running.
     */
    fun canUseRegionDecode(): Boolean {
        val result = PatchProxy.apply(null, this, SimpleBitmapFetcherDataSource::class.java, "11")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }

        if (thumbnailLoadContext.scaleType != ImageView.ScaleType.CENTER_CROP) {
            return false
        }
        val cropRect = SampleFileRegionBitmapFetcher.getCropRect(thumbnailLoadContext)
        // Fraction of the image area covered by the crop rectangle: a 1000x1000 crop of a
        // 2000x1000 image gives 1,000,000 / 2,000,000 = 0.5, which is at most 0.7, so region
        // decode is allowed.
        val regionPercent = cropRect.width() * 1f * cropRect.height() /
            (thumbnailLoadContext.imageWidth * thumbnailLoadContext.imageHeight)
        // Checking the count and taking the slot happen under one lock, so two requests cannot
        // both see a count of 0 and both take the only slot; at the limit the result is false and
        // the count is left alone.
        synchronized(RegionDecodeState) {
            if (RegionDecodeState.currentCount < RegionDecodeState.maxAllowCount) {
                val canUse = RegionDecodeState.maxRegionPercent >= regionPercent
                if (canUse) {
                    rememberSelectRegionDecode()
                }
                return canUse
            }
        }
        return false
    }

    /**
     * Lowers the shared count for FILE_REGION_DECODE only; callers in this class go through
     * releaseRegionSlotOnce, so one selection is matched by one decrement.
     */
    fun rememberUnSelectRegionDecode(type: Int) {
        if (PatchProxy.isSupport(SimpleBitmapFetcherDataSource::class.java) &&
            PatchProxy.applyVoidOneRefs(
                type, this, SimpleBitmapFetcherDataSource::class.java, "13"
            )
        ) {
            return
        }
        if (type != FILE_REGION_DECODE) return
        synchronized(RegionDecodeState) {
            RegionDecodeState.currentCount -= 1
        }
    }

    /**
     * Called from canUseRegionDecode while its lock is already held; the monitor is reentrant, so
     * this nested synchronized does not block.
     */
    fun rememberSelectRegionDecode() {
        if (PatchProxy.applyVoid(null, this, SimpleBitmapFetcherDataSource::class.java, "12")) {
            return
        }
        synchronized(RegionDecodeState) {
            RegionDecodeState.currentCount += 1
        }
    }
}
