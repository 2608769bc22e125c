/*
 * Declares the contract for reading album media: a count, paged or interval-based lists of
 * ISelectableData, modification times, folders, and change notifications through
 * AssetChangedObserver. Most reads return Observables; syncLoadMediaList is the blocking paged
 * read and is deprecated in favour of asyncLoadMediaList.
 */
package com.velbeno.gifshow.album.repo

import app.album.QAlbum
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.models.QMedia
import io.reactivex.Observable

interface IAssetsLoader {

    /**
     * 获取媒体数量
     */
    fun getMediasCountAsync(): Observable<Int>

    /**
     * 异步加载媒体列表
     */
    fun asyncLoadMediaList(start: Int, count: Int): Observable<List<ISelectableData>>

    fun asyncLoadMediaListWithLiveP(start: Int, count: Int): Observable<List<ISelectableData>>


    /**
     * Supplies the interval default of loadAllMediaListInterval. The default is read through the
     * receiver at call time, so an override such as LivePhotoLoaderImplV2's value of 1 changes
     * what callers get when they omit interval.
     */
    val loadAllMediaIntervalInt: Int
        get() = 30

    /**
     * 加载间隔增长率（相邻两次加载数量的比值）
     */
    val loadAllMediaIntervalIncrementRatio: Int
        get() = 2

    /**
     * 加载所有媒资数据
     */
    fun loadAllMediaListInterval(
        interval: Int = loadAllMediaIntervalInt,
        ratio: Int = loadAllMediaIntervalIncrementRatio,
        albumPath: String = ""
    ): Observable<List<ISelectableData>>

    fun loadModifiedTimeList(predicate: ((QMedia) -> Boolean)? = null): Observable<List<Long>>

    fun loadAlbumFolderList(): Observable<List<QAlbum>>

    /**
     * Defaults to false, so implementations that don't override it never report a need to refresh.
     */
    fun needRefresh(): Boolean {
        return false
    }

    fun checkAndRefresh(force: Boolean = false)

    /**
     * 注册资源更新回调
     */
    fun registerAssetChangedObserver(observer: AssetChangedObserver)
    fun unregisterAssetChangedObserver(observer: AssetChangedObserver)

    /**
     * Defaults to null for loaders that expose no first item.
     */
    val firstAsset: QMedia? get() = null

    val mediasCount: Int
    fun reset()
    fun close()
    val isClosed: Boolean
    val allMedias: List<QMedia>

    /**
     * 为了防止错误地在主线程中使用, 建议使用asyncLoadMediaList
     */
    @Deprecated("为了防止错误地在主线程中使用, 建议使用asyncLoadMediaList")
    fun syncLoadMediaList(start: Int, count: Int): List<ISelectableData>

    /**
     * These callbacks are added and removed through registerAssetChangedObserver and
     * unregisterAssetChangedObserver. A loader that never stores the observer, such as
     * EmptyAssetsLoader, never calls them.
     */
    interface AssetChangedObserver {
        fun onUpdated(item: ISelectableData?)
        fun onInsert(isAllItemsUpdated: Boolean, item: List<ISelectableData>): Unit
        fun onError(e: Throwable)
        fun onPayloadUpdated(data: ISelectableData, payload: Any)
        fun onChangAll(items: List<ISelectableData>)
    }
}
