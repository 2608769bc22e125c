/*
 * Keeps disk cache sizes by name in the static SIZES map, which is shared through getSizes and
 * summed by getTotalSize.
 */
package app.image.cache;

import androidx.annotation.NonNull;

import com.facebook.infer.annotation.ThreadSafe;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 独立磁盘缓存注册表
 */
@ThreadSafe
public class IndependentDiskCacheRegistry {

  public static final String CONFIG_TAG = "IndependentDiskCacheConfigs";

  public static final int MAX_CACHE_BYTES = 1024 * 1024 * 1024;

  public static final int DEFAULT_SIZE = 0;

  public static final ConcurrentHashMap<String, Integer> SIZES = new ConcurrentHashMap<>();

  @NonNull
  public static ConcurrentHashMap<String, Integer> getSizes() {
    return SIZES;
  }

  /**
   * The sum is accumulated in a long. An empty map gives 0.
   */
  public static long getTotalSize() {
    Object value = PatchProxy.apply(null, null, IndependentDiskCacheRegistry.class, "4");
    if (value != PatchProxyResult.class) {
      return ((Number) value).longValue();
    }

    long totalSize = 0L;
    // ConcurrentHashMap holds no null values, so unboxing cannot meet null. Two entries of
    // MAX_CACHE_BYTES sum to 2147483648, which is beyond Integer.MAX_VALUE.
    for (Integer value1 : SIZES.values()) {
      totalSize += value1;
    }
    return totalSize;
  }
}
