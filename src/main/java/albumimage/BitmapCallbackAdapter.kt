/*
 * Adapts the image library's ImageCallback to the album SDK's SimpleImageCallBack. Drawable
 * results go to back as a bitmap or null, while bitmap and progress events go through
 * CallbackNotifier.
 */
package albumimage

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack
import app.image.CallbackNotifier
import app.image.ImageCallback

internal class BitmapCallbackAdapter(private val back: SimpleImageCallBack?)  : ImageCallback {
    override fun onBitmap(bitmap: Bitmap?) {
        CallbackNotifier.notifyBitmap(this, bitmap);
    }

    override fun onDrawable(drawable: Drawable?) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, BitmapCallbackAdapter::class.java, "1")) {
            return;
        }
        // A null drawable also fails this check, so any result without a BitmapDrawable is still
        // reported as success, but with a null bitmap.
        if (drawable !is BitmapDrawable) {
            back?.onImageLoadSuccess(null);
            return;
        }
       back?.onImageLoadSuccess(drawable.bitmap)
    }

    override fun onProgress(f: Float) {
        CallbackNotifier.notifyProgress(this, f);
    }
}
