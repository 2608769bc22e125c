// Stand-in for KRN page show/hide/release callbacks.
package bv

/** Show, hide and release events of a page held in a tab or pager. */
interface PageLifecycleListener {
    fun onPageShown()
    fun onPageHidden()
    fun onPageReleased()
}
