/*
 * Multiplies the touch slop of the RecyclerView inside the inherited ViewPager2 by 2, so a drag
 * must travel further before the pager treats it as a swipe. The constructor does this once
 * through reflection on private fields. Any exception is swallowed, so construction still succeeds
 * and the slop keeps its default.
 */
package com.kuaishou.biz_home.evroza

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.kuaishou.evroza.container.widget.DynamicMultiTabsView
import com.kwai.robust.PatchProxy

class MerchantMultiTabsView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    DynamicMultiTabsView(context, attrs, defStyleAttr) {
    init {
        try {
            scaleTouchSlop(viewPager2, 2)
        } catch (e: Exception) {
        }
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun scaleTouchSlop(viewPager2: ViewPager2, scale: Int) {
        if (PatchProxy.isSupport(MerchantMultiTabsView::class.java) && PatchProxy.applyVoidTwoRefs(viewPager2, scale, this, MerchantMultiTabsView::class.java, "1")) {
            return
        }

        // Multiply the inner RecyclerView's touch slop via reflection
        val recycleview = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recycleview.isAccessible = true
        val recyclerView = recycleview.get(viewPager2) as RecyclerView
        val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlop.isAccessible = true
        val mTouchSlop = touchSlop.get(recyclerView) as Int
        // Replaces the stored slop with the product: for example, a slop of 8 with scale 2 becomes
        // 16. Calling this again multiplies the already scaled value.
        touchSlop.set(recyclerView, mTouchSlop * scale)
    }
}
