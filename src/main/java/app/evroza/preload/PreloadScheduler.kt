/*
 * Issues Fresco prefetches for a session's preload images, ranked by position into high, medium
 * and low tiers. intercept needs two things: the scene's priorityConfig, read from
 * chain.sceneConfig, and the global rule from PreloadSwitchManager. If either is missing, the
 * session is marked finished. preloadImages walks the images and skips those isPreloadable
 * rejects. It hands each kept image to prefetchImage with its tier's Priority and a memory flag.
 * prefetchImage then builds the request and picks the bitmap, encoded or disk cache.
 */
package app.evroza.preload

import android.net.Uri
import androidx.annotation.RestrictTo
import app.scale.ScaleTypeHolder
import app.resize.ResizeSpec
import app.dranebex.PreloadSwitchManager
import app.preload3.PreloadSession
import app.util.DensityUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.Priority
import com.kuaishou.pagedy.imagepreloader.PGYPreloadImageManager
import com.kuaishou.pagedy.imagepreloader.model.GlobalConfig
import com.kuaishou.pagedy.imagepreloader.model.PrioritiesConfig
import com.kuaishou.pagedy.imagepreloader.processor.model.PreloadImage
import com.kwai.robust.PatchProxy
import com.velbeno.image.request.KwaiImageRequestBuilder
import com.velbeno.image.request.cdntransform.CDNResizeTransformer
import com.velbeno.image.request.cdntransform.ITalveNoTransformer

/**
 * 根据配置进行预加载
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class PreloadScheduler : PreloadChainInterceptor {
    override fun intercept(chain: PreloadSession) {
        if (PatchProxy.applyVoidOneRefs(chain, this, PreloadScheduler::class.java, "1")) return
        val images = chain.preloadImages
        val sceneConfig = chain.sceneConfig
        val rootPreloadConfig = PreloadSwitchManager.getSwitchConfig()
        val rootGlobalRule = rootPreloadConfig?.globalConfig
        val priorities = sceneConfig?.priorityConfig
        if (priorities == null) {
            chain.markFinished()
            return
        }
        if (rootGlobalRule == null) {
            chain.markFinished()
            return
        }
        preloadImages(rootGlobalRule, priorities, images)
    }

    /**
     * 是否可以预加载图片
     * 如果指定裁剪大小，需要指定可用长宽
     */
    private fun isPreloadable(image: PreloadImage): Boolean {
        // cropStrategy 0 always passes, and 1 or 2 need at least one positive dimension. Any other
        // value is rejected. An image with only one positive dimension passes, but prefetchImage
        // then sends it without resize options.
        var isOk = false
        when (image.cropStrategy) {
            0 -> {
                isOk = true
            }
            1, 2 -> {
                if (image.width > 0 || image.height > 0) {
                    isOk = true
                }
            }
            else -> {
            }
        }
        return isOk
    }

    /**
     * 具体下载图片到哪里的流程
     */
    private fun prefetchImage(image: PreloadImage, needMemory: Boolean, priority: Priority) {
        if (PatchProxy.isSupport(PreloadScheduler::class.java) && PatchProxy.applyVoidThreeRefs(image, needMemory, priority, this, PreloadScheduler::class.java, "3")) return
        //需要裁剪，通过webp设置裁剪的默认长宽
        val width = DensityUtils.dpToPx(image.width)
        val height = DensityUtils.dpToPx(image.height)
        val xMediaUri = Uri.parse(image.url)
        val builder = KwaiImageRequestBuilder.fromUri(xMediaUri).setPriority(priority)
        // Resize options and the CDN transformer are added only when both converted dimensions are
        // positive; otherwise the URL is requested as is.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(ResizeSpec(width, height)).setCdnTransformer(
                CDNResizeTransformer(
                    width,
                    height,
                    ScaleTypeHolder.ScaleTypes.CDN_SCALE_TYPE, "webp", ITalveNoTransformer.CDNResizeMode.LFIT
                )
            )
        }
        val imageRequest = builder.build()
        if (needMemory) {
            // With memory wanted, HIGH goes to the bitmap cache and MEDIUM to the encoded cache.
            // Each is fetched only when the request is in neither memory cache. Any other priority
            // goes to disk.
            if (priority == Priority.HIGH) {
                //如果已经在解码，或者解码完了，直接返回，避免重复预加载
                if (!Fresco.getImagePipeline().isInBitmapMemoryCache(imageRequest) &&
                    !Fresco.getImagePipeline().isInEncodedMemoryCache(imageRequest)) {
                    Fresco.getImagePipeline()
                        .prefetchToBitmapCache(imageRequest, PGYPreloadImageManager.javaClass.name)
                }
            } else if (priority == Priority.MEDIUM) {
                //如果已经在解码和位图，直接返回，避免重复预加载
                if (!Fresco.getImagePipeline().isInBitmapMemoryCache(imageRequest) &&
                    !Fresco.getImagePipeline().isInEncodedMemoryCache(imageRequest)) {
                    Fresco.getImagePipeline()
                        .prefetchToEncodedCache(imageRequest, PGYPreloadImageManager.javaClass.name)
                }
            } else {
                Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, PGYPreloadImageManager.javaClass.name)
            }
        } else {
            // Without memory, every tier prefetches to disk only.
            Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, PGYPreloadImageManager.javaClass.name)
        }
    }

    /**
     * 对所有预加载资源进行请求
     */
    private fun preloadImages(
        globalRule: GlobalConfig, priority: PrioritiesConfig,
        processData: List<PreloadImage>?
    ) {
        // A null processData issues no requests.
        if (PatchProxy.applyVoidThreeRefs(globalRule, priority, processData, this, PreloadScheduler::class.java, "2")) return
        var count = 0
        val highRule = priority.high
        // A missing tier counts as size 0, so its range of positions is empty.
        var highSize = if (highRule == null) 0 else highRule.size
        val mediumRule = priority.middle
        var mediumSize = if (mediumRule == null) 0 else mediumRule.size
        val lowRule = priority.low
        var lowSize = if (lowRule == null) 0 else lowRule.size
        // The sizes become cumulative bounds. Example: high 2, middle 3 and low 1 give 2, 5 and 6.
        // Kept images 0–1 are then HIGH, 2–4 MEDIUM and 5 LOW, and any after 5 are not fetched.
        mediumSize += highSize
        lowSize += mediumSize
        // memCacheSwitch gates memory prefetch for every tier; each tier also needs its own
        // loadToMemory set.
        val isMemEnable = globalRule.memCacheSwitch
        if (processData != null) {
            for (image in processData) {
                if (!isPreloadable(image)) {
                    continue
                }
                if (count < highSize) {
                    prefetchImage(image, isMemEnable && highRule != null && highRule.loadToMemory,
                        Priority.HIGH
                    )
                } else if (highSize <= count && mediumSize > count) {
                    prefetchImage(image, isMemEnable && mediumRule != null && mediumRule.loadToMemory,
                        Priority.MEDIUM
                    )
                } else if (mediumSize <= count && lowSize > count) {
                    prefetchImage(image, isMemEnable && lowRule != null && lowRule.loadToMemory,
                        Priority.LOW
                    )
                }
                // count rises only for images that pass isPreloadable, so skipped images do not
                // use up a tier slot.
                count++
            }
        }
    }
}
