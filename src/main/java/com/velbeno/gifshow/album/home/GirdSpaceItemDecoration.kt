/*
 * Gives grid cells of a RecyclerView their spacing: every cell gets a bottom gap of mSpace, cells
 * outside the first column get a left gap of mSpace, and the first row can also get a top gap.
 * Items whose view type is 5 or 4 get no offsets. The two setters return this, so they can be
 * chained while building the decoration. They change fields that are read on each layout pass, so
 * set them before the decoration is attached.
 */
package com.velbeno.gifshow.album.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy

/**
 * 网格的padding分隔row
 * @property mEnableFirstLineTopSpace true：top和分隔线同间距
 * @property mShowHeader 是否展示header
 * @property mSpace 间距
 */
internal class GirdSpaceItemDecoration(
  private val mSpace: Int,
  private val mColumnCount: Int
) : RecyclerView.ItemDecoration() {

  private var mEnableFirstLineTopSpace = false

  private var mShowHeader = false

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    // When the patch proxy takes this call it returns true, and the offsets are left untouched.
    if (PatchProxy.applyVoidFourRefs(
        outRect,
        view,
        parent,
        state,
        this,
        GirdSpaceItemDecoration::class.java,
        "1"
      )
    ) return
    val adapterPosition = parent.getChildAdapterPosition(view)
    // With a header, the header takes adapter slot 0, so the grid index is shifted down by one.
    // For example, with 3 columns, adapter position 4 becomes 3, and 3 % 3 == 0 puts it in the
    // first column.
    val position = adapterPosition.let {
      if (mShowHeader) {
        it - 1
      } else {
        it
      }
    }
    // 类型 5、4 的条目不设置间距
    when (parent.adapter?.getItemViewType(adapterPosition)) {
      // The view type is looked up with the raw adapter position, not the header-shifted one.
      5, 4 -> {
        return
      }
      else -> {
        outRect.bottom = mSpace
        // The first row is every grid index below mColumnCount.
        if (mEnableFirstLineTopSpace && position < mColumnCount) {
          outRect.top = mSpace
        }
        // mColumnCount must be positive, because zero makes this modulo throw ArithmeticException.
        if (position % mColumnCount == 0) {
          outRect.left = 0
        } else {
          outRect.left = mSpace
        }
      }
    }
  }

  /**
   * 第一行上间距和分隔线相同
   */
  fun setEnableFirstLineTopSpace(enableFirstLineTopSpace: Boolean): GirdSpaceItemDecoration {
    mEnableFirstLineTopSpace = enableFirstLineTopSpace
    return this
  }

  /**
   * 是否显示header
   */
  fun setShowHeader(showHeader: Boolean): GirdSpaceItemDecoration {
    mShowHeader = showHeader
    return this
  }
}
