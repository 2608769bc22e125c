// Outside code (ML Kit's bundled protobuf-lite runtime): an immutable sequence of bytes (ByteString).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.io.Serializable;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class zbtc implements Iterable<Byte>, Serializable {
    /** The empty byte string. */
    public static final zbtc zbb = new zbtb(new byte[0]);

    private int hash = 0;

    zbtc() {
    }

    /** The byte at the given index. */
    public abstract byte zbb(int index);

    /** Number of bytes. */
    public abstract int zbd();

    /** A copy of the bytes. */
    public abstract byte[] zbe();

    public final boolean zbf() {
        return zbd() == 0;
    }

    public static zbtc zbg(byte[] bytes) {
        return new zbtb(bytes.clone());
    }

    @Override
    public Iterator<Byte> iterator() {
        return new Iterator<Byte>() {
            private int position = 0;

            @Override
            public boolean hasNext() {
                return position < zbd();
            }

            @Override
            public Byte next() {
                if (position >= zbd()) {
                    throw new NoSuchElementException();
                }
                return zbb(position++);
            }
        };
    }

    @Override
    public final int hashCode() {
        int h = hash;
        if (h == 0) {
            int size = zbd();
            h = size;
            for (int i = 0; i < size; i++) {
                h = h * 31 + zbb(i);
            }
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof zbtc)) {
            return false;
        }
        zbtc that = (zbtc) other;
        int size = zbd();
        if (size != that.zbd()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (zbb(i) != that.zbb(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        return String.format("<ByteString@%s size=%d>", Integer.toHexString(System.identityHashCode(this)), zbd());
    }
}
