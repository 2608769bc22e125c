// Outside code (ML Kit's bundled protobuf-lite runtime): the key/value layout of a map field's entries (MapEntryLite).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class u<K, V> {
    public final zbww keyType;
    public final K defaultKey;
    public final zbww valueType;
    public final V defaultValue;

    private u(zbww keyType, K defaultKey, zbww valueType, V defaultValue) {
        this.keyType = keyType;
        this.defaultKey = defaultKey;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }

    public static <K, V> u<K, V> d(zbww keyType, K defaultKey, zbww valueType, V defaultValue) {
        return new u<>(keyType, defaultKey, valueType, defaultValue);
    }
}
