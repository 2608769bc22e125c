// Outside code (ML Kit common's immutable map): a read-only map.
package com.google.android.gms.internal.mlkit_common;

import java.util.AbstractMap;

public abstract class zzai<K, V> extends AbstractMap<K, V> {
    @Override
    public final V put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final V remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
