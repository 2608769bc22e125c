package com.kuaishou.pagedy.container.widget

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import listconfig.RootListConfig
import java.lang.ref.WeakReference

/** The RecyclerView of the page's root list: it holds the page's root-list config and fragment. */
open class DynamicRootRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var rootListConfig: RootListConfig? = null
    private var fragmentRef: WeakReference<Fragment>? = null

    fun setRootListConfig(config: RootListConfig?) {
        rootListConfig = config
    }

    fun setFragment(fragment: Fragment?) {
        fragmentRef = fragment?.let { WeakReference(it) }
    }

    /** Called once the list's components were replaced: lays the list out again. */
    fun onDataChanged() {
        requestLayout()
    }
}
