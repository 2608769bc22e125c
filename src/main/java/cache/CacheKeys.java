package cache;

import com.google.android.exoplayer2.upstream.DataSpec;

/** Cache keys. */
public final class CacheKeys {

  static {
    // Touches the default factory so it is initialized together with this class.
    CacheKeyFactory defaultFactory = CacheKeyFactory.DEFAULT;
  }

  /** Returns a cache key for the given {@code dataSpec}. */
  public static String buildCacheKey(DataSpec dataSpec) {
    // An explicit key wins, so different URIs sharing a key share one cache entry.
    return dataSpec.key != null
        ? dataSpec.key
        : dataSpec.uri.toString();
  }

  public static String getCacheKey(DataSpec dataSpec) {
    return buildCacheKey(dataSpec);
  }
}
