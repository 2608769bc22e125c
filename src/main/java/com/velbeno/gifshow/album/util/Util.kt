/*
 * Holds helper functions for the album picker: it picks media types from tab and scene arrays,
 * checks selectable media against the file system, tracks clip durations and keeps a thumbnail
 * cache on disk. A thumbnail moves from saveThumbnailToCacheAsync onto an executor that is created
 * when needed, then into saveThumbnailToCache. That method copies the bitmap under bitmapCopyLock,
 * writes a JPEG into the directory from getMediaThumbnailCacheDir, and the resulting file is
 * recorded in AlbumPreloadCache. The duration helpers share the constants at the top:
 * setClipDuration caps each item, getTotalDuration sums the items and subtracts one transition per
 * item, and isReachMaxDuration compares that sum with the remaining budget. The executor field is
 * shared mutable state, and createSaveThumbnailSingleExecutorIfNeed replaces it after
 * releaseSaveThumbnailSingleExecutor has shut it down.
 */
package com.velbeno.gifshow.album.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.widget.Toast
import androidx.annotation.WorkerThread
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.moved.utility.files.KsAlbumFileManager
import com.velbeno.gifshow.album.AlbumFragmentOption
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.IBadMediaChecker
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.repo.AlbumPreloadCache
import com.velbeno.gifshow.album.vm.viewdata.DataType
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.KLogger
import com.velbeno.utility.TextUtils
import utility.MainThreadExecutor
import utility.PathHasher
import utility.FontLoader
import executor.IdleTimeoutExecutor
import util.thread.NamedThreadFactory
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.min

object Util {
    const val TAG = "AlbumInnerUtil"

    /**
     * 用户选中单个媒体的最长播放时间。
     */
    const val PER_VIDEO_MAX_DURATION = 4000L

    /**
     * 用户选中单个媒体图片的最长播放时间。
     */
    const val PER_IMAGE_MAX_DURATION = 2500L

    /**
     * 媒体的过渡时间。
     */
    const val TRANSITION_DURATION = 490L

    /**
     * This is a subfolder of the file manager's cache dir; getMediaThumbnailCacheDir creates it
     * and places a .nomedia marker in it.
     */
    const val THUMBNAIL_CACHE_DIR = ".album_thumbnails"

    @JvmStatic
    fun isVideoType(selectableData: ISelectableData): Boolean {
        return selectableData.isVideoType
    }

    @JvmStatic
    fun filterQMedias(list: List<ISelectableData>): List<QMedia> {
        // Only elements whose runtime type is QMedia are kept, in input order; other
        // ISelectableData implementations are dropped, and an empty input gives an empty list.
        val resultQMediaArrayList: MutableList<QMedia> = ArrayList()
        for (media in list) {
            if (media is QMedia) {
                resultQMediaArrayList.add(media)
            }
        }
        return resultQMediaArrayList
    }

    @JvmStatic
    @AlbumConstants.AlbumMediaType
    fun decideSceneMediaType(sceneTypeArray: IntArray?): Int {
        // A null or empty array, or any array that contains 2, yields 2, and so does an array with
        // both 0 and 1; otherwise a lone 0 or 1 wins, and an array with none of 0, 1 or 2 falls
        // back to 2. Example: [1, 3] returns 1, [3] returns 2.
        return if (sceneTypeArray == null || sceneTypeArray.isEmpty() || sceneTypeArray.contains(2))
            2
        else if (sceneTypeArray.contains(0) && sceneTypeArray.contains(1)) 2
        else if (sceneTypeArray.contains(0)) 0
        else if (sceneTypeArray.contains(1)) 1
        else 2
    }

    @JvmStatic
    fun getFloatTimeString(milliseconds: Long): String {
        // Converts milliseconds to seconds with one decimal, so 4000 gives "4.0" and 1234 gives
        // "1.2"; the decimal separator follows the default locale.
        return String.format("%.1f", milliseconds.toFloat() * 1.0 / 1000L)
    }

