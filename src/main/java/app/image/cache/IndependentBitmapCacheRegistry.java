/*
 * Keeps per-name settings for independent bitmap memory caches in the static CONFIGS map, where
 * each entry is a parameter map read by key. createMemoryCache turns one parameter map into a
 * memory cache, and getMaxSizeBytes and getTotalMaxSize read the "max_size_bytes" values.
 * hasConfigs gates isLiveGiftRequest. getDiskCachePath builds a file path from a URI's path under
 * ImageManager's image files directory.
 */
package app.image.cache;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.f_2;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;

import j5.d_2;

import java.io.File;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 独立缓存注册表
 */
public class IndependentBitmapCacheRegistry {
  public static final String CONFIG_TAG = "IndependentBitmapMemoryCacheConfigs";

  /**
   * 1024 * 1024 * 1024 is 1073741824 bytes, which still fits in an int.
   */
  public static final int MAX_CACHE_BYTES = 1024 * 1024 * 1024;

  public static final int DEFAULT_SIZE = 0;

  /**
   * The map is static and mutable through getConfigs, so every reader here sees entries added by
   * any caller.
   */
  public static final ConcurrentHashMap<String, Map<String, Object>> CONFIGS = new ConcurrentHashMap<>();

  /**
   * 创建独立Bitmap内存缓存
   *
   * @param config pipeline配置
   * @param params 缓存普通参数
   * @return 缓存块
   */
  public static f_2<CacheKey, com.facebook.imagepipeline.image.a_2> createMemoryCache(
          @NonNull w6.l config, Map<String, Object> params) {

      Object cache = PatchProxy.applyTwoRefs(config, params, null, IndependentBitmapCacheRegistry.class, "8");
    if (cache != PatchProxyResult.class) {
      return (f_2)cache;
    }
    // Missing keys fall back to DEFAULT_SIZE (0) bytes and to trimming on low memory. A value of
    // another type fails the cast with a ClassCastException.
    final Integer maxSize = (Integer) params.get("max_size_bytes");
    final Boolean trimLowMem = (Boolean) params.get("trim_on_low_memory");
    final int sizeMaxBytes = maxSize != null ? maxSize.intValue() : DEFAULT_SIZE;
    boolean trimOnLowMemory = trimLowMem != null ? trimLowMem.booleanValue() : true;
    // The trim flag only picks the second argument: config.A() when true and d_2.c() when false.
    return config.c().a(new CappedMemoryCacheParamsSupplier(config.i(), sizeMaxBytes),
            trimOnLowMemory ? config.A() : d_2.c(),
            config.e(), config.b());
  }

  /**
   * 是否指定了bitmap memory cache的 cacheName
   *
   * @return true表示有cache 配置
   */
  public static boolean hasConfigs() {
    Object value = PatchProxy.apply(null, null, IndependentBitmapCacheRegistry.class, "4");
    if (value != PatchProxyResult.class) {
      return (Boolean) value;
    }

    return CONFIGS.size() > 0;
  }

  /**
   * 获取指定缓存的最大值
   *
   * @param cacheName 缓存块的名
   * @return 缓存大小的最大值
   */
  public static int getMaxSizeBytes(String cacheName) {
    Object value = PatchProxy.applyOneRefs(cacheName, null, IndependentBitmapCacheRegistry.class, "6");
    if (value != PatchProxyResult.class) {
      return ((Number) value).intValue();
    }

    // A name with no config, or a config with no "max_size_bytes", gives 0.
    if (CONFIGS.get(cacheName) == null) {
      return 0;
    }
    return CONFIGS.get(cacheName).get("max_size_bytes") != null ? (int)CONFIGS.get(cacheName).get("max_size_bytes") : DEFAULT_SIZE;
  }

  /**
   * 获取缓存的配置映射表
   *
   * @return 缓存配置映射表
   */
  @NonNull
  public static ConcurrentHashMap<String, Map<String, Object>> getConfigs() {
    return CONFIGS;
  }

  /**
   * 获取所有缓存的最大容量
   *
   * @return 最大容量值
   */
  public static int getTotalMaxSize() {
    Object value = PatchProxy.apply(null, null, IndependentBitmapCacheRegistry.class, "7");
    if (value != PatchProxyResult.class) {
      return ((Number) value).intValue();
    }

    int totalMaxSize = 0;
    for (String key : CONFIGS.keySet()) {
      // Example: configs of 10485760 and 20971520 bytes sum to 31457280, and names with no size
      // add 0.
      totalMaxSize += getMaxSizeBytes(key);
    }
    return totalMaxSize;
  }

  /**
   * 根据uri查询磁盘缓存路径
   *
   * @param uri uri
   * @return 磁盘缓存路径
   */
  public static String getDiskCachePath(Uri uri) {

    Object value = PatchProxy.applyOneRefs(uri, null, IndependentBitmapCacheRegistry.class, "10");
    if (value != PatchProxyResult.class) {

      return (String) value;

    }

    try {
      // The path is URL-encoded as a single segment, so "/a/b.png" becomes the file name
      // "%2Fa%2Fb.png.jpg".
      return ImageManager.getImageFilesDir() + File.separator
              + URLEncoder.encode(uri.getPath(), "UTF-8") + ".jpg";
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return "";
  }

  public static boolean isLiveGiftRequest(ImageRequest request) {
    Object value = PatchProxy.applyOneRefs(request, null, IndependentBitmapCacheRegistry.class, "9");
    if (value != PatchProxyResult.class) {

      return (Boolean) value;

    }
    // hasConfigs is checked first, so f() is never read when there are no configs.
    return IndependentBitmapCacheRegistry.hasConfigs() && request.f().equals("live_gift");
  }
}
