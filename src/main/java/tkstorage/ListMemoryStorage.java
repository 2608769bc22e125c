/*
 * Keeps, in memory, a list of values per key in each namespace. put appends instead of replacing,
 * so putting 1 and then 2 under one key makes get return [1, 2]. Every method is synchronized on
 * the instance, which also covers the plain ArrayList values; a null namespace is stored as the
 * empty one.
 */
package tkstorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory store whose keys collect values: each put appends to the key's list, and get returns
 * a copy of the list in insertion order.
 */
public class ListMemoryStorage implements TKStorage {

    private final Map<String, Map<String, List<Object>>> mSpaces = new ConcurrentHashMap<>();

    @Override
    public synchronized boolean put(String namespace, String key, Object value) {
        // A null key is refused, while a null value is accepted and appended like any other value.
        if (key == null) {
            return false;
        }
        String ns = namespace == null ? "" : namespace;
        Map<String, List<Object>> map = mSpaces.get(ns);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            mSpaces.put(ns, map);
        }
        List<Object> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(value);
        return true;
    }

    @Override
    public synchronized Object get(String namespace, String key) {
        Map<String, List<Object>> map = mSpaces.get(namespace == null ? "" : namespace);
        if (map == null || key == null) {
            return null;
        }
        List<Object> list = map.get(key);
        // Returns a copy, so callers cannot change the stored list and do not see later puts.
        return list == null ? null : new ArrayList<>(list);
    }

    @Override
    public synchronized boolean contains(String namespace, String key) {
        Map<String, List<Object>> map = mSpaces.get(namespace == null ? "" : namespace);
        return map != null && key != null && map.containsKey(key);
    }

    @Override
    public synchronized Object remove(String namespace, String key) {
        Map<String, List<Object>> map = mSpaces.get(namespace == null ? "" : namespace);
        // Returns the removed list itself, not a copy.
        return map == null || key == null ? null : map.remove(key);
    }

    @Override
    public synchronized void clear(String namespace) {
        // Drops the namespace's whole map; a missing namespace is a no-op.
        mSpaces.remove(namespace == null ? "" : namespace);
    }
}
