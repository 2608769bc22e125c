// Outside code (ML Kit's bundled protobuf-lite runtime): a byte string backed by an array.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public class zbtb extends zbtc {
    public final byte[] zba;

    public zbtb(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException();
        }
        this.zba = bytes;
    }

    @Override
    public byte zbb(int index) {
        return zba[index];
    }

    @Override
    public int zbd() {
        return zba.length;
    }

    @Override
    public byte[] zbe() {
        return zba.clone();
    }
}
