package storage;

import java.util.Map;

/**
 * One bundle's key-value storage, as the debug storage inspector reads and edits it.
 */
public interface KeyValueStorage {

    /** Stores value under key. The only caller passes null as extra; nothing says more of it. */
    void setItem(String key, Object value, Object extra);

    void removeItem(String key);

    void clear();

    /** Every stored key with its value; may be null or empty. */
    Map<String, Object> getAll();
}
