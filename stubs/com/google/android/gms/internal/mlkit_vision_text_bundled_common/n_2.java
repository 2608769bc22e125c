// Outside code (ML Kit's bundled protobuf-lite runtime): the extension registry a message is parsed with.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class n_2 {
    private static final n_2 EMPTY = new n_2(true);

    private final Map<Object, Object> extensions = new ConcurrentHashMap<>();
    private final boolean immutable;

    public n_2() {
        this(false);
    }

    private n_2(boolean immutable) {
        this.immutable = immutable;
    }

    public static n_2 getEmptyRegistry() {
        return EMPTY;
    }

    public void add(Object key, Object extension) {
        if (immutable) {
            throw new UnsupportedOperationException("the empty registry cannot be changed");
        }
        extensions.put(key, extension);
    }

    public Object find(Object key) {
        return key == null ? null : extensions.get(key);
    }

    /** Called before a reader is made for this registry; the registry needs no preparation. */
    public void f() {
    }
}
