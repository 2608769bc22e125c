/*
 * Arranges tag views in rows that wrap at the view's width, and fills those rows from a list of
 * strings. onMeasure stores the available width in containerWidth and adds up the row heights.
 * onLayout then places the children left to right against that width and starts a new row whenever
 * a child would pass the right edge. setProfileTags swaps in one tag view per string on a later
 * pass of the UI queue.
 */
package com.kuaishou.biz_profile.sidebar

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.MarginLayoutParamsCompat
import com.kuaishou.merchant.core.baseview.TagListView
import com.kwai.robust.PatchProxy

class ProfileTagListView(context: Context, attrs: AttributeSet?) : TagListView(context, attrs) {

  /**
   * Set by onMeasure. While it is still 0, onLayout wraps every child onto a new row, the first
   * child included.
   */
  private var containerWidth: Int = 0


  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    if (PatchProxy.isSupport(ProfileTagListView::class.java) &&
        PatchProxy.applyVoid(arrayOf<Any?>(changed, l, t, r, b), this, ProfileTagListView::class.java, "3")) {
      return
    }
    super.onLayout(changed, l, t, r, b)
    var childLeft = 0
    var childTop = 0
    var childRight: Int
    var childBottom = 0
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      val layoutParams = child.layoutParams as MarginLayoutParams
      // The row bottom comes from the first child and from each child that wraps, so every child
      // in a row shares that child's height.
      if (i == 0) {
        childBottom = childTop + child.measuredHeight
      }
      childRight = childLeft + child.measuredWidth
      if (childRight > containerWidth) {
        childLeft = 0
        childTop += child.measuredHeight + layoutParams.bottomMargin + layoutParams.topMargin
        childRight = childLeft + child.measuredWidth
        childBottom = childTop + child.measuredHeight
      }
      child.layout(childLeft, childTop, childRight, childBottom)
      // With containerWidth 300, children 120 px wide and 4 px start and end margins, the first
      // two children go at 0 and 128. The third wraps because 256 + 120 exceeds 300.
      childLeft += child.measuredWidth + MarginLayoutParamsCompat.getMarginEnd(child.layoutParams as MarginLayoutParams) +
          MarginLayoutParamsCompat.getMarginStart(child.layoutParams as MarginLayoutParams)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (PatchProxy.isSupport(ProfileTagListView::class.java) &&
        PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, ProfileTagListView::class.java, "2")) {
      return
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val widthSize = MeasureSpec.getSize(widthMeasureSpec)
    containerWidth = widthSize
    var totalHeight = 0
    var currentRowWidth = 0
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      val layoutParams = (child.layoutParams as MarginLayoutParams)
      child.measure(
          getChildMeasureSpec(widthMeasureSpec, 0, layoutParams.width),
          getChildMeasureSpec(heightMeasureSpec, 0, layoutParams.height))
      if (i == 0) {
        totalHeight += child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
      }
      currentRowWidth += child.measuredWidth
      // In the same example with 40 px children and 4 px top and bottom margins, the height starts
      // at 48 for one row. The third child takes the running width to 376 and adds a row, for 96.
      // The last child's 8 px of vertical margin is then removed, giving 88.
      if (currentRowWidth >= widthSize) {
        totalHeight += child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
        currentRowWidth = child.measuredWidth
      }
      currentRowWidth += layoutParams.marginEnd + layoutParams.marginStart
      if (i == childCount - 1) {
        totalHeight -= layoutParams.topMargin + layoutParams.bottomMargin
      }
    }
    setMeasuredDimension(widthSize, totalHeight)
  }

  fun setProfileTags(list: List<String>?) {
    if (PatchProxy.applyVoidOneRefs(list, this, ProfileTagListView::class.java, "1")) {
      return
    }
    post {
      if (PatchProxy.applyVoidTwoRefs(this, list, null, ProfileTagListView::class.java, "6")) {
        return@post
      }
      removeAllViews()
      // Children are removed before this check, so a null list leaves the view empty.
      if (list == null) return@post
      for (index in list.indices) {
        addView(createTagView(list[index]))
      }
    }
  }
}
