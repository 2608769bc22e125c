// Stand-in for the white-screen detector SDK's activity hook: hands the detector the page's current activity.
package api

import android.app.Activity

interface ActivityProvider {
    /** The page's current activity; null once it is gone. */
    fun getActivity(): Activity?

    /** The detector's short name for [getActivity]. */
    fun get(): Activity? = getActivity()
}
