/*
 * Keeps one in-memory map of values per namespace and creates a namespace's map on its first
 * non-null put; a null namespace maps to the empty one. put and remove are synchronized, while
 * get, contains and clear use the concurrent maps without the lock.
 */
package tkstorage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-lifetime store: one map per namespace; a put replaces the key's value.
 */
public class MemoryStorage implements TKStorage {

    private final Map<String, Map<String, Object>> mSpaces = new ConcurrentHashMap<>();

    /**
     * With create false, a missing namespace yields null, so reads never create empty maps.
     */
    private Map<String, Object> space(String namespace, boolean create) {
        String ns = namespace == null ? "" : namespace;
        Map<String, Object> map = mSpaces.get(ns);
        if (map == null && create) {
            map = new ConcurrentHashMap<>();
            mSpaces.put(ns, map);
        }
        return map;
    }

    @Override
    public synchronized boolean put(String namespace, String key, Object value) {
        if (key == null) {
            return false;
        }
        // A null value removes the key instead, since ConcurrentHashMap rejects null values; the
        // call still returns true.
        if (value == null) {
            Map<String, Object> map = space(namespace, false);
            if (map != null) {
                map.remove(key);
            }
            return true;
        }
        space(namespace, true).put(key, value);
        return true;
    }

    @Override
    public Object get(String namespace, String key) {
        Map<String, Object> map = space(namespace, false);
        return map == null || key == null ? null : map.get(key);
    }

    @Override
    public boolean contains(String namespace, String key) {
        Map<String, Object> map = space(namespace, false);
        return map != null && key != null && map.containsKey(key);
    }

    @Override
    public synchronized Object remove(String namespace, String key) {
        Map<String, Object> map = space(namespace, false);
        return map == null || key == null ? null : map.remove(key);
    }

    @Override
    public void clear(String namespace) {
        mSpaces.remove(namespace == null ? "" : namespace);
    }
}
