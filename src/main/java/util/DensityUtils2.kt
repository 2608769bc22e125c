package util

import android.content.Context

object DensityUtils2 {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float {
        // E.g. 8dp at density 2.75 gives 22.0px; the result isn't rounded.
        return dp * context.resources.displayMetrics.density
    }
}
