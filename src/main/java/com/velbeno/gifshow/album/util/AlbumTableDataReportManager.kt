/*
 * Collects one album export session's metrics into a single AlbumExportStats record and sends it
 * as a JSON custom event. setAlbumTableData starts a session by wiping all earlier state and
 * creating a fresh record. Until then, and after clearAlbumTableData, every setter that writes the
 * record does nothing because the record is null. Callers feed in load timings, counts, per-item
 * first-screen timings, preview results and the selected media, and many setters keep only the
 * first positive value. reportAlbumTableData then folds the buffered lists and map into the
 * record, chooses the error or normal sampling gate, and logs the serialized record.
 */
package com.velbeno.gifshow.album.util

import app.album.AlbumExportStats
import com.kwai.moved.utility.AlbumEnv
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.KLogger
import com.velbeno.utility.TextUtils
import java.io.File
import java.util.Locale

class AlbumTableDataReportManager {

    companion object {
        private const val TAG = "AlbumTableDataReportManager"
    }

    // 创建单次上传数据的表，用于记录单次上传的数据
    private var albumTableData: AlbumExportStats? = null

    /**
     * Appended even when no record exists or the experiment flag is off. It is averaged into
     * enterPreviewTimeCost at report time, and only clearAlbumTableData or a new session empties
     * it.
     */
    private val enterPreviewTimeCostList = mutableListOf<Long>()

    /**
     * Maps an item position to its time cost, and the first value for each position wins. Its size
     * is compared with firstScreenItemMaxCount to decide SUCCESS, and its values give the average,
     * the maximum and the success count at report time.
     */
    private val firstScreenItemCostMap: HashMap<Int, Long> = HashMap()

    private val leavePreviewTimeCostList = mutableListOf<Long>()

    /**
     * The experiment is read lazily on first use and then fixed for the life of this instance, so
     * every gated method sees the same answer.
     */
    private val enableAddPointAlbumDataDelegate by lazy {
        AlbumExperimentUtils.enableAddPointAlbumData()
    }

    private val enableAddPointAlbumData: Boolean
        get() {
            return enableAddPointAlbumDataDelegate
        }

    /**
     * These four logger settings are read once at construction. Later changes to the logger
     * configuration do not reach an existing instance.
     */
    private val enabledAlbumTableDataReport = AlbumSdkInner.getLogger().enabledAlbumTableDataReport()

    private val enabledAlbumTableDataErrorReport = AlbumSdkInner.getLogger().enabledAlbumTableDataErrorReport()

    private val albumTableDataSampleRate = AlbumSdkInner.getLogger().albumTableDataSampleRate

    private val albumTableDataErrorSampleRate = AlbumSdkInner.getLogger().albumTableDataErrorSampleRate

    init {
        KLogger.f(
            TAG,
            "init, enabledAlbumTableDataReport=$enabledAlbumTableDataReport," +
                    " enabledAlbumTableDataErrorReport=$enabledAlbumTableDataErrorReport," +
                    " albumTableDataSampleRate=$albumTableDataSampleRate," +
                    " albumTableDataErrorSampleRate=$albumTableDataErrorSampleRate"
        )
    }

    fun appendEnterPreviewTimeCost(timeCost: Long) {
        KLogger.b(TAG, "appendEnterPreviewTimeCost=$timeCost")
        enterPreviewTimeCostList.add(timeCost)
    }

    /**
     * Only positions 0 through firstScreenItemMaxCount inclusive are recorded, and a repeat of a
     * position is ignored. With a max count of 6, recording positions 0 to 5 brings the map size
     * to 6 and sets SUCCESS.
     */
    fun appendFirstItemTimeStamp(position: Int, timeCost: Long) {
        if (!enableAddPointAlbumData) {
            return
        }
        albumTableData?.apply {
            // Once the show result code is above FAIL's code, no further item timings are taken.
            if (firstScreenShowResult > FirstScreenShowResult.FAIL.code) {
                return@apply
            }
            val posTimeCost = firstScreenItemCostMap.get(position)
            if (position >= 0 && posTimeCost == null &&
                position <= firstScreenItemMaxCount
            ) {
                KLogger.b(TAG, "appendFirstItemCost=$position  $timeCost")
                firstScreenItemCostMap[position] = timeCost
                if (firstScreenItemCostMap.size == firstScreenItemMaxCount) {
                    firstScreenShowResult = FirstScreenShowResult.SUCCESS.code
                }
            }
        }
    }

