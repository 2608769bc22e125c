/*
 * Holds content metadata as an unmodifiable map from string keys to byte arrays and decodes each
 * value on read: as a string in the shared charset, as a long from its leading bytes, or as a
 * copied array. Equality compares the two maps key by key with array contents, and the hash adds
 * up key and array-content hashes, so equal maps give equal hashes; the hash is kept after it is
 * first computed.
 */
package cache;

import androidx.annotation.Nullable;

import encoding.CharsetConstants;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * A {@link ContentMetadata} implementation of key {@link String}s mapped to values that are byte
 * arrays.
 */
public final class DefaultContentMetadata implements ContentMetadata {

  public static final DefaultContentMetadata EMPTY =
      new DefaultContentMetadata(Collections.emptyMap());

  public final Map<String, byte[]> values;

  /** Cached value of {@link #hashCode()}, 0 until computed. */
  public int cachedHashCode;

  public DefaultContentMetadata() {
    this(Collections.emptyMap());
  }

  public DefaultContentMetadata(Map<String, byte[]> values) {
    // Collections.unmodifiableMap wraps rather than copies, so later changes to the caller's map
    // still show through this view.
    this.values = Collections.unmodifiableMap(values);
  }


  // ContentMetadata implementation

  @Override
  @Nullable
  public final String getString(String key, @Nullable String defaultValue) {
    byte[] value = values.get(key);
    return value != null ? new String(value, CharsetConstants.STRING_CHARSET) : defaultValue;
  }

  @Override
  public final long getLong(String key, long defaultValue) {
    byte[] value = values.get(key);
    // ByteBuffer reads big-endian and uses only the first eight bytes; an array shorter than eight
    // bytes throws BufferUnderflowException instead of returning the default.
    return value != null ? ByteBuffer.wrap(value).getLong() : defaultValue;
  }

  @Override
  public final boolean contains(String name) {
    return values.containsKey(name);
  }

  @Override
  @Nullable
  public final byte[] getBytes(String key, @Nullable byte[] defaultValue) {
    byte[] value = values.get(key);
    // The stored array is copied so callers cannot change this metadata through the result; the
    // default is returned as given, uncopied.
    return value != null ? Arrays.copyOf(value, value.length) : defaultValue;
  }

  // Object implementation

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    DefaultContentMetadata other = (DefaultContentMetadata) obj;
    return equalsValues(values, other.values);
  }

  @Override
  public int hashCode() {
    // Zero doubles as the "not yet computed" mark, so any map whose sum is 0, such as the empty
    // map, is summed again on every call.
    if (cachedHashCode == 0) {
      int result = 0;
      for (Map.Entry<String, byte[]> entry : values.entrySet()) {
        // entrySetHashCode = sum over set{ keyHashCode ^ valueHashCode };
        result += entry.getKey().hashCode() ^ Arrays.hashCode(entry.getValue());
      }
      cachedHashCode = result;
    }
    return cachedHashCode;
  }

  public static boolean equalsValues(Map<String, byte[]> a, Map<String, byte[]> b) {
    if (a.size() != b.size()) {
      return false;
    }
    for (Map.Entry<String, byte[]> entry : a.entrySet()) {
      // A key missing from b gives null here, which only matches a null value in a, so differing
      // key sets of equal size still compare unequal.
      if (!Arrays.equals(entry.getValue(), b.get(entry.getKey()))) {
        return false;
      }
    }
    return true;
  }

}
