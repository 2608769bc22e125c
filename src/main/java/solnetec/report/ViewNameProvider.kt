/*
 * Supplies a fixed name and tag for every view, without inspecting it.
 */
package solnetec.report

import android.view.View
import detector.ViewNameSource

class ViewNameProvider : ViewNameSource {
    override fun getViewName(view: View): String {
        return ""
    }

    override fun getViewTag(view: View): String {
        return ""
    }
}
