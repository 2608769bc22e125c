// Stand-in for the white-screen detector SDK's color source: tells the detector a view's background color.
package detector

import android.view.View

interface BackgroundColorSource {
    fun getBackgroundColor(view: View): Int
}
