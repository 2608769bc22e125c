// Stand-in for the embedded V8 engine's ArrayBuffer wrapper: the Java side of a script ArrayBuffer, a byte buffer.
package com.gardatro.v8.utils;

import java.nio.ByteBuffer;

/** Bytes shared with a script. */
public class ArrayBuffer {
    private final ByteBuffer buffer;

    public ArrayBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public ByteBuffer getByteBuffer() {
        return buffer;
    }

    public int limit() {
        return buffer.limit();
    }
}
