package cache;

import com.google.android.exoplayer2.upstream.DataSpec;

/** Factory for key-values used for cache indexing. */
public interface CacheKeyFactory {

  /** A {@link CacheKeyFactory} which returns the DataSpec's key, or its URI if there is none. */
  CacheKeyFactory DEFAULT = CacheKeys::getCacheKey;

  /** Returns a key for the given {@link DataSpec}. */
  String buildKey(DataSpec dataSpec);
}
