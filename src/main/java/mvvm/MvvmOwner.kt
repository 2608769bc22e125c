package mvvm

import android.app.Activity
import android.os.Build
import android.view.View

/** Sets up the window of a data-bound screen: status bar colour and icon tint. */
object MvvmOwner {

    /**
     * Paints the status bar with [statusBarColor] (0 keeps it transparent) and, unless
     * [lightIcons], switches its icons to dark for light page backgrounds.
     */
    @JvmStatic
    fun setup(activity: Activity, statusBarColor: Int, lightIcons: Boolean) {
        val window = activity.window ?: return
        window.statusBarColor = statusBarColor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            var flags = decor.systemUiVisibility
            flags = if (lightIcons) {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            decor.systemUiVisibility = flags
        }
    }
}
