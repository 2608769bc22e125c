/*
 * Bundles a width, height, FrameLayout layout params and a crop flag (default false).
 */
package app.player.ui

import android.widget.FrameLayout

data class CachedInfo(val width: Int, val height: Int, val param: FrameLayout.LayoutParams, val needCrop: Boolean = false) {


}