    fun appendLeavePreviewTimeCost(timeCost: Long) {
        KLogger.b(TAG, "appendLeavePreviewTimeCost=$timeCost")
        leavePreviewTimeCostList.add(timeCost)
    }

    fun clearAlbumTableData() {
        albumTableData = null
        enterPreviewTimeCostList.clear()
        leavePreviewTimeCostList.clear()
        firstScreenItemCostMap.clear()
    }

    /**
     * Math.random() returns a value in [0, 1), so a rate of 1.0 always passes. Each call draws a
     * new number, so two calls in the same session can disagree.
     */
    private fun enableAlbumTableDataErrorReport() = enabledAlbumTableDataErrorReport && (Math.random() <= albumTableDataErrorSampleRate)

    private fun enableAlbumTableDataReport() = enabledAlbumTableDataReport && (Math.random() <= albumTableDataSampleRate)

    /**
     * A session counts as an error if the export failed or any preview failed. That choice picks
     * the error sampling gate rather than the normal one.
     */
    private fun hasError(albumTableData: AlbumExportStats): Boolean {
        return !albumTableData.exportSuccess || albumTableData.existPreviewFail
    }

    /**
     * Writes FAIL for any in-range position without checking the current code, so it can override
     * an earlier SUCCESS.
     */
    fun markFirstItemFail(position: Int) {
        if (!enableAddPointAlbumData) {
            return
        }
        albumTableData?.apply {
            if (position >= 0 && position <= firstScreenItemMaxCount) {
                firstScreenShowResult = FirstScreenShowResult.FAIL.code
            }
        }
    }

    /**
     * The record is not cleared after reporting, so a second call recomputes the fields and may
     * send the same session again. Any exception is caught and logged, and in that case nothing is
     * sent.
     */
    fun reportAlbumTableData() {
        albumTableData?.let {
            try {
                it.expKey = AlbumExperimentUtils.getExpKey()
                // The isNotEmpty check makes the max()!! call below non-null.
                if (enableAddPointAlbumData && it.firstScreenItemMaxCount != 0 && firstScreenItemCostMap.values.isNotEmpty()) {
                    it.apply {
                        firstScreenItemShowAvgTimestamp =
                            firstScreenItemCostMap.values.toLongArray().average().toLong()
                        firstScreenItemShowMaxTimestamp = firstScreenItemCostMap.values.max()!!
                        firstScreenItemSucCount = firstScreenItemCostMap.values.size
                    }
                }
                // Upgrades the preview result to SUCCESS when at least one enter-preview time was
                // recorded, unless something already set FAIL.
                if (enableAddPointAlbumData && enterPreviewTimeCostList.isNotEmpty() &&
                    it.previewResult != CommonResult.FAIL.code
                ) {
                    it.previewResult = CommonResult.SUCCESS.code
                }

                // average() of an empty array is NaN, and NaN.toLong() is 0, so a session with no
                // preview timings reports 0.
                it.enterPreviewTimeCost = enterPreviewTimeCostList.toLongArray().average().toLong()
                it.leavePreviewTimeCost = leavePreviewTimeCostList.toLongArray().average().toLong()

                val hasError = hasError(it)
                // Only one gate is evaluated, so an error session is never sampled at the normal
                // rate.
                val enableReport = if (hasError) enableAlbumTableDataErrorReport() else enableAlbumTableDataReport()

                KLogger.f(
                    TAG,
                    "reportAlbumTableData hasError=$hasError, enableReport=$enableReport"
                )
                if (enableReport) {
                    val albumTableJsonString = AlbumEnv.globalGson().toJson(it)
                    KLogger.f(TAG, "reportAlbumTableData albumTableJsonString=${albumTableJsonString}")
                    // The event name and the trailing 2 are passed through unchanged to the
                    // logger.
                    AlbumSdkInner.getLogger().logCustomEvent(
                        "POST_ALBUM_TABLE_DATA",
                        albumTableJsonString,
                        2
                    )
                }
            } catch (e: Exception) {
                KLogger.c(TAG, "reportAlbumTableData error=${e.message}")
            }
        }
    }

    /**
     * Only the first type is kept, because a non-empty firstScreenType makes the function return.
     * The name is lowercased with Locale.ROOT, so 4 becomes "livephoto" and 9 becomes "unknown".
     */
    fun setAlbumFirstScreenType(type: Int) {
        if (!enableAddPointAlbumData) {
            return
        }
        KLogger.f(TAG, "firstScreenType type=$type")
        albumTableData?.apply {
            if (firstScreenType.isNotEmpty()) {
                return
            }
            firstScreenType = when (type) {
                0 -> {
                    "Video"
                }
                1 -> {
                    "Image"
                }
                2 -> {
                    "All"
                }
                3 -> {
                    "Custom"
                }
                4 -> {
                    "LivePhoto"
                }
                5 -> {
                    "Puzzle"
                }
                else -> {
                    "Unknown"
                }
            }.lowercase(Locale.ROOT)
        }
    }

