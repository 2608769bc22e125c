/*
 * Answers every IAssetsLoader query as if there were no media: counts are zero, flags are false
 * and every list is empty. Each method first asks PatchProxy for a replacement result and returns
 * it when the call yields anything other than the PatchProxyResult class object, which marks "no
 * replacement"; only then does the empty default run. The Observable methods are cold and emit one
 * empty value, then complete, once per subscription.
 */
package com.velbeno.gifshow.album.repo

import app.album.QAlbum
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.models.QMedia
import io.reactivex.Observable

/**
 * An [IAssetsLoader] that holds no media and only ever emits empty results.
 */
class EmptyAssetsLoader : IAssetsLoader {
    /**
     * Fixed at zero; getMediasCountAsync emits this property, so the sync and async counts always
     * agree.
     */
    override val mediasCount: Int
        get() = 0

    override fun getMediasCountAsync(): Observable<Int> {
        val supportResult = PatchProxy.apply(null, this, EmptyAssetsLoader::class.java, "1")
        if (supportResult != PatchProxyResult::class.java) {
            return supportResult as Observable<Int>
        }
        // Nothing runs until a subscription; the value is produced on the io scheduler and
        // delivered on the main scheduler, so a subscriber receives onNext(0) and then onComplete
        // on the main thread.
        return Observable.create<Int> { emitter ->
            emitter.onNext(mediasCount)
            emitter.onComplete()
        }.subscribeOn(AlbumSdkInner.schedulers.io()).observeOn(AlbumSdkInner.schedulers.main())
    }

    override val allMedias: List<QMedia>
        get() {
            val supportResult = PatchProxy.apply(null, this, EmptyAssetsLoader::class.java, "2")
            if (supportResult != PatchProxyResult::class.java) {
                return supportResult as List<QMedia>
            }
            // A read-only empty list; start, count or filters play no part in the property.
            return emptyList()
        }

    /**
     * Stays false for the loader's whole life, because close() changes no state.
     */
    override val isClosed: Boolean
        get() = false

    /**
     * The observer is not stored, so this loader never invokes any of its callbacks.
     */
    override fun registerAssetChangedObserver(observer: IAssetsLoader.AssetChangedObserver) {
        if (PatchProxy.applyVoidOneRefs(observer, this, EmptyAssetsLoader::class.java, "9")) {
            return
        }
    }

    @Deprecated("为了防止错误地在主线程中使用, 建议使用asyncLoadMediaList")
    override fun syncLoadMediaList(start: Int, count: Int): List<ISelectableData> {
        // The list loaders call applyTwoRefs only when PatchProxy.isSupport returns true for this
        // class, whereas the other members call PatchProxy unconditionally.
        if (PatchProxy.isSupport(EmptyAssetsLoader::class.java)) {
            val supportResult = PatchProxy.applyTwoRefs(start, count, this, EmptyAssetsLoader::class.java, "3")
            if (supportResult != PatchProxyResult::class.java) {
                return supportResult as List<ISelectableData>
            }
        }
        // start and count are ignored, so any range, negative or past the end, gives the same
        // empty list.
        return emptyList<com.velbeno.gifshow.album.vm.viewdata.ISelectableData>()
    }

    override fun asyncLoadMediaList(start: Int, count: Int): Observable<List<ISelectableData>> {
        if (PatchProxy.isSupport(EmptyAssetsLoader::class.java)) {
            val supportResult = PatchProxy.applyTwoRefs(start, count, this, EmptyAssetsLoader::class.java, "4")
            if (supportResult != PatchProxyResult::class.java) {
                return supportResult as Observable<List<ISelectableData>>
            }
        }
        // Uses the same single-emission pattern as getMediasCountAsync: one empty page, then
        // completion, delivered on the main scheduler.
        return Observable.create<List<ISelectableData>> { emitter ->
            emitter.onNext(emptyList<com.velbeno.gifshow.album.vm.viewdata.ISelectableData>())
            emitter.onComplete()
        }.subscribeOn(AlbumSdkInner.schedulers.io()).observeOn(AlbumSdkInner.schedulers.main())
    }

