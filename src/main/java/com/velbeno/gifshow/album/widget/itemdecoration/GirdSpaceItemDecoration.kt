/*
 * Sets grid spacing for album items. Each item gets a left gap of mSpace unless it sits in the
 * first column, and a bottom gap. With enableDivider, the column is counted from the nearest
 * divider before the item, and the bottom gap is dropped when a divider falls within the next
 * mColumnCount positions. Without it, the column is position mod mColumnCount, shifted by one when
 * a header is shown. The chaining setters change mShowHeader and mEnableFirstLineTopSpace, which
 * are read on every offset pass.
 */
package com.velbeno.gifshow.album.widget.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.home.adapter.AlbumAssetAdapter
import com.velbeno.gifshow.album.home.holder.DividerViewData

import kotlin.math.min

class GirdSpaceItemDecoration(
  @JvmField val mSpace: Int,
  @JvmField val mColumnCount: Int,
  @JvmField val enableDivider: Boolean
) : RecyclerView.ItemDecoration() {

  @JvmField
  var mShowHeader = false
  @JvmField
  var mEnableFirstLineTopSpace = false

  override fun getItemOffsets(
    rect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    if (PatchProxy.applyVoidFourRefs(rect, view, parent, state, this, GirdSpaceItemDecoration::class.java, "1")) return
    var position = parent.getChildAdapterPosition(view)
    val adapter = parent.adapter as? AlbumAssetAdapter ?: return
    //divider 有单独的space, 单独处理
    if (enableDivider) {
      val type = parent.adapter?.getItemViewType(position)
      // View types 4, 5 and 6 get no offsets here; in the non-divider branch only 4 and 5 are
      // excluded.
      if (type == 5 || type == 4 || type == 6) {
        return
      }
      // For example, with 4 columns, no header (headCount 1) and a divider at index 10: item 11
      // gives (11-10)%4=1, so left is 0; item 12 gives 2, so left is mSpace; item 15 gives 5%4=1,
      // so it starts a new row at left 0.
      val headCount = if (mShowHeader) 2 else 1
      val preDivideIndex = adapter.getFirstDividerViewDataIndexBefore(position)
      if (preDivideIndex in 0..position) {
        if ((position - preDivideIndex) % mColumnCount == headCount) {
          rect.left = 0
        } else {
          rect.left = mSpace
        }
      }
      val itemCount = adapter.itemCount
      // no bottom space when a divider follows within the next row
      var nextIsDivide = false
      for (i in 1..mColumnCount) {
        // Clamping to itemCount-1 keeps lookups in range near the end, so the last items keep
        // checking the final item.
        val nextIndex = min(position + i, itemCount - 1)
        if (adapter.getItem(nextIndex) is DividerViewData) {
          nextIsDivide = true
          break
        }
      }
      if (nextIsDivide) {
        rect.bottom = 0
      } else {
        rect.bottom = mSpace
      }
    } else {
      val type = parent.adapter?.getItemViewType(position)
      if (type == 5 || type == 4) {
        return
      }
      if (mShowHeader) {
        // the header occupies the first position
        position -= 1
      }
      rect.bottom = mSpace
      // After the header shift, only positions 0 to mColumnCount-1 (the first row) get the extra
      // top gap.
      if (mEnableFirstLineTopSpace && position < mColumnCount) {
        rect.top = mSpace
      }
      if (position % mColumnCount == 0) {
        rect.left = 0
      } else {
        rect.left = mSpace
      }
    }
  }

  fun setShowHeader(showHeader: Boolean): GirdSpaceItemDecoration {
    mShowHeader = showHeader
    return this
  }

  fun setEnableFirstLineTopSpace(enableFirstLineTopSpace: Boolean): GirdSpaceItemDecoration {
    mEnableFirstLineTopSpace = enableFirstLineTopSpace
    return this
  }
}
