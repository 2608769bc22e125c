// Stand-in for KRN view transform dispatcher: receives the page root view.
package bv

import android.view.View

/** Hands a page's root view to whoever transforms it (size, position) while it is shown. */
interface ViewTransformDispatcher {
    fun dispatch(view: View?)
}
