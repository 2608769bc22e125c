/*
 * Declares, on top of PictureController, the calls a player container takes for display mode,
 * cover bitmap, layout listeners, layout params and size; implementations supply all behaviour.
 */
package player.view

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import playerkit.context.PictureController

interface PlayerLayout : PictureController {
    fun setDisplayMode(mode: Int)
    fun setCoverBitmap(bitmap: Bitmap)
    fun addOnLayoutChangeListener(listener: View.OnLayoutChangeListener)
    fun removeOnLayoutChangeListener(listener: View.OnLayoutChangeListener)
    fun setLayoutParams(params: FrameLayout.LayoutParams)
    fun setSize(width: Int, height: Int)
}
