package com.kuaishou.biz_misc

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.image.KwaiImageView
import p71.ImageLoadListener

class BigPromotionImageListener(private val imageView: KwaiImageView) : ImageLoadListener {
    /**
     * Drawable and progress callbacks only defer to the interface defaults.
     */
    override fun onDrawableLoaded(drawable: Drawable?) {
        super.onDrawableLoaded(drawable)
    }

    override fun onProgress(progress: Float) {
        super.onProgress(progress)
    }

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        if (PatchProxy.applyVoidOneRefs(
                bitmap,
                this,
                BigPromotionImageListener::class.java,
                "1"
            )
        ) return
        if (bitmap != null) {
            val width: Int = bitmap.width
            val height: Int = bitmap.height
            val layoutParams = imageView.layoutParams
            if (layoutParams != null) {
                // Keeps the bitmap's aspect ratio at the current height. A 300x200 bitmap at
                // height 50 gives width 75. A bitmap height of 0 gives no meaningful width.
                layoutParams.width = (layoutParams.height.toDouble() * width / height + 0.5).toInt()
                imageView.layoutParams = layoutParams
            }
        }
    }
}
