/*
 * Click listener that ignores every click; CeilingPresenter uses it to make a layout clickable
 * with no action.
 */
package home.ceiling

import android.view.View

object NoopClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
