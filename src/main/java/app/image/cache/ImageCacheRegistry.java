/*
 * Contract for a thread-safe set of caches addressed by string name. init supplies the pipeline
 * config, memory factories, executors and an event listener. After that, caches are looked up,
 * created on demand, removed, listed, sized or cleared.
 */
package app.image.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.cache.common.CacheKey;
import com.facebook.infer.annotation.ThreadSafe;

import java.util.Collection;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import u6.i_2;

import app.pipeline.g_2;

/**
 * 图片缓存管理类
 */
@ThreadSafe
public interface ImageCacheRegistry {
  void init(Context context, g_2 pipelineConfig, com.facebook.common.memory.b_2 memoryFactory,
          com.facebook.common.memory.c_2 memoryTrimmableRegistry, Executor ioExecutor, Executor cpuExecutor,
          i_2 cacheEventListener);

  void clear();

  /**
   * DiskCacheUtils calls contains before get, because get may still return null.
   */
  boolean contains(String cacheKey);

  bolts.b_2<Boolean> containsKeyAsync(CacheKey key);

  @Nullable
  com.facebook.imagepipeline.cache.c_2 get(String cacheKey);

  @Nullable
  com.facebook.imagepipeline.cache.c_2 remove(String cacheKey);

  @Nullable
  com.facebook.imagepipeline.cache.c_2 getOrCreate(String cacheKey, a5.a_2 creator);

  long getSize();

  @NonNull
  Collection<com.facebook.imagepipeline.cache.c_2> getAll();
}
