package com.kuaishou.pagedy.container.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout

/**
 * The frame of a switch component: it holds one child view per sub component, keyed by any int
 * (the sub component's name hash), and shows only the current one.
 */
open class DynamicSwitchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val keyedTags = SparseArray<Any?>()

    /** Keeps [tag] under [key]; unlike View tags, any int serves as key. */
    override fun setTag(key: Int, tag: Any?) {
        keyedTags.put(key, tag)
    }

    override fun getTag(key: Int): Any? = keyedTags.get(key)

    /** Shows [view] and hides the other children; a null view hides them all. */
    fun setCurrentView(view: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === view) View.VISIBLE else View.GONE
        }
    }
}
