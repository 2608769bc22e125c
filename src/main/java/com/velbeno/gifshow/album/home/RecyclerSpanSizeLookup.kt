/*
 * Gives full-row view types the fragment's column count as their span, and every other item one
 * column.
 */
package com.velbeno.gifshow.album.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class RecyclerSpanSizeLookup(
  val recyclerView: RecyclerView,
  val fragment: AlbumAssetFragment,
  val spacing: Int
) : GridLayoutManager.SpanSizeLookup() {

  override fun getSpanSize(position: Int): Int {
    // Consults PatchProxy only when it supports this class.
    if (PatchProxy.isSupport(RecyclerSpanSizeLookup::class.java)) {
      val res = PatchProxy.applyOneRefs(position, this, RecyclerSpanSizeLookup::class.java, "1")
      if(res != PatchProxyResult::class.java) {
        return (res as Number).toInt()
      }
    }

    // item view types 5 and 4 take up a whole row
    val viewType = recyclerView.adapter?.getItemViewType(position)
    // With no adapter, viewType is null and the item gets one column. For example, with
    // mColumnCount 4, a type-5 item spans 4 columns.
    if (viewType == 5 || viewType == 4) {
      return fragment.mColumnCount
    }
    return 1
  }
}
