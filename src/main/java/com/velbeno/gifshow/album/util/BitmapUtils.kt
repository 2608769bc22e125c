package com.velbeno.gifshow.album.util

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.kwai.moved.videoprocessor.KsAlbumBitmapUtil
import gl1.ImageSize

/** Bitmap measurements of the album's preview. */
object BitmapUtils {

    /**
     * The scale at which the subsampling view shows the whole image (center inside): the smaller
     * of view/image width and height ratios, with width and height swapped for images stored
     * rotated by 90 or 270 degrees. 1 when the view, the size or the path is unknown.
     */
    @JvmStatic
    fun calculateSubsamplingViewScale(view: SubsamplingScaleImageView?, dimension: ImageSize?, path: String?): Float {
        if (view == null || dimension == null || path == null) {
            return 1f
        }
        val viewW = view.width - view.paddingLeft - view.paddingRight
        val viewH = view.height - view.paddingTop - view.paddingBottom
        var imageW = dimension.w
        var imageH = dimension.h
        if (viewW <= 0 || viewH <= 0 || imageW <= 0 || imageH <= 0) {
            return 1f
        }
        val rotation = KsAlbumBitmapUtil.getExifRotation(path)
        if (rotation == 90 || rotation == 270) {
            val t = imageW
            imageW = imageH
            imageH = t
        }
        return minOf(viewW.toFloat() / imageW, viewH.toFloat() / imageH)
    }
}
