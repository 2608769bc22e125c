/*
 * Builds Fresco MemoryCacheParams from the device memory class, a low-memory flag and a
 * native-heap preference. get first applies a global override when overrideMaxSize is set and
 * ImageManager gives a positive limit. Otherwise it picks cache and eviction-queue byte sizes from
 * memory-class bands, then uses an unbounded layout on API 28 and later when native heap is
 * preferred, and a bounded layout in every other case. The two flags are fixed at construction,
 * while overrideMaxSize is static and shared by every instance.
 */
package app.image.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdaptiveMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

  public static final int MAX_CACHE_ENTRIES = 256;

  public static final int MAX_EVICTION_QUEUE_SIZE = Integer.MAX_VALUE;

  public static final int MAX_CACHE_SIZE_UNLIMITED = Integer.MAX_VALUE;

  public static final long EVICTION_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);

  public final Context context;

  public final ActivityManager activityManager;

  public boolean isLowMemory = false;

  public boolean preferNativeHeap = false;

  /**
   * It is static and read on every get(), so setting it changes the next result of every instance.
   */
  public static AtomicBoolean overrideMaxSize = new AtomicBoolean(false);

  /**
   * A constructor for creating an {@link AdaptiveMemoryCacheParamsSupplier}.
   *
   * @param context the application context
   */
  public AdaptiveMemoryCacheParamsSupplier(Context context) {
    this.context = context;
    this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
  }

  /**
   * @param lowMem  是否在低内存情况
   * @param nhp     是否首选本机堆
   */
  public AdaptiveMemoryCacheParamsSupplier(Context context, boolean lowMem, boolean nhp) {
    this(context);
    isLowMemory = lowMem;
    preferNativeHeap = nhp;
  }

  @Override
  @NonNull
  public MemoryCacheParams get() {
    Object value = PatchProxy.apply(null, this, AdaptiveMemoryCacheParamsSupplier.class, "1");
    if (value != PatchProxyResult.class) {
      return (MemoryCacheParams) value;
    }
    int maxCacheSize;
    int maxEvictionSize;
    final int textureMemory = Bitmap.Config.ARGB_8888.ordinal() * 4 * 1024 * 1024;
    int memoryClass = this.activityManager.getMemoryClass() * 1024 * 1024;//memoryClass 单位是M,映射成字节单位
    if (memoryClass > Integer.MAX_VALUE) {//防止超过int类型的范围
      memoryClass = Integer.MAX_VALUE;
    }
    // The override applies only when the flag is set and ImageManager.getMaxBitmapMemoryCacheSize() is positive. The cap is
    // then min(memoryClass, R()), e.g. min(256MB, 100MB) = 100MB.
    boolean bsizeTest = overrideMaxSize.get() && ImageManager.getMaxBitmapMemoryCacheSize() > 0;
    if (bsizeTest) {
      int maxSize = Math.min(memoryClass, ImageManager.getMaxBitmapMemoryCacheSize());
      // The override path uses the fixed MAX_CACHE_ENTRIES count and skips the bands and both
      // flags entirely.
      return new MemoryCacheParams(maxSize, MAX_CACHE_ENTRIES, MAX_CACHE_SIZE_UNLIMITED, Integer.MAX_VALUE,
              MAX_CACHE_SIZE_UNLIMITED, EVICTION_INTERVAL_MS);
    }

    if (memoryClass < 32 * 1024 * 1024) {//小于32M
      if (!isLowMemory) {//正常设备
        maxCacheSize = 4 * 1024 * 1024;// 4M
        maxEvictionSize = 1024 * 1024;// 1M
      } else {//内存紧缺 小于32M
        maxCacheSize = 8 * 1024 * 1024;// 8M
        maxEvictionSize = 2 * 1024 * 1024;// 2M
      }
    } else if (memoryClass < 64 * 1024 * 1024) {//小于64M
      maxCacheSize = 6 * 1024 * 1024;// 6M
      if (!isLowMemory) {//正常设备
        maxEvictionSize = 2 * 1024 * 1024;// 2M
      } else {//内存紧缺 小于64M
        maxCacheSize = 12 * 1024 * 1024;// 12M
        maxEvictionSize = 4 * 1024 * 1024;// 4M
      }
    } else if (memoryClass <= 256 * 1024 * 1024) {//64M-256M
      // Example for a 128MB class: 134217728 / 10 = 13421772, plus 10485760 gives 23907532 bytes,
      // with an eviction size of 2988441. The low-memory flag doubles these to 47815064 and
      // 5976882.
      maxCacheSize = memoryClass / 10 + 10 * 1024 * 1024;//maxCacheSize=memoryClass的1/10再加10M
      maxEvictionSize = maxCacheSize / 8;//maxEvictionSize=maxCacheSize的八分之一
      if (isLowMemory) {//若在内存紧缺的时候
        maxCacheSize = maxCacheSize * 2;
        maxEvictionSize = maxEvictionSize * 2;
      }
    } else {//>256M
      if (isLowMemory) {//若在内存紧缺时
        maxCacheSize = 128 * 1024 * 1024;//maxCachesize固定为128M
      } else {//非内存紧缺的正常设备
        // Example for a 512MB class: 53687091 plus 20971520 gives 74658611 bytes, so the eviction
        // size is 9332326 up to API 23 (M) and 18664652 above it.
        maxCacheSize = memoryClass / 10 + 20 * 1024 * 1024;//maxCacheSize=memoryClass的1/10再加20M
      }
      //M及以前设备maxEvictionSize是maxCacheSize的八分之一，其余是四分之一
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
        maxEvictionSize = maxCacheSize / 8;
      } else {
        maxEvictionSize = maxCacheSize / 4;
      }
    }

    // On this path the cache size and entry count are unlimited, the band's maxCacheSize becomes
    // the eviction queue size, and textureMemory becomes the largest single entry.
    if (preferNativeHeap && Build.VERSION.SDK_INT >= 28) {

      return new MemoryCacheParams(
              MAX_CACHE_SIZE_UNLIMITED,
              MAX_CACHE_SIZE_UNLIMITED,
              maxCacheSize,
              MAX_CACHE_SIZE_UNLIMITED,
              textureMemory,
              EVICTION_INTERVAL_MS);
    } else {
      // Otherwise the band sizes are applied with at most MAX_CACHE_ENTRIES entries and no limit
      // on eviction-queue entries or on a single entry's size.
      return new MemoryCacheParams(
              maxCacheSize,
              MAX_CACHE_ENTRIES,
              maxEvictionSize,
              Integer.MAX_VALUE,
              Integer.MAX_VALUE,
              EVICTION_INTERVAL_MS);
    }
  }
}
