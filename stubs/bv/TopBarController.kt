// Stand-in for KRN top bar controller: shows the bar over the error view.
package bv

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kuaishou.krn.model.LaunchModel

/**
 * Shows the top bar over the error view of a React Native page when loading fails (so the user
 * can leave), and hides it again when the page retries.
 */
class TopBarController(
    private val barView: View?,
    private val launchModel: LaunchModel,
    private val callback: TopBarCallback,
) {
    init {
        bind()
    }

    private fun bind() {
        val view = barView ?: return
        val config = callback.config
        val title = view.findViewWithTag<View>("krn_top_bar_title")
        if (title is TextView && config.title != 0) {
            title.setText(config.title)
        }
        val left = view.findViewWithTag<View>("krn_top_bar_left")
        if (left is ImageView && config.leftIcon != null) {
            left.setImageDrawable(config.leftIcon)
        }
        left?.setOnClickListener { callback.onLeftClick() }
    }

    fun onLoadError() {
        barView?.visibility = View.VISIBLE
    }

    fun onRetry() {
        barView?.visibility = View.GONE
    }
}
