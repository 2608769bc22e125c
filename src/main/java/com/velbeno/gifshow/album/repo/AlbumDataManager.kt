package com.velbeno.gifshow.album.repo

import app.album.MediaEntry
import app.album.QAlbum
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.IDataManager
import com.velbeno.gifshow.models.QMedia
import io.reactivex.Observable

/**
 * The album's local media store for hosts: answers from the asset loader of each media type
 * (0 images, 1 videos, 2 both), filtered by [limitOption]'s loader settings.
 */
class AlbumDataManager(private val limitOption: AlbumLimitOption) : IDataManager {

    private fun loader(mediaType: Int): IAssetsLoader = AlbumAssetLoaderFactory.getLoader(mediaType, limitOption)

    override fun getAllMedia(mediaType: Int, count: Int): Observable<QMedia> =
        getAllMediaList(mediaType, count).flatMapIterable { it }

    override fun getAllMediaList(mediaType: Int, count: Int): Observable<List<QMedia>> =
        Observable.fromCallable { loader(mediaType).allMedias.take(count) }

    /** The album lists images and videos; it has no audio entries. */
    override fun getAudioList(path: String?): List<MediaEntry> = emptyList()

    override fun getAllMediaListDecodeLiveP(mediaType: Int, count: Int): Observable<List<QMedia>> =
        getAllMediaList(mediaType, count)

    override fun getMediaListByPosition(mediaType: Int, position: Int, count: Int): Observable<List<QMedia>> =
        Observable.fromCallable { loader(mediaType).allMedias.drop(position.coerceAtLeast(0)).take(count) }

    override fun getMediaListInterval(mediaType: Int, count: Int, interval: Int): Observable<List<QMedia>> =
        loader(mediaType).loadAllMediaListInterval(interval)
            .map { list -> list.filterIsInstance<QMedia>().take(count) }

    override fun getAlbumList(mediaType: Int): Observable<List<QAlbum>> = loader(mediaType).loadAlbumFolderList()

    override fun getAllMediaCount(): Int = loader(2).mediasCount

    override fun getAllMediaCountByType(mediaType: Int): Int = loader(mediaType).mediasCount
}
