package cache;

import androidx.annotation.Nullable;

/**
 * Interface for immutable content metadata. Metadata values are byte arrays, indexed by String
 * keys.
 */
public interface ContentMetadata {

  /** Prefix for custom metadata keys. */
  String CUSTOM_PREFIX = "custom_";

  /** Metadata key for length of a content. */
  String LENGTH_KEY = "exo_len";

  /** Metadata key for redirection. */
  String REDIRECT_KEY = "exo_redir";

  /** Returns the value for the key as a {@link String}. */
  @Nullable
  String getString(String key, @Nullable String defaultValue);

  /** Returns the value for the key as long. */
  long getLong(String key, long defaultValue);

  /** Returns whether metadata contains the key. */
  boolean contains(String key);

  /** Returns the value for the key as a byte array. */
  @Nullable
  byte[] getBytes(String key, @Nullable byte[] defaultValue);
}
