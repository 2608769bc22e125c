/*
 * Decodes the small thumbnail embedded in the source's EXIF data, then rotates and scales it
 * before passing it to notifyImageFetchEnd. A missing thumbnail or a failed decode is reported as
 * a failure.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.fetcher

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.ThumbnailLoadContext

class ExifByteFetcher(thumbnailLoadContext: ThumbnailLoadContext) :
        AbsBitmapFetcher(thumbnailLoadContext) {

    /**
     * Set after super.cancel has already reported failure. A fetch that sees it after decoding
     * recycles its bitmap and returns without reporting again.
     */
    @JvmField
    var hasCancel = false

    override fun cancel() {
        if (PatchProxy.applyVoid(null, this, ExifByteFetcher::class.java, "2")) {
            return
        }
        super.cancel()
        hasCancel = true
    }

    override fun fetchBitmap() {
        if (PatchProxy.applyVoid(null, this, ExifByteFetcher::class.java, "1")) {
            return
        }

        val thumbnail = thumbnailLoadContext.getExifInterface()?.thumbnail

        if (thumbnail == null) {
            notifyImageFetchEnd(null, Throwable("Exif has no thumbnail"))
            return
        }
        val bitmap = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.size)
        if (bitmap == null) {
            notifyImageFetchEnd(null, Throwable("ExifByteFetcher fail bitmap is null"))
            return
        }

        if (hasCancel) {
            bitmap.recycle()
            return
        }

        // A resized copy replaces the original, which is recycled. When no transform applies, the
        // original is delivered.
        var resizeBitmap: Bitmap? = resizeAndRotateBitmap(bitmap)
        if (resizeBitmap != null) {
            bitmap.recycle()
        } else {
            resizeBitmap = bitmap
        }

        notifyImageFetchEnd(resizeBitmap, null)
    }
}
