package com.kuaishou.pagedy.container.widget

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import listconfig.RootListConfig
import java.lang.ref.WeakReference

/**
 * The RecyclerView of the page's root list. It holds the page's root-list config and the fragment
 * of the page, both weakly or replaceable, and relays data changes to its own listeners.
 */
open class DynamicRootRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var rootListConfig: RootListConfig? = null
    private var fragmentRef: WeakReference<Fragment>? = null
    private val dataChangedListeners = mutableListOf<() -> Unit>()

    fun setRootListConfig(config: RootListConfig?) {
        rootListConfig = config
    }

    fun getRootListConfig(): RootListConfig? = rootListConfig

    fun setFragment(fragment: Fragment?) {
        fragmentRef = fragment?.let { WeakReference(it) }
    }

    fun getFragment(): Fragment? = fragmentRef?.get()

    fun addDataChangedListener(listener: () -> Unit) {
        dataChangedListeners.add(listener)
    }

    fun removeDataChangedListener(listener: () -> Unit) {
        dataChangedListeners.remove(listener)
    }

    /** Called once the list's components were replaced: lays the list out again. */
    fun onDataChanged() {
        requestLayout()
        dataChangedListeners.toList().forEach { it() }
    }
}