    override fun asyncLoadMediaListWithLiveP(start: Int, count: Int): Observable<List<ISelectableData>> {
        if (PatchProxy.isSupport(EmptyAssetsLoader::class.java)) {
            val supportResult = PatchProxy.applyTwoRefs(start, count, this, EmptyAssetsLoader::class.java, "5")
            if (supportResult != PatchProxyResult::class.java) {
                return supportResult as Observable<List<ISelectableData>>
            }
        }
        // Without a patch this behaves exactly like asyncLoadMediaList; the two differ only in the
        // key passed to PatchProxy.
        return Observable.create<List<ISelectableData>> { emitter ->
            emitter.onNext(emptyList<com.velbeno.gifshow.album.vm.viewdata.ISelectableData>())
            emitter.onComplete()
        }.subscribeOn(AlbumSdkInner.schedulers.io()).observeOn(AlbumSdkInner.schedulers.main())
    }

    override fun loadAllMediaListInterval(interval: Int, ratio: Int, albumPath: String): Observable<List<ISelectableData>> {
        if (PatchProxy.isSupport(EmptyAssetsLoader::class.java)) {
            val supportResult = PatchProxy.applyThreeRefs(interval, ratio, albumPath, this, EmptyAssetsLoader::class.java, "6")
            if (supportResult != PatchProxyResult::class.java) {
                return supportResult as Observable<List<ISelectableData>>
            }
        }
        // interval, ratio and albumPath are ignored; subscribers get one empty list and then
        // completion.
        return Observable.create<List<ISelectableData>> { emitter ->
            emitter.onNext(emptyList<com.velbeno.gifshow.album.vm.viewdata.ISelectableData>())
            emitter.onComplete()
        }.subscribeOn(AlbumSdkInner.schedulers.io()).observeOn(AlbumSdkInner.schedulers.main())
    }

    override fun loadModifiedTimeList(predicate: ((QMedia) -> Boolean)?): Observable<List<Long>> {
        val supportResult = PatchProxy.applyOneRefs(predicate, this, EmptyAssetsLoader::class.java, "7")
        if (supportResult != PatchProxyResult::class.java) {
            return supportResult as Observable<List<Long>>
        }
        // The predicate, null or not, is never invoked, because there are no QMedia to test.
        return Observable.create<List<Long>> { emitter ->
            emitter.onNext(emptyList<Long>())
            emitter.onComplete()
        }.subscribeOn(AlbumSdkInner.schedulers.io()).observeOn(AlbumSdkInner.schedulers.main())
    }

    override fun loadAlbumFolderList(): Observable<List<QAlbum>> {
        val supportResult = PatchProxy.apply(null, this, EmptyAssetsLoader::class.java, "8")
        if (supportResult != PatchProxyResult::class.java) {
            return supportResult as Observable<List<QAlbum>>
        }
        // Emits an empty folder list, produced on io and observed on main like the other queries.
        return Observable.create<List<QAlbum>> { emitter ->
            emitter.onNext(emptyList<app.album.QAlbum>())
            emitter.onComplete()
        }.subscribeOn(AlbumSdkInner.schedulers.io()).observeOn(AlbumSdkInner.schedulers.main())
    }

    /**
     * checkAndRefresh, reset and close are no-ops: there is no cached state to rebuild or release.
     */
    override fun checkAndRefresh(force: Boolean) {}

    override fun reset() {}

    override fun close() {}

    override fun unregisterAssetChangedObserver(observer: IAssetsLoader.AssetChangedObserver) {
        // Mirrors registerAssetChangedObserver: since nothing was stored, there is nothing to
        // remove.
        if (PatchProxy.applyVoidOneRefs(observer, this, EmptyAssetsLoader::class.java, "10")) {
        }
    }
}
