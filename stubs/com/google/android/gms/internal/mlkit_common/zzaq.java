// Outside code (ML Kit common's immutable map): the map over a builder's key/value array, in insertion order.
package com.google.android.gms.internal.mlkit_common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import mlkit.model.DuplicateKeyEntry;
import mlkit.model.ImmutableMapBuilder;

public final class zzaq<K, V> extends zzai<K, V> {
    private final Map<K, V> entries;

    private zzaq(Map<K, V> entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    /**
     * The map of the first {@code size} key/value pairs of {@code alternating} (key at 2i, value
     * at 2i+1). A repeated key is recorded on the builder as its duplicate error.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> zzaq<K, V> zzg(int size, Object[] alternating, ImmutableMapBuilder builder) {
        Map<K, V> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            K key = (K) alternating[2 * i];
            V value = (V) alternating[2 * i + 1];
            V previous = map.put(key, value);
            if (previous != null && builder != null && builder.duplicateError == null) {
                builder.duplicateError = new DuplicateKeyEntry(key, previous, value);
            }
        }
        return new zzaq<>(map);
    }

    @Override
    public V get(Object key) {
        return entries.get(key);
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
