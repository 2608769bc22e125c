/*
 * Supplies a view's background color: a delegate's answer wins, otherwise the color of a plain
 * ColorDrawable background is read.
 */
package solnetec.report

import android.graphics.drawable.ColorDrawable
import android.view.View
import detector.BackgroundColorSource

class BackgroundColorResolver(private val delegate: BackgroundColorSource? = null) :
    BackgroundColorSource {
    override fun getBackgroundColor(view: View): Int {
        return delegate?.getBackgroundColor(view) ?: resolveColor(view)
    }

    private fun resolveColor(view: View): Int {
        // A null background or any other drawable type, such as a gradient, yields DEFAULT_COLOR.
        val background = view.background
        return if (background is ColorDrawable) background.color else DEFAULT_COLOR
    }

    companion object {
        private const val DEFAULT_COLOR = -1
    }
}
