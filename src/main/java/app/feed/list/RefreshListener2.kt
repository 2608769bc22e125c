/*
 * Runs the supplied callback each time RefreshLayout reports a pull-to-refresh.
 */
package app.feed.list

import com.kwai.library.widget.refresh.RefreshLayout

/**
 * 下拉刷新监听
 */
internal class RefreshListener2(private val callback: () -> Unit) : RefreshLayout.OnRefreshListener {
    override fun onRefresh() {
       callback()
    }
}
