// Dimension helpers of the UI library: design-size values (dp) to pixels.
package dimension

import android.content.res.Resources

/** This value in dp, as pixels on this device. */
fun Float.resToPixel(): Float = this * Resources.getSystem().displayMetrics.density

fun Int.resToPixel(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
