// Outside code (view-preload SDK): builds a view to be kept in the preload cache.
package n50

import android.view.View

/** Builds one view for the preload cache; null when it cannot. */
interface ViewProvider {
    fun loadView(): View?
}
