/*
 * Small album view helpers: a rounded bubble background, and text sizes adjusted by the system
 * font scale. Both size functions read fontScale from the app context at call time, map the two
 * listed scales to smaller factors and leave other scales unchanged.
 */
package com.velbeno.gifshow.album.util

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import kotlin.math.roundToInt

object UIUtils {

    const val FONT_SCALE_MEDIUM = 1.1250f
    const val FONT_SCALE_BIG = 1.265625f
    const val PRODUCE_FONT_SCALE_MEDIUM = 1.0750f
    const val PRODUCE_FONT_SCALE_BIG = 1.15562510f

    fun setBubbleBackgroundColor(color: Int, view: View) {
        val drawable = GradientDrawable()
        // The 8dp radius is converted to pixels; a color of 0 counts as unset and is replaced by
        // the selected-mask color.
        drawable.cornerRadius = CommonUtil.dip2px(8f).toFloat()

        if (color != 0) {
            drawable.setColor(color)
        } else {
            drawable.setColor(CommonUtil.color(R.color.ksa_photo_album_selected_mask))
        }

        // Below that API level the drawable is built but never applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.background = drawable
        }
    }

    fun getPostSpecialScaleSize(size: Float): Float {
        val fontScale = AlbumSdkInner.getAppContext().resources.configuration.fontScale
        // Exact float match, so only those two scales change anything: size 20 at the big scale
        // gives 20 × 1.1556251 ≈ 23.11, rounded to 23.
        return when (fontScale) {
            FONT_SCALE_BIG -> (size * PRODUCE_FONT_SCALE_BIG).roundToInt().toFloat()
            FONT_SCALE_MEDIUM -> (size * PRODUCE_FONT_SCALE_MEDIUM).roundToInt().toFloat()
            else -> size
        }
    }

    fun resetToPostSpecialScaleSize(size: Float): Float {
        val fontScale = AlbumSdkInner.getAppContext().resources.configuration.fontScale
        // Here thresholds replace equality and the system scale is divided out first: size 20 at
        // the big scale gives 20 / 1.265625 × 1.1556251 ≈ 18.26, rounded to 18.
        return when {
            fontScale >= FONT_SCALE_BIG -> (size / FONT_SCALE_BIG * PRODUCE_FONT_SCALE_BIG).roundToInt().toFloat()
            fontScale >= FONT_SCALE_MEDIUM -> (size / FONT_SCALE_MEDIUM * PRODUCE_FONT_SCALE_MEDIUM).roundToInt().toFloat()
            else -> size
        }
    }
}
