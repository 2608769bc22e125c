package cache;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * Defines a cached span.
 */
public class CacheSpan implements Comparable<CacheSpan> {

  /**
   * The cache key that uniquely identifies the original stream.
   */
  public String key;

  /**
   * The position of the {@link CacheSpan} in the original stream.
   */
  public long position;

  /**
   * The length of the {@link CacheSpan}.
   */
  public long length;

  /**
   * Whether this is a cached {@link CacheSpan}.
   */
  public boolean isCached;

  /**
   * The file corresponding to this {@link CacheSpan}, or null.
   */
  @Nullable
  public File file;

  /**
   * The last touch timestamp.
   */
  public long lastTouchTimestamp;

  /**
   * Orders by key, then position; length and cache state are ignored, so spans with equal key and
   * position compare as 0.
   */
  @Override
  public int compareTo(CacheSpan another) {
    if (!key.equals(another.key)) {
      return key.compareTo(another.key);
    }
    long startOffsetDiff = position - another.position;
    // The long difference is reduced to -1, 0 or 1 rather than cast to int.
    return startOffsetDiff == 0 ? 0 : ((startOffsetDiff < 0) ? -1 : 1);
  }

  @Override
  public String toString() {
    return "[" + position + ", " + length + "]";
  }
}
