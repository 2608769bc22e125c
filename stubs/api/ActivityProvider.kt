// Stand-in for the white-screen detector SDK's activity hook: hands the detector the page's current activity.
package api

import android.app.Activity

interface ActivityProvider {
    fun get(): Activity?
}