    /**
     * Starts a session. Buffered timings from any earlier session are dropped first, and the
     * creation time is taken at this call.
     */
    fun setAlbumTableData(taskId: String?, source: String?) {
        KLogger.f(TAG, "setAlbumTableData taskId=$taskId, source=$source")
        // 先清空已有数据，再创建新的表
        clearAlbumTableData()
        albumTableData = AlbumExportStats().apply {
            this.taskId = taskId
            createTimeUnixTimestamp = System.currentTimeMillis()
            this.source = source
        }
    }

    /**
     * The first positive timestamp wins. A zero or negative value can still be replaced by a later
     * call.
     */
    fun setDataLoadBeginTimeStamp(beginDataLoadTimestamp: Long) {
        if (!enableAddPointAlbumData) {
            return
        }
        albumTableData?.apply {
            if (firstScreenDataLoadBeginTimestamp > 0) {
                return@apply
            }
            KLogger.b(TAG, "setDataLoadBeginTimeStamp=$beginDataLoadTimestamp")
            firstScreenDataLoadBeginTimestamp = beginDataLoadTimestamp
        }
    }

    fun setDataLoadEndTimeStamp(endDataLoadTimestamp: Long) {
        if (!enableAddPointAlbumData) {
            return
        }
        albumTableData?.apply {
            if (firstScreenDataLoadEndTimestamp > 0) {
                return@apply
            }
            KLogger.b(TAG, "setDataLoadEndTimeStamp=$endDataLoadTimestamp")
            firstScreenDataLoadEndTimestamp = endDataLoadTimestamp
        }
    }

    /**
     * Values are ORed together, so once a failure is seen it stays true until a new record is
     * created.
     */
    fun setExistPreviewFail(existPreviewFail: Boolean) {
        albumTableData?.apply {
            KLogger.b(TAG, "setExistPreviewFail=$existPreviewFail, it.existPreviewFail=${this.existPreviewFail}")
            this.existPreviewFail = this.existPreviewFail || existPreviewFail
        }
    }

    fun setFirstScreenLivePhotoLoadTimeCost(timeCost: Long) {
        albumTableData?.apply {
            if (firstScreenLivePhotoLoadTimeCost > 0) {
                return@apply
            }
            KLogger.b(TAG, "setFirstScreenLivePhotoLoadTimeCost=$timeCost")
            firstScreenLivePhotoLoadTimeCost = timeCost
        }
    }

    fun setFirstScreenLoadTimeCost(timeCost: Long) {
        albumTableData?.apply {
            if (firstScreenLoadTimeCost > 0) {
                return@apply
            }
            KLogger.b(TAG, "setFirstScreenLoadTimeCost=$timeCost")
            firstScreenLoadTimeCost = timeCost
        }
    }

    fun setFirstScreenMaxCount(maxCount: Int) {
        if (!enableAddPointAlbumData) {
            return
        }
        albumTableData?.apply {
            if (firstScreenItemMaxCount > 0) {
                return@apply
            }
            KLogger.b(TAG, "setFirstScreenMaxCount=$maxCount")
            firstScreenItemMaxCount = maxCount
        }
    }

    /**
     * A new code is accepted only while the current code is at or below DEFAULT's code and is not
     * SUCCESS's code. After that the first code is kept, although appendFirstItemTimeStamp and
     * markFirstItemFail still write the field directly.
     */
    fun setFirstScreenShowResult(code: FirstScreenShowResult) {
        if (!enableAddPointAlbumData) {
            return
        }
        albumTableData?.apply {
            if (firstScreenShowResult > FirstScreenShowResult.DEFAULT.code || firstScreenShowResult == FirstScreenShowResult.SUCCESS.code) {
                KLogger.b(TAG, "set ${code.code} fail curShowResult:$firstScreenShowResult")
                return@apply
            }
            KLogger.b(TAG, "setFirstScreenShowResult=${code.code}")
            firstScreenShowResult = code.code
        }
    }

