// Stand-in for the page engine's root-list settings a page registers: overscroll and the stages
// of a pull to refresh of the page's root list.
package listconfig

import registry.CallbackRegistry

interface RootListConfig : CallbackRegistry.Callback {
    fun isOverScrollEnabled(): Boolean = false

    fun pullProgress(percent: Float, offset: Float, isLock: Boolean) {}

    fun pullToRefresh() {}

    fun refreshStart() {}

    fun refreshComplete() {}

    fun releaseToRefresh() {}
}
