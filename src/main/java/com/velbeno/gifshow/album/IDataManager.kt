/*
 * Declares the album's media queries, filtered by AlbumConstants.AlbumMediaType. They return
 * single items or lists, position ranges, thinned lists, albums without their contents, audio
 * entries and counts. Methods marked WorkerThread return plain values synchronously and are meant
 * for background threads, while the rest return Observables.
 */
package com.velbeno.gifshow.album

import androidx.annotation.WorkerThread

import app.album.MediaEntry
import app.album.QAlbum

import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.models.QMedia

import io.reactivex.Observable

interface IDataManager {
    /**
     * 获取媒体列表
     * @param count 限制最多获取数量
     */
    fun getAllMedia(
        @AlbumConstants.AlbumMediaType mediaType: Int,
        count: Int = Int.MAX_VALUE
    ): Observable<QMedia>

    /**
     * As in getAllMedia, count defaults to Int.MAX_VALUE, so a caller that omits it sets no
     * practical upper limit.
     */
    fun getAllMediaList(
        @AlbumConstants.AlbumMediaType mediaType: Int,
        count: Int = Int.MAX_VALUE
    ): Observable<List<QMedia>>

    @WorkerThread
    fun getAudioList(path: String? = null): List<MediaEntry>

    /**
     * 获取媒体列表
     * @param count 限制最多获取数量
     */
    fun getAllMediaListDecodeLiveP(
        @AlbumConstants.AlbumMediaType mediaType: Int,
        count: Int = Int.MAX_VALUE
    ): Observable<List<QMedia>>

    /**
     * 获取按照创建日期降序排列之后，指定区间的元素
     */
    fun getMediaListByPosition(
        @AlbumConstants.AlbumMediaType mediaType: Int,
        position: Int,
        count: Int
    ): Observable<List<QMedia>>

    /**
     * 获取所有列表元素，但是每间隔 interval 获取一个元素。
     * 在图片列表中每隔interval获取一个图片，而视频列表中元素不作删除
     * @param interval 间隔数
     */
    fun getMediaListInterval(
        @AlbumConstants.AlbumMediaType mediaType: Int,
        count: Int = Int.MAX_VALUE,
        interval: Int = 30
    ): Observable<List<QMedia>>

    /**
     * 这里提供的AlBum信息不包含内容信息，只包含封面,id,等信息
     */
    fun getAlbumList(
        @AlbumConstants.AlbumMediaType mediaType: Int = 2
    ): Observable<List<QAlbum>>

    /**
     * 获得手机所有图片
     *
     * @return 图片数量 ≥ 0
     */
    @WorkerThread
    fun getAllMediaCount(): Int

    /**
     * 获得手机指定类型的图片
     *
     * @param mediaType 图片类型
     * @return 图片数量 ≥ 0
     */
    @WorkerThread
    fun getAllMediaCountByType(@AlbumConstants.AlbumMediaType mediaType: Int): Int
}
