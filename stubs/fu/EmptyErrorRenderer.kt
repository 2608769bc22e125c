// Stand-in for KRN error renderer: puts the load error on the empty-state view.
package fu

import com.kwai.library.widget.emptyview.KwaiEmptyStateView

/** Fills the empty-state view of a React Native page that failed to load with the error text. */
object EmptyErrorRenderer {
    @JvmStatic
    fun showError(view: KwaiEmptyStateView, error: Throwable?, context: Any?) {
        val message = error?.message
        if (!message.isNullOrEmpty()) {
            view.setText(message)
        }
        view.visibility = android.view.View.VISIBLE
    }
}
