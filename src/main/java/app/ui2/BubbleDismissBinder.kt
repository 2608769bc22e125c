/*
 * Finds the view with id dismissButton under the bubble's B() view and sets a click listener on it
 * that calls the bubble's r(); nothing happens if either lookup yields null.
 */
package app.ui2

import android.view.View
import app.resources.ResourceIds
import com.kwai.library.widget.popup.bubble.Bubble
import dialog.DialogInitializer

class BubbleDismissBinder : DialogInitializer<Bubble> {

    override fun apply(target: Bubble) {
        target.B()?.findViewById<View>(ResourceIds.dismissButton)?.setOnClickListener(DismissClickListener(target))
    }

    class DismissClickListener(private val bubble: Bubble) : View.OnClickListener {

        override fun onClick(view: View) {
            bubble.r()
        }
    }
}
