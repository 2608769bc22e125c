/*
 * Supplies MemoryCacheParams whose cache size is a fixed number of megabytes set at construction.
 * The size drops to 1MB when the VM's maximum heap is under 16MB, and to 2MB when it is under
 * 32MB. get makes the eviction queue one eighth of that size and lets a single entry fill the
 * whole cache.
 */
package app.image.cache;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

import java.util.concurrent.TimeUnit;

/**
 * 固定大小的内存缓存参数
 */
public class FixedMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

  public static final int MAX_ENTRIES = Integer.MAX_VALUE;

  public static final int MAX_EVICTION_ENTRIES = Integer.MAX_VALUE;

  public static final long EVICTION_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(5);

  public final int maxMemoryMb;

  /**
   * A constructor for creating an {@link FixedMemoryCacheParamsSupplier}.
   *
   * @param maxMemoryMb 分配给缓存的总内存量，以 MB 为单位。
   */
  public FixedMemoryCacheParamsSupplier(int maxMemoryMb) {
    this.maxMemoryMb = maxMemoryMb;
  }

  @Override
  public MemoryCacheParams get() {
      Object value = PatchProxy.apply(null, this, FixedMemoryCacheParamsSupplier.class, "1");
    if (value != PatchProxyResult.class) {
      return (MemoryCacheParams) value;
    }
    // Example: a maxMemoryMb of 20 on a 256MB heap gives 20971520 bytes, an eviction size of
    // 2621440, and EVICTION_TIMEOUT_MS of 300000 as the last argument.
    final int maxCacheSize = computeCacheSize();
    final int maxEvictionSize = maxCacheSize / 8;
    return new MemoryCacheParams(
            maxCacheSize,
            MAX_ENTRIES,
            maxEvictionSize,
            Integer.MAX_VALUE,
            maxCacheSize,
            EVICTION_TIMEOUT_MS);
  }

  /**
   * 根据应用最大堆内存计算缓存大小
   *
   * @return 最大容量
   */
  public final int computeCacheSize() {
    Object value = PatchProxy.apply(null, this, FixedMemoryCacheParamsSupplier.class, "2");

    if (value != PatchProxyResult.class) {
      return ((Number) value).intValue();
    }

    // maxMemory() returns a long, so it is capped at Integer.MAX_VALUE before the int cast.
    final int totalMemory =
            (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);

    int cacheSize;
    if (totalMemory < 16 * 1024 * 1024) {
      cacheSize = 1024 * 1024;
    } else if (totalMemory < 32 * 1024 * 1024) {
      cacheSize = 1024 * 1024 * 2;
    } else {
      cacheSize = maxMemoryMb * 1024 * 1024;
    }
    return cacheSize;
  }
}
