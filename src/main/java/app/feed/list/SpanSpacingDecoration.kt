/*
 * Sets each item's offsets from the padding in its component's style, converted from dp to pixels.
 * Items in the first column get the padding as written. Items in the second column get left and
 * right swapped so the two columns mirror each other. Items whose style has spanType 1 get the
 * padding as written.
 */
package app.feed.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.component.ComponentTags
import app.viewutil.dpToPx
import app.viewutil.getStyle
import com.kuaishou.bowl.core.component.Component

internal class SpanSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The offsets are cleared first so that every early return leaves the item with zero
        // offsets.
        outRect[0, 0, 0] = 0
        val adapter = parent.adapter
        val layoutManager = parent.layoutManager
        if (adapter == null || layoutManager == null) {
            return
        }
        // Views without a Component tag, style, staggered layout params or padding keep zero
        // offsets.
        val component = view.getTag(ComponentTags.component) as? Component ?: return
        val style = component.getStyle() ?: return
        val context = view.context
        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        val paddingRect = style.padding ?: return
        // For example, padding left 12 and right 4 gives column 0 a left offset of 12dp and a
        // right offset of 4dp, while column 1 gets left 4dp and right 12dp.
        if (lp.spanIndex == 0 && style.spanType != 1) {
            // 左侧
            outRect.left = paddingRect.left.dpToPx(context)
            outRect.right = paddingRect.right.dpToPx(context)
            outRect.top = paddingRect.top.dpToPx(context)
            outRect.bottom = paddingRect.bottom.dpToPx(context)
            return
        } else if (lp.spanIndex == 1 && style.spanType != 1) {
            // 右侧，左右边距互换
            outRect.left = paddingRect.right.dpToPx(context)
            outRect.right = paddingRect.left.dpToPx(context)
            outRect.top = paddingRect.top.dpToPx(context)
            outRect.bottom = paddingRect.bottom.dpToPx(context)
            return
        } else if (style.spanType == 1) {
            outRect.left = paddingRect.left.dpToPx(context)
            outRect.right = paddingRect.right.dpToPx(context)
            outRect.top = paddingRect.top.dpToPx(context)
            outRect.bottom = paddingRect.bottom.dpToPx(context)
            return
        }
    }
}
