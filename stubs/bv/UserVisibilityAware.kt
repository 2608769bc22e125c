// Stand-in for KRN page user-visibility callback.
package bv

/** A page that is told whether the user can currently see it. */
interface UserVisibilityAware {
    fun setUserVisible(visible: Boolean)
}
