/*
 * Keeps one process-wide map from a long id to an ExtraMedia, guarded by a lock, and deletes the
 * files of media that get replaced. Callers get the single instance through getInstance, store
 * with putMedia and read with getMedia. When putMedia overwrites an id that is already mapped, it
 * passes the old entry's mPath to deleteFileAsync, which queues deleteFile on the background
 * executor. clearCache empties the map but leaves every file on disk. Before running its body,
 * each method asks the patch proxy and returns the proxy's result instead when the proxy handles
 * the call.
 */
package album.selection

import android.text.TextUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.vm.viewdata.ExtraMedia
import executor.BackgroundExecutor
import java.io.File

/**
 * 选中媒体辅助类
 */
class SelectableExtraMediaHelper {
    /**
     * Every read and write of mediaMap happens inside this lock, so puts, gets and clears from
     * different threads do not interleave.
     */
    private val lock = Any()
    private val mediaMap = HashMap<Long, ExtraMedia>()

    /**
     * Builds the single instance once; the companion's private instance field reads it when the
     * companion is initialised.
     */
    private object InstanceHolder {
        val instance = SelectableExtraMediaHelper()
    }

    companion object {
        const val TAG = "SelectableExtraMediaHelper"

        private val instance: SelectableExtraMediaHelper = InstanceHolder.instance

        fun getInstance(): SelectableExtraMediaHelper {
            val PatchProxy_result = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (PatchProxy_result != PatchProxyResult::class.java) {
                return PatchProxy_result as SelectableExtraMediaHelper
            }
            return instance
        }

        @JvmStatic
        fun deleteFile(path: String?) {
            // A path whose file does not exist is a no-op, and any exception, including one from a
            // null path, is caught and ignored.
            if (PatchProxy.applyVoidOneRefs(path, null, SelectableExtraMediaHelper::class.java, "5")) {
                return
            }
            try {
                val file = File(path!!)
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        if (PatchProxy.applyVoid(null, this, SelectableExtraMediaHelper::class.java, "3")) {
            return
        }
        // Only drops the map entries; the files named by the cleared media stay on disk.
        synchronized(lock) {
            mediaMap.clear()
        }
    }

    /**
     * 异步删除文件
     */
    fun deleteFileAsync(path: String?) {
        if (PatchProxy.applyVoidOneRefs(path, this, SelectableExtraMediaHelper::class.java, "4")) {
            return
        }
        // Null or empty paths stop here, so no background task is queued for them.
        if (TextUtils.isEmpty(path)) {
            return
        }
        BackgroundExecutor.execute { deleteFile(path) }
    }

    /**
     * 获取媒体
     */
    fun getMedia(id: Long): ExtraMedia? {
        if (PatchProxy.isSupport(SelectableExtraMediaHelper::class.java)) {
            val PatchRedirect_result = PatchProxy.applyOneRefs(id, this, SelectableExtraMediaHelper::class.java, "2")
            if (PatchRedirect_result != PatchProxyResult::class.java) {
                return PatchRedirect_result as ExtraMedia?
            }
        }


        return synchronized(lock) {
            if (mediaMap.containsKey(id)) {
                mediaMap[id]
            } else {
                null
            }
        }
    }


    /**
     * 将媒体放在这来，替换时删除旧媒体的文件
     */
    fun putMedia(id: Long, media: ExtraMedia) {
        if (PatchProxy.isSupport(SelectableExtraMediaHelper::class.java)) {
          val  PatchProxy_result = PatchProxy.applyVoidTwoRefs(id, media, this, SelectableExtraMediaHelper::class.java, "1")
            if (PatchProxy_result) {
                return
            }
        }
        synchronized(lock) {
            if (mediaMap.containsKey(id)) {
                // The old file is removed on the background thread, so the deletion may finish
                // after putMedia has returned and the lock is released.
                deleteFileAsync(mediaMap[id]?.mPath)
            }

            mediaMap[id] = media
        }
    }
}
