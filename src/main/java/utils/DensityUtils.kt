package utils

import android.content.res.Resources

/** dp/px conversion with the system display density. */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun pxToDp(px: Float): Float = px / Resources.getSystem().displayMetrics.density
}
