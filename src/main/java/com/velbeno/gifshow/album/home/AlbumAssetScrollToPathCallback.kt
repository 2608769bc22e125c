/*
 * Handles the media position found for a path, where -1 means not found. For a real position it
 * scrolls there, ends the scroll-to-path flow and hides loading. Any result other than -1 then
 * calls cancelScrollToPath.
 */
package com.velbeno.gifshow.album.home

import com.kwai.robust.PatchProxy
import com.velbeno.utility.KLogger

class AlbumAssetScrollToPathCallback(
    val path: String,
    val assetFragment: AlbumAssetFragment
) : Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        if (PatchProxy.applyVoidOneRefs(it, this, AlbumAssetScrollToPathCallback::class.java, "1")) {
            return
        }
        KLogger.b("AlbumAssetFragment", "scrollToPath QMediaPosition: $it")
        if (it != -1) {
            val height = assetFragment.viewBinder.mQMediaRecycler?.height ?: 0
            // A null recycler or a zero height skips the scroll, but cancelScrollToPath still runs
            // below.
            if (height != 0) {
                if (it != -1) {
                    assetFragment.internalScrollToPosition(it!!, height, assetFragment.mItemSize)
                    assetFragment.onScrolledToPathEnd()
                    assetFragment.hideLoading()
                }
            }
            assetFragment.cancelScrollToPath()
        } else {
            KLogger.c("AlbumAssetFragment", "getQMediaPositionByPath not found the path=$path")
            // For a missing path, loading stays visible until the adapter reports its data fully
            // loaded, since the path may still arrive.
            if (assetFragment.mAssetListAdapter.isDataLoadFinished()) {
                assetFragment.hideLoading()
            }
        }
    }
}
