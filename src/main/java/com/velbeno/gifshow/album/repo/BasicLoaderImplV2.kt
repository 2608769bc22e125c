/*
 * Turns the rows of a Cursor supplied by subclasses into QMedia items for one album media type. It
 * serves two kinds of read: page-sized range reads and a full scan that streams batches of growing
 * size. Range reads share the field cursor and skipPositions under mLock, and they fill
 * AlbumAssetCache by cursor index when the cache has no entry. The full scan opens its own cursor,
 * calls updateAssetByIndex for every row and feeds QAlbumRepository and the mediaList snapshot;
 * after the loop it starts background passes for empty videos and live-photo flags. Refreshes
 * compare a fresh cursor with lastCursorCount and the first cached item, rerun the full scan, swap
 * in a new field cursor and report batches and updates to registered observers on the main
 * scheduler.
 */
package com.velbeno.gifshow.album.repo

import android.content.Context
import android.database.Cursor
import androidx.annotation.WorkerThread
import app.album.QAlbum
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.selected.interact.MediaFilterList
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.album.util.AlbumExperimentUtils
import com.velbeno.gifshow.album.util.ThreadUtils
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.KLogger
import com.velbeno.utility.TextUtils
import timing.TimeCostUtils
import executor.IdleTimeoutExecutor
import util.thread.NamedThreadFactory
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.min

/**
 * 资源加载器抽象基类实现。
 * 统一管理资源游标、监听器与加载流程，并通过抽象方法由子类提供媒体类型、游标与解析实现。
 */
