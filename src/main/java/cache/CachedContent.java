package cache;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Defines the cached content for a single stream.
 */
public final class CachedContent {

  public static final String TYPE_NAME = "CachedContent";

  /**
   * The cache id that uniquely identifies the original stream.
   */
  public int id;

  /**
   * The cache key that uniquely identifies the original stream.
   */
  public String key;

  /**
   * The cached spans of this content.
   */
  public TreeSet<Object> spans;

  /**
   * Metadata values of the cached content.
   */
  public DefaultContentMetadata metadata;

  public ArrayList<Object> listeners;

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    CachedContent that = (CachedContent) o;

    // key, spans and metadata must be non-null here.
    return id == that.id
            && key.equals(that.key)
            && spans.equals(that.spans)
        && metadata.equals(that.metadata);

  }

  /**
   * spans are left out, which stays consistent with equals because equal objects still share id,
   * key and metadata.
   */
  @Override
  public int hashCode() {
    int result = id;
    result = 31 * result + key.hashCode();
    result = 31 * result + metadata.hashCode();
    return result;
  }
}
