// Stand-in for the embedded V8 engine's value serializer (V8's structured-clone wire format): no engine reads the buffer here, so it writes
// only the format header and reports every value as not serialised.
package com.gardatro.v8.serializer.v8serializer.compatible;

import androidx.annotation.Nullable;

import com.gardatro.v8.serializer.DirectBufferWriter;

/** Writes values in the engine's serialisation format into a DirectBufferWriter. */
public class V8Serializer {
    /** V8's version tag and the format version written after it. */
    public static final byte VERSION_TAG = (byte) 0xFF;
    public static final byte VERSION = 13;

    @Nullable
    private DirectBufferWriter writer;

    public void setWriter(@Nullable DirectBufferWriter writer) {
        this.writer = writer;
    }

    public void writeHeader() {
        if (writer != null) {
            writer.writeByte(VERSION_TAG);
            writer.writeByte(VERSION);
        }
    }

    /** Whether the value was written; never, as there is no engine to read it. */
    public boolean writeValue(@Nullable Object value) {
        return false;
    }

    public void reset() {
        writer = null;
    }
}
