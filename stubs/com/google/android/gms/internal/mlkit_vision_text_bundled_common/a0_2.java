// Outside code (ML Kit's bundled protobuf-lite runtime): the unknown fields a message keeps (UnknownFieldSetLite).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.util.Arrays;

public final class a0_2 {
    private static final a0_2 DEFAULT = new a0_2(0, new int[0], new Object[0], false);

    private int count;
    private int[] tags;
    private Object[] objects;
    private boolean mutable;

    private a0_2(int count, int[] tags, Object[] objects, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    /** The shared empty, immutable set. */
    public static a0_2 c() {
        return DEFAULT;
    }

    /** A new empty set that can take fields. */
    public static a0_2 f() {
        return new a0_2(0, new int[8], new Object[8], true);
    }

    /** A mutable set holding the fields of both. */
    public static a0_2 e(a0_2 first, a0_2 second) {
        int total = first.count + second.count;
        int[] tags = Arrays.copyOf(first.tags, Math.max(total, 8));
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] objects = Arrays.copyOf(first.objects, Math.max(total, 8));
        System.arraycopy(second.objects, 0, objects, first.count, second.count);
        return new a0_2(total, tags, objects, true);
    }

    /** Records one field by its tag. */
    public void h(int tag, Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        if (count == tags.length) {
            int size = count < 4 ? 8 : count * 2;
            tags = Arrays.copyOf(tags, size);
            objects = Arrays.copyOf(objects, size);
        }
        tags[count] = tag;
        objects[count] = value;
        count++;
    }

    /** Makes the set read-only. */
    public void g() {
        mutable = false;
    }

    /** Makes the set read-only. */
    public void h() {
        g();
    }

    public int a() {
        return count;
    }

    /** Appends the fields to a message's debug text, each named by its field number. */
    public void i(StringBuilder builder, int indent) {
        for (int i = 0; i < count; i++) {
            builder.append('\n');
            for (int j = 0; j < indent; j++) {
                builder.append(' ');
            }
            builder.append(tags[i] >>> 3).append(": ").append(objects[i]);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof a0_2)) {
            return false;
        }
        a0_2 that = (a0_2) other;
        if (count != that.count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (tags[i] != that.tags[i] || !objects[i].equals(that.objects[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 527 + count;
        for (int i = 0; i < count; i++) {
            h = h * 31 + tags[i];
            h = h * 31 + objects[i].hashCode();
        }
        return h;
    }
}
