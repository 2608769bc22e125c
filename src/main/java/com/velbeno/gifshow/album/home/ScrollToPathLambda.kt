package com.velbeno.gifshow.album.home

/**
 * The deferred "scroll the asset list to this path" call: holds the fragment and the path, and
 * scrolls when invoked.
 */
class ScrollToPathLambda(val fragment: AlbumAssetFragment, val path: String) : () -> Unit {
    override fun invoke() {
        fragment.scrollToPath(path)
    }
}
