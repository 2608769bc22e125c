// Outside code (ML Kit's bundled protobuf-lite runtime): a coded input reader over a byte array.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class l {
    private final byte[] buffer;
    private final int start;
    private int limit;
    private int position;
    private int currentLimit = Integer.MAX_VALUE;
    private final boolean immutable;

    public l(byte[] buffer, int offset, int length, boolean immutable, Object unused) {
        this.buffer = buffer;
        this.start = offset;
        this.position = offset;
        this.limit = offset + length;
        this.immutable = immutable;
    }

    /** Number of bytes read so far. */
    public int b() {
        return position - start;
    }

    /** Limits reading to byteLimit more bytes; returns the previous limit. */
    public int c(int byteLimit) throws zbuq {
        if (byteLimit < 0) {
            throw new zbuq("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        int newLimit = byteLimit + b();
        if (newLimit < 0) {
            throw new zbuq("Protocol message was too large.");
        }
        int oldLimit = currentLimit;
        if (newLimit > oldLimit) {
            throw new zbuq("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        currentLimit = newLimit;
        return oldLimit;
    }

    /** Whether the reader has reached the end of its input or limit. */
    public boolean d() {
        return position >= limit || b() >= currentLimit;
    }
}
