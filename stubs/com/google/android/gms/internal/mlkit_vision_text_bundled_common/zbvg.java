// Outside code (ML Kit's bundled protobuf-lite runtime): the map behind a map field (MapFieldLite).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.util.LinkedHashMap;
import java.util.Map;

public final class zbvg<K, V> extends LinkedHashMap<K, V> {
    private static final zbvg<?, ?> EMPTY;

    static {
        zbvg<?, ?> empty = new zbvg<>();
        empty.mutable = false;
        EMPTY = empty;
    }

    private boolean mutable = true;

    public zbvg() {
    }

    private zbvg(Map<K, V> map) {
        super(map);
    }

    /** The shared empty, read-only map. */
    @SuppressWarnings("unchecked")
    public static <K, V> zbvg<K, V> zba() {
        return (zbvg<K, V>) EMPTY;
    }

    /** A mutable copy of this map. */
    public zbvg<K, V> zbb() {
        return isEmpty() ? new zbvg<>() : new zbvg<>(this);
    }

    /** Makes the map read-only. */
    public void zbc() {
        mutable = false;
    }

    /** Puts all entries of the other map into this one. */
    public void zbd(Map<? extends K, ? extends V> other) {
        checkMutable();
        if (!other.isEmpty()) {
            super.putAll(other);
        }
    }

    /** Whether the map may be changed. */
    public boolean zbe() {
        return mutable;
    }

    private void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public V put(K key, V value) {
        checkMutable();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        super.putAll(map);
    }

    @Override
    public V remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }
}
