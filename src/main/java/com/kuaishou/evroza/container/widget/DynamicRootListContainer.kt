package com.kuaishou.evroza.container.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The dynamic container's name for the page's root list; it is the page container's
 * [com.kuaishou.pagedy.container.widget.DynamicRootListContainer], so one list serves both containers.
 */
open class DynamicRootListContainer @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    refreshing: Boolean = false,
    isRoot: Boolean = false
) : com.kuaishou.pagedy.container.widget.DynamicRootListContainer(context, attrs, defStyleAttr, refreshing, isRoot)