    /**
     * Unlike the first-value setters, this one overwrites the value on every call.
     */
    fun setLoadAssetResult(result: Int) {
        if (!enableAddPointAlbumData) {
            return
        }
        albumTableData?.apply {
            KLogger.b(TAG, "setLoadAssetResult=$result")
            loadAssetResult = result
        }
    }

    fun setPreviewResult(result: Int) {
        if (!enableAddPointAlbumData) {
            return
        }
        albumTableData?.apply {
            KLogger.b(TAG, "setPreviewResult=$result")
            previewResult = result
        }
    }

    fun setSelectedList(selectedList: List<QMedia?>) {
        // A local copy lets the null check smart-cast the property and keeps every write below on
        // the same record.
        val albumTableData = albumTableData
        albumTableData ?: return

        // Image and video counts are always set, even when the experiment flag is off.
        albumTableData.imageCount = selectedList.count { media ->
            media?.isImage == true
        }
        albumTableData.videoCount = selectedList.count { media ->
            media?.isVideo == true
        }
        if (enableAddPointAlbumData) {
            val countLivePhotoSuc = selectedList.count { item ->
                item?.isLivePhoto == true
            }
            // An empty list leaves exportFileType untouched. A single null item does too, because
            // the let body is skipped.
            if (selectedList.isNotEmpty()) {
                // 单个文件按其自身类型；多个文件按各类型数量判断，否则为 mix
                if (selectedList.size == 1) {
                    selectedList[0]?.let { media ->
                        albumTableData.exportFileType = when {
                            media.isLivePhoto -> {
                                "livephoto"
                            }
                            media.isVideo -> {
                                "video"
                            }
                            else -> {
                                "image"
                            }
                        }
                    }
                } else {
                    when {
                        albumTableData.imageCount > 0 && albumTableData.videoCount == 0 && countLivePhotoSuc == 0 -> {
                            albumTableData.exportFileType = "image"
                        }
                        albumTableData.videoCount > 0 && albumTableData.imageCount == 0 && countLivePhotoSuc == 0 -> {
                            albumTableData.exportFileType = "video"
                        }
                        // Gives "livephoto" only when the live photo count equals the image count
                        // and there are no videos. For example, 2 images with 2 live photos gives
                        // "livephoto", but 3 images with 2 live photos gives "mix".
                        countLivePhotoSuc > 0 && albumTableData.imageCount == countLivePhotoSuc && albumTableData.videoCount == 0 -> {
                            albumTableData.exportFileType = "livephoto"
                        }
                        else -> {
                            albumTableData.exportFileType = "mix"
                        }
                    }

                }
            }
        }

        // 只要有一个导出的文件存在，就是导出成功
        val existFileCount = selectedList.count { item ->
            item != null && !TextUtils.k(item.path) && File(item.path).exists()
        }
        // True if at least one non-null item passes the TextUtils.k check on its path and has a
        // file on disk. An empty list gives false.
        albumTableData.exportSuccess = existFileCount > 0
        KLogger.b(TAG,
            "setSelectedList selectedListSize=${selectedList.size}, imageCount=${albumTableData.imageCount}, videoCount=${albumTableData.videoCount}, exportFileType=${albumTableData.exportFileType}, exportSuccess=${albumTableData.exportSuccess}")
    }

    /**
     * Like the other total setters below, only the first positive count is kept. A zero or
     * negative value can still be replaced by a later call.
     */
    fun setTotalAssetsCount(count: Int) {
        albumTableData?.apply {
            if (totalAssetsCount > 0) {
                return@apply
            }
            KLogger.b(TAG, "setTotalAssetsCount=$count")
            totalAssetsCount = count
        }
    }

    fun setTotalAssetsLoadTimeCost(timeCost: Long) {
        albumTableData?.apply {
            if (totalAssetsLoadTimeCost > 0) {
                return@apply
            }
            KLogger.b(TAG, "setTotalAssetsLoadTimeCost=$timeCost")
            totalAssetsLoadTimeCost = timeCost
        }
    }

    fun setTotalLivePhotoCount(count: Int) {
        albumTableData?.apply {
            if (totalLivePhotoCount > 0) {
                return@apply
            }
            KLogger.b(TAG, "setTotalLivePhotoCount=$count")
            totalLivePhotoCount = count
        }
    }

    fun setTotalLivePhotoLoadTimeCost(timeCost: Long) {
        albumTableData?.apply {
            if (totalLivePhotoLoadTimeCost > 0) {
                return@apply
            }
            KLogger.b(TAG, "setTotalLivePhotoLoadTimeCost=$timeCost")
            totalLivePhotoLoadTimeCost = timeCost
        }
    }

}
