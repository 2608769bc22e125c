/*
 * Adjusts a page's preload images to crop sizes, then stores the list with PreloadImageManager
 * under pageName. If the page has no rules, the list is stored unchanged. Otherwise each image
 * with cropStrategy 2 gets its rule's crop width and height, edited in place, before the list is
 * stored.
 */
package app.evroza.preload

import androidx.annotation.RestrictTo
import app.dranebex.PreloadImageManager
import app.preload3.PreloadSession
import com.kwai.robust.PatchProxy

/**
 * 裁剪规则拦截器
 * 对于使用裁剪 id 的图片，进行指定 width , height
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class CropSizeInterceptor : PreloadChainInterceptor {
    override fun intercept(chain: PreloadSession) {
        if (PatchProxy.applyVoidOneRefs(chain, this, CropSizeInterceptor::class.java, "1")) return
        //找到裁剪 id 调整图片属性
        val pageName = chain.input.pageName
        val cropSizeConfig = PreloadImageManager.getPageRules(pageName)
        if (cropSizeConfig == null) {
            //没有裁剪规则直接使用原始大小预加载
            PreloadImageManager.setPageImages(pageName, chain.preloadImages)
            return
        }
        for (preloadImage in chain.preloadImages) {
            if (preloadImage.cropStrategy != 2) {
                continue
            }
             // An image whose rule key has no entry, or whose entry has no crop size, keeps its
             // own width and height.
             val cropRule =  cropSizeConfig[preloadImage.rule];

            if (cropRule != null&&cropRule.hasCropSize) {
                //指定状态 修改裁剪尺寸
                preloadImage.width = cropRule.cropSize.width;
                preloadImage.height = cropRule.cropSize.height;
                //使用裁剪尺寸请求
            }
        }
        PreloadImageManager.setPageImages(pageName, chain.preloadImages)
    }
}
