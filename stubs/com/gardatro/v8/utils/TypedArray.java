// Stand-in for the embedded V8 engine's typed-array wrapper: the Java side of a script typed array, a byte buffer read as elements of one type.
package com.gardatro.v8.utils;

import java.nio.ByteBuffer;

/** Elements of one type over a byte buffer. */
public class TypedArray {
    private final int type;
    private final ByteBuffer buffer;

    public TypedArray(int type, ByteBuffer buffer) {
        this.type = type;
        this.buffer = buffer;
    }

    /** The element type, as the engine numbers it. */
    public int getType() {
        return type;
    }

    public ByteBuffer getByteBuffer() {
        return buffer;
    }
}
