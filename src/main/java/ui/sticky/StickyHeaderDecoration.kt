/*
 * Gives every RecyclerView item except adapter position 0 a top offset of
 * ResourceUtils.getPixelSize(DrawableIds.iconEnd) pixels, with no left, right or bottom offset.
 */
package ui.sticky

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import app.resource.ids.DrawableIds
import app.resource2.ResourceUtils

class StickyHeaderDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, StickyHeaderDecoration::class.java, "1")) {
            return
        }

        // The base call zeroes outRect, which is all that position 0 keeps.
        super.getItemOffsets(outRect, view, parent, state)
        // A view without a bound position yields RecyclerView.NO_POSITION (-1), which is not 0, so
        // it still gets the offset.
        val viewPosition: Int = parent.getChildAdapterPosition(view)
        // 仅拼接日志内容，未输出
        "getItemOffsets: viewPosition $viewPosition"
        //设置分割线
        if (viewPosition != 0) {
            outRect.set(0, ResourceUtils.getPixelSize(DrawableIds.iconEnd), 0, 0)
        }

    }

    companion object {
        const val TAG = "StickyHeaderDecoration"
    }
}
