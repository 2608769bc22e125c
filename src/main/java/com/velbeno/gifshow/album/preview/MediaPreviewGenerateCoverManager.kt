package com.velbeno.gifshow.album.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.velbeno.utility.KLogger
import media.ImageSize
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * Writes the still covers of preview pages: each task decodes its media (scaled down to
 * [MAX_COVER_SIZE]) and stores a JPEG at its cover path, one task at a time off the main thread.
 * A cover that already exists is kept.
 */
class MediaPreviewGenerateCoverManager {

    /** One page's cover job: the media to read, where to write the cover, and the media size. */
    open class MediaGenerateCoverTask(
        @JvmField val mIndex: Int,
        @JvmField val mMediaPath: String?,
        @JvmField val mCoverPath: String?
    ) {
        @JvmField
        var mImageDimension: ImageSize? = null

        /** Returns true when the cover file exists afterwards. */
        open fun generate(): Boolean {
            val coverPath = mCoverPath ?: return false
            val cover = File(coverPath)
            if (cover.exists()) {
                return true
            }
            val mediaPath = mMediaPath ?: return false
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(mediaPath, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return false
            }
            var sample = 1
            while (bounds.outWidth / (sample * 2) >= MAX_COVER_SIZE || bounds.outHeight / (sample * 2) >= MAX_COVER_SIZE) {
                sample *= 2
            }
            val bitmap = BitmapFactory.decodeFile(mediaPath, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: return false
            return try {
                cover.parentFile?.mkdirs()
                val written = FileOutputStream(cover).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                if (!written) {
                    cover.delete()
                }
                written
            } catch (e: Exception) {
                KLogger.d(TAG, "generate cover failed, index=$mIndex", e)
                cover.delete()
                false
            } finally {
                bitmap.recycle()
            }
        }

        override fun toString(): String =
            "MediaGenerateCoverTask(index=$mIndex, media=$mMediaPath, cover=$mCoverPath, dimension=$mImageDimension)"
    }

    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    private var released = false

    fun addTask(task: MediaGenerateCoverTask?) {
        if (task == null || released) {
            return
        }
        executor.execute {
            if (!released) {
                task.generate()
            }
        }
    }

    fun release() {
        released = true
        executor.shutdownNow()
    }

    companion object {
        const val TAG = "MediaPreviewGenerateCoverManager"
        const val MAX_COVER_SIZE = 1080
    }
}
