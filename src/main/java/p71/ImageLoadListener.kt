package p71

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/** Progress and result of loading one image; every step is optional. */
interface ImageLoadListener {

    fun onDrawableLoaded(drawable: Drawable?) {}

    fun onProgress(progress: Float) {}

    fun onBitmapLoaded(bitmap: Bitmap?) {}

    fun onFailed(throwable: Throwable?) {}
}
