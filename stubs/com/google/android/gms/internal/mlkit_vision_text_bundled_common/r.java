// Outside code (ML Kit's bundled protobuf-lite runtime): the extension fields of an extendable message (FieldSet).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.util.Map;
import java.util.TreeMap;

public final class r implements Cloneable {
    private static final r DEFAULT = new r(true);

    private TreeMap<Object, Object> fields = new TreeMap<>();
    private boolean immutable;

    private r(boolean immutable) {
        this.immutable = immutable;
    }

    /** A new, empty, mutable set. */
    public static r e() {
        return new r(false);
    }

    /** The shared empty, immutable set. */
    public static r d() {
        return DEFAULT;
    }

    /** Whether the set is read-only. */
    public boolean l() {
        return immutable;
    }

    /** Makes the set read-only. */
    public void g() {
        immutable = true;
    }

    public Object f(Object descriptor) {
        return fields.get(descriptor);
    }

    public void i(Object descriptor, Object value) {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
        fields.put(descriptor, value);
    }

    public Map<Object, Object> h() {
        return fields;
    }

    @Override
    public r clone() {
        r copy = new r(false);
        copy.fields = new TreeMap<>(fields);
        return copy;
    }
}
