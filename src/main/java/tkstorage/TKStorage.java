package tkstorage;

/**
 * Key-value store of the dynamic-card engine, partitioned by namespace (usually a page key).
 */
public interface TKStorage {

    boolean put(String namespace, String key, Object value);

    Object get(String namespace, String key);

    boolean contains(String namespace, String key);

    /** Removes the key; returns the value it held, or null. */
    Object remove(String namespace, String key);

    void clear(String namespace);
}