abstract class BasicLoaderImplV2(
    private var context: Context,
    private var cursor: Cursor? = null,
    var filter: MediaFilterList = MediaFilterList(),
    var bizType: String,
    var statKey: String,
    var scene: String?
) : IAssetsLoader {
    // 子类用于日志打印的 Tag
    protected open val TAG = "LoaderImplV2"

    /**
     * Monitor for the field cursor and skipPositions. internalLoadMediaList, initIfNeed and the
     * cursor swap after a refresh all synchronize on it. JVM monitors are reentrant, so
     * internalLoadMediaList can read mediasCount, which calls initIfNeed, while it already holds
     * this lock.
     */
    private val mLock = Object()

    // 媒体变更观察者集合
    private val mediaChangedObservers: MutableSet<IAssetsLoader.AssetChangedObserver> =
        CopyOnWriteArraySet<IAssetsLoader.AssetChangedObserver>()

    // 当前已加载的媒体列表
    private val mediaList: MutableList<QMedia> = CopyOnWriteArrayList<QMedia>()

    // 因视频时长为空等原因需要跳过展示的媒体索引列表
    private val skipPositions = mutableListOf<Int>()

    // 刷新流程的 Disposable
    private var refreshDisposableRef = AtomicReference<Disposable>(null)

    // RxJava 流的 Disposable 集合
    private var mDisposableList: MutableList<Disposable> = mutableListOf<Disposable>()

    // Album 列表观察者（Repository 模式）
    private var albumEmitter: Emitter<List<QAlbum>>? = null

    /**
     * Read only at the end of internalLoadAll. When true, every video seen in that scan is passed
     * to MediaStoreLoadHelper for the video live-photo check.
     */
    private var enableVideoAsKwaiLivePhoto = false

    /**
     * Row count of the cursor used by the latest internalLoadAll. checkChange treats any different
     * count in a fresh cursor as a change that needs a refresh.
     */
    private var lastCursorCount = 0

    /**
     * When true, and internalLoadAll saw at least one image, those images are sent for an
     * asynchronous live-photo check after the scan loop.
     */
    private var supportAndEnableLivePhoto = false

    /**
     * Thread name for singleExecutor. That executor is built lazily, so an override is read on
     * first use, not during construction.
     */
    open val singleExecutorPoolName: String = "BasicLoaderImplV2::SingleExecutor"

    /**
     * 获取对应媒体类型的 AssetModule
     */
    protected abstract fun getAssetModule(): AlbumAssetCache.AssetModule

    /**
     * 获取对应的媒体类型
     */
    @AlbumConstants.AlbumMediaType
    protected abstract fun getAlbumMediaType(): Int

    /**
     * 创建对应媒体类型的 Cursor
     *
     * @return Cursor
     */
    protected abstract fun createTypeCursor(): Cursor?

    /**
     * 根据游标加载某一媒体项
     *
     * @param cursor 游标
     * @param assetModule 资源模块
     * @return QMedia 对象，若无法解析则返回 null
     */
    protected abstract fun loadTypeMedia(cursor: Cursor?, assetModule: AlbumAssetCache.AssetModule): QMedia?

    /**
     * 设置支持并启用实况照片开关
     */
    fun setSupportAndEnableLivePhoto(supportAndEnableLivePhoto: Boolean) {
        KLogger.info(TAG, "setSupportAndEnableLivePhoto=$supportAndEnableLivePhoto")
        // Only internalLoadAll reads this, after its loop, so the new value applies from the next
        // full scan on.
        this.supportAndEnableLivePhoto = supportAndEnableLivePhoto
    }

    /**
     * 设置视频作为实况照片的开关
     */
    fun setEnableVideoAsKwaiLivePhoto(enableVideoAsKwaiLivePhoto: Boolean) {
        KLogger.info(TAG, "setEnableVideoAsKwaiLivePhoto=$enableVideoAsKwaiLivePhoto")
        // Like the image flag, this is read only after the internalLoadAll loop, so a scan already
        // past that point is not affected.
        this.enableVideoAsKwaiLivePhoto = enableVideoAsKwaiLivePhoto
    }

    //********** asset loader **********

    /**
     * 按范围异步加载媒体列表
     *
     * @param startPos 起始位置
     * @param endInclusive 结束位置（包含）
     * @return 媒体数据流
     */
    override fun asyncLoadMediaList(
        startPos: Int,
        endInclusive: Int
    ): Observable<List<ISelectableData>> {
        KLogger.info(TAG, "asyncLoadMediaList startPos=$startPos, endInclusive=$endInclusive")

        // 同步操作
        return Observable.create<List<ISelectableData>>(
            ObservableOnSubscribe<List<ISelectableData>> { emitter ->
                initIfNeed()
                // No scheduler is applied, so initIfNeed and the cursor reads run on whatever
                // thread subscribes. The whole requested range is emitted as one list.
                emitter.onNext(
                    internalLoadMediaList(
                        startPos,
                        endInclusive
                    )
                )
                emitter.onComplete()
            })
    }


    override fun asyncLoadMediaListWithLiveP(
        startPos: Int,
        endInclusive: Int
    ): Observable<List<ISelectableData>> {
        KLogger.info(TAG, "asyncLoadMediaList startPos=$startPos, endInclusive=$endInclusive")

        // 同步操作
        return Observable.create<List<ISelectableData>>(
            ObservableOnSubscribe<List<ISelectableData>> { emitter ->
                initIfNeed()
                // The items come from AlbumAssetCache or from updateAssetByIndex, so the
                // live-photo flag set below lands on those same objects.
                val mediaList: List<QMedia> = internalLoadMediaList(startPos, endInclusive)
                for (media in mediaList) {
                    // 如果是图片文件, 且没有被 set isLivePhoto, 则检查是否是实况照片
                    if (!TextUtils.isEmpty(media.path) &&
                        media.isImage && !media.getHasSetLivePhoto()
                    ) {
                        // Images without a path, or already marked through getHasSetLivePhoto,
                        // keep their flag. The rest are checked one by one through livePhotoLoader
                        // on the subscribing thread.
                        media.setIsLivePhoto(AlbumSdkInner.livePhotoLoader.isLivePhoto(media))
                    }
                }
                emitter.onNext(mediaList)
                emitter.onComplete()
            })
    }

    /**
     * 分批加载全部媒体数据
     *
     * @param loadAllMediaIntervalInt 初始间隔（条）
     * @param ratio 间隔增长倍率
     * @param albumPath 专辑路径
     * @return 分批媒体数据流
     */
    override fun loadAllMediaListInterval(
        loadAllMediaIntervalInt: Int,
        ratio: Int,
        albumPath: String
    ): Observable<List<ISelectableData>> {
        val startTime = System.currentTimeMillis()
        KLogger.info(TAG, "loadAllMediaListInterval START, albumPath=$albumPath, interval=$loadAllMediaIntervalInt, ratio=$ratio")

        // The body runs on singleExecutor, so full scans never overlap. repositoryFromMedia runs
        // on that same thread for each batch, mediaList is appended on the main scheduler, and
        // subscribers receive the batches on the async scheduler.
        return Observable.create<List<ISelectableData>>(
            ObservableOnSubscribe<List<ISelectableData>> { emitter ->
                initIfNeed()
                // mediaList is emptied before scanning and refilled batch by batch, so firstAsset
                // and allMedias show only the batches that have reached the main thread so far.
                mediaList.clear()
                // Starts a fresh album grouping for this media type. Each batch then goes through
                // repositoryFromMedia, and repositoryFinish closes the grouping on completion.
                repositoryStart()

                // 每累计满一批数据回调一次，之后批量大小按倍率增长
                var interval = loadAllMediaIntervalInt
                // Called after every kept item with the running list. Example with interval 40 and
                // ratio 2: a copy is emitted at 40 items and the list is cleared, the next batch
                // goes out at 80 more, then at 160. A ratio of 1 keeps the batch size fixed.
                val onLoadItem: (MutableList<QMedia>, QMedia) -> Unit = { list, _ ->
                    if (list.size >= interval) {
                        KLogger.info(TAG, "loadAllMediaListInterval onLoadItem, albumPath=$albumPath, size=" + list.size)
                        emitter.onNext(ArrayList<ISelectableData>(list))
                        list.clear()
                        interval *= ratio
                    }
                }

                KLogger.info(TAG, "loadAllMediaListInterval BEFORE internalLoadAll, cost=" + TimeCostUtils.elapsedSince(startTime))

                // Items still below the current threshold are returned by internalLoadAll and
                // emitted as the last batch, which may be empty. Each kept item therefore goes out
                // in exactly one batch.
                emitter.onNext(internalLoadAll(onLoadItem))
                emitter.onComplete()
            })
            .subscribeOn(Schedulers.from(this.singleExecutor))
            .doOnComplete(
                Action {
                    KLogger.info(TAG, "loadAllMediaListInterval load complete"
                        + ", assetsList size=" + mediaList.size
                        + ", thread=" + Thread.currentThread()
                        + ", cost=" + TimeCostUtils.elapsedSince(startTime))
                    // doOnComplete sits upstream of the doOnNext steps, on the same executor
                    // thread, and the last onNext passes through repositoryFromMedia before
                    // onComplete arrives. So the repository is finished only after every batch was
                    // fed in. A pending loadAlbumFolderList subscriber then receives the final
                    // album list and is released.
                    repositoryFinish()
                    albumEmitter?.onNext(repositoryGetList())
                    albumEmitter?.onComplete()
                    albumEmitter = null
                })
            .doOnNext(Consumer { list: List<ISelectableData> ->
                KLogger.info(TAG, "loadAllMediaListInterval doOnNext 1"
                    + ", size=" + list.size
                    + ", thread=" + Thread.currentThread()
                    + ", cost=" + TimeCostUtils.elapsedSince(startTime))
                repositoryFromMedia(list)
            })
            .observeOn(AlbumSdkInner.schedulers.main())
            .doOnNext(Consumer { list: List<ISelectableData> ->
                KLogger.info(TAG, "loadAllMediaListInterval doOnNext 2"
                    + ", add size=" + list.size
                    + " list size=" + mediaList.size
                    + ", thread=" + Thread.currentThread()
                    + ", cost=" + TimeCostUtils.elapsedSince(startTime))
                // Runs on the main scheduler, after the same batch was already handed to the
                // repository on the executor thread. Entries that are not QMedia are dropped.
                mediaList.addAll(list.mapNotNull { it as? QMedia })
            })
            .observeOn(AlbumSdkInner.schedulers.async())
    }

    /**
     * 内部执行的全量加载，支持增量通知
     */
    @WorkerThread
    protected fun internalLoadAll(
        onLoadItem: ((MutableList<QMedia>, QMedia) -> Unit)? = null
    ): List<QMedia> {
        // loadAllMediaListInterval 已经在子线程, 后续的操作都不需要切线程.
        val loadStart = System.currentTimeMillis()
        // Opens its own cursor rather than using the field one and closes it in the finally block,
        // so the field cursor and its position are left as they are.
        val assetModule = getAssetModule()
        //init cursor
        var assetCursor: Cursor? = createTypeCursor()
        KLogger.info(TAG, "internalLoadAll AFTER createCursor, "
            + "cursor size=" + (if (assetCursor != null) assetCursor.getCount() else null) + ", "
            + "thread=" + Thread.currentThread()
            + ", cost=" + TimeCostUtils.elapsedSince(loadStart))

        //设置缓存大小
        val assetCount: Int = if (assetCursor != null) assetCursor.getCount() else 0
        KLogger.info(TAG, "internalLoadAll set cache disableLoaderImplOpt")
        // The cache is cleared and resized only when its size differs from the new row count. With
        // equal counts the old entries remain until the loop rewrites each index.
        if (assetCount != AlbumAssetCache.instance.getCacheSize(assetModule)) {
            AlbumAssetCache.instance.clear(assetModule)
            AlbumAssetCache.instance.resizeAsset(assetModule, assetCount)
        }

        val tempList = ArrayList<QMedia>()
        val emptyVideoList = LinkedList<Pair<Int, QMedia>>()
        val supportLoadLiveImage = ArrayList<QMedia>()
        val supportLoadLiveVideo = ArrayList<QMedia>()
        val startPos = 0
        // With a null or empty cursor endPos is -1 and the range 0..-1 is empty, so the loop is
        // skipped and an empty list is returned.
        val endPos: Int = (if (assetCursor != null) assetCursor.getCount() else 0) - 1
        lastCursorCount = if (assetCursor != null) assetCursor.getCount() else 0
        KLogger.info(TAG, "internalLoadAll BEFORE loop"
            + ", startPos=" + startPos
            + ", endPos=" + endPos
            + ", cost=" + TimeCostUtils.elapsedSince(loadStart))

        try {
        val costMap = mutableMapOf<String,Long>()
        for (i in startPos..endPos) {
            val start = System.currentTimeMillis()

            val costMapInner = mutableMapOf<String,Long>()
            var start1 = System.currentTimeMillis()
            assetCursor?.moveToPosition(i)
            costMapInner["moveToPosition"] = TimeCostUtils.elapsedSince(start1)

            start1 = System.currentTimeMillis()
            val media = loadTypeMedia(assetCursor, assetModule)
            costMapInner["loadTypeMedia"] = TimeCostUtils.elapsedSince(start1)

            //如果视频为空，需要单独处理
            start1 = System.currentTimeMillis()
            if (media != null) {
                // Empty videos are recorded with their cursor index and still listed, because the
                // skip check below passes false for skipEmptyVideo. Their details are filled in
                // later by schemeInflateEmptyVideo.
                if (MediaStoreLoadHelper.isEmptyVideo(media)) {
                    KLogger.info(TAG, "internalLoadAll, add empty video media=" + media)
                    emptyVideoList.add(Pair(i, media))
                }
                // Images and videos are collected before the skip check, so the live-photo passes
                // also receive items that are not listed.
                if (media.isImage) {
                    supportLoadLiveImage.add(media)
                }
                if (media.isVideo) {
                    supportLoadLiveVideo.add(media)
                }
            }
            costMapInner["isEmptyVideo"] = TimeCostUtils.elapsedSince(start1)

            //加入缓存
            start1 = System.currentTimeMillis()
            // Called for every index, including null results, so each position of this scan is
            // written to the cache.
            AlbumAssetCache.instance.updateAssetByIndex(assetModule, i, media)
            costMapInner["updateAssetByIndex"] = TimeCostUtils.elapsedSince(start1)

            //加入 list
            start1 = System.currentTimeMillis()
            // Skipped items stay in the cache but are left out of tempList, and their timings are
            // not added to costMap.
            if (media == null || shouldSkipThisMedia(media, false)) {
                if (media != null) {
                    KLogger.info(TAG, "internalLoadAll, add skip position media=" + media)
                }
            } else {
                costMapInner["shouldSkipThisMedia"] = TimeCostUtils.elapsedSince(start1)

                start1 = System.currentTimeMillis()
                tempList.add(media)
                // The callback may emit and clear tempList, so afterwards tempList holds only
                // items not yet handed out.
                onLoadItem?.invoke(tempList, media)
                costMapInner["onLoadItem"] = TimeCostUtils.elapsedSince(start1)

                costMapInner["loop"] = TimeCostUtils.elapsedSince(start)

                // costMap sums each step's time over all kept items, for the progress logs at the
                // positions listed in LOG_COST_INDEX_SET.
                for ((key, value) in costMapInner) {
                    costMap[key] = (costMap[key] ?: 0) + value
                }
                if (LOG_COST_INDEX_SET.contains(i)) {
                    KLogger.info(TAG, "internalLoadAll, i=$i, costMap=$costMap")
                }
                // One item whose whole loop took more than COST_WARNING_THRESHOLD is logged as a
                // warning; above COST_ERROR_THRESHOLD it is also reported. For example, 250 only
                // warns, while 1500 warns and reports.
                if ((costMapInner["loop"] ?: 0L) > COST_WARNING_THRESHOLD) {
                    val message =
                        "internalLoadAll cost too long, i=" + i + ", media=" + media + ", innerCostMap=" + costMapInner
                    KLogger.warn(TAG, message)
                    if ((costMapInner["loop"] ?: 0L) > COST_ERROR_THRESHOLD) {
                        AlbumSdkInner.errorReporter.report(TAG, message, 1)
                    }
                }
            }
        }

        // These passes start only after the loop and run asynchronously, so internalLoadAll
        // returns without waiting for their results.
        if(supportAndEnableLivePhoto && supportLoadLiveImage.isNotEmpty()) {
            schemeInflateIsLiveImageRx(supportLoadLiveImage)
        }

        if(enableVideoAsKwaiLivePhoto) {
            schemeInflateIsVideoAsKwaiLivePhotoRx(supportLoadLiveVideo)
        }

        //如果视频为空，需要单独处理
        if (!emptyVideoList.isEmpty()) {
            // Empty-video inflation is posted to LoaderThread rather than run here, so the final
            // batch is not held back by it.
            LoaderThread.getInstance().post(
                Runnable {
                    schemeInflateEmptyVideo(
                        emptyVideoList
                    )
                })
        }

        KLogger.info(TAG, "internalLoadAll FINISH"
            + ", costMap=" + costMap
            + ", remain=" + tempList.size
            + ", cost=" + TimeCostUtils.elapsedSince(loadStart))
        //返回剩余未回调的数据
        return tempList
        } finally {
            // The local cursor is closed even when loadTypeMedia or the callback throws.
            closeQuietly(assetCursor)
        }
    }

    /**
     * 获取指定区间的媒体，跳过不展示的媒体并记录其游标位置。
     *
     * @param startInclusive 起始位置（包含）
     * @param endInclusive 结束位置（包含）
     * @return 媒体列表
     */
    @WorkerThread
    protected fun internalLoadMediaList(startInclusive: Int, endInclusive: Int): List<QMedia> {
        val startTime = System.currentTimeMillis()

        // Holds mLock for the whole read, so range reads, initIfNeed and the cursor swap after a
        // refresh do not interleave on the field cursor or on skipPositions.
        synchronized(this.mLock) {
            var startIndex = startInclusive
            var endIndexInclusive = endInclusive
            KLogger.info(TAG, "internalLoadMediaList"
                + ", startInclusive=" + startIndex
                + ", endInclusive=" + endIndexInclusive
                + ", thread=" + Thread.currentThread())

            // A closed field cursor yields an empty list instead of an exception. The public load
            // methods call initIfNeed before reaching this point.
            if(isCursorClosed(cursor)){
                KLogger.error(TAG, "internalLoadMediaList assetsCursor closed, return empty list")
                return emptyList()
            }

            // Out-of-range bounds are clamped rather than rejected. With 100 rows, start -3
            // becomes 0 and end 150 becomes 99. With no rows the end becomes -1 and size is 0, so
            // nothing is read.
            if (startIndex < 0 || startIndex >= mediasCount) {
                KLogger.error(TAG, "invalid startInclusive=$startIndex")
                startIndex = 0
            }
            if (endIndexInclusive >= mediasCount) {
                KLogger.error(TAG, "invalid endInclusive=$endIndexInclusive")
                endIndexInclusive = mediasCount - 1
            }
            val size = endIndexInclusive - startIndex + 1
            // Shifts the start by the number of positions skipped so far, so a page begins past
            // rows that earlier pages dropped. After 3 skips, a request for 40..79 starts reading
            // at cursor position 43.
            val startPos = startIndex + skipPositions.size

            KLogger.info(TAG, "internalLoadMediaList called"
                + ", start=" + startPos
                + ", count=" + size
                + ", cost=" + TimeCostUtils.elapsedSince(startTime))

            val list = ArrayList<QMedia>()
            val tAssetCursor = cursor
            val assetCount = tAssetCursor?.count ?: 0
            var index = 0

            val costMap = mutableMapOf<String,Long>()
            // Reads forward until size kept items are collected or the cursor runs out, so one
            // page can span more than size rows when some of them are skipped.
            while (list.size < size) {
                val cursorPosition = index + startPos

                if (cursorPosition >= assetCount) {
                    break
                }

                val start = System.currentTimeMillis()
                var start1 = System.currentTimeMillis()
                val costMapInner = mutableMapOf<String,Long>()
                try {
                    val assetModule = getAssetModule()
                    // Checks the cache first. Only when it has no item is the cursor moved and the
                    // row parsed, and the parsed result is then passed to updateAssetByIndex for
                    // that position.
                    var item = AlbumAssetCache.instance.queryAssetByIndex(assetModule, cursorPosition)
                    if (item == null) {
                        cursor?.moveToPosition(cursorPosition)
                        item = AlbumAssetCache.instance.updateAssetByIndex(assetModule, cursorPosition, loadTypeMedia(cursor, assetModule))
                    }
                    costMapInner["loadMedia"] = TimeCostUtils.elapsedSince(start1)

                    start1 = System.currentTimeMillis()
                    val isEmptyVideo = item != null && MediaStoreLoadHelper.isEmptyVideo(item)
                    // Unlike internalLoadAll, empty videos are skipped here. Each skipped or
                    // unparsable position is appended to skipPositions, which sets the offset for
                    // later pages.
                    if (item == null || shouldSkipThisMedia(item, isEmptyVideo)) {
                        if(item != null){
                            KLogger.info(TAG, "internalLoadMediaList, add skip position $cursorPosition, media=$item")
                        }
                        skipPositions.add(cursorPosition)
                    } else {
                        costMapInner["shouldSkipThisMedia"] = TimeCostUtils.elapsedSince(start1)

                        list.add(item)

                        costMapInner["loop"] = TimeCostUtils.elapsedSince(start)

                        for ((key, value) in costMapInner) {
                            costMap[key] = (costMap[key] ?: 0) + value
                        }
                        // Here the logged index counts rows read in this call, not the cursor
                        // position.
                        if (LOG_COST_INDEX_SET.contains(index)) {
                            KLogger.info(TAG, "internalLoadMediaList, index=$index, costMap=$costMap")
                        }
                        if ((costMapInner["loop"] ?: 0L) > COST_WARNING_THRESHOLD) {
                            val message =
                                "internalLoadMediaList cost too long, index=" + index + ", media=" + item + ", innerCostMap=" + costMapInner
                            KLogger.warn(TAG, message)
                            if ((costMapInner["loop"] ?: 0L) > COST_ERROR_THRESHOLD) {
                                AlbumSdkInner.errorReporter.report(TAG, message, 1)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A row that throws is logged and passed over without being added to the list
                    // or to skipPositions, and index still advances.
                    KLogger.exception(TAG, "internalLoadMediaList error: " + e.message, e)
                }

                index++
            }
            KLogger.info(TAG, "internalLoadMediaList finished"
                + ", size=" + list.size
                + ", cost=" + TimeCostUtils.elapsedSince(startTime))
            return list
        }
    }

    //********** asset loader public **********
    /**
     * 注册资源变更监听
     */
    override fun registerAssetChangedObserver(observer: IAssetsLoader.AssetChangedObserver) {
        // Adding the same observer twice has no extra effect. The copy-on-write set lets the
        // notification loops iterate while observers are added or removed.
        mediaChangedObservers.add(observer)
    }

    /**
     * 反注册资源变更监听
     */
    override fun unregisterAssetChangedObserver(observer: IAssetsLoader.AssetChangedObserver) {
        mediaChangedObservers
            .remove(observer)
    }

    /**
     * 重置游标与跳过列表
     */
    override fun reset() {
        KLogger.info(TAG, "reset called, thread=" + Thread.currentThread())
        // The old position is reapplied to the new cursor, clamped to its range. Position 120 with
        // 100 new rows moves to 99; with 0 rows, min gives -1 and max lifts it to 0.
        val position = if (cursor != null) cursor!!.getPosition() else 0
        // skipPositions is emptied because its offsets refer to rows of the previous cursor.
        clearSkipPositions()
        closeQuietly(cursor)
        //init cursor
        cursor = createTypeCursor()
        KLogger.info(TAG, "reset clear cache, disableLoaderImplOpt")
        if (cursor != null) {
            cursor!!.moveToPosition(
                max(
                    min(position, cursor!!.getCount() - 1),
                    0
                )
            )
            val assetModule = getAssetModule()
            // Same rule as initIfNeed: the cache is rebuilt only when its size differs from the
            // new row count.
            if (AlbumAssetCache.instance.size(assetModule) != cursor!!.getCount()) {
                AlbumAssetCache.instance.clear(assetModule)
                AlbumAssetCache.instance.resizeAsset(assetModule, cursor!!.getCount())
            }
        }
    }

    private fun clearSkipPositions() {
        skipPositions.clear()
    }

    /**
     * 加载指定区间的媒体数据（同步）
     */
    override fun syncLoadMediaList(startPos: Int, endInclusive: Int): List<ISelectableData> {
        KLogger.info(TAG, "syncLoadMediaList startPos=$startPos, endInclusive=$endInclusive")
        // Runs on the calling thread. initIfNeed reopens the field cursor first if it was closed.
        initIfNeed()
        return internalLoadMediaList(startPos, endInclusive)
    }

    /**
     * 加载专辑文件夹列表
     */
    override fun loadAlbumFolderList(): Observable<List<QAlbum>> {
        val result = Observable.create<List<QAlbum>>(
            ObservableOnSubscribe { emitter ->
                val list = repositoryGetList()
                KLogger.info(TAG, "loadAlbumFolderList size=" + list.size)
                // When the repository has finished, the list is final and the stream completes.
                // Otherwise the partial list is sent and the emitter is kept, so that the
                // doOnComplete step of loadAllMediaListInterval can push the final list and
                // complete it. Only one emitter is kept, so a second subscription during loading
                // replaces the first.
                if (repositoryHasLoadFinish()) {
                    //历史数据加载完毕
                    emitter.onNext(list)
                    emitter.onComplete()
                } else {
                    //专辑数据加载中，先返回当前结果，加载完成后再通过 albumEmitter 回调
                    emitter.onNext(list)
                    albumEmitter = emitter
                }
            })
            .subscribeOn(AlbumSdkInner.schedulers.io())
            .doOnNext(Consumer { list: List<QAlbum> ->
                KLogger.info(TAG, "loadAlbumFolderList doOnNext: " + list)
            })
            .doOnComplete(Action {
                KLogger.info(TAG, "loadAlbumFolderList doOnComplete: repositoryGetList=" + repositoryGetList())
            })
            .observeOn(AlbumSdkInner.schedulers.main())

        return result
    }
    //********** private **********

    /**
     * 初始化 Cursor 并同步缓存大小
     */
    private fun initIfNeed() {
        synchronized(mLock) {
            KLogger.info(TAG, "init called"
                + ", isClosed=" + isCursorClosed(cursor)
                + ", thread=" + Thread.currentThread())
            // Only a closed field cursor is replaced; an open one is reused. skipPositions is
            // cleared along with it because its offsets belong to the old cursor.
            if (isCursorClosed(cursor)) {
                //init cursor
                clearSkipPositions()
                cursor = createTypeCursor()
                KLogger.info(TAG, "init clear cache, disableLoaderImplOpt")
                if (cursor != null) {
                    val assetModule = getAssetModule()
                    if (AlbumAssetCache.instance.size(assetModule) != cursor!!.getCount()) {
                        AlbumAssetCache.instance.clear(assetModule)
                        AlbumAssetCache.instance.resizeAsset(assetModule, cursor!!.getCount())
                    }
                }
            }
        }
    }

    /**
     * 刷新所有媒体资源列表
     *
     * @param force 是否强制重新加载
     */
    private fun doRefresh(force: Boolean) {
        KLogger.info(TAG, "doRefresh called, force=" + force + ", thread=" + Thread.currentThread())

        // Whether last loadAllMediaListInterval is finished
        val disposable = refreshDisposableRef.get()
        // A load that is still running is detected through its stored Disposable. Without force
        // the call returns and lets that load finish; with force it is disposed and a new scan
        // starts.
        if (disposable != null && !disposable.isDisposed) {
            KLogger.info(TAG, "last loadAllMediaListInterval is loading, assetList.size=" + mediaList.size
                + ", force=" + force)
            if (!force) {
                return
            } else {
                KLogger.info(TAG, "doRefresh, force refresh, dispose last loadAllMediaListInterval")
                val disposableRefPrev = refreshDisposableRef.getAndSet(null)
                disposableRefPrev?.dispose()
            }
        }

        //loadAllMediaListInterval runs on the single executor
        KLogger.info(TAG,"doRefresh disableLoaderImplOpt")
        // Observers receive true with the first batch of this refresh and false with every later
        // batch.
        var first = true
        val disposableRef = refreshDisposableRef
        disposableRef.set(
            loadAllMediaListInterval()
                .observeOn(AlbumSdkInner.schedulers.main())
                .doOnNext(Consumer { list: List<ISelectableData> ->
                    KLogger.info(TAG, "refresh doOnNext，size=" + list.size
                        + ", thread=" + Thread.currentThread())
                    for (observer in mediaChangedObservers) {
                        observer.onInsert(first, list)
                    }
                    first = false
                })
                .doOnComplete(Action {
                    synchronized(mLock) {
                        // After the scan, the field cursor is closed under mLock and a new one is
                        // built on the io scheduler. Range reads in between see a closed cursor,
                        // and the paths that call initIfNeed reopen one themselves.
                        closeQuietly(cursor)
                    }
                    //init cursor
                    val observable = createTypeCursorAsync()
                    val disposable = observable
                        .subscribeOn(AlbumSdkInner.schedulers.io())
                        .observeOn(AlbumSdkInner.schedulers.main())
                        .subscribe(
                            Consumer<Cursor> { typeCursor: Cursor ->
                                KLogger.info(TAG, "createTypeCursorAsync onNext: " + typeCursor)
                                synchronized(mLock) {
                                    // If initIfNeed installed another cursor in the meantime, that
                                    // cursor is closed before the new one takes its place. The
                                    // same object is never closed here.
                                    if (cursor !== typeCursor) {
                                        closeQuietly(cursor)
                                    }
                                    cursor = typeCursor
                                }
                            },
                            Consumer<Throwable> { e: Throwable ->
                                KLogger.info(TAG, "createTypeCursorAsync onError: " + e)
                            }
                        )
                    mDisposableList.add(disposable)
                }
                )
                .doOnDispose(Action { KLogger.info(TAG, "refreshDisposableRefresh disposed") })
                .doOnError(Consumer { e: Throwable ->
                    KLogger.error(TAG, "loadAllMediaListInterval onError: " + e.message)
                    // A failing scan is reported to every registered observer through onError.
                    for (observer in mediaChangedObservers) {
                        observer.onError(e)
                    }
                })
                .subscribe()
        )
    }

    /**
     * 创建异步 Cursor 的 Observable
     */
    private fun createTypeCursorAsync(): Observable<Cursor> {
        return Observable.create<Cursor>(
            ObservableOnSubscribe<Cursor> { emitter ->
                val cursor = createTypeCursor()
                // Emits one cursor, or an IllegalStateException when createTypeCursor returns
                // null. The emitted cursor then belongs to the subscriber, which either closes it
                // or keeps it.
                if (cursor != null) {
                    emitter.onNext(cursor)
                }
                if (cursor == null) {
                    emitter.onError(IllegalStateException("createTypeCursorAsync cursor is null"))
                }
                emitter.onComplete()
            }
        )
    }

    /**
     * 单线程执行器，用于串行加载流程
     */
    protected val singleExecutor: ThreadPoolExecutor by lazy {
        // One thread with an unbounded queue, so full scans queued by repeated refreshes run one
        // after another. Core timeout lets that thread end after a minute idle; it is recreated on
        // demand.
        val singleExecutor: ThreadPoolExecutor = IdleTimeoutExecutor(
            1,
            1,
            1L,
            TimeUnit.MINUTES,
            LinkedBlockingQueue<Runnable>(),
            NamedThreadFactory(singleExecutorPoolName)
        )
        singleExecutor.allowCoreThreadTimeOut(true)
        singleExecutor
    }

    override fun close() {
        KLogger.info(TAG, "close called")
        // Closes only the field cursor. Observers and cached items remain, and initIfNeed opens a
        // new cursor on the next load.
        closeQuietly(cursor)
    }

    override val firstAsset: QMedia? get() {
        // Reads mediaList, which only the full scan fills, so this is null until the first batch
        // reaches the main thread.
        return if (mediaList.isNotEmpty()) mediaList.get(0) else null
    }

    override val allMedias: MutableList<QMedia>
        get() {
            KLogger.info(TAG, "getAllMedias, size=" + this.mediaList.size)
            // Returns the copy-on-write field itself, not a copy. Callers see later clears and
            // additions, and any writes they make change the loader's list.
            return this.mediaList
        }

    override val mediasCount: Int
        /**
         * 同步获取媒体数量
         */
        get() {
            // Counting can open a cursor through initIfNeed. A null cursor counts as 0.
            initIfNeed()
            val count = if (cursor != null) cursor!!.getCount() else 0
            KLogger.info(TAG, "getMediasCount called, count=" + count + ", thread=" + Thread.currentThread())
            return count
        }

    override fun getMediasCountAsync(): Observable<Int>{
        // No scheduler is applied, so the count, and any cursor opening it needs, runs on the
        // subscribing thread.
        return Observable.create<Int>(ObservableOnSubscribe({ it.onNext(mediasCount); it.onComplete() }))
    }

    /**
     * Delegates to the interface default. Overriding it changes the size of the first batch of a
     * full scan.
     */
    override val loadAllMediaIntervalInt: Int
        /**
         * 子类可覆写控制加载间隔，默认沿用接口默认值
         */
        get() = super<IAssetsLoader>.loadAllMediaIntervalInt

    override val loadAllMediaIntervalIncrementRatio: Int
        get() = super<IAssetsLoader>.loadAllMediaIntervalIncrementRatio

    override fun checkAndRefresh(force: Boolean) {
        KLogger.info(TAG, "checkAndRefresh called, force=$force")
        // A forced refresh skips the change check. Otherwise a fresh cursor is built on io,
        // compared by checkChange and then closed, and doRefresh runs on that io thread only when
        // a change was found. A null cursor arrives as an error and goes to errorReporter.
        if (force) {
            doRefresh(force)
        } else {
            createTypeCursorAsync()
                .map<Boolean>(Function { cursor: Cursor ->
                    val change = checkChange(cursor)
                    closeQuietly(cursor)
                    change
                })
                .subscribeOn(AlbumSdkInner.schedulers.io())
                .subscribe(
                    Consumer<Boolean> { change: Boolean -> if (change) doRefresh(force) },
                    Consumer<Throwable> { e: Throwable ->
                        AlbumSdkInner.errorReporter.report(
                            TAG,
                            "Error fetching cursor: " + e.message,
                            e,
                            1
                        )
                    })
                .let { mDisposableList.add(it) }
        }
    }

    @WorkerThread
    private fun checkChange(cursor: Cursor): Boolean {
        KLogger.info(TAG, "checkChange CALLED, thread=" + Thread.currentThread())
        val assetModule = getAssetModule()
        KLogger.info(TAG, "checkChange, query cache disableLoaderImplOpt")
        val cacheList = AlbumAssetCache.instance.queryAsset(assetModule)

        val newCount = cursor.getCount()
        KLogger.info(TAG, "assetCount=" + newCount + ", lastCursorCount=" + lastCursorCount)
        // lastCursorCount stays 0 until a full scan has run, so before that any non-empty cursor
        // counts as a change: 250 rows against 0 returns true.
        if (newCount != lastCursorCount) {
            KLogger.info(TAG, "asset count has been changed")
            return true
        }

        val newFirstMedia: QMedia? = loadFirstValidMedia(cursor)
        val cacheFirstMedia: QMedia? =
            if (cacheList.isNotEmpty()) cacheList[0] else null

        KLogger.info(TAG, "newFirstMedia=$newFirstMedia, cacheFirstMedia=$cacheFirstMedia")
        // With equal counts, the first parsable row of the new cursor is compared with cache slot
        // 0 through equals. Only the count and this first item are compared.
        if (newFirstMedia != cacheFirstMedia) {
            KLogger.info(TAG, "newFirstMedia != cacheFirstMedia, first media has been changed")
            return true
        }

        return false
    }

    @WorkerThread
    private fun loadFirstValidMedia(cursor: Cursor?): QMedia? {
        var media: QMedia? = null
        //init cursor
        if (cursor != null && cursor.moveToFirst()) {
            // Walks from the first row until loadTypeMedia returns non-null. It returns null for a
            // null or empty cursor, or when no row parses, and leaves the cursor on the row it
            // found.
            do {
                if ((loadTypeMedia(cursor, getAssetModule()).also { media = it }) != null) {
                    break
                }
            } while (cursor.moveToNext())
        }
        return media
    }

    override fun loadModifiedTimeList(function: ((QMedia) -> Boolean)?): Observable<List<Long>> {
        return Observable.create<List<Long>>(ObservableOnSubscribe<List<Long>> {
                emitter ->
                val start = System.currentTimeMillis()

                //init cursor
                val cursor = this.createTypeCursor()
                //move position
                cursor?.moveToFirst()

                // Uses its own cursor, which is closed in finally, and reads rows in order with
                // moveToNext. It touches neither the cache nor the field cursor.
                val assetCount = cursor?.count ?: 0
                val list = ArrayList<Long>(assetCount)
                KLogger.info(
                    TAG,
                    "loadModifiedTimeList BEFORE loop"
                    + ", count=" + assetCount
                    + ", cost=" + TimeCostUtils.elapsedSince(start)
                    )

                //loop
                try {
                for (i in 0 until assetCount) {
                    val media = loadTypeMedia(cursor, getAssetModule())
                    val isEmptyVideo = media != null && MediaStoreLoadHelper.isEmptyVideo(media)
                    // A row is left out when it does not parse, when the optional predicate
                    // rejects it, or when shouldSkipThisMedia drops it, empty videos included. The
                    // cursor advances on every path, so each row is visited once.
                    if (media == null || (function != null && !function(media)) || shouldSkipThisMedia(media, isEmptyVideo)) {
                        cursor?.moveToNext()
                        continue
                    }

                    // The result holds mModified values in cursor order, one for each kept row.
                    list.add(media.mModified)
                    cursor?.moveToNext()
                }

                KLogger.info(TAG, "loadModifiedTimeList FINISH"
                    + ", count=" + assetCount
                    + ", cost=" + TimeCostUtils.elapsedSince(start))
                emitter.onNext(list)
                emitter.onComplete()
                } finally {
                    cursor?.close()
                }
            })
            .subscribeOn(AlbumSdkInner.schedulers.io())
            .observeOn(AlbumSdkInner.schedulers.main())
    }

    @WorkerThread
    protected fun shouldSkipThisMedia(item: QMedia?, skipEmptyVideo: Boolean): Boolean {
       // With the opt experiment on, an item is kept only when it has a path, is not flagged as an
       // empty video and filter.isDisplay returns 0. No file is checked unless the recheck
       // experiment is also on.
       return if(AlbumExperimentUtils.enableShouldSkipThisMediaOpt()) {
           val skip = !(item?.path != null && !skipEmptyVideo && filter.isDisplay(item) == 0)
           if(AlbumExperimentUtils.enableShouldSkipThisMediaOptRecheckFileExist()) {
               if(item == null || item.path == null) {
                   true
               } else {
                   val file = File(item.path)
                   // Items with positive width and height keep the opt result without touching the
                   // file system. Only items without a known size pay for the exists check; for
                   // example, width 0 with a missing file is skipped.
                   if(item.getHeight() > 0 && item.getWidth() > 0) {
                       skip
                   } else {
                       val skipRecheck = skip || !file.exists()
                       KLogger.debug(TAG, "enableShouldSkipThisMediaOptRecheckFileExist, skip=" + skipRecheck + ", media=" + item)
                       skipRecheck
                   }
               }
           } else {
               skip
           }
        } else {
            // With the experiment off, the file is always checked. Besides the opt conditions, a
            // missing file or one of length 0 is skipped.
            if (item == null || item.path == null) {
                true
            } else {
                val file = File(item.path)
                skipEmptyVideo || filter.isDisplay(item) != 0 || !file.exists() || file.length() <= 0
            }
        }
    }

    override val isClosed: Boolean get() {
        // Reports the field cursor only; the full scan's own cursor is not reflected here.
        return isCursorClosed(cursor)
    }

    //********** inflate empty video **********
    @WorkerThread
    protected fun schemeInflateEmptyVideo(emptyVideoList: LinkedList<Pair<Int, QMedia>>) {
        //fetch video item, inflate and update
        for (index2Video in emptyVideoList) {
            val index: Int = index2Video.first
            val video: QMedia = index2Video.second
            KLogger.info(TAG, "schemeInflateEmptyVideo, empty media=" + video)
            // Entries without a path, or no longer empty by the time this runs, are passed over.
            // The rest are inflated synchronously on the calling thread.
            if (TextUtils.isEmpty(video.path)) {
                continue
            }

            if (!MediaStoreLoadHelper.isEmptyVideo(video)) {
                continue
            }

            val inflatedVideo = MediaStoreLoadHelper.syncInflateVideoEmptyInfo(video)
            val assetModule = getAssetModule()
            // index is the cursor position recorded by internalLoadAll, so the inflated item goes
            // into the cache slot of the same row.
            AlbumAssetCache.instance.updateAssetByIndex(assetModule, index, inflatedVideo)
            //时长加载完毕后，需要刷新 UI
            KLogger.info(TAG, "schemeInflateEmptyVideo, onUpdated inflatedVideo=" + inflatedVideo)
            // Observers are notified on the main thread, with one post per video.
            ThreadUtils.mainThread().post(
                Runnable {
                    for (observer in mediaChangedObservers) {
                        observer.onUpdated(inflatedVideo)
                    }
                }
            )
        }
    }

    protected fun schemeInflateEmptyVideoRx(videoList: List<QMedia>) {
        KLogger.info(TAG, "schemeInflateEmptyVideoRx CALLED, size=" + videoList.size)
        // Inflation runs on the io scheduler and observers get onUpdated on the main scheduler.
        // Unlike schemeInflateEmptyVideo, this does not write to the cache or recheck whether an
        // entry is still empty.
        Observable.fromIterable(videoList)
            .filter { video -> video.path != null }
            .map(Function { video: QMedia ->
                KLogger.info(TAG,"schemeInflateEmptyVideoRx, syncInflateVideoEmptyInfo: $video")
                MediaStoreLoadHelper.syncInflateVideoEmptyInfo(video)
            })
            .subscribeOn(AlbumSdkInner.schedulers.io())
            .observeOn(AlbumSdkInner.schedulers.main())
            .subscribe(
                Consumer<QMedia> { inflatedVideo: QMedia ->
                    KLogger.debug(TAG,
                        "schemeInflateEmptyVideoRx, onUpdated inflatedVideo=$inflatedVideo")
                    for (observer in mediaChangedObservers) {
                        observer.onUpdated(inflatedVideo)
                    }
                }, Consumer<Throwable> { e: Throwable ->
                    KLogger.error(TAG, "Error inflating video: " + e.message)
                }
            )
            .let {
                mDisposableList.add(it)
            }
    }

    //********** inflate islivephoto **********
    private fun schemeInflateIsLiveImageRx(videoList: List<QMedia>) {
        KLogger.info(TAG, "schemeInflateIsLiveImageRx CALLED, size=" + videoList.size)
        // MediaStoreLoadHelper decides how the checks are scheduled, and results are observed on
        // main. Observers hear only about items found to be live photos, and only while the
        // experiment flag is on.
        MediaStoreLoadHelper.schemeInflateIsLiveImage(videoList)
            .observeOn(AlbumSdkInner.schedulers.main())
            .subscribe(
                Consumer<QMedia> { media: QMedia ->
                    if(AlbumExperimentUtils.enableAlbumUpdateLivePhotoFlagOpt() && media.getIsLivePhoto()){
                        for (observer in mediaChangedObservers) {
                            observer.onPayloadUpdated(media, false)
                        }
                    }
                }, Consumer<Throwable> { e: Throwable ->
                    KLogger.error(TAG, "Error inflating image: " + e.message)
                }
            )
            .let {
                mDisposableList.add(it)
            }
    }

    private fun schemeInflateIsVideoAsKwaiLivePhotoRx(videoList: List<QMedia>) {
        KLogger.info(TAG, "schemeInflateIsVideoAsKwaiLivePhotoRx CALLED, size=" + videoList.size)
        // Same flow as the image pass, applied to videos: onPayloadUpdated with false is sent only
        // for items whose getIsLivePhoto is true while the experiment is on. Errors end the stream
        // and are only logged.
        MediaStoreLoadHelper.schemeInflateIsVideoAsKwaiLivePhoto(videoList)
            .observeOn(AlbumSdkInner.schedulers.main())
            .subscribe(
                Consumer<QMedia> { media: QMedia ->
                    if(AlbumExperimentUtils.enableAlbumUpdateLivePhotoFlagOpt() && media.getIsLivePhoto()){
                        for (observer in mediaChangedObservers) {
                            observer.onPayloadUpdated(media, false)
                        }
                    }
                }, Consumer<Throwable> { e: Throwable ->
                    KLogger.error(TAG, "Error inflating KwaiLivePhoto: " + e.message)
                }
            )
            .let {
                mDisposableList.add(it)
            }
    }

    //********** repository **********
    protected fun repositoryStart() {
        // Every repository call except repositoryHasLoadFinish is keyed by getAlbumMediaType, so
        // each loader subclass builds its own album list.
        QAlbumRepository.start(getAlbumMediaType())
    }

    protected fun repositoryFromMedia(list: List<ISelectableData>) {
        val start = System.currentTimeMillis()
        val enable = AlbumExperimentUtils.enableQAlbumRepositoryOpt()
        // Only QMedia entries are grouped; the experiment flag is read for the log line alone.
        val mediaList = list.filterIsInstance<QMedia>()
        mediaList.forEach {
            QAlbumRepository.fromMedia(getAlbumMediaType(), it)
        }
        KLogger.info(TAG, "repositoryFromMediaList enableQAlbumRepositoryOpt=$enable, size=" + list.size
            + ", cost=" + TimeCostUtils.elapsedSince(start))
    }

    protected fun repositoryFinish() {
        QAlbumRepository.finish(getAlbumMediaType())
    }

    protected fun repositoryGetList(): List<QAlbum> {
        return QAlbumRepository.getAlbumList(getAlbumMediaType())
    }

    protected fun repositoryHasLoadFinish(): Boolean {
        // Unlike the other repository calls, this flag is not keyed by media type.
        return QAlbumRepository.loadFinish
    }

    companion object {
        //********** other **********
        const val FIRST_PAGE_SIZE = 40
        /**
         * Positions at which the running cost totals are logged. In internalLoadAll this is the
         * cursor position; in internalLoadMediaList it is the row offset within the call.
         */
        @JvmField
        val LOG_COST_INDEX_SET: Set<Int> = setOf(
            0,
            1,
            3,
            5,
            10,
            15,
            20,
            25,
            30,
            50,
            100,
            1000,
            10000
        )
        /**
         * Limits for the per-item loop cost, which is measured with TimeCostUtils.elapsedSince
         * from System.currentTimeMillis starts. Above the first a warning is logged; above the
         * second the item is also sent to errorReporter.
         */
        const val COST_WARNING_THRESHOLD = 100L
        const val COST_ERROR_THRESHOLD = 1000L
    }
}
