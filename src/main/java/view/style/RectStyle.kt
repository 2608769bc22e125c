/*
 * Colors and sizes for drawing a rectangle. Border width and corner radius default to 1 and 4
 * density units in pixels, e.g. 3 and 12 at density 3.
 */
package view.style

import android.content.Context
import android.graphics.Color

data class RectStyle(val context: Context,
                val backgroundColor: Int = Color.parseColor("#D9D9D9"),
                val selectedColor: Int = Color.parseColor("#3275FF"),
                val borderColor: Int = Color.parseColor("#3775FF"),
                val borderWidth: Float = context.resources.displayMetrics.density * 1f,
                val cornerRadius: Float = context.resources.displayMetrics.density * 4f)
