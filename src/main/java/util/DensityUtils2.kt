package util

import android.app.Activity
import android.content.Context
import android.view.View

object DensityUtils2 {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float {
        // E.g. 8dp at density 2.75 gives 22.0px; the result isn't rounded.
        return dp * context.resources.displayMetrics.density
    }

    /** Dark status-bar icons (for a light bar) when dark is true, light icons otherwise. */
    @JvmStatic
    fun setStatusBarDarkMode(activity: Activity?, dark: Boolean) {
        val decor = activity?.window?.decorView ?: return
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (dark) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
