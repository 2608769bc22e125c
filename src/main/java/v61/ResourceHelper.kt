package v61

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.context.AppContextHolder

/** Colours of the app's resources, read with the application context. */
object ResourceHelper {

    @JvmStatic
    fun getColor(colorRes: Int): Int = ContextCompat.getColor(AppContextHolder.getContext(), colorRes)

    @JvmStatic
    fun getColorStateList(colorRes: Int): ColorStateList? =
        ContextCompat.getColorStateList(AppContextHolder.getContext(), colorRes)
}
