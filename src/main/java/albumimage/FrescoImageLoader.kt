/*
 * Implements the album SDK's ImageLoader on Fresco. loadBitmap builds a request from the URI and
 * hands it to ImageLoader2, and its result reaches the SimpleImageCallBack through
 * BitmapCallbackAdapter. loadImage styles the CompatImageView through ImageRequestHelpers, then
 * binds the URI with a FrescoListener. The cache, pause and resume methods act on Fresco's global
 * image pipeline.
 */
package albumimage

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.ImageLoader
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageParams
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack
import com.velbeno.gifshow.album.imageloader.VideoProcessor
import com.velbeno.image.callercontext.CallerContext
import app.image.ImageLoader2

class FrescoImageLoader : ImageLoader {
    override fun loadBitmap(context: Context, uri: Uri, back: SimpleImageCallBack?, callerContext: CallerContext?) {
        if (PatchProxy.applyVoidFourRefs(context, uri, back, callerContext, this, FrescoImageLoader::class.java, "2")) {
            return
        }
        val request = ImageRequestBuilder.newBuilderWithSource(uri).build() // uri 是图片来源的 Uri
        // The request is tagged with a fixed business caller context, and the adapter turns the
        // returned drawable into a bitmap or null for back.
        ImageLoader2.fetchImage(request, BitmapCallbackAdapter(back), CallerContext.newBuilder().setBiz(":base_componnet").build())
    }

    override fun loadImage(imageView: CompatImageView, uri: Uri, params: ImageParams?, processor: VideoProcessor?, back: SimpleImageCallBack?, callerContext: CallerContext?) {
        // Unlike the other methods, this one checks PatchProxy.isSupport first and packs its six
        // arguments into an array.
        if(PatchProxy.isSupport(FrescoImageLoader::class.java) && PatchProxy.applyVoid(arrayOf(imageView, uri, params, processor, back, callerContext), this, FrescoImageLoader::class.java, "3")){
            return
        }

        // Styling runs even when params is null; in that case applyParamsToView changes nothing.
        ImageRequestHelpers.applyImageParams(imageView,params)

        // Without params no URI is bound, so the view keeps whatever it showed before and back is
        // not called.
        if (params != null) {
            // Null when there is no processor; otherwise the key is built from the video's
            // thumbnail id and modify time.
            val id = ImageRequestHelpers.getCacheKey(processor)

            // FrescoListener reports failure with the throwable and success with a null bitmap.
            imageView.bindUri(uri, params.width, params.height, id, FrescoListener(back))
        }
    }

    override fun evictFromCache(uri: Uri) {
        if (PatchProxy.applyVoidOneRefs(uri, this, FrescoImageLoader::class.java, "1")) {
            return
        }
        // Fresco removes this URI from its memory and disk caches.
        Fresco.getImagePipeline().evictFromCache(uri)
    }

    override fun resumeLoadImage(fragment: Fragment) {
        if (PatchProxy.applyVoidOneRefs(fragment, this, FrescoImageLoader::class.java, "4")) {
            return
        }
        // Resume and pause act on the whole Fresco pipeline, so they affect image loads on every
        // screen, not just this fragment.
        Fresco.getImagePipeline().resume()
    }

    override fun suspendLoadImage(fragment: Fragment) {
        if (PatchProxy.applyVoidOneRefs(fragment, this, FrescoImageLoader::class.java, "5")) {
            return
        }
        Fresco.getImagePipeline().pause()
    }

}
