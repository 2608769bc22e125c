/*
 * Narrows a source media list to one album directory and one media type. getMediaListLiveData
 * builds a derived ListLiveData that refilters the origin list each time the current album
 * changes, keeping items that pass both isDirMatched and isTypeMatched. Each method first offers
 * its arguments to the patch hook and returns the hook's result when it is not the
 * PatchProxyResult class marker.
 */
package com.velbeno.gifshow.album.vm

import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import app.album.QAlbum
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.base.livedata.ListLiveData
import com.velbeno.gifshow.models.QMedia
import listdata.ListLiveDataConfig
import java.io.File

object MediaListHelper {

    fun getMediaListLiveData(
        originList: ListLiveData<QMedia>,
        @AlbumConstants.AlbumMediaType type: Int,
        currentAlbum: MutableLiveData<QAlbum>
    ): ListLiveData<QMedia> {
        if (PatchProxy.isSupport(MediaListHelper::class.java)) {
            val proxy = PatchProxy.applyThreeRefs(originList,
                type,
                currentAlbum,
                this,
                MediaListHelper::class.java,
                "4")
            if (proxy != PatchProxyResult::class.java) {
                return  proxy as ListLiveData<QMedia>
            }
        }
        return ListLiveData<QMedia>(ListLiveDataConfig()).apply {
            // Only currentAlbum is a source, so a change to originList alone does not refilter;
            // its value is read when the album changes, and a null value clears the result.
            addSource(currentAlbum) { album ->
                val changeList = originList.value
                val mediaList = changeList?.collection
                if (mediaList != null) {
                    setAll(mediaList.filter {
                        isDirMatched(it, album.path) && isTypeMatched(it,
                            type)
                    }.toList())
                } else {
                    setAll(ArrayList())
                }
            }
        }
    }

    @WorkerThread
    fun isDirMatched(item: QMedia, dir: String?) : Boolean {
        val proxy = PatchProxy.applyTwoRefs(item,
            dir,
            this,
            MediaListHelper::class.java,
            "2")
        if (proxy != PatchProxyResult::class.java) {
            return  proxy as Boolean
        }
        // A null or empty dir matches every item; otherwise the parent directory must equal dir
        // exactly, so for dir /a the path /a/x.jpg matches but /a/b/x.jpg does not.
        return dir.takeIf { !it.isNullOrEmpty() }?.run {
            item.path.contains(this) && File(item.path).parent == this
        } ?: true
    }

    fun isTypeMatched(item: QMedia, @AlbumConstants.AlbumMediaType type: Int) : Boolean {
        if (PatchProxy.isSupport(MediaListHelper::class.java)) {
            val proxy = PatchProxy.applyTwoRefs(item,
                type,
                this,
                MediaListHelper::class.java,
                "3")
            if (proxy != PatchProxyResult::class.java) {
                return  proxy as Boolean
            }
        }
        // Type 0 accepts item types 1 and 2, type 1 accepts type 0, types 2 and 3 accept
        // everything, type 4 accepts type 0 live photos, and any other value accepts nothing.
        return when (type) {
            0 -> {
                item.type == 1 || item.type == 2
            }
            1 -> {
                item.type == 0
            }
            2 -> {
                true
            }
            3 -> {
                true
            }
            4 -> {
                item.type == 0 && item.isLivePhoto
            }
            else -> false
        }
    }

    fun isDirMatchedOpt(item: QMedia, dir: String?) : Boolean {
        val proxy = PatchProxy.applyTwoRefs(item,
            dir,
            this,
            MediaListHelper::class.java,
            "1")
        if (proxy != PatchProxyResult::class.java) {
            return  proxy as Boolean
        }
        /**
         * 通过path的层级判断是否相等，保证位于子目录的多媒体资源不会被错误收录
         */
        return dir.takeIf { !it.isNullOrEmpty() }?.run {
            // Takes the text before the last separator, so /a/x.jpg yields /a; a path with no
            // separator yields an empty string, which never equals a non-empty dir.
            val currentAlbumPath = item.path.substringBeforeLast(File.separator, "")
            item.path.contains(this) && currentAlbumPath == this
        } ?: true
    }
}
