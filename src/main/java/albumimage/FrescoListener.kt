/*
 * Bridges Fresco controller events to a SimpleImageCallBack. A failure passes its throwable on,
 * and setting the final image counts as success. Both methods call the base class first, and
 * neither calls back when it is null.
 */
package albumimage

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack

class FrescoListener(private val back: SimpleImageCallBack?) : BaseControllerListener<ImageInfo>() {
    override fun onFailure(id: String?, throwable: Throwable?) {
        if (PatchProxy.applyVoidTwoRefs(id, throwable, this, FrescoListener::class.java, "1")) {
            return
        }
        super.onFailure(id, throwable)
        back?.onImageLoadFailed(throwable)
    }

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
        if (PatchProxy.applyVoidThreeRefs(id, imageInfo, anim, this, FrescoListener::class.java, "2")) {
            return
        }
        super.onFinalImageSet(id, imageInfo, anim)
        // Success is reported with a null bitmap; imageInfo and anim are not passed on.
        back?.onImageLoadSuccess(null)
    }
}