    @JvmStatic
    fun checkIsInit(activity: Activity?): Boolean {
        // Callers should stop their own setup when this returns false, since the activity has
        // already been asked to finish.
        if (!AlbumSdkInner.isInit()) {
            Toast.makeText(activity,
                activity?.getString(R.string.ksalbum_album_component_not_init) ?: "",
                Toast.LENGTH_SHORT).show()
            activity?.finish()
            return false
        }
        return true
    }

    @JvmStatic
    fun checkMediaExist(media: ISelectableData): Boolean {
        val pathMediaFile = File(media.path)
        // A missing file is still accepted when the item reports canSkipFileValidCheck.
        return pathMediaFile.exists() || media.canSkipFileValidCheck()
    }

    @JvmStatic
    fun checkMediasExist(medias: List<ISelectableData>): Boolean {
        // An empty list counts as all present; otherwise the loop stops at the first missing item.
        if (medias.isEmpty()) {
            return true
        }
        for (iSelectableData in medias) {
            if (!checkMediaExist(iSelectableData)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun getMediaThumbnailCacheDir(): File {
        // The folder is re-checked on every call; mkdirs also creates missing parents, and if the
        // folder is still absent, createNoMediaFileIfNeed does nothing and the File is returned
        // anyway.
        val sysAlbumCache =
            File(KsAlbumFileManager.getInstance().getCacheDir(), THUMBNAIL_CACHE_DIR)
        if (!sysAlbumCache.exists()) {
            sysAlbumCache.mkdirs()
        }
        createNoMediaFileIfNeed(sysAlbumCache)
        return sysAlbumCache
    }

    @JvmStatic
    fun getTabListWithSceneType(
        sceneTypeList: ArrayList<String>,
        startSelectType: Int
    ): IntArray {
        // Every "tab_all" entry is dropped and the rest keep their order.
        val tempTabList: List<String> = ArrayList<String>().apply {
            for (tab in sceneTypeList) {
                if (tab == "tab_all") {
                    continue
                }
                add(tab)
            }
        }
        // Each remaining tab adds the value 3 whatever its name is, so only the count of
        // non-"tab_all" entries affects the result.
        val sortedList: MutableList<Int> = ArrayList<Int>().apply {
            for (tab in tempTabList) {
                add(3)
            }
        }.toMutableList()
        // A start type of 2 puts 2, 0, 1 in front; any other start type is put in front alone.
        // Example: ["tab_all", "a", "b"] gives [2, 0, 1, 3, 3] with start 2 and [0, 3, 3] with
        // start 0.
        if (startSelectType == 2) {
            sortedList.addAll(
                0,
                listOf<Int>(2, 0, 1))
        } else {
            sortedList.add(0, startSelectType)
        }
        return sortedList.toIntArray()
    }

    // 缩略图 JPEG 压缩质量
    const val THUMBNAIL_QUALITY = 75

    @JvmField
    val bitmapCopyLock = Any()

    // 可能是无用图，大小过滤
    const val USELESS_BITMAP_LOWER_LIMIT = 100

    /**
     * Scans fragmentOption.tabList: 0 sets hasPhoto, 1 or 4 sets hasVideo, and 2 returns 2 at
     * once; any other value returns 2 at once unless enableSceneClassify is on, in which case that
     * value is skipped.
     */
    @AlbumConstants.AlbumMediaType
    fun getAlbumMediaType(
        fragmentOption: AlbumFragmentOption,
        limitOption: AlbumLimitOption
    ): Int {
        var hasVideo = false
        var hasPhoto = false
        val tabList = fragmentOption.tabList
        if (tabList != null) {
            for (albumTab in tabList) {
                KLogger.debug(TAG, "input albumTab $albumTab")
                when (albumTab) {
                    0 -> hasPhoto = true
                    1, 4 -> hasVideo = true
                    2 -> return 2
                    else -> if (!fragmentOption.enableSceneClassify) {
                        return 2
                    }
                }
            }
        }
        // Both flags give 2, only the photo flag gives 0 and only the video flag gives 1. With
        // neither flag (a null list or only skipped values), limitOption.sceneTypeMediaType
        // decides. Example: tabs [0, 4] give 2.
        val mediaType: Int = if (hasPhoto && hasVideo) {
            2
        } else if (hasPhoto) {
            0
        } else {
            val type = if (hasVideo) 1 else limitOption.sceneTypeMediaType
            KLogger.debug(TAG, "getAlbumMediaType: $type")
            type
        }
        return mediaType
    }

    @JvmStatic
    @WorkerThread
    fun saveThumbnailToCache(media: QMedia, bitmap: Bitmap): File? {
        KLogger.info(
            TAG,
            "saveThumbnailToCache CALLED: media=" + media
                    + ", thread=" + Thread.currentThread()
        )
        // The cover path comes from getCoverFile; an existing file above the size limit is
        // returned without writing again.
        val thumbnailFile = getCoverFile(media)
        if (isValidCoverFile(thumbnailFile)) {
            KLogger.info(
                TAG,
                "saveThumbnailToCache: thumbnailFile ALREADY EXISTS"
                        + ", media=" + media
            )
            return thumbnailFile
        }
        var resultFile: File? = null
        val deepCopyBitmap: Bitmap?
        synchronized(bitmapCopyLock) {
            // Bitmaps 100 px or smaller on either side are not cached, so 100×300 is rejected
            // while 101×101 passes.
            if (bitmap.isRecycled || bitmap.width <= USELESS_BITMAP_LOWER_LIMIT
                || bitmap.height <= USELESS_BITMAP_LOWER_LIMIT
            ) {
                KLogger.warn(TAG, "saveThumbnailToCache FAILED: bitmap is invalid, return")
                return null
            }
            // Compression works on a mutable copy, so the caller's bitmap is no longer touched
            // once the lock is released; a null config falls back to ARGB_8888.
            deepCopyBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
        }
        try {
            thumbnailFile.createNewFile()
            // use closes the stream. If the copy is null, compress is never called and the
            // condition is false, so resultFile stays null; an exception from createNewFile or the
            // stream is logged and also leaves null.
            resultFile = FileOutputStream(thumbnailFile).use { fos ->
                if (deepCopyBitmap?.compress(Bitmap.CompressFormat.JPEG,
                        THUMBNAIL_QUALITY,
                        fos) == true
                ) {
                    KLogger.info(
                        TAG,
                        "saveThumbnailToCache SUCCESS"
                                + " thumbnailFile=" + thumbnailFile.absolutePath
                                + ", media=" + media
                    )
                    thumbnailFile
                } else {
                    KLogger.warn(
                        TAG,
                        "saveThumbnailToCache FAILED to compress and save bitmap"
                                + ", media=" + media
                    )
                    null
                }
            }
        } catch (e: Exception) {
            KLogger.error(TAG, "saveThumbnailToCache ERROR media=$media", e)
        } finally {
            // The copy is recycled once the write has been attempted, whether it succeeded or
            // failed, because only the written file is kept.
            if (deepCopyBitmap != null && !deepCopyBitmap.isRecycled) {
                deepCopyBitmap.recycle()
                KLogger.info(TAG, "recycle deepCopyBitmap to release memory")
            }
        }
        return resultFile
    }

    /**
     * Cover files of 1000 bytes or fewer count as invalid, so an 800-byte file is written again on
     * the next save.
     */
    const val USELESS_FILE_SIZE_LOWER_LIMIT = 1000

    @JvmStatic
    fun isValidCoverFile(thumbnailFile: File?): Boolean {
        return (thumbnailFile != null
                && thumbnailFile.exists()
                && thumbnailFile.length() > USELESS_FILE_SIZE_LOWER_LIMIT)
    }

    @JvmStatic
    fun getCoverFile(selectableData: ISelectableData): File {
        // QMedia items are keyed by their identifier and other items by PathHasher.hash of their
        // path, both with a .jpg suffix. Calling this also creates the cache dir.
        val coverDir = getMediaThumbnailCacheDir()
        return if (selectableData !is QMedia) {
            File(coverDir, PathHasher.hash(selectableData.path) + ".jpg")
        } else {
            File(coverDir, selectableData.identifier + ".jpg")
        }
    }

    fun getAlteDinFont(): Typeface? {
        // The nullable result of FontLoader.load is passed straight through, so callers must
        // handle a missing font.
        return FontLoader.load("alte-din.ttf", CommonUtil.context())
    }

    fun getTotalDuration(selectAlbumMedias: List<ISelectableData>?): Long {
        var total = 0L
        // A null list returns 0 with no transition deduction.
        if (selectAlbumMedias == null) {
            return total
        }
        // Example: clips of 4000 and 2500 sum to 6500, and subtracting 2 × 490 gives 5520; an
        // empty list gives 0.
        for (media in selectAlbumMedias) {
            total += media.clipDuration
        }
        // 每个媒体扣除一次转场时长
        val realTotal = total - TRANSITION_DURATION * selectAlbumMedias.size
        KLogger.info(TAG, "getTotalDuration: total=$realTotal")
        return realTotal
    }

    fun setClipDuration(item: QMedia) {
        if (item.isVideo) {
            // A video takes the shorter of its own duration and 4000, so a 2500 video keeps 2500
            // and a 9000 video is cut to 4000; images always get 2500.
            item.mClipDuration = min(item.duration, PER_VIDEO_MAX_DURATION)
        } else {
            item.mClipDuration = PER_IMAGE_MAX_DURATION
        }
    }

    /**
     * Applies the same rule as the QMedia overload, written through the clipDuration property
     * instead of mClipDuration.
     */
    fun setClipDuration(item: ISelectableData) {
        if (item.isVideoType) {
            item.clipDuration = min(item.duration, PER_VIDEO_MAX_DURATION)
        } else {
            item.clipDuration = PER_IMAGE_MAX_DURATION
        }
    }

    /**
     * Returns true when less than 1000 of the remaining budget is left after subtracting
     * getTotalDuration. Example: a remaining budget of 10000 with selections totalling 9200 leaves
     * 800, so it returns true.
     */
    fun isReachMaxDuration(
        selectAlbumMedias: List<ISelectableData>?,
        remainTotalDurationTime: Long
    ): Boolean {
        // MAX_VALUE 时不做时长限制
        return if (remainTotalDurationTime == Long.MAX_VALUE) {
            false
        } else remainTotalDurationTime - getTotalDuration(selectAlbumMedias) < 1000f
    }

    /**
     * Order matters: null items and empty paths are rejected before the CUSTOM check, so a CUSTOM
     * item still needs a non-empty path, but only non-CUSTOM items must exist on disk.
     */
    fun isBadMediaInfo(iSelectableData: ISelectableData?): Boolean {
        if (iSelectableData == null) {
            KLogger.warn(TAG, "isBadMediaInfo: wrong item is null")
            return true
        }
        if (TextUtils.isEmpty(iSelectableData.path)) {
            KLogger.warn(TAG, "isBadMediaInfo: wrong item empty path $iSelectableData")
            return true
        }

        // CUSTOM 类型不检查 path 是否存在
        if (iSelectableData.getDataType() == DataType.CUSTOM) {
            return false
        }
        val pathMediaFile = File(iSelectableData.path)
        if (!pathMediaFile.exists()) {
            KLogger.warn(TAG, "isBadMediaInfo: path is not exist path=" + iSelectableData.path)
            return true
        }
        return false
    }

    fun removeDuplicateAndBadItem(
        originList: List<ISelectableData>?,
        checkDelegate: IBadMediaChecker
    ): List<ISelectableData> {
        val size = if (originList == null) 0 else originList.size
        // The set is sized from the input; a null list yields an empty result.
        val immutablePathSet: MutableSet<String> = HashSet(size)
        val filtered: MutableList<ISelectableData> = LinkedList()
        if (originList != null) {
            // Null elements are removed first. A bad item is skipped before its path is recorded,
            // so it never blocks a later good item with the same path; among good items, the first
            // one for each path is kept. Example: [bad p, A p, C p] yields [A].
            for (media in originList.filterNotNull()) {
                if (checkDelegate.isBadMediaInfo(media)) {
                    continue
                }
                if (immutablePathSet.contains(media.getPath())) {
                    KLogger.debug(TAG, "removeDuplicate: duplicate " + media.getPath())
                } else {
                    filtered.add(media)
                }
                immutablePathSet.add(media.getPath())
            }
        }
        return filtered
    }

    fun shouldShowTopBannerInThisTab(type: Int?, albumTab: String?): Boolean {
        // Only type 2 together with the "tab_all" tab returns true; a null type returns false.
        return type != null
                && type == 2
                && albumTab == "tab_all"
    }

    /**
     * 秒级时间戳转 yyyy-MM-dd 格式字符串
     *
     */
    fun formatDate(mTime: Long): String {
        // The input is in seconds and is multiplied by 1000 for Date. A new formatter is built on
        // each call and uses the default time zone, so one timestamp can print different days on
        // devices in different zones.
        val monthFormat = SimpleDateFormat("yyyy-MM-dd")
        return monthFormat.format(Date(mTime * 1000))
    }

    fun isVisBottom(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) {
            return false
        }
        // Requires a LinearLayoutManager; the cast and !! throw if the layout manager is another
        // type or missing.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        //获取最后一个可见view的位置
        val lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
        //获取可见的itemView的count
        val visibleItemCount = layoutManager.childCount
        //获取所有item的count
        val totalItemCount = layoutManager.itemCount
        val scrollState = recyclerView.scrollState
        // Example: 20 items with last visible position 19 return true while idle and false while
        // scrolling; an empty list never counts as the bottom.
        return visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && scrollState == RecyclerView.SCROLL_STATE_IDLE
    }

    /**
     * saveThumbnailToCacheAsync uses this field. It stays null until first use, and after shutdown
     * it keeps the old instance until the next create call replaces it.
     */
    @JvmField
    var saveThumbnailSingleExecutor: IdleTimeoutExecutor? = null

    fun createSaveThumbnailSingleExecutorIfNeed(): IdleTimeoutExecutor {
        // The current executor is reused while it is not shut down; a missing or shut-down one is
        // replaced by a new instance.
        saveThumbnailSingleExecutor?.let { executor ->
            if (!executor.isShutdown) {
                return executor
            }
        }
        val executor = IdleTimeoutExecutor(
            0,
            1,
            10L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            NamedThreadFactory("save_thumbnail_single_executor"))
        saveThumbnailSingleExecutor = executor
        KLogger.info(
            TAG,
            "createSaveThumbnailSingleExecutor"
                    + ", thread=" + Thread.currentThread()
        )
        return executor
    }

    fun releaseSaveThumbnailSingleExecutor() {
        // Only shuts the executor down and keeps the field; the next create call sees isShutdown
        // and builds a new one. Does nothing when no executor was created.
        saveThumbnailSingleExecutor?.shutdown()
        KLogger.info(
            TAG,
            "releaseSaveThumbnailSingleExecutor"
                    + ", thread=" + Thread.currentThread()
        )
    }

    /**
     * The checks run from cheapest to most costly: EmptyQMedia and skip-check items pass at once,
     * a missing file fails, a known positive width and height pass, and only otherwise is the file
     * decoded.
     */
    fun isValidMediaFile(iSelectableData: ISelectableData?): Boolean {
        if (iSelectableData is EmptyQMedia) {
            KLogger.debug(TAG, "isValidMediaFile true: media=$iSelectableData is EmptyQMedia, return true")
            return true
        } else if (iSelectableData != null && iSelectableData.canSkipFileValidCheck()) {
            KLogger.debug(TAG, "isValidMediaFile can skip file valid check, return true")
            return true
        }
        val startTime = System.currentTimeMillis()
        if (iSelectableData != null && iSelectableData.path.isNotEmpty()) {
            val pathMediaFile = File(iSelectableData.path)
            if (!pathMediaFile.exists()) {
                KLogger.debug(TAG,
                    "isValidMediaFile false: media=$iSelectableData is not exist" + ", cost=" + MainThreadExecutor.elapsedSince(
                        startTime))
                return false
            }
            if (iSelectableData.height > 0 && iSelectableData.width > 0) {
                KLogger.debug(TAG,
                    "isValidMediaFile true: media=$iSelectableData" + ", cost=" + MainThreadExecutor.elapsedSince(
                        startTime))
                return true
            }

            // need decode bytes
            val options = BitmapFactory.Options()
            // inJustDecodeBounds reads only the dimensions and allocates no pixels; a file the
            // decoder cannot read leaves outWidth and outHeight at -1, and one dimension above 0
            // is enough to pass.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(iSelectableData.path, options)
            val validSize = options.outWidth > 0 || options.outHeight > 0
            KLogger.debug(TAG,
                "isValidMediaFile false: media=$iSelectableData" + ", validSize=" + validSize + ", cost=" + MainThreadExecutor.elapsedSince(
                    startTime))
            return validSize
        }
        KLogger.debug(TAG,
            "isValidMediaFile false: media=" + iSelectableData + " is null or path is empty"
                    + ", cost=" + MainThreadExecutor.elapsedSince(startTime))
        return false
    }

    @JvmStatic
    fun createNoMediaFileIfNeed(folder: File?) {
        // A null or missing folder is left alone; the marker is created only once, and a failure
        // to create it is logged, not thrown.
        if (folder == null || !folder.exists()) {
            return
        }
        // An empty .nomedia file tells the Android media scanner not to index this folder, so
        // cached thumbnails stay out of gallery listings.
        val noMediaFile = File(folder, ".nomedia")
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile()
                KLogger.info(
                    TAG,
                    "createNoMediaFileIfNeed SUCCESS: " + noMediaFile.absolutePath
                )
            } catch (e: Exception) {
                KLogger.error(
                    TAG,
                    "FAILED to create .nomedia file: " + noMediaFile.absolutePath,
                    e
                )
            }
        }
    }

