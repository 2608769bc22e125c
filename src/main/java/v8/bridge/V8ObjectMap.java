/*
 * A Map keyed by b_2 values that stores, for each put, the key returned by k.v(). That stored key
 * is closed when its entry is removed or cleared, or when the map is closed. valueMap holds the
 * entries and keyCopies tracks the owned keys, so both must change together. put, remove and clear
 * keep them in step, while reads go straight to valueMap.
 */
package v8.bridge;

import com.eclipsesource.v8.b_2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import handle.ReleasableHandle;

public class V8ObjectMap<V> implements Map<b_2, V>, ReleasableHandle {

    public Map<b_2, V> valueMap = new HashMap<>();

    // Copies of the keys owned by this map; closed when removed or cleared.
    public Map<b_2, b_2> keyCopies = new HashMap<>();

    @Override
    public V put(b_2 k, V v) {
        // Removing first closes any key already stored for an equal key, so replacing a value
        // leaves no owned key unclosed.
        remove(k);
        final b_2 keyCopy = k.v();
        keyCopies.put(keyCopy, keyCopy);
        return valueMap.put(keyCopy, v);
    }

    @Override
    public void clear() {
        valueMap.clear();
        for (b_2 key : keyCopies.keySet()) {
            key.close();
        }
        keyCopies.clear();
    }

    @Override
    public void close() {
        clear();
    }

    @Override
    public boolean containsKey(Object k) {
        return valueMap.containsKey(k);
    }

    @Override
    public boolean containsValue(Object v) {
        return valueMap.containsValue(v);
    }

    @Override
    public Set<Entry<b_2, V>> entrySet() {
        return valueMap.entrySet();
    }

    @Override
    public V get(Object k) {
        return valueMap.get(k);
    }

    @Override
    public boolean isEmpty() {
        return valueMap.isEmpty();
    }

    @Override
    public Set<b_2> keySet() {
        return valueMap.keySet();
    }

    @Override
    public void putAll(Map<? extends b_2, ? extends V> m) {
        // Each entry goes through put, so each stored key comes from v() and is owned by this map.
        for (Entry<? extends b_2, ? extends V> entry : m.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    @Deprecated
    public void release() {
        close();
    }

    @Override
    public V remove(Object k) {
        final V value = valueMap.remove(k);
        // A null result means no owned key matched, so there is nothing to close.
        final b_2 key = keyCopies.remove(k);
        if (key != null) {
            key.close();
        }
        return value;
    }

    @Override
    public int size() {
        return valueMap.size();
    }

    @Override
    public Collection<V> values() {
        return valueMap.values();
    }
}
