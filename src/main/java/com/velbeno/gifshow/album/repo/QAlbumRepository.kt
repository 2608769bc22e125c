package com.velbeno.gifshow.album.repo

import app.album.QAlbum
import com.velbeno.gifshow.models.QMedia
import java.io.File

/**
 * Builds the album folder list (one QAlbum per directory) from the media a loader reads, per
 * media type: start() begins a pass, fromMedia() counts each item, finish() publishes the list.
 */
object QAlbumRepository {

    private val building = HashMap<Int, LinkedHashMap<String, QAlbum>>()
    private val published = HashMap<Int, List<QAlbum>>()

    /** True once a pass has been finished for some type. */
    @Volatile
    @JvmStatic
    var loadFinish: Boolean = false
        private set

    @JvmStatic
    @Synchronized
    fun start(type: Int) {
        building[type] = LinkedHashMap()
    }

    @JvmStatic
    @Synchronized
    fun fromMedia(type: Int, media: QMedia) {
        val path = media.path ?: return
        val dir = File(path).parentFile ?: return
        val albums = building.getOrPut(type) { LinkedHashMap() }
        val album = albums.getOrPut(dir.path) { QAlbum(dir.name, dir.path) }
        if (album.mSurface == null) {
            // Media arrive newest first, so the first one seen becomes the folder's cover.
            album.mSurface = path
        }
        album.mNumOfFiles++
    }

    @JvmStatic
    @Synchronized
    fun finish(type: Int) {
        published[type] = ArrayList(building.remove(type)?.values ?: emptyList<QAlbum>())
        loadFinish = true
    }

    /** The folders of the last finished pass for [type], or of the pass under way. */
    @JvmStatic
    @Synchronized
    fun getAlbumList(type: Int): List<QAlbum> =
        published[type] ?: ArrayList(building[type]?.values ?: emptyList<QAlbum>())
}
