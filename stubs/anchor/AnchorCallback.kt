// Stand-in for the list anchor callback: told whether scrolling to an anchored component finished.
package anchor

interface AnchorCallback {
    fun onAnchorFinished(isSucceed: Boolean)
}
