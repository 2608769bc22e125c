package krn.floating

/** A React Native page shown as one tab; told when its tab becomes visible or hidden. */
interface KrnTabFragment {
    fun onTabVisibilityChanged(visible: Boolean)
}
