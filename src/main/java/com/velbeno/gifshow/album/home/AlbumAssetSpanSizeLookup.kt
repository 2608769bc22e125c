/*
 * Tells the grid how many columns each position takes, by the view type read from the recycler's
 * adapter. View types 4, 5 and 6 get fragment.mColumnCount and every other type gets 1. With
 * mColumnCount 4, a type 5 item sits alone on its row while four ordinary items share one.
 */
package com.velbeno.gifshow.album.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class AlbumAssetSpanSizeLookup(
    val recyclerView: RecyclerView,
    val fragment: AlbumAssetFragment
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        if (PatchProxy.isSupport(AlbumAssetSpanSizeLookup::class.java)) {
            val patchRes = PatchProxy.applyOneRefs(position, this, AlbumAssetSpanSizeLookup::class.java, "1")
            if (patchRes != PatchProxyResult::class.java) {
                return (patchRes as Number).toInt()
            }
        }
        // A null adapter yields a null view type, which matches none of the checks and gives a
        // span of 1.
        val itemViewType = recyclerView.adapter?.getItemViewType(position)
        // Items of view types 4, 5 and 6 take the whole row
        val spanSize = itemViewType == 5 || itemViewType == 4
        return if (spanSize || itemViewType == 6) {
            fragment.mColumnCount
        } else 1
    }
}
