/*
 * Static helpers that style a CompatImageView from ImageParams and build a thumbnail cache key
 * from a VideoProcessor. applyImageParams and getCacheKey only forward to applyParamsToView and
 * createCacheKey. Either of those can be cut short when PatchProxy returns a result.
 */
package albumimage

import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageParams
import com.velbeno.gifshow.album.imageloader.VideoProcessor
import com.facebook.drawee.generic.RoundingParams
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.facebook.cache.common.CacheKey

object ImageRequestHelpers {
    //将 ImageParams 应用到 CompatImageView
    @JvmStatic
    fun applyImageParams(view: CompatImageView, params:ImageParams?){
        applyParamsToView(view, params);
    }

    //创建和获取缓存 key
    @JvmStatic
    fun getCacheKey(processor: VideoProcessor?): CacheKey? {
        return createCacheKey(processor)
    }

    //根据视频的缩略图 id 和修改时间创建缓存 key
    @JvmStatic
    fun createCacheKey(processor: VideoProcessor?): CacheKey? {
        // When PatchProxy returns anything other than PatchProxyResult::class.java, that value is
        // returned as the key.
        val result = PatchProxy.applyOneRefs(processor, null, ImageRequestHelpers::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as CacheKey?
        }
       // A null processor yields a null key; otherwise mThumbnailId and mModify are passed to an
       // anonymous ThumbnailCacheKey subclass.
       return  if(processor!= null){
            val mThumbnailId = processor.mThumbnailId
            val mModify = processor.mModify
            object :ThumbnailCacheKey(mThumbnailId,mModify){

            }
        }else{
            null
        }
    }

    @JvmStatic
    fun applyParamsToView(view: CompatImageView,params: ImageParams?){
        if (PatchProxy.applyVoidTwoRefs(view, params, null, ImageRequestHelpers::class.java, "1")) {
            return
        }
        // A null params leaves the view unchanged.
        if(params != null){
            //判断处理placeHolder
            if(params.getPlaceholderDrawable() != null)
            {
                view.setPlaceHolderImage(params.getPlaceholderDrawable())
            }
            if(params.getForegroundDrawable() != null)
            {
                view.setForegroundDrawable(params.getForegroundDrawable())
            }


            // Scale type is always applied whenever params exists.
            view.setActualImageScaleType(params.getScaleType())
            //判断处理圆角

            if(params.getCornerRadius()> 0F){
               val builder = RoundingParams.fromCornersRadius(params.getCornerRadius())

                // Any value other than -1 is set as the overlay colour, so 0 is applied as well.
                if(params.getCornerOverlayColor() != -1){
                  builder.setOverlayColor(params.getCornerOverlayColor())
                }
                view.getHierarchy()
                    .setRoundingParams(builder)
            }
            //判断处理旋转

            if(params.getRotation() != -1){
                view.setImageRotation(params.getRotation())
            }
        }
    }
}
