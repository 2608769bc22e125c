/*
 * Captures a view's id, resources, class, hash code and any non-empty TextView text when created,
 * so they can be printed after the view itself may be gone.
 */
package app.viewmonitor

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import app.veltaria.ViewRootInspector

class ViewSnapshot(view: View) {
  val viewId: Int = view.id
  val resources: Resources = view.resources
  val viewClass = view.javaClass
  val text = if (view is TextView && view.text.isNotEmpty()) " text=${view.text}" else ""
  val hashCode = view.hashCode()

  override fun toString(): String {
    // The id name is looked up only when the snapshot is printed.
    val viewIdName =
      ViewRootInspector.getViewIdName(viewId, resources)
    return "$viewClass@${ViewRootInspector.getHashCodeHex(hashCode)}$viewIdName$text"
  }
}
