// Stand-in for the KRN page's state view factory: whether the loading and empty views are used, and the views to use.
package bv

import android.view.View
import android.view.ViewGroup

interface StateViewFactory {
    val isLoadingEnabled: Boolean
    val isEmptyEnabled: Boolean

    /** The loading view to show in [parent]; [defaultView] is the page's own one. */
    fun createLoadingView(parent: ViewGroup, defaultView: View?): View? = defaultView

    /** The empty / error view to show in [parent]; [defaultView] is the page's own one. */
    fun createEmptyView(parent: ViewGroup, defaultView: View?): View? = defaultView
}
