/*
 * Puts a disk cache in front of a subclass's own decode. fetchBitmap decodes a cached thumbnail
 * file when one exists, and otherwise calls fetchThumbnailBitmapFromSrcFile. Each bitmap given to
 * notifyImageFetchEnd is delivered through the base class first. If it is still unrecycled, small
 * enough and not from a thumbnail file, it is then copied and queued on one background thread.
 * That thread writes the copy as a JPEG to a temporary file and renames it to the path from
 * genThumbnailFilePath, so reads and writes for the same context and size meet at one file.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.fetcher

import com.facebook.imagepipeline.core.PriorityThreadFactory
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.ThumbnailLoadContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Disk cache of small decoded thumbnails under cacheDir, keyed by scale type, needed size and
 * a hash of the source path plus the source file name.
 */
abstract class InnerThumbnailFileFetcher(thumbnailLoadContext: ThumbnailLoadContext) :
        AbsBitmapFetcher(thumbnailLoadContext) {

    /**
     * For example: cacheDir + "/ksalbum/.thumbnail/" + "CENTER_CROP-200-200-1a2b3c4d-IMG_1.jpg". A
     * hash of the absolute path goes into the key, so its folder counts too.
     */
    @JvmField
    val subDir = "/ksalbum/.thumbnail/"
    /**
     * Limit on pixel count: width*height must be at most 400*400 = 160000. A 400x400 or 200x800
     * bitmap is saved; a 401x400 one is not.
     */
    @JvmField
    val canSaveMaxSize = 400

    override fun fetchBitmap() {
        if (PatchProxy.applyVoid(null, this, InnerThumbnailFileFetcher::class.java, "1")) {
            return
        }


        val fileInCache = getThumbnailFileInCache()
        if (fileInCache != null) {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = thumbnailLoadContext.imageRequest.imageDecodeOptions.bitmapConfig
            // The cached file is decoded as is, without sampling or transform, and a failed decode
            // is reported as null with no error. Delivering the result passes through the save
            // path, but saveFileCache returns early because the target file already exists.
            notifyImageFetchEnd(BitmapFactory.decodeFile(fileInCache, options), null)
            return
        }

        fetchThumbnailBitmapFromSrcFile()
    }

    abstract fun fetchThumbnailBitmapFromSrcFile()

    fun genThumbnailFilePath(): String {
        val o =
            PatchProxy.apply(null, this, InnerThumbnailFileFetcher::class.java, "6")
        if (o != PatchProxyResult::class.java) {
            return o as String
        }

        val width = thumbnailLoadContext.needImageWidth
        val height = thumbnailLoadContext.needImageHeight
        val scaleType = thumbnailLoadContext.scaleType
        val file = thumbnailLoadContext.imageRequest.sourceFile
        val fileName = Integer.toHexString(file.absolutePath.hashCode()) + "-" + file.name
        val context = thumbnailLoadContext.context.get()

        return context?.cacheDir?.absolutePath + subDir + scaleType +
                "-" + width + "-" + height + "-" + fileName
    }

    fun getThumbnailFileInCache(): String? {

        val o = PatchProxy.apply(null, this, InnerThumbnailFileFetcher::class.java, "5")
        if (o != PatchProxyResult::class.java) {
            return o as String?
        }

        val thumbnailPathFile = genThumbnailFilePath()
        if (thumbnailPathFile != null) {
            val file = File(thumbnailPathFile)
            if (file.exists() && file.isFile) {
                return thumbnailPathFile
            }
        }
        return null
    }

    override fun notifyImageFetchEnd(bitmap: Bitmap?, e: Throwable?) {
        if (PatchProxy.applyVoidTwoRefs(bitmap, e, this, InnerThumbnailFileFetcher::class.java, "2")) {
            return
        }
        super.notifyImageFetchEnd(bitmap, e)
        if (bitmap != null) {
            // 只缓存尺寸不超过上限的图片, 复制一份后异步写入文件
            if (!bitmap.isRecycled && !thumbnailLoadContext.isThumbnailFile && (bitmap.width * bitmap.height <= canSaveMaxSize * canSaveMaxSize)) {
                var needSaveBitmap: Bitmap? = null
                try {
                    // The copy belongs to the save task, which recycles it in saveFileCache, so
                    // the delivered bitmap stays with the callback.
                    needSaveBitmap = bitmap.copy(bitmap.config!!, true)
                    saveThumbnailExecutor.submit(object : Runnable {
                        override fun run() {
                            if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                                return
                            }
                            saveFileCache(genThumbnailFilePath(), needSaveBitmap!!)
                        }
                    })
                } catch (t: Throwable) {
                    t.printStackTrace()
                    needSaveBitmap?.recycle()
                }
            }
        }
    }

    open fun saveBitmapFile(bitmap: Bitmap, filepath: String, quality: Int): File? {

        if (PatchProxy.isSupport(InnerThumbnailFileFetcher::class.java)) {
            val o = PatchProxy.applyThreeRefs(
                bitmap,
                filepath,
                quality,
                this,
                InnerThumbnailFileFetcher::class.java,
                "4"
            )
            if (o != PatchProxyResult::class.java) {
                return o as File?
            }
        }

        val file = File(filepath)
        // An existing file is never overwritten, and null tells saveFileCache not to rename.
        if (file.exists()) {
            return null
        }

        val parent = File(file.parent)
        if (!parent.exists()) {
            parent.mkdirs()
        }

        file.createNewFile()

        var bos: BufferedOutputStream? = null
        try {
            bos = BufferedOutputStream(FileOutputStream(file))
            // On a write failure the partial file is deleted but the File is still returned.
            // saveFileCache then finds it missing and skips the rename.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
            bos.flush()
            bos.close()
        } catch (e: Throwable) {
            if (bos != null) {
                bos.close()
            }
            if (file.exists()) {
                file.delete()
            }
        }
        return file
    }

    fun saveFileCache(filePath: String, bitmap: Bitmap) {

        if (PatchProxy.applyVoidTwoRefs(filePath, bitmap, this, InnerThumbnailFileFetcher::class.java, "3")) {
            return
        }
        // Writing to path + ".temp" and then renaming makes the final path appear only after the
        // JPEG is complete. getThumbnailFileInCache therefore does not pick up a half-written
        // file.
        val tempFilePath = filePath + ".temp"
        val tempFile = File(tempFilePath)
        val file = File(filePath)

        // 临时文件或目标文件已经存在, 直接退出
        if (tempFile.exists() || file.exists()) {
            return
        }

        // 生成临时缓存文件, 写入bitmap
        val tempCacheFile = saveBitmapFile(bitmap, tempFilePath, 80)
        if (tempCacheFile != null) {
            try {
                // 改名为正式缓存文件
                if (tempCacheFile.exists()) {
                    tempCacheFile.renameTo(File(filePath))
                }
            } catch (t: Throwable) {
                try {
                    if (file.exists()) {
                        file.delete()
                    }
                } catch (t1: Throwable) {
                    bitmap.recycle()
                    throw t1
                }
            }
        }
        // Recycles the copy passed from notifyImageFetchEnd once the write attempt is over.
        bitmap.recycle()
    }

    companion object {
        const val maxSaveWaitTasks = 10

        /**
         * A single worker thread runs saves one after another in submit order. Up to
         * maxSaveWaitTasks more may wait, and further submits are rejected.
         */
        @JvmField
        val saveThumbnailExecutor = ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS, ArrayBlockingQueue<Runnable>(maxSaveWaitTasks),
                PriorityThreadFactory(19, "InnerThumbnailFileCache", true))
    }
}
