/*
 * Sets each item's offsets from the margin of the component at its adapter position, converting
 * each side from dp to pixels with the list's context.
 */
package tabs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter
import componentutil.ComponentUtils

/** Spaces the items of a component list by each component's margin (dp) from its layout info. */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? DynamicComponentAdapter
        // No component is found for a view without an adapter position, for an adapter of another
        // type, or for a position past the data list.
        val component = if (adapter == null || position == RecyclerView.NO_POSITION) null
        else adapter.getDataList().getOrNull(position)
        val margin = component?.let { ComponentUtils.getLayoutInfo(it).getMargin() }
        // Such items get zero offsets on every side.
        if (margin == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val context = parent.context
        outRect.set(
            ComponentUtils.dpToPx(margin.getLeft(), context),
            ComponentUtils.dpToPx(margin.getTop(), context),
            ComponentUtils.dpToPx(margin.getRight(), context),
            ComponentUtils.dpToPx(margin.getBottom(), context)
        )
    }
}
