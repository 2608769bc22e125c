/*
 * Static view helpers: one reports a view's on-screen rectangle, and the other searches a view
 * tree for the nearest scrollable container.
 */
package app.bowl.component

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.core.view.ScrollingView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object ViewUtilsKt {

    @JvmStatic
    fun getViewBounds(view: View): RectF? {
        val calllRet = PatchProxy.applyOneRefs(view, null, ViewUtilsKt::class.java, "1")
        if (calllRet != PatchProxyResult::class.java) {
            return calllRet as RectF?
        }
        // Coordinates come from getLocationOnScreen, so the rectangle is in screen pixels; a view
        // at (10, 20) sized 100x50 gives (10, 20, 110, 70).
        val position = IntArray(2)
        view.getLocationOnScreen(position)
        return RectF(
            position[0].toFloat(),
            position[1].toFloat(),
            (position[0] + view.width).toFloat(),
            (position[1] + view.height).toFloat()
        )
    }

    @JvmStatic
    fun findScrollableView(view: View): View? {
        val callResult = PatchProxy.applyOneRefs(view, null, ViewUtilsKt::class.java, "2")
        if (callResult != PatchProxyResult::class.java) {
            return callResult as View?
        }
        // Breadth-first search that checks the view itself first, so the shallowest RecyclerView,
        // ViewPager2, ScrollingView or HorizontalScrollView wins; returns null when the tree has
        // none.
        val queue = mutableListOf<View>()
        queue.add(view)
        while (queue.isNotEmpty()) {
            val curView = queue.removeAt(0)
            if (curView is RecyclerView || curView is ViewPager2
                || curView is ScrollingView || curView is HorizontalScrollView) {
                return curView
            }
            if (curView is ViewGroup) {
                for (i in 0 until curView.childCount) {
                    queue.add(curView.getChildAt(i))
                }
            }
        }
        return null
    }
}