    fun saveThumbnailToCacheAsync(media: QMedia, bitmap: Bitmap) {
        // Nothing is written when AlbumPreloadCache already holds a valid file for this media;
        // otherwise the result of saveThumbnailToCache is stored, even when it is null. The work
        // runs on the thumbnail executor, so a call after release builds a new executor; errors
        // reach the second consumer and are only logged.
        Single.fromCallable<Unit> {
            if (isValidCoverFile(AlbumPreloadCache.getMediaThumbnail(media))) {
                KLogger.info(
                    TAG,
                    "saveThumbnailToCacheAsync: cache ALREADY EXISTS and VALID, return"
                )
            } else {
                val file = saveThumbnailToCache(media, bitmap)
                AlbumPreloadCache.updateMediaThumbnail(media, file)
            }
        }
            .subscribeOn(
                Schedulers.from(
                    createSaveThumbnailSingleExecutorIfNeed()))
            .subscribe(Consumer<Any?> { },
                Consumer<Throwable?> { throwable ->
                    KLogger.error(TAG, "saveThumbnailToCacheAsync ERROR media=$media", throwable)
                })
    }

    /**
     * With badMediaChecked set it uses getTotalDuration, which uses clip durations minus
     * transitions; otherwise it sums raw durations with no deduction, and a null list gives 0.
     * Example: an item with duration 9000 and clip 4000 counts 9000 on the raw path and 4000 − 490
     * = 3510 on the other.
     */
    fun calculateTotalDuration(badMediaChecked: Boolean, pickedMedias: List<ISelectableData>?): Long {
        var totalDuration = 0L
        if (badMediaChecked) {
            KLogger.info(
                TAG,
                "getSelectMediasTotalDuration: using sdk way"
            )
            totalDuration = getTotalDuration(pickedMedias)
        } else if (pickedMedias != null) {
            for (media in pickedMedias) {
                totalDuration += media.duration
            }
        }
        return totalDuration
    }
}
