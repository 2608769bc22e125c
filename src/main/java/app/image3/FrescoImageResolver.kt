/*
 * Resolves shared images through the Fresco pipeline. toBitmap takes the first URL and calls
 * decodeSync, which wraps fetchDecoded in an RxJava Single fed by a BitmapSubscriber. It then
 * blocks the calling thread until a bitmap copy or an error arrives, and turns errors into null.
 * toUri only warms Fresco's disk cache and returns null. Each method first lets PatchProxy
 * short-circuit it, either by returning its result in place of the body or by skipping the body.
 */
package app.image3

import android.graphics.Bitmap
import android.net.Uri
import app.popup4.TaggedStrings
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import share3.ShareImageProvider

class FrescoImageResolver : ShareImageProvider {
    /**
     * Bridges one Fresco data source to a single-shot emitter: a decoded bitmap goes to onSuccess,
     * while a null bitmap or a failure goes to onError as NullPointerException.
     */
    class BitmapSubscriber(private val emitter: SingleEmitter<Bitmap>): BaseBitmapDataSubscriber() {
        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (PatchProxy.applyVoidOneRefs(bitmap, this, BitmapSubscriber::class.java, "1")) return
            // Fresco guarantees the bitmap only while this callback runs, so a mutable copy is
            // emitted, and a null config falls back to ARGB_8888. onSuccess returns Unit, so the
            // elvis branch runs only when bitmap is null.
            bitmap
                ?.let { ifNull -> emitter.onSuccess(ifNull.copy(ifNull.config ?: Bitmap.Config.ARGB_8888, true)) }
                ?: emitter.onError(NullPointerException())
        }

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            if (PatchProxy.applyVoidOneRefs(
                    dataSource,
                    this,
                    BitmapSubscriber::class.java,
                    "2"
                )) return
            emitter.onError(NullPointerException())
        }
    }

    override fun toUri(image: TaggedStrings): Uri? {
        val result = PatchProxy.applyOneRefs(image, this, FrescoImageResolver::class.java, "2")
        if (result != PatchProxyResult::class.java) return result as Uri?
        parseFirstUri(image.imageUrls)?.let {
            // The prefetch is started with no caller context and never awaited. An empty url array
            // skips it entirely.
            ImageRequestBuilder.newBuilderWithSource(it).build().let { request ->
                Fresco.getImagePipeline().prefetchToDiskCache(request, null)
            }
        }
        // Only prefetches into the disk cache; no file URI is produced
        return null
    }

    override fun toBitmap(image: TaggedStrings): Bitmap? {
        val result = PatchProxy.applyOneRefs(image, this, FrescoImageResolver::class.java, "1")
        return if (result != PatchProxyResult::class.java) result as Bitmap?
        else
            parseFirstUri(image.imageUrls)?.let {
                decodeSync(it)
            }
    }

    /**
     * CallerThreadExecutor runs the subscriber on whatever thread the pipeline delivers results
     * on, so decodeSync's emitter can complete from a pipeline thread.
     */
    fun fetchDecoded(uri: Uri, subscriber: BaseBitmapDataSubscriber) {
        if (PatchProxy.applyVoidTwoRefs(uri, subscriber, this, FrescoImageResolver::class.java, "5")) return
        // Resize bounds are set to the largest Int and Float values.
        ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(ResizeOptions(Int.MAX_VALUE, Int.MAX_VALUE, Int.MAX_VALUE.toFloat())).build().let { req ->
            ImagePipelineFactory.getInstance().imagePipeline.fetchDecodedImage(req, null).subscribe(subscriber, CallerThreadExecutor.getInstance())
        }
    }

    fun decodeSync(uri: Uri): Bitmap? {
        val result = PatchProxy.applyOneRefs(uri, this, FrescoImageResolver::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Bitmap?
        }
        else {
            // Nothing is fetched until blockingGet subscribes, which calls fetchDecoded.
            val single = Single.create(object : SingleOnSubscribe<Bitmap> {
                override fun subscribe(emitter: SingleEmitter<Bitmap>) {
                    if (PatchProxy.applyVoidOneRefs(emitter, this, javaClass, "1")) return
                    fetchDecoded(uri, BitmapSubscriber(emitter))
                }
            })
            return try {
                // blockingGet blocks until the subscriber emits and rethrows its error, which the
                // catch turns into null.
                single.blockingGet()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Only the first entry is used, and an empty array gives null. Uri.parse does not validate, so
     * any string still yields a Uri.
     */
    fun parseFirstUri(urls: Array<String>): Uri? {
        val result = PatchProxy.applyOneRefs(urls, this, FrescoImageResolver::class.java, "3")
        return if (result != PatchProxyResult::class.java) result as Uri? else
            (urls.firstOrNull()?.let { Uri.parse(it) })
    }

}
