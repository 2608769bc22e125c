/*
 * Chainable builder that collects bytes, timestamp, metadata pair, flags and mode in public fields
 * and hands them to a new FrameData on build. Fields that were never set arrive as 0 or null.
 */
package app.text.proto;

import ocr.proto.IntPair;

public final class FrameBuilder {
    public int flags;
    public IntPair metadata;
    public long timestamp;
    public int mode;
    public byte[] data;

    // The argument is ignored; the mode is always 2.
    public final FrameBuilder setMode(int mode) {
        this.mode = 2;
        return this;
    }

    public final FrameBuilder setMetadata(IntPair metadata) {
        this.metadata = metadata;
        return this;
    }

    public final FrameBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public final FrameBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public final FrameBuilder setData(byte[] data) {
        this.data = data;
        return this;
    }

    /**
     * Mode stays 0 unless setMode was called, after which it is 2. The data array is passed on as
     * the same reference, not a copy.
     */
    public final FrameData build() {
        return new FrameData(data, timestamp, metadata, mode, flags);
    }
}
