/*
 * Implements both the Fresco cache event listener and the image cache stats tracker with empty
 * bodies. It can be passed wherever either is required, and every put, hit, miss, eviction or
 * registration is dropped.
 */
package app.image.cache;

import com.facebook.cache.common.BaseCacheEventListener;
import com.facebook.cache.common.CacheKey;

import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.facebook.imagepipeline.cache.MemoryCache;

/**
 * 占位的空实现缓存监听器
 */
public class NoOpCacheEventListener extends BaseCacheEventListener implements ImageCacheStatsTracker {

  public void onEntryEvicted(CacheKey key) {}

  @Override
  public void onBitmapCachePut(CacheKey key) {}

  @Override
  public void onBitmapCacheHit(CacheKey key) {}

  @Override
  public void onBitmapCacheMiss(CacheKey key) {}

  @Override
  public void onMemoryCachePut(CacheKey key) {}

  @Override
  public void onMemoryCacheHit(CacheKey key) {}

  @Override
  public void onMemoryCacheMiss(CacheKey key) {}

  @Override
  public void onStagingAreaHit(CacheKey key) {}

  @Override
  public void onStagingAreaMiss(CacheKey key) {}

  /**
   * The given cache is neither kept nor read, so no stats can later be taken from it through this
   * object.
   */
  @Override
  public void registerBitmapMemoryCache(MemoryCache<?, ?> cache) {}

  @Override
  public void onDiskCacheHit(CacheKey key) {}

  @Override
  public void onDiskCacheMiss(CacheKey key) {}

  @Override
  public void onDiskCacheGetFail(CacheKey key) {}

  @Override
  public void registerEncodedMemoryCache(MemoryCache<?, ?> cache) {}

  @Override
  public void onDiskCachePut(CacheKey key) {}

}
