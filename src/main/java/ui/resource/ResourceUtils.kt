/*
 * Static helpers that read colors, dimensions and drawables from a Context's resources, plus a
 * layout-direction check on a View; @JvmStatic lets Java callers use them as plain static methods.
 */
package ui.resource

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

import kotlin.jvm.JvmStatic

object ResourceUtils {
    @JvmStatic
    @ColorInt
    fun getColor2(context: Context, @ColorRes id: Int): Int {
        return context.resources.getColor(id)
    }

    @JvmStatic
    fun getDimension3(context: Context, @DimenRes id: Int): Float {
        return context.resources.getDimension(id)
    }

    @JvmStatic
    fun getDrawable2(context: Context, @DrawableRes drawableId: Int): Drawable {
        return context.resources.getDrawable(drawableId)
    }

    @JvmStatic
    fun getDimensionPixelSize2(context: Context, @DimenRes id: Int): Int {
        // Returns the dimension as a whole pixel count, while getDimension3 keeps the fractional
        // value.
        return context.resources.getDimensionPixelSize(id)
    }

    /**
     * 是否是 RTL 布局
     */
    @JvmStatic
    fun isRtl(view: View): Boolean {
        // 1 equals View.LAYOUT_DIRECTION_RTL, so this is true only when the view's resolved
        // direction is right-to-left.
        val isRtl: Boolean = 1 == view.layoutDirection
        return isRtl
    }
}
