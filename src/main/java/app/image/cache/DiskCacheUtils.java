/*
 * Maps an ImageRequest to a disk cache: the one from the factory's n(), the one from u(), or a
 * named independent cache held in the ImageCacheRegistry from l(). selectCache compares a value
 * from the controller's I() with ImageManager's small-disk-cache threshold. resolveCacheByChoice
 * follows the SMALL and INDEPENDENT choices, while resolveCache follows only INDEPENDENT. All
 * three return n() for a null request, and probeDiskCache passes a key to one given cache or to
 * both n() and u().
 */
package app.image.cache;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b7.d_2;

import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.c_2;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;
import com.velbeno.image.common.log.Log;

public class DiskCacheUtils {

  public static final String DISK_CACHE_TYPE_KEY = "disk_cache_type";

  /**
   * 确定图片请求使用哪个磁盘缓存：1. request指定了可用的独立缓存则用独立缓存 2. 尺寸不超过阈值的用small cache
   * 3. 其余用default cache
   * 
   * @param request ImageRequest
   * @return base disk cache
   */
  @NonNull
  public static c_2 selectCache(ImageRequest request,
          d_2 pictureController) {
    Object value = PatchProxy.applyTwoRefs(request, pictureController, null,
            DiskCacheUtils.class, "4");
    if (value != PatchProxyResult.class) {
      return (c_2) value;
    }
    c_2 cache = Fresco.getImagePipelineFactory().n();
    if (request == null) {
      return cache;
    }
    final ImageRequest.CacheChoice choice = request.h();
    // if custom cache is set in request, just return it or fallback to mainCache
    if (choice == ImageRequest.CacheChoice.INDEPENDENT) {
      // Only an INDEPENDENT choice with a registered cache returns early here, and an INDEPENDENT
      // request without one goes on to the size rule below.
      if (findIndependentCache(request) != null) {
        return findIndependentCache(request).first;
      }
    }
    // 尺寸不超过阈值时使用小磁盘缓存
    if (pictureController.I() > ImageManager.getSmallDiskCacheSizeThreshold()) {
      return cache;
    } else {
      return Fresco.getImagePipelineFactory().u();
    }
  }

  /**
   * 进行图片请求的时候，控制使用哪个缓存。只有当request设置为使用指定缓存的时候才有用
   *
   * @param request imager request
   * @return 独立缓存与CacheChoice的pair，没有时为null
   */
  @Nullable
  public static Pair<c_2, ImageRequest.CacheChoice> findIndependentCache(
          @NonNull ImageRequest request) {
    Object value = PatchProxy
            .applyOneRefs(request, null, DiskCacheUtils.class, "3");
    if (value != PatchProxyResult.class) {
      return (Pair<c_2, ImageRequest.CacheChoice>) value;
    }
    final ImageCacheRegistry registry =
            Fresco.getImagePipelineFactory().l();
    final ImageRequest.CacheChoice choice = request.h();
    // All four checks must hold: the choice is INDEPENDENT, e() is non-empty, the registry
    // contains that name, and the cache under it is non-null. Any miss returns null.
    if (ImageRequest.CacheChoice.INDEPENDENT == choice && !request.e().isEmpty()
            && registry.contains(request.e()) && registry.get(request.e()) != null) {
      return new Pair<>(registry.get(request.e()),
              ImageRequest.CacheChoice.INDEPENDENT);
    }
    return null;
  }

  /**
   * 确定图片请求使用哪个缓存
   *
   * @param request ImageRequest
   * @return base disk cache+| +CacheChoice. enum type pair
   */
  @NonNull
  public static Pair<c_2, ImageRequest.CacheChoice> resolveCacheByChoice(
          ImageRequest request) {
    Object value = PatchProxy
            .applyOneRefs(request, null, DiskCacheUtils.class, "1");
    if (value != PatchProxyResult.class) {
      return (Pair<c_2, ImageRequest.CacheChoice>) value;
    }
    // The default pair is built first, so a null request or an unmatched choice returns n() with
    // DEFAULT.
    Pair<c_2, ImageRequest.CacheChoice> result = new Pair<>(
            Fresco.getImagePipelineFactory().n(),
            ImageRequest.CacheChoice.DEFAULT);
    if (request == null) {
      return result;
    }

    switch (request.h()) {
      case SMALL:
        result = new Pair<>(Fresco.getImagePipelineFactory().u(),
                ImageRequest.CacheChoice.SMALL);
        break;
      case INDEPENDENT:
        // When no independent cache is registered, the result falls back to the default pair, not
        // to SMALL.
        Pair<c_2, ImageRequest.CacheChoice> independetCache = findIndependentCache(request);
        if (independetCache != null) {
          return independetCache;
        }
        break;
      default:
    }
    return result;
  }

  /**
   * 根据图片请求确定是哪个缓存
   *
   * @param request ImageRequest
   * @return base disk cache+| +CacheChoice. enum type pair
   */
  @NonNull
  public static Pair<c_2, ImageRequest.CacheChoice> resolveCache(ImageRequest request) {
    Object value = PatchProxy.applyOneRefs(request, null,
            DiskCacheUtils.class, "2");
    if (value != PatchProxyResult.class) {
      return (Pair<c_2, ImageRequest.CacheChoice>) value;
    }
    Pair<c_2, ImageRequest.CacheChoice> result = new Pair<>(
            Fresco.getImagePipelineFactory().n(),
            ImageRequest.CacheChoice.DEFAULT);

    if (request == null) {
      return result;
    }

    // Unlike resolveCacheByChoice, a SMALL choice is ignored here and still yields the n() cache
    // with DEFAULT.
    if (request.h() == ImageRequest.CacheChoice.INDEPENDENT) {
      Pair<c_2, ImageRequest.CacheChoice> independetCache = findIndependentCache(request);
      if (independetCache != null) {
        result = independetCache;
      }
    }
    return result;
  }


  /**
   * 探测图片缓存
   *
   * @param diskCache 图片缓存，为null时探测主缓存和小图缓存
   * @param key 缓存键
   */
  public static void probeDiskCache(@Nullable c_2 diskCache, CacheKey key) {
    if (PatchProxy.applyVoidTwoRefs(diskCache, key, null,
            DiskCacheUtils.class, "5")) {
      return;
    }
    Log.a("DiskCacheUtils", "disk cache probing for key: " + key.a()
            + " sync.");
    if (diskCache != null) {
      diskCache.j(key);
    } else {
      Fresco.getImagePipelineFactory().n().j(key);
      Fresco.getImagePipelineFactory().u().j(key);
    }

  }
}
