// Stand-in for the white-screen detector SDK's naming hook: names and tags of views for its reports.
package detector

import android.view.View

interface ViewNameSource {
    fun getViewName(view: View): String

    fun getViewTag(view: View): String
}
